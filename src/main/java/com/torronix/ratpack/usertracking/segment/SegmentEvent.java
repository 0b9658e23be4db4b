package com.torronix.ratpack.usertracking.segment;

/**
 * A tracking event, reported under its event name.
 */
public interface SegmentEvent {
    String getEventName();
}
