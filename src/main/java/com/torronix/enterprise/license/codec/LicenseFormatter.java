/*
 * Turns license details and payloads into text. Signing goes through the injected signer, and then
 * formatLicense picks the layout. The standard layout puts a readable detail block and
 * line-wrapped Base64 between the begin, middle and end marker lines that LicenseDecoder searches
 * for. The compact layout is the bare Base64 of the payload bytes. The details-only overload
 * prints the same detail block with no signature data.
 */
package com.torronix.enterprise.license.codec;

import static com.torronix.enterprise.license.codec.LicenseConstants.BEGIN_LINE;
import static com.torronix.enterprise.license.codec.LicenseConstants.CHARSET;
import static com.torronix.enterprise.license.codec.LicenseConstants.END_LINE;
import static com.torronix.enterprise.license.codec.LicenseConstants.MAX_LINE_LENGTH;
import static com.torronix.enterprise.license.codec.LicenseConstants.MID_LINE;
import static com.torronix.enterprise.license.codec.LicenseConstants.NEWLINE;
import static com.torronix.enterprise.license.codec.LicenseConstants.NEWLINE_BYTES;
import static com.torronix.enterprise.util.Checks.checkArgument;

import com.torronix.enterprise.util.lang.UnknownValueException;
import com.torronix.enterprise.license.model.LicenseFileDetails;
import com.torronix.enterprise.license.payload.LicensePayload;
import com.torronix.enterprise.license.payload.LicenseSigner;
import com.torronix.nullability.Nullable;

import java.util.Base64;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Formats license files to strings.
 */
@Singleton
public final class LicenseFormatter implements LicenseWriter {
    private final LicenseSigner writer;

    @Inject
    public LicenseFormatter(LicenseSigner payloadWriter) {
        this.writer = payloadWriter;
    }

    /**
     * Signs the given license with the given signing key.
     */
    @Override
    public String format(LicenseFileDetails details, LicenseFormat format, String signingKeyIdOrAlias) {
        // The same details are signed and also printed in the readable block, so the two parts of
        // a standard license describe one license.
        return formatLicense(writer.signWithKey(details, signingKeyIdOrAlias), format, details);
    }

    @Override
    public String format(LicensePayload payload, LicenseFormat format) {
        // With no details, only COMPACT can succeed here; STANDARD fails the details check in
        // formatLicense.
        return formatLicense(payload, format, null);
    }

    @Override
    public String format(LicenseFileDetails details) {
        StringBuilder result = new StringBuilder();
        appendDetails(result, details);
        return result.toString();
    }

    /**
     * Attaches the contents of the given {@code payload} to the given license {@code details} and formats the result
     * based on the given {@code format}.
     */
    public static String formatLicense(LicensePayload payload, LicenseFormat format, @Nullable LicenseFileDetails details) {
        switch (format) {
            case STANDARD:
                checkArgument(details != null, () -> "License details required to generate full license");
                return formatFullLicense(payload, details);
            case COMPACT:
                return Base64.getEncoder().encodeToString(payload.bytes);
            default:
                // Reached only by a constant that has no case above.
                throw new UnknownValueException(format);
        }
    }

    private static String formatFullLicense(LicensePayload payload, LicenseFileDetails licenseFileDetails) {
        StringBuilder result = new StringBuilder();

        result.append(BEGIN_LINE).append(NEWLINE);

        appendDetails(result, licenseFileDetails);

        result.append(MID_LINE).append(NEWLINE);

        // The MIME encoder splits the Base64 into lines of at most 76 characters joined by
        // NEWLINE, with no trailing separator, so the appended newline ends the last line before
        // END_LINE. For example, a 100-byte payload gives 136 characters, as lines of 76 and 60.
        // The decoder removes this whitespace again before decoding.
        result.append(new String(Base64.getMimeEncoder(MAX_LINE_LENGTH, NEWLINE_BYTES).encode(payload.bytes), CHARSET)).append(NEWLINE);

        result.append(END_LINE).append(NEWLINE);

        return result.toString();
    }

    /**
     * Shared by the full license and the display-only format. The customer ID and seat count lines
     * are left out when those values are absent.
     */
    private static void appendDetails(StringBuilder result, LicenseFileDetails details) {
        result.append("License file ID: ").append(details.id().value()).append(NEWLINE);
        details.customerId().ifPresent(customerId ->
            result.append("Customer ID: ").append(customerId.value()).append(NEWLINE)
        );
        result.append("Issued to: ").append(details.issuedTo()).append(NEWLINE);
        result.append("Issued at: ").append(details.issuedAt()).append(NEWLINE);
        result.append("Expires at: ").append(details.expiresAt()).append(NEWLINE);
        details.seatCount().ifPresent(seatCount ->
            result.append("Seat count: ").append(seatCount).append(NEWLINE)
        );

        // An empty entitlement set prints no heading at all. Otherwise the entitlements are
        // sorted, so the same set prints in the same order each time.
        if (!details.entitlements().isEmpty()) {
            result.append("Entitlements:").append(NEWLINE);

            details.entitlements().stream()
                .sorted()
                .forEach(entitlement -> result.append("  ").append(entitlement).append(NEWLINE));
        }
    }
}
