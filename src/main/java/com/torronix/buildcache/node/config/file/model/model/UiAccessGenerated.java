/*
 * Declares the UI access variant whose label says startup-generated credentials guard the UI. It
 * holds no username or password of its own, so its JSON form is only the type name "generated".
 * ImmutableUiAccessGenerated and its builder are bound to it through ValueType and BuilderBase.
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
@Labels(values = "Generated as startup credentials used for secure access to cache node UI")
@JsonTypeName("generated")
@JsonPropertyOrder({"type"})
public interface UiAccessGenerated extends UiAccess, ValueType<UiAccessGenerated, ImmutableUiAccessGenerated, ImmutableUiAccessGenerated.UiAccessGeneratedBuilder> {

    interface UiAccessGeneratedBuilderContract extends BuilderBase<UiAccessGenerated, ImmutableUiAccessGenerated.UiAccessGeneratedBuilder> {}
}
