/*
 * Wraps a joni Regex compiled with ECMAScript syntax over UTF-8 bytes, and keeps the source text
 * for messages and export. compile() wraps the source in ^ and $, so matches() and assertMatches()
 * accept only input that matches as a whole. Inputs are converted to UTF-8 bytes before searching,
 * to fit the byte-level regex.
 */
package com.torronix.enterprise.g.a.regex;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import org.jcodings.specific.UTF8Encoding;
import org.joni.Option;
import org.joni.Regex;
import org.joni.Syntax;

public final class EcmaPattern {

    private final String source;
    private final Regex regex;

    private EcmaPattern(String source, Regex regex) {
        this.source = source;
        this.regex = regex;
    }

    public static EcmaPattern compile(String s) {
        byte[] regexBytes = toBytes(s);
        Regex regex = new Regex(regexBytes, 0, regexBytes.length, Option.NONE, UTF8Encoding.INSTANCE, Syntax.ECMAScript);
        return new EcmaPattern(s, regex);
    }

    public boolean matches(String string) {
        byte[] stringBytes = string.getBytes(StandardCharsets.UTF_8);
        // search returns the offset where a match starts, or a negative value if none is found.
        int matchingOffset = regex.matcher(stringBytes).search(0, stringBytes.length, Option.NONE);
        return matchingOffset >= 0;
    }

    public void assertMatches(String string) {
        if (!matches(string)) {
            throw new IllegalArgumentException("expected " + string + " to match " + source);
        }
    }

    public String getSource() {
        return source;
    }

    public String toBase64() {
        // Encodes the anchored bytes, so the result differs from the Base64 of getSource().
        return Base64.getEncoder().encodeToString(toBytes(source));
    }

    @Override
    public String toString() {
        return getSource();
    }

    // Anchors the pattern so that the whole input has to match
    private static byte[] toBytes(String s) {
        return ("^" + s + "$").getBytes(StandardCharsets.UTF_8);
    }
}
