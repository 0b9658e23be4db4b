/*
 * Checks the text form of licence key ids: a known id parses and prints back unchanged, and
 * altered forms are refused. It also checks that generated ids round-trip through their text and
 * that two generated ids differ.
 */
package com.torronix.enterprise.license.key;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

class LicenseKeyIdTest {

    @Test
    void theEmbeddedKeyIdRoundTripsAndOtherFormsAreRefused() {
        assertEquals("2ATUKDLNWU3H6", LicenseKeyId.parse("2ATUKDLNWU3H6").asString());
        // The known id in lower case, with its last character dropped, and with its last character
        // changed are each refused, so parsing accepts only the exact form.
        assertTrue(LicenseKeyId.tryParse("2atukdlnwu3h6").isEmpty());
        assertTrue(LicenseKeyId.tryParse("2ATUKDLNWU3H").isEmpty());
        assertTrue(LicenseKeyId.tryParse("2ATUKDLNWU3H7").isEmpty());
        LicenseKeyId generated = LicenseKeyId.generate();
        assertEquals(generated, LicenseKeyId.parse(generated.asString()));
        assertNotEquals(generated, LicenseKeyId.generate());
    }
}
