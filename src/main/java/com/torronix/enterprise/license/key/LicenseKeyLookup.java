/*
 * Finds license keys by string alias; id lookups and the require methods all go through
 * findByAlias, the only method an implementation must supply.
 */
package com.torronix.enterprise.license.key;

import java.util.Optional;
import java.util.Set;

public interface LicenseKeyLookup {

    default Optional<LicenseKey> findByKeyId(LicenseKeyId keyId) {
        return findByAlias(keyId.value());
    }

    Optional<LicenseKey> findByAlias(String alias);

    default LicenseKeyId requireByAlias(String alias) {
        // An alias with no key becomes an IllegalArgumentException that names the alias.
        return findByAlias(alias).map(LicenseKey::id).orElseThrow(() -> new IllegalArgumentException("Cannot find key for alias " + alias));
    }

    default LicenseKeyId requireCurrentSigningKeyId() {
        return requireByAlias("CurrentSigning");
    }

    default Set<LicenseKeyId> keyIds() {
        throw new UnsupportedOperationException();
    }

}
