/*
 * Keeps the node configuration on the controller through RPC. Load asks the controller for the
 * stored config and, by its format, parses it, migrates legacy settings, or falls back to the
 * local config file, pushing the result back with save where needed. The registration from the
 * node's built-in config is then merged into the model, and the local config file is deleted. Save
 * serializes the model without its registration and sends it tagged as the current format, so a
 * later load reads it through the current-format branch.
 */
package com.torronix.buildcache.node.config.store.builtin;

import com.torronix.buildcache.node.builtin.BuiltInBuildCacheNodeConfig;
import com.torronix.buildcache.node.builtin.BuiltInBuildCacheNodeFeature;
import com.torronix.buildcache.node.builtin.RegistrationConfig;
import com.torronix.buildcache.node.config.file.ConfigFileStore;
import com.torronix.buildcache.node.config.file.model.model.NodeConfigurationFileModel_5;
import com.torronix.buildcache.node.config.file.model.model.NodeRegistration;
import com.torronix.buildcache.node.config.file.model.serialization.ConfigFileSerializer;
import com.torronix.buildcache.node.config.file.model.serialization.ConfigMigrationResult;
import com.torronix.buildcache.node.config.store.ConfigurationStore;
import com.torronix.buildcache.node.controller.client.ControllerClient;
import com.torronix.buildcache.node.layout.NodePaths;
import com.torronix.buildcache.rpc.config.GetConfigDescriptor.GetConfigRequest;
import com.torronix.buildcache.rpc.config.GetConfigDescriptor.GetConfigResponse;
import com.torronix.buildcache.rpc.config.SetConfigMessages;
import com.torronix.buildcache.rpc.config.NodeApiDescriptors;
import com.torronix.buildcache.rpc.config.SerializedConfig;
import com.torronix.buildcache.rpc.config.SetConfigEndpoint.SetConfigRequest;
import com.torronix.enterprise.util.lang.UnknownValueException;
import com.torronix.enterprise.value.ValueType;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Optional;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.immutables.value.Value;

import ratpack.exec.Blocking;
import ratpack.exec.Operation;
import ratpack.exec.Promise;

@Singleton
@Value.Enclosing
@Value.Style(typeImmutableNested = "*Impl", typeImmutableEnclosing = "*Impl")
public final class BuiltInConfigurationStore implements ConfigurationStore {

    /**
     * Format codes carried by SerializedConfig: save always writes CURRENT_FORMAT, and
     * LEGACY_FORMAT content is handed to the legacy migrator.
     */
    private static final int CURRENT_FORMAT = 1;
    private static final int LEGACY_FORMAT = 0;

    private final ConfigFileStore persistence;
    private final ControllerClient controllerClient;
    private final LegacySettingsMigrator legacyMigrator;
    private final NodePaths dirLayout;
    private final BuiltInBuildCacheNodeFeature builtInFeature;

    @Inject
    BuiltInConfigurationStore(
            ConfigFileStore persistence,
            ControllerClient controllerClient,
            LegacySettingsMigrator legacyMigrator,
            NodePaths dirLayout,
            BuiltInBuildCacheNodeFeature builtInFeature
    ) {
        this.persistence = persistence;
        this.controllerClient = controllerClient;
        this.legacyMigrator = legacyMigrator;
        this.dirLayout = dirLayout;
        this.builtInFeature = builtInFeature;
    }

    @Override
    public Promise<NodeConfigurationFileModel_5> load() {
        // Throws directly instead of returning a failed promise. This check also guarantees the
        // cast of builtInFeature.conf() below.
        if (!builtInFeature.isEnabled()) {
            throw new IllegalStateException("Can't use built-in configuration manager on a non-built-in node.");
        }
        // The registration in the returned model always comes from the node's built-in config and
        // replaces whatever the stored model held; it is empty when none is configured. Because
        // nextOp runs only after every earlier step succeeds, a failed fetch, parse or save leaves
        // the local file in place.
        return controllerClient.call(NodeApiDescriptors.getConfig, new GetConfigRequest(), false)
                .flatMap(this::loadFromResponse)
                .map(config -> ValueType.build(NodeConfigurationFileModel_5.class, builder -> builder
                        .from(config)
                        .setRegistrationOptional(((BuiltInBuildCacheNodeConfig) builtInFeature.conf()).registration()
                                .map(BuiltInConfigurationStore::toNodeRegistration))
                ))
                // the configuration now lives on the controller, so the local file is removed
                .nextOp(ignored -> Blocking.op(() -> Files.deleteIfExists(dirLayout.getConfigFile())));
    }

