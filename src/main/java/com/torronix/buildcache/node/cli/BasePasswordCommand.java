package com.torronix.buildcache.node.cli;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.dataformat.yaml.YAMLFactory;
import com.fasterxml.jackson.dataformat.yaml.YAMLGenerator;
import com.torronix.enterprise.cli.BaseCommand;
import com.torronix.enterprise.cli.CommandFailures;
import com.torronix.nullability.Nullable;
import com.torronix.ratpack.json.ObjectMapperFactory;
import com.torronix.security.password.PasswordPolicy;
import com.torronix.security.secret.SecureString;

import java.io.IOException;

import picocli.CommandLine;

/**
 * Base class for hashing and storing password.
 */
public abstract class BasePasswordCommand extends BaseCommand {

    /**
     * System property to control whether a constant salt is used for hashing passwords.
     */
    public static final String SALT_PROPERTY = "gradle-enterprise-build-cache-node.constant-salt";

    /**
     * The mixin adds the hidden --in-container option to every subclass command.
     */
    @CommandLine.Mixin
    ContainerOption containerOptions = new ContainerOption();

    /**
     * Hash the given plaintext secret using a salt.
     */
    protected SecureString<SecureString.Hashing.Algorithm> hashSecret(String value) {
        // Any value other than "true" (case-insensitive), including an absent property, gives a
        // random salt.
        var useConstantSalt = Boolean.parseBoolean(context.systemProperties.getProperty(SALT_PROPERTY));
        // With a constant salt the same password hashes to the same value on every run. A random
        // salt gives a different hash on each call.
        var hashedSecretFactory = useConstantSalt
                ? SecureString.Hashing.Algorithm.DEFAULT.withConstantSalt(value)
                : SecureString.Hashing.Algorithm.DEFAULT.withRandomSalt(value);
        // This is the hashed secret itself, not a factory.
        return hashedSecretFactory;
    }


    /**
     * Reads the password from the given file or prompts for it, validates it and, when prompting, asks for confirmation.
     */
    protected String promptPassword(@Nullable String passwordFile) throws IOException {
        // With no file the password is prompted for. Otherwise it is read from the file, or from
        // STDIN when the file is "-".
        var readPassword = passwordFile == null ? console.prompt("Enter password: ") : readInput(passwordFile, false);
        var password = readPassword;
        password = requireNonEmpty(password, "No password provided.");
        // The strength check runs on the trimmed value.
        var password1 = requireValid(password,
                "Password must be at least 8 characters long and contain at least 1 number and 1 special character (eg. !@#$).",
                s -> PasswordPolicy.isStrong(s.trim())
        );

        // Confirmation is asked only when prompting. File or STDIN input is taken after the checks
        // above.
        if (passwordFile == null) {
            var reenteredPassword = requireNonEmpty(console.prompt("Confirm password: "), "No password provided.");
            if (!reenteredPassword.equals(password1)) {
                throw CommandFailures.failure("Passwords do not match.");
            }
        }
        return password1;
    }

    /**
     * Transform the given password hash into a YAML structure that can be included in the node config file.
     */
    protected String toYaml(Object passwordHash) throws JsonProcessingException {
        // Omits the leading '---' marker and writes type ids as plain properties instead of YAML
        // tags, so the block can sit inside the config file.
        var objectMapper = ObjectMapperFactory.create(new YAMLFactory()
                .disable(YAMLGenerator.Feature.WRITE_DOC_START_MARKER)
                .disable(YAMLGenerator.Feature.USE_NATIVE_TYPE_ID));
        return objectMapper.writeValueAsString(passwordHash);
    }
}
