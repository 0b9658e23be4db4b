package com.torronix.buildcache.node.config.file.model.serialization;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationFeature;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.fasterxml.jackson.dataformat.yaml.YAMLFactory;
import com.fasterxml.jackson.dataformat.yaml.YAMLGenerator;
import com.fasterxml.jackson.dataformat.yaml.snakeyaml.error.Mark;
import com.fasterxml.jackson.dataformat.yaml.snakeyaml.error.MarkedYAMLException;
import com.fasterxml.jackson.datatype.guava.GuavaModule;
import com.fasterxml.jackson.datatype.jdk8.Jdk8Module;
import com.fasterxml.jackson.module.paramnames.ParameterNamesModule;
import com.google.common.base.CaseFormat;
import com.google.common.collect.Iterables;
import com.torronix.buildcache.node.config.file.model.convert.ModelConverters;
import com.torronix.buildcache.node.config.file.model.model.NodeConfigurationFileModel_5;
import com.torronix.buildcache.node.config.file.model.model.NodeConfigurationModel;
import com.torronix.buildcache.node.config.file.model.serialization.validation.ConfigurationFileValidator;
import com.torronix.enterprise.migration.MigrationChain;
import com.torronix.enterprise.migration.ModelVersion;
import com.torronix.enterprise.util.Checks;
import com.torronix.enterprise.value.ValueType;
import com.torronix.enterprise.value.jackson.ValueTypeModule;
import com.torronix.ratpack.jackson.CaseFormatNamingModule;
import com.torronix.ratpack.jackson.JacksonCompatibilityModule;

import java.io.IOException;
import java.util.Optional;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Reads and writes node config YAML. Files at version 3 or later use lower-camel keys, and older
 * versions use upper-underscore keys.
 */
public final class ConfigFileSerializer {

    private static final Logger logger = LoggerFactory.getLogger(ConfigFileSerializer.class);

    private final boolean development;
    private final MigrationChain<NodeConfigurationModel, NodeConfigurationFileModel_5> versionRegistry;

    private ConfigFileSerializer(boolean development) {
        this.development = development;
        // Each serializer builds its own migration chain. That chain decides which versions exist
        // and which one is latest.
        this.versionRegistry = ModelConverters.buildConverter();
    }

    /**
     * <p>Create an instance of this serialization utility that is configured
     * to be used in a 'production' environment.</p>
     */
    public static ConfigFileSerializer forProduction() {
        return new ConfigFileSerializer(false);
    }

    /**
     * <p>Create an instance of this serialization utility that is configured to
     * be used in a 'development or integration testing' environment, where
     * invalid YAML produced on serialization is also logged.</p>
     */
    public static ConfigFileSerializer forDevelopment() {
        return new ConfigFileSerializer(true);
    }

    /**
     * <p>Serializes the provided config model object into a formatted string
     * of the YAML file format.</p>
     *
     * <p>The provided object must represent a version of the config model that
     * this class is aware of.</p>
     *
     * @throws IllegalStateException
     *     if the given object could not be serialized
     * @throws ConfigBindingException
     *     if the string representation of the object is not valid config file content
     */
    public <V extends NodeConfigurationModel> String serialize(V configuration) {
        ModelVersion<NodeConfigurationModel, V> version = versionRegistry.getVersionOf(configuration);
        // Key case must match the version being written, or the validator and later reads would
        // reject the keys.
        ObjectMapper mapper = version.getNum() >= 3 ? createLowerCamelMapper() : createUpperUnderscoreMapper();
        String yaml;
        ObjectNode objectNode;
        try {
            // "version" is put first so it heads the output. setAll then adds the model's fields,
            // and a model field with the same name would replace its value.
            objectNode = (ObjectNode) mapper.createObjectNode()
                .put("version", version.getNum())
                .setAll(
                    mapper.convertValue(configuration, ObjectNode.class)
                );
            yaml = mapper.writeValueAsString(objectNode);
        } catch (JsonProcessingException e) {
            throw new IllegalStateException("Failed to serialize config", e);
        }

        // Validation runs after writing so the thrown error can include the YAML that was
        // produced.
        try {
            ConfigurationFileValidator.validate(objectNode, version.getVersionType(), version.getNum());
        } catch (ConfigValidationException e) {
            // Development mode only adds a log entry. Both modes throw.
            if (development) {
                logger.warn("Invalid config YAML on serialization", e);
            }
            throw new ConfigBindingException(
                "Serialization of config produced invalid YAML:\n" + yaml,
                e
            );
        }
        return yaml;
    }

