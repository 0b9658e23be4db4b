/*
 * Declares the UI access variant that turns the cache node UI off. It has no attributes, so its
 * JSON form is only the type name "disabled". ValueType and the nested BuilderBase contract bind
 * it to ImmutableUiAccessDisabled and that class's builder.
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
@Labels(values = "Access to the build cache node UI is disabled")
@JsonTypeName("disabled")
@JsonPropertyOrder({"type"})
public interface UiAccessDisabled extends UiAccess, ValueType<UiAccessDisabled, ImmutableUiAccessDisabled, ImmutableUiAccessDisabled.UiAccessDisabledBuilder> {

    interface UiAccessDisabledBuilderContract extends BuilderBase<UiAccessDisabled, ImmutableUiAccessDisabled.UiAccessDisabledBuilder> {}
}
