/*
 * Tracking events attached to rendered error pages; getEventName reports each constant's name, so
 * VIEWED_SERVER_ERROR_PAGE gives Server Error.
 */
package com.torronix.ratpack.app.requesterror;

import com.torronix.ratpack.usertracking.segment.SegmentEvent;

enum ErrorPage implements SegmentEvent {


    VIEWED_SERVER_ERROR_PAGE("Server Error"),
    VIEWED_CLIENT_ERROR_PAGE("Client Error");

    private final String eventName;

    ErrorPage(String eventName) {

        this.eventName = eventName;
    }

    @Override
    public String getEventName() {
        return this.eventName;
    }

}
