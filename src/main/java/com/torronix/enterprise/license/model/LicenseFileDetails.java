/*
 * Describes an issued license file as an immutable value implemented by the Immutables-generated
 * LicenseFileDetailsImpl. Every build truncates timestamps to whole seconds. It can also compare
 * two licenses while ignoring their identity and issue time, check expiry against the clock and
 * log a one-line summary.
 */
package com.torronix.enterprise.license.model;

import com.torronix.enterprise.license.key.LicenseKeyId;
import com.torronix.enterprise.value.BuilderBase;
import com.torronix.enterprise.value.ImmutableMarker;
import com.torronix.enterprise.value.ValueType;
import com.torronix.obfuscation.Keep;

import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;

import org.immutables.value.Value;
import org.slf4j.Logger;

@Keep
@ImmutableMarker
public interface LicenseFileDetails extends ValueType<LicenseFileDetails, LicenseFileDetailsImpl, LicenseFileDetailsImpl.Builder> {

    LicenseFileId id();

    Optional<CustomerId> customerId();

    String issuedTo();

    Instant issuedAt();

    Instant expiresAt();

    Set<String> entitlements();

    Optional<Integer> seatCount();

    Optional<LicenseKeyId> signingKeyId();

    /**
     * Runs after each build. If either instant has a fraction of a second, it returns a rebuilt
     * copy with both truncated, e.g. 12:00:00.750Z becomes 12:00:00Z. That copy's own check sees
     * zero nanos and returns itself. copyFrom carries the existing expired flag over unchanged.
     */
    @Value.Check
    default LicenseFileDetails truncateSubSeconds() {
        // drop sub-second precision from both timestamps
        if (issuedAt().getNano() > 0 || expiresAt().getNano() > 0) {
            return ((LicenseFileDetailsImpl.Builder) ValueType.builderFor(LicenseFileDetails.class)).copyFrom(this)
                .setIssuedAt(issuedAt().truncatedTo(ChronoUnit.SECONDS))
                .setExpiresAt(expiresAt().truncatedTo(ChronoUnit.SECONDS))
                .build();
        } else {
            return this;
        }
    }

    /**
     * Compares everything except id, issuedAt and the expired flag, so the same terms under a new
     * id and issue date count as equivalent.
     */
    default boolean equivalentTo(LicenseFileDetails other) {
        return customerId().equals(other.customerId()) &&
            issuedTo().equals(other.issuedTo()) &&
            expiresAt().equals(other.expiresAt()) &&
            entitlements().equals(other.entitlements()) &&
            seatCount().equals(other.seatCount()) &&
            signingKeyId().equals(other.signingKeyId());
    }

    /**
     * Uses strictly before now, so an expiresAt equal to the current instant is not yet expired.
     */
    default boolean isExpired() {
        return expiresAt().isBefore(Instant.now());
    }

    /**
     * Requires a signing key id, since orElseThrow throws NoSuchElementException before anything
     * is logged. Entitlements are sorted, and '{{}}' wraps the placeholder in literal braces, so
     * {b, a} logs as {a, b}.
     */
    default void log(Logger logger, String prefix) {
        if (customerId().isPresent()) {
            logger.info("{}id {}, issued to {} on {}, expires at {}, signed by {}, with customer id {}, with entitlements {{}}",
                prefix,
                id().asString(),
                issuedTo(),
                issuedAt(),
                expiresAt(),
                signingKeyId().orElseThrow().value(),
                customerId().get(),
                entitlements().stream().sorted().collect(Collectors.joining(", "))
            );
        } else {
            logger.info("{}id {}, issued to {} on {}, expires at {}, signed by {}, with no customer id, with entitlements {{}}",
                prefix,
                id().asString(),
                issuedTo(),
                issuedAt(),
                expiresAt(),
                signingKeyId().orElseThrow().value(),
                entitlements().stream().sorted().collect(Collectors.joining(", "))
            );
        }
    }

    interface LicenseFileDetailsBuilder extends BuilderBase<LicenseFileDetails, LicenseFileDetailsImpl.Builder> {
    }

}
