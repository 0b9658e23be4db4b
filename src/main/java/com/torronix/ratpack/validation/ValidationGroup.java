package com.torronix.ratpack.validation;

import javax.validation.GroupSequence;
import javax.validation.groups.Default;

/**
 * Validation group of types marked {@code @ValidationGroupSpec(ValidationGroup.class)}: the Default
 * constraints first, then those declared in {@link ValidationGroupMarker}.
 */
@GroupSequence({Default.class, ValidationGroup.ValidationGroupMarker.class})
public interface ValidationGroup {

    /**
     * Constraints checked only when validating with {@link ValidationGroup}.
     */
    interface ValidationGroupMarker {
    }
}