    /**
     * Copies the controller and self addresses as strings, plus key and secret, into the
     * file-model registration type.
     */
    private static NodeRegistration toNodeRegistration(RegistrationConfig registration) {
        return ValueType.build(NodeRegistration.class, builder -> builder
                .setServerAddress(registration.getController().asString())
                .setNodeAddress(registration.getSelf().asString())
                .setKey(registration.getKey())
                .setSecret(registration.getSecret())
        );
    }

    /**
     * With no config on the controller, the local file is read and uploaded. A format other than 0
     * or 1 throws UnknownValueException, which fails the load.
     */
    private Promise<NodeConfigurationFileModel_5> loadFromResponse(GetConfigResponse response) {
        if (response.getConfig().isEmpty()) {
            return loadFromFile();
        } else {
            SerializedConfig serializedConfig = response.getConfig().get();
            switch (serializedConfig.getFormat()) {
                case LEGACY_FORMAT:
                    return loadLegacySerialized(serializedConfig);
                case CURRENT_FORMAT:
                    return parseSerialized(serializedConfig);
                default:
                    throw new UnknownValueException(serializedConfig.getFormat());
            }
        }
    }

    /**
     * Promise.sync defers parsing until the promise runs. The model is written back only when
     * parsing reports a migration, so the controller receives the upgraded form; otherwise no save
     * call is made. Either way out.model is returned.
     */
    private Promise<NodeConfigurationFileModel_5> parseSerialized(SerializedConfig serialized) {
        return Promise.sync(() -> parseConfig(serialized.getConfig()))
                .nextOpIf(
                        out -> out.migration.isPresent(),
                        out -> save(out.model)
                )
                .map(out -> out.model);
    }

    /**
     * Legacy content is always saved back after migration, so the next load finds CURRENT_FORMAT
     * and takes the parseSerialized path.
     */
    private Promise<NodeConfigurationFileModel_5> loadLegacySerialized(SerializedConfig serialized) {
        return Promise.sync(() -> legacyMigrator.toConfigurationModel(serialized.getConfig()))
                .nextOp(this::save);
    }

    /**
     * The file model is uploaded before load deletes the file; if the upload fails, the promise
     * fails and the file survives for a later attempt.
     */
    private Promise<NodeConfigurationFileModel_5> loadFromFile() {
        return persistence.load(dirLayout.getConfigFile())
                .nextOp(this::save);
    }

    @Override
    public Operation save(NodeConfigurationFileModel_5 settings) {
        // The controller's response is discarded; the Operation only signals completion or
        // failure.
        return controllerClient.call(NodeApiDescriptors.setConfig, buildSetRequest(settings), false)
                .operation();
    }

    /**
     * The registration is cleared before serializing, so it is not stored on the controller; load
     * re-adds it from the built-in config.
     */
    private static SetConfigRequest buildSetRequest(NodeConfigurationFileModel_5 model) {
        return ((SetConfigMessages.SetConfigRequestImpl.SetConfigRequestBuilder) ValueType.builder(SetConfigRequest.class))
                .setSerializedConfig(serializeConfig(
                        clearOptionalField(model)))
                .setFormat(CURRENT_FORMAT)
                .build();
    }

    /**
     * Decoding and encoding both use UTF-8, so bytes written by serializeConfig parse back to the
     * same text.
     */
    private static ConfigMigrationResult<NodeConfigurationFileModel_5> parseConfig(byte[] bytes) {
        return ConfigFileSerializer.forProduction().deserialize(new String(bytes, StandardCharsets.UTF_8));
    }

    private static byte[] serializeConfig(NodeConfigurationFileModel_5 model) {
        return ConfigFileSerializer.forProduction().serialize(model).getBytes(StandardCharsets.UTF_8);
    }

    /**
     * Builds a new model from the given one with only the registration set to empty.
     */
    private static NodeConfigurationFileModel_5 clearOptionalField(NodeConfigurationFileModel_5 model) {
        return ValueType.builder(NodeConfigurationFileModel_5.class)
                .from(model)
                .setRegistrationOptional(Optional.empty())
                .build();
    }
}
