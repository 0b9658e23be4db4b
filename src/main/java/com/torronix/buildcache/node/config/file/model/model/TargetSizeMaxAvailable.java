/*
 * Declares the target cache size variant that carries no size of its own, so its JSON form is only
 * the type name "maxAvailable". Its label says the size follows the disk volume's capacity, but
 * this interface holds no such computation.
 */
package com.torronix.buildcache.node.config.file.model.model;

import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.torronix.enterprise.value.BuilderBase;
import com.torronix.enterprise.value.SettingsType;
import com.torronix.enterprise.value.ValueType;
import com.torronix.enterprise.g.a.annotation.Labels;
import com.torronix.obfuscation.Keep;

@Keep
@SettingsType
@Labels(values = "Set the target cache size dynamically based on the disk volume's capacity")
@JsonTypeName("maxAvailable")
@JsonPropertyOrder({"type"})
public interface TargetSizeMaxAvailable extends TargetSize, ValueType<TargetSizeMaxAvailable, TargetSizeMaxAvailableValue, TargetSizeMaxAvailableValue.Builder> {

    // Binds this type to the builder of TargetSizeMaxAvailableValue, the value class named in the
    // ValueType parameters.
    interface TargetSizeMaxAvailableBuilder extends BuilderBase<TargetSizeMaxAvailable, TargetSizeMaxAvailableValue.Builder> {}
}
