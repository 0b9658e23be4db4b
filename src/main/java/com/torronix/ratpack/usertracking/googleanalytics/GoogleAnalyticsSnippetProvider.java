/*
 * Renders the analytics HTML for a page, or for no named page when given null; DISABLED always
 * returns empty HTML.
 */
package com.torronix.ratpack.usertracking.googleanalytics;

import com.torronix.ratpack.html.RawHtml;

import java.io.IOException;

import ratpack.api.Nullable;

public interface GoogleAnalyticsSnippetProvider {

    GoogleAnalyticsSnippetProvider DISABLED = namedPage -> RawHtml.EMPTY;

    RawHtml snippet(@Nullable GoogleAnalyticsPage googleAnalyticsPage) throws IOException;

}
