package com.torronix.ratpack.usertracking.googleanalytics;

/**
 * A page reported to Google Analytics under its name; enums of pages implement it as they are.
 */
public interface GoogleAnalyticsPage {
    String name();
}
