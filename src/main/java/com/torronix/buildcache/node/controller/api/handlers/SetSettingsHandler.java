/*
 * Applies a partial settings update from the controller. The config service's applyTo hands over
 * the current settings, and a builder is seeded with a copy of them. Each non-null request field
 * then overwrites the matching setting, while null fields leave the current value in place. The
 * built settings go back through applyTo, and the value its promise yields is wrapped in the
 * response.
 */
package com.torronix.buildcache.node.controller.api.handlers;

import com.google.inject.Inject;
import com.torronix.buildcache.common.access.AccessControl;
import com.torronix.buildcache.common.access.TargetCacheSize;
import com.torronix.buildcache.common.settings.NodeSettings6;
import com.torronix.buildcache.common.settings.NodeSettingsSpec;
import com.torronix.buildcache.node.config.NodeConfigService;
import com.torronix.buildcache.node.controller.api.ControllerApiHandler;
import com.torronix.buildcache.rpc.controller2node.CacheSize;
import com.torronix.buildcache.rpc.controller2node.Endpoints;
import com.torronix.buildcache.rpc.controller2node.EntryAgeFilter;
import com.torronix.buildcache.rpc.controller2node.SetSettings_6.Request;
import com.torronix.buildcache.rpc.controller2node.SetSettings_6.SetSettings6Response;
import com.torronix.enterprise.app.rpc.AuthToken;
import com.torronix.enterprise.value.ValueType;
import com.torronix.enterprise.util.size.ByteSize;
import com.torronix.nullability.Nullable;

import java.util.Optional;

import ratpack.exec.Promise;
import ratpack.handling.Context;

final class SetSettingsHandler extends ControllerApiHandler<Request, SetSettings6Response> {

    private final NodeConfigService settingsManager;

    @Inject
    SetSettingsHandler(NodeConfigService settingsManager) {
        super(Endpoints.SET_SETTINGS_6);
        this.settingsManager = settingsManager;
    }

    @Override
    public Promise<SetSettings6Response> handle(
        Context ctx,
        Request request,
        @Nullable AuthToken sessionToken
    ) {

        return settingsManager
            .applyTo(currentSettings -> {
                // Copying the current settings first is what makes the update partial: a setting
                // absent from the request keeps its current value. The cast requires the builder
                // for NodeSettingsSpec to be a NodeSettings6.Builder, or it throws
                // ClassCastException.
                NodeSettings6.Builder newSettings = ((NodeSettings6.Builder) ValueType.builder(NodeSettingsSpec.class)).copyFrom(currentSettings);
                @Nullable CacheSize targetCacheSize = request.targetCacheSize();
                // Each field follows the same rule: null means "leave unchanged". No request field
                // can reset a setting to a default.
                if (targetCacheSize != null) {
                    newSettings.withTargetCacheSize(TargetCacheSize.fromRpc(targetCacheSize));
                }
                @Nullable Long freeSpaceBufferSize = request.freeSpaceBufferSize();
                if (freeSpaceBufferSize != null) {
                    newSettings.withFreeSpaceBufferSize(ByteSize.of(freeSpaceBufferSize));
                }
                Long maxArtifactSize = request.maxArtifactSize();
                if (maxArtifactSize != null) {
                    newSettings.withMaxArtifactSize(ByteSize.of(maxArtifactSize));
                }
                EntryAgeFilter maxEntryAge = request.maxEntryAge();
                // Absence works on two levels here. A null maxEntryAge leaves the limit unchanged,
                // while a present filter whose ageInHours is null sets it to Optional.empty() and
                // clears the limit. Example: with a current limit of 24, omitting maxEntryAge
                // keeps 24, but sending a filter with null ageInHours removes the limit.
                if (maxEntryAge != null) {
                    newSettings.withMaxEntryAgeInHours(Optional.ofNullable(maxEntryAge.ageInHours));
                }
                // The fully qualified name is needed because the imported common AccessControl has
                // the same simple name; fromRpc converts from this RPC type to that one.
                com.torronix.buildcache.rpc.access.AccessControl accessControl = request.accessControl();
                if (accessControl != null) {
                    newSettings.withCredentials(AccessControl.fromRpc(accessControl));
                }
                // The result replaces the current settings through applyTo. The response
                // wraps whatever value that promise yields.
                return newSettings.build();
            })
            .map(SetSettings6Response::new);
    }
}