    /**
     * <p>De-serializes the given YAML string using the version of
     * the config model specified by the generically provided parameter.</p>
     *
     * <p>A <em>YAML string</em> means a string whose content is YAML that represents
     * a mapping. A string whose YAML content is a sequence or a scalar value
     * like a string or number is not accepted.</p>
     *
     * @throws ConfigModelException if the provided text is not a YAML mapping/dictionary/hash
     * @throws ConfigModelException if the provided text is a YAML mapping that does not represent a <em>config object</em>
     *
     * @return the de-serialized form of the provided {@code text}
     */
    public <V extends NodeConfigurationModel> ConfigMigrationResult<V> deserialize(
        String yaml,
        ModelVersion<NodeConfigurationModel, V> desiredVersion
    ) {
        Checks.checkNotNull(yaml, () -> "text must not be null");
        Checks.checkArgument(!yaml.isEmpty(), () -> "text must not be empty");

        // Key naming only matters when binding to a model, so this mapper is enough to read the
        // tree and its version. The right mapper is picked once the version is known.
        ObjectMapper objectMapper = createUpperUnderscoreMapper();
        ObjectNode objectNode = parseYamlObject(yaml, objectMapper);
        ModelVersion<NodeConfigurationModel, ? extends NodeConfigurationModel> currentVersion = readSchemaVersion(objectNode);
        if (currentVersion.getNum() >= 3) {
            objectMapper = createLowerCamelMapper();
        }
        V model = migrate(objectMapper, objectNode, currentVersion, desiredVersion);
        // Reading a version 3 file as version 5 reports fromVersion 3 and toVersion 5. Equal
        // numbers report no migration.
        boolean migrated = currentVersion.getNum() != desiredVersion.getNum();
        return new ConfigMigrationResult<>(
            model,
            migrated
                ? Optional.of(ValueType.create(ConfigMigration.class, builder ->
                    builder.toVersion(desiredVersion.getNum()).fromVersion(currentVersion.getNum())))
                : Optional.empty()
        );
    }

    /**
     * Reads into the latest model version, migrating older files as needed.
     */
    public ConfigMigrationResult<NodeConfigurationFileModel_5> deserialize(String yaml) {
        return deserialize(yaml, versionRegistry.getLatestVersion());
    }

    /**
     * The content is bound at the file's own version first, and the chain then carries it to the
     * desired version.
     */
    private <C extends NodeConfigurationModel, D extends NodeConfigurationModel> D migrate(ObjectMapper mapper, ObjectNode objectNode, ModelVersion<NodeConfigurationModel, C> currentVersion, ModelVersion<NodeConfigurationModel, D> desiredVersion) {
        return versionRegistry.migrate(bind(mapper, objectNode, currentVersion), desiredVersion);
    }

    private NodeConfigurationFileModel_5 bindModel(ObjectMapper mapper, ObjectNode objectNode, ModelVersion<NodeConfigurationModel, ?> version) {
        return versionRegistry.migrateToLatest(bind(mapper, objectNode, version));
    }

    /**
     * A missing key gets a hint with the latest version. A quoted number, a fraction or a value
     * outside int range fails isInt. An int that isn't registered is rejected with the list of
     * accepted numbers.
     */
    private ModelVersion<NodeConfigurationModel, ?> readSchemaVersion(ObjectNode objectNode) {
        JsonNode versionNode = objectNode.get("version");
        if (versionNode == null) {
            throw validationError(
                "The format version is missing; please add 'version: " + versionRegistry.getLatestNum() + "' to the top of the file."
            );
        }
        if (!versionNode.isInt()) {
            throw invalidVersionError(versionNode);
        }
        int versionNum = versionNode.asInt();
        if (!versionRegistry.getVersionNums().contains(versionNum)) {
            throw invalidVersionError(versionNum);
        }
        // The contains check above means this lookup is expected to succeed. Otherwise the same
        // error is raised.
        return versionRegistry.findVersion(versionNum).orElseThrow(() -> invalidVersionError(versionNum));
    }

