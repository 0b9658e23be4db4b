package com.torronix.enterprise.license.payload;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public final class LicenseFileFormat {

    /** Magic bytes identifying a license file. */
    static final byte[] magic = "GELF".getBytes(StandardCharsets.US_ASCII);

    /** Version of this file format. */
    static final byte version = 1;

    /**
     * The header is the magic plus one version byte: 4 + 1 = 5 bytes before the compressed token.
     */
    static final int headerLength = magic.length + 1;

    static final Charset charset = StandardCharsets.UTF_8;

    // custom JWT claims used in the license payload
    public static final String ENTITLEMENTS_CLAIM = "ent";
    public static final String SEAT_COUNT_CLAIM = "sc";
    public static final String CUSTOMER_ID_CLAIM = "cid";
}
