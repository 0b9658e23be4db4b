package com.torronix.enterprise.license.codec;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public final class LicenseConstants {
    static final Charset CHARSET = StandardCharsets.UTF_8;
    /**
     * 76 is the standard MIME Base64 line length. The formatter wraps payload lines at this width.
     */
    static final int MAX_LINE_LENGTH = 76;

    /** Line containing begin text, serving as sanity check for formatting */
    public static final String BEGIN_LINE = "====================== GRADLE ENTERPRISE LICENSE V1.0 ======================";

    /** Indicates when the license data begins (after the end of the human-readable portion) */
    public static final String MID_LINE =   "============================================================================";

    /** Indicates the end of the license data */
    public static final String END_LINE =   "====================== END GRADLE ENTERPRISE LICENSE =======================";

    /**
     * Output always uses LF. Decoding strips whitespace from the payload, so CRLF input still
     * decodes.
     */
    public static final String NEWLINE = "\n";

    static final byte[] NEWLINE_BYTES = NEWLINE.getBytes(CHARSET);
}
