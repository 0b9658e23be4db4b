package com.torronix.enterprise.license.codec;

import static com.torronix.enterprise.license.codec.LicenseConstants.BEGIN_LINE;
import static com.torronix.enterprise.license.codec.LicenseConstants.END_LINE;
import static com.torronix.enterprise.license.codec.LicenseConstants.MID_LINE;
import static com.torronix.enterprise.util.Checks.checkArgument;

import com.torronix.enterprise.license.model.LicenseFileDetails;
import com.torronix.enterprise.license.payload.LicensePayload;
import com.torronix.enterprise.license.payload.LicenseVerifier;

import java.util.Base64;
import java.util.regex.Pattern;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Parses license from one of the supported formats.
 */
@Singleton
public final class LicenseDecoder implements LicenseReader {
    private static final Base64.Decoder DECODER = Base64.getDecoder();
    /**
     * Matches empty runs too, but replacing those with "" changes nothing. The effect is that all
     * whitespace is stripped, including the MIME line breaks.
     */
    private static final Pattern WHITESPACE = Pattern.compile("\\s*");

    private final LicenseVerifier parser;

    @Inject
    public LicenseDecoder(LicenseVerifier payloadParser) {
        this.parser = payloadParser;
    }

    /**
     * Parse the specified license.
     *
     * The method will ensure that the license data is actually a license and that the signatures are verified.
     */
    @Override
    public LicenseFileDetails parseLicense(String text) {
        // Verifies signatures on the payload. parseUnverified below reads the same payload without
        // that check.
        return parser.verify(toPayload(text));
    }

    /**
     * Parses the license file details from the given {@code text} without verifying that the details are valid.
     */
    @Override
    public LicenseFileDetails parseUnverified(String text) {
        return parser.parse(toPayload(text));
    }

    /**
     * Converts the given (supported) license {@code text} to the raw license payload.
     */
    @Override
    public LicensePayload toPayload(String text) {
        return parseAny(text);
    }

    /**
     * Parses any of the supported formats and returns the payload, <b>without verifying the content or expiry</b>.
     */
    private static LicensePayload parseAny(String text) {
        // BEGIN_LINE anywhere in the text selects the full format. Any other text is treated as
        // compact Base64.
        if (text.contains(BEGIN_LINE)) {
            return parseFullLicense(text);
        }

        try {
            return decodeBase64(text, "base64 license data");
        } catch (IllegalArgumentException ignored) {
            throw new IllegalArgumentException("Malformed license - does not look like a Gradle Enterprise license");
        }
    }

    /**
     * Parse a full (multi-line) license from the given {@code text}, without verifying the content or expiry.
     */
    private static LicensePayload parseFullLicense(String text) {
        int beginLineIndex = text.indexOf(BEGIN_LINE);
        checkArgument(beginLineIndex != -1, () -> "Begin line not found");
        // Both markers are searched from the begin line onward, so any text before BEGIN_LINE is
        // ignored.
        int midLineIndex = text.indexOf(MID_LINE, beginLineIndex);
        checkArgument(midLineIndex != -1, () -> "Malformed full license file - no middle separator line");
        int endLineIndex = text.indexOf(END_LINE, beginLineIndex);
        checkArgument(endLineIndex != -1, () -> "Malformed full license file - no end line");

        // Everything between MID_LINE and END_LINE is payload. Line breaks inside it are removed
        // during decoding.
        return decodeBase64(text.substring(midLineIndex + MID_LINE.length(), endLineIndex), "full license file");
    }

    /**
     * Parse a base64 stream from the given {@code text}, without verifying the content or expiry.
     */
    private static LicensePayload decodeBase64(String text, String fileDesc) {
        String whitespaceRemoved = WHITESPACE.matcher(text).replaceAll("");
        try {
            // A Base64 decode failure is rethrown with fileDesc in the message and the original as
            // its cause.
            return validatePayload(DECODER.decode(whitespaceRemoved), fileDesc);
        } catch (IllegalArgumentException e) {
            throw new IllegalArgumentException("Malformed " + fileDesc + " - data was not a valid Base64 stream", e);
        }
    }

    /**
     * Ensure that the byte array looks like a license, then convert to a LicensePayload.
     */
    private static LicensePayload validatePayload(byte[] data, String fileDesc) {
        // Only checks that the bytes look signed. Content, signatures and expiry are left to the
        // verifier.
        checkArgument(LicenseVerifier.hasSignature(data),
            () -> "Malformed " + fileDesc + " - binary data does not look like a Gradle Enterprise license");

        return new LicensePayload(data);
    }
}
