package com.torronix.ratpack.html;

/**
 * Markup that is written to the page as it is, without escaping.
 */
public final class RawHtml {

    public static final RawHtml EMPTY = new RawHtml("");

    private final String html;

    private RawHtml(String html) {
        this.html = html;
    }

    public static RawHtml of(String html) {
        return new RawHtml(html);
    }

    @Override
    public String toString() {
        return html;
    }
}
