/*
 * Implements the hash command: gets a password from a file, STDIN or an interactive prompt, hashes
 * it, and prints YAML for the node config file. Reading, validation and confirmation are inherited
 * from BasePasswordCommand.promptPassword; hashing and YAML output come from the same base class.
 */
package com.torronix.buildcache.node.cli;

import com.torronix.buildcache.node.config.file.model.model.Sha256HashedSecretString;
import com.torronix.nullability.Nullable;

import picocli.CommandLine;

/**
 * Command to hash a secret and emit it as a YAML structure to include in the node config file.
 */
@CommandLine.Command(name = "hash",
        description = {"Cryptographically hash a password for storing in the config file.", "",
                "Once the password has been provided (interactively or non-interactively), then emit a block of YAML suitable for use in the config file as a password value."},
        footer = {"",
                "Supplying the password inline is not supported to avoid unintentionally leaking it",
                "in the shell history or the process table. You can however simulate this by using STDIN.",
                "",
                "Examples:",
                "    Reading from password environment variable",
                "        echo \"$" + "PASSWORD\" | ${COMMAND-FULL-NAME} -p -",
                "    Using an inline literal password",
                "        echo \"my-password\" | ${COMMAND-FULL-NAME} -p -",
                "",
                "Be mindful that such practices are less secure than using files as it could result",
                "in the password being recorded in shell or terminal history."})
public final class HashPasswordCommand extends BasePasswordCommand {

    // When null, promptPassword prompts and asks for confirmation; "-" reads STDIN and skips
    // confirmation.
    @Nullable
    @CommandLine.Option(names = {"-p", "--password"}, paramLabel = "<password-file>",
            description = {
                    "Specify a file containing the password to hash (use - to read from STDIN)",
                    "If omitted, the password will be prompted for interactively."
            },
            order = 1
    )
    String passwordFile;

    @Override
    protected void execute() throws Exception {
        // Fails the command on an empty password, a weak password or a mismatched confirmation.
        var value = promptPassword(passwordFile);
        // Uses a random salt unless the SALT_PROPERTY system property is "true", so by default the
        // same password gives different output on each run.
        var sha256HashedSecret = hashSecret(value);
        // The YAML is printed without a document start marker, so it can be pasted into the config
        // file as is.
        console.println(toYaml(Sha256HashedSecretString.of(sha256HashedSecret)));
    }
}
