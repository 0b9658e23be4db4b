/*
 * Builds an immutable key table from a JSON Web Key Set string when the registry is constructed,
 * and serves every lookup from that table. Each entry in the set's "keys" array must be an RS256
 * JWK with an id, a modulus "n" and an exponent "e". An optional "d" adds the private key, and
 * optional "revokedLicenses" and "signedLicenses" arrays attach license ids and their hashes. Each
 * key is registered under its id and also under a non-empty string "alias" if one is present, with
 * both entries pointing to the same LicenseKey. Malformed input makes the constructor throw, so a
 * bad key set fails at creation rather than at lookup time.
 */
package com.torronix.enterprise.license.key;

import com.auth0.jwk.Jwk;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.common.collect.FluentIterable;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.Maps;
import com.google.common.hash.HashCode;
import com.torronix.crypto.RsaKeys;
import com.torronix.enterprise.license.model.LicenseFileId;
import com.torronix.enterprise.util.Checks;
import com.torronix.enterprise.value.ValueType;

import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class JwkLicenseKeyRegistry implements LicenseKeyLookup {

    private static final Logger log = LoggerFactory.getLogger(JwkLicenseKeyRegistry.class);

    private static final ObjectMapper objectMapper = new ObjectMapper();
    /**
     * The whole set is read as an untyped map so that nonstandard members such as "alias" or
     * "revokedLicenses" are kept for the parsers below.
     */
    private static final TypeReference<HashMap<String, Object>> mapType = new TypeReference<>() {};

    private final ImmutableMap<String, LicenseKey> keysById;

    public JwkLicenseKeyRegistry(String jsonWebKeySet)
        throws JsonProcessingException, NoSuchAlgorithmException, InvalidKeySpecException {
        keysById = parseKeySet(jsonWebKeySet);
    }

    @Override
    public Optional<LicenseKey> findByAlias(String keyIdOrAlias) {
        return Optional.ofNullable(keysById.get(keyIdOrAlias));
    }

    private static ImmutableMap<String, LicenseKey> parseKeySet(String jsonWebKeySet)
        throws JsonProcessingException, NoSuchAlgorithmException, InvalidKeySpecException {
        HashMap<String, Object> keySet = objectMapper.readValue(jsonWebKeySet, mapType);
        // This cast is unchecked, so a "keys" value that is not a JSON array fails with
        // ClassCastException at this point.
        List<Map<String, Object>> keys = (List<Map<String, Object>>) keySet.get("keys");
        // A set with no keys is accepted and yields an empty registry, in which every findByAlias
        // call returns empty.
        if (keys == null || keys.isEmpty()) {
            log.warn("Configured JSON web key set has no keys");
            return ImmutableMap.of();
        }
        ImmutableMap.Builder<String, LicenseKey> result = ImmutableMap.builder();
        for (Map<String, Object> map : keys) {
            // Each JWK contributes one entry, or two when it carries an alias.
            result.putAll(parseKeyEntries(map));
        }
        // ImmutableMap.Builder rejects duplicate keys at build time, so construction fails if two
        // JWKs share an id or an alias equals another key's id.
        return result.build();
    }

    private static List<Map.Entry<String, LicenseKey>> parseKeyEntries(Map<String, Object> jwkMap) throws NoSuchAlgorithmException, InvalidKeySpecException {
        // The auth0 Jwk type parses the standard members such as kid and alg, while the RSA
        // components below are read straight from the raw map.
        Jwk jwk = Jwk.fromValues(jwkMap);
        String id = Checks.checkNotNull(jwk.getId(), "JWK in set does not have an id");
        // Only the "alg" member is compared, so a JWK that omits alg is rejected here as well.
        Checks.check("RS256".equals(jwk.getAlgorithm()), () -> "Only RS256 key algorithms supported");
        String modulus = Checks.checkNotNull((String) jwkMap.get("n"), "modulus");
        String publicExponent = Checks.checkNotNull((String) jwkMap.get("e"), "public exponent");
        // The private exponent is optional; its presence is what lets this registry sign licenses
        // and not just verify them.
        Optional<String> privateExponent = Optional.ofNullable((String) jwkMap.get("d"));

        ImmutableLicenseKey.Builder builder = ValueType.builder(LicenseKey.class);
        builder.setId(LicenseKeyId.parse(id));
        builder.setPublicKey(RsaKeys.loadPublicKey(modulus, publicExponent));
        if (privateExponent.isPresent()) {
            builder.setPrivateKey(RsaKeys.loadPrivateKey(modulus, privateExponent.get()));
        }
        // A missing or non-array value results in an empty list instead of an error.
        builder.setRevokedLicenses(parseRevokedLicenses(Optional.ofNullable(jwkMap.get("revokedLicenses"))));
        builder.setSignedLicenseHashes(parseSignedLicenseHashes(Optional.ofNullable(jwkMap.get("signedLicenses"))));
        ImmutableLicenseKey licenseKey = builder.build();

        ImmutableList.Builder<Map.Entry<String, LicenseKey>> result = ImmutableList.builder();
        result.add(Maps.immutableEntry(id, licenseKey));
        Object alias = jwkMap.get("alias");
        // An alias that is not a string, or is an empty string, is ignored.
        if ((alias instanceof String) && !((String) alias).isEmpty()) {
            result.add(Maps.immutableEntry((String) alias, licenseKey));
        }

        return result.build();
    }

    private static List<LicenseFileId> parseRevokedLicenses(Optional<Object> licenses) {
        ImmutableList.Builder<LicenseFileId> result = ImmutableList.builder();
        // Array elements that are not objects are skipped, and each object's "id" is parsed; for
        // example, [{"id": X}] yields one LicenseFileId parsed from X.
        if (licenses.isPresent() && licenses.get() instanceof List) {
            for (Object license : (List<Object>) licenses.get()) {
                if (license instanceof Map) {
                    Map<String, String> licenseData = (Map<String, String>) license;
                    result.add(LicenseFileId.parse(licenseData.get("id")));
                }
            }
        }
        return result.build();
    }

    private static Map<LicenseFileId, HashCode> parseSignedLicenseHashes(Optional<Object> licenses) {
        ImmutableMap.Builder<LicenseFileId, HashCode> result = ImmutableMap.builder();
        if (licenses.isPresent() && licenses.get() instanceof List) {
            for (Object license : (List<Object>) licenses.get()) {
                if (license instanceof Map) {
                    Map<String, String> licenseData = (Map<String, String>) license;
                    // HashCode.fromString expects a hex string, and ImmutableMap rejects a license
                    // id that appears twice in the array.
                    result.put(LicenseFileId.parse(licenseData.get("id")), HashCode.fromString(licenseData.get("hash")));
                }
            }
        }
        return result.build();
    }

    @Override
    public Set<LicenseKeyId> keyIds() {
        // An aliased key appears twice in the values, but the sorted set compares by string form,
        // so each key id is listed once and in a stable order.
        return FluentIterable.from(keysById.values())
            .transform(LicenseKey::id)
            .toSortedSet(Comparator.comparing(com.torronix.enterprise.common.id.Identifier::asString));
    }
}