    /**
     * Accepted numbers are listed comma-separated inside square brackets.
     */
    private ConfigValidationException invalidVersionError(Object version) {
        String versions = "["
            + String.join(", ", Iterables.transform(versionRegistry.getVersionNums(), num -> Integer.toString(num)))
            + "]";
        return validationError(
            "The 'version' value " + version + " is invalid; expected one of " + versions + "."
        );
    }

    /**
     * Anything that isn't a mapping is rejected, including a scalar, a sequence or a document with
     * no content.
     */
    private static ObjectNode parseYamlObject(String text, ObjectMapper mapper) {
        try {
            JsonNode jsonNode = mapper.readTree(text);
            if (!(jsonNode instanceof ObjectNode)) {
                throw new ConfigValidationException("The content is not a YAML mapping (i.e. dictionary/hash).");
            }
            return (ObjectNode) jsonNode;
        } catch (MarkedYAMLException e) {
            // SnakeYAML marks are zero-based, so a problem at line 0, column 4 is reported as line
            // 1, column 5.
            Mark problemMark = e.getProblemMark();
            throw new ConfigValidationException(String.format(
                "The content is not valid YAML: %s @ line %s, column %s.",
                e.getProblem(), problemMark.getLine() + 1, problemMark.getColumn() + 1));
        } catch (IOException e) {
            // Other read failures are binding errors rather than validation errors.
            throw bindingError("Failed to parse config file content", e);
        }
    }

    /**
     * Validation runs before binding so rule violations surface as validator messages rather than
     * Jackson errors. The caller's node is changed, because "version" is removed from it.
     */
    private static <T extends NodeConfigurationModel> T bind(ObjectMapper mapper, ObjectNode objectNode, ModelVersion<NodeConfigurationModel, T> version) {
        try {
            ConfigurationFileValidator.validate(objectNode, version.getVersionType(), version.getNum());
            // With FAIL_ON_UNKNOWN_PROPERTIES enabled, any key the model type doesn't map would
            // fail conversion.
            objectNode.remove("version");
            return mapper.convertValue(objectNode, version.getVersionType());
        } catch (ConfigModelException e) {
            throw e;
        } catch (Exception e) {
            throw bindingError("Failed to bind config file content to model", e);
        }
    }

    private static ConfigValidationException validationError(String message) {
        return new ConfigValidationException(message);
    }

    private static ConfigBindingException bindingError(String message, Exception cause) {
        return new ConfigBindingException(message, cause);
    }

    private static ObjectMapper createLowerCamelMapper() {
        // The naming module sets the case of every key, so this mapper is used for version 3 and
        // later.
        return createBaseMapper().registerModule(new CaseFormatNamingModule(CaseFormat.LOWER_CAMEL));
    }

    private static ObjectMapper createUpperUnderscoreMapper() {
        return createBaseMapper().registerModule(new CaseFormatNamingModule(CaseFormat.UPPER_UNDERSCORE));
    }

    private static ObjectMapper createBaseMapper() {
        YAMLFactory yamlFactory = new YAMLFactory()
            // Disable the initial document marker (i.e. the starting '---').
            .configure(YAMLGenerator.Feature.WRITE_DOC_START_MARKER, false)
            // Only use quotes where needed to make the YAML valid
            .configure(YAMLGenerator.Feature.MINIMIZE_QUOTES, true)
            // Quote strings that look like numbers so that they are read back as strings
            .configure(YAMLGenerator.Feature.ALWAYS_QUOTE_NUMBERS_AS_STRINGS, true)
            // Don't write native type IDs
            .configure(YAMLGenerator.Feature.USE_NATIVE_TYPE_ID, false);
        // A new mapper is built on each call. Unknown keys fail reading, and beans without
        // properties serialize as empty mappings instead of failing.
        return new ObjectMapper(yamlFactory)
            .enable(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES)
            .disable(SerializationFeature.FAIL_ON_EMPTY_BEANS)
            .registerModule(new ParameterNamesModule())
            .registerModule(new Jdk8Module())
            .registerModule(new GuavaModule())
            .registerModule(new JacksonCompatibilityModule())
            .registerModule(new ValueTypeModule());
    }
}
