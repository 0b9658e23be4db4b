package com.torronix.ratpack.html;

import com.fasterxml.jackson.annotation.JsonValue;

/**
 * A piece of markup that is written to a page as it is. The caller escapes whatever it puts in
 * from outside. Serialized to JSON as the plain markup string.
 */
public final class HtmlMessage {

    private final String html;

    private HtmlMessage(String html) {
        this.html = html;
    }

    /**
     * Takes the markup unchecked: any text in it that came from outside must be escaped already.
     */
    public static HtmlMessage unsafeOf(String html) {
        return new HtmlMessage(html);
    }

    @JsonValue
    @Override
    public String toString() {
        return html;
    }
}
