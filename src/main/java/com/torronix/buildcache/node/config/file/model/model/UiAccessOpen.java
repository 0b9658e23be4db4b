/*
 * Declares the UI access variant that lets anyone reach the UI. With no attributes, it serializes
 * as just the type "open". Its value class, ImmutableUiAccessOpen, keeps one shared instance, so
 * every builder build and every JSON read of this variant yields that same object.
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
@Labels(values = "Access to the build cache node UI is open for anyone")
@JsonTypeName("open")
@JsonPropertyOrder({"type"})
public interface UiAccessOpen extends UiAccess, ValueType<UiAccessOpen, ImmutableUiAccessOpen, ImmutableUiAccessOpen.UiAccessOpenBuilder> {

    interface UiAccessOpenBuilderContract extends BuilderBase<UiAccessOpen, ImmutableUiAccessOpen.UiAccessOpenBuilder> {}
}
