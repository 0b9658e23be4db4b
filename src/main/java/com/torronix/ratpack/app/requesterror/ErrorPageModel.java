/*
 * Immutable view model rendered as an HTML error page: a required title plus an optional message,
 * details and tracking event. Null constructor arguments become empty Optionals. The two-argument
 * constructor leaves message and details empty, as the server-error page uses it.
 */
package com.torronix.ratpack.app.requesterror;

import com.torronix.nullability.Nullable;
import com.torronix.ratpack.usertracking.segment.SegmentEvent;

import java.util.Optional;

public final class ErrorPageModel {

    public final String title;
    public final Optional<String> message;
    public final Optional<String> details;
    public final Optional<SegmentEvent> segmentEvent;

    public ErrorPageModel(String title, @Nullable SegmentEvent segmentEvent) {
        this(title, null, null, segmentEvent);
    }

    public ErrorPageModel(String title, @Nullable String message, @Nullable String details, @Nullable SegmentEvent segmentEvent) {
        this.title = title;
        this.message = Optional.ofNullable(message);
        this.details = Optional.ofNullable(details);
        this.segmentEvent = Optional.ofNullable(segmentEvent);
    }

}
