/*
 * Stores a username and password as the configuration UI's access rule. The password is obtained
 * through promptPassword from the given file, from standard input for '-', or interactively when
 * the option is absent, as the option's description states. It is then passed through hashSecret
 * and wrapped as a Sha256HashedSecretString before updateConfig saves it.
 */
package com.torronix.buildcache.node.cli;

import com.torronix.buildcache.node.config.file.model.model.Sha256HashedSecretString;
import com.torronix.nullability.Nullable;

import picocli.CommandLine.Command;
import picocli.CommandLine.Option;

@Command(name = "secure", description = "Restricts access to the configuration user interface with a username and password.")
public class UiAccessSecureCommand extends ConfigCommand {

    @Option(names = {"-u", "--username"}, paramLabel = "<username>", required = true, order = 10, description = "The username to require for access.")
    String username;

    @Option(
        names = {"-p", "--password"},
        paramLabel = "<password-file>",
        order = 11,
        description = {
            "The file containing the password to require for access (use - to read from STDIN)",
            "If omitted, the password will be prompted for interactively."
        }
    )
    @Nullable
    String passwordFile;

    @Override
    protected void execute() throws Exception {
        // Prompting happens inside the updater, after the current config has been loaded, so an
        // unreadable config file fails before any password is requested.
        updateConfig(builder -> builder.getUiAccessBuilder().secure()
            .username(username)
            .password(Sha256HashedSecretString.of(hashSecret(promptPassword(passwordFile)))));
        console.info("UI access is now secured with username '" + username + "'.");
    }
}
