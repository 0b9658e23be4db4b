/*
 * Declares the fixed-size variant of the target cache size setting, serialized with type name
 * "fixed" and with its properties written in the order type, then size. Its one attribute is the
 * cache size in MiB, which the interface supplies as 10_000 through a default method.
 */
package com.torronix.buildcache.node.config.file.model.model;

import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.torronix.enterprise.value.BuilderBase;
import com.torronix.enterprise.value.SettingsType;
import com.torronix.enterprise.value.ValueType;
import com.torronix.enterprise.g.a.annotation.Labels;
import com.torronix.obfuscation.Keep;

import javax.validation.constraints.Min;

@Keep
@SettingsType
@Labels(values = "Use a fixed target cache size")
@JsonTypeName("fixed")
@JsonPropertyOrder({"type", "size"})
public interface TargetSizeFixed extends TargetSize, ValueType<TargetSizeFixed, TargetSizeFixedValue, TargetSizeFixedValue.Builder> {

    // @Min(1) rejects zero and negative sizes during bean validation, and the default of 10_000
    // MiB passes that check.
    @Min(1)
    @Labels(values = "The total available size of the cache in MiB")
    default long getSize() {
        return 10_000;
    }

    interface TargetSizeFixedBuilder extends BuilderBase<TargetSizeFixed, TargetSizeFixedValue.Builder> {}
}
