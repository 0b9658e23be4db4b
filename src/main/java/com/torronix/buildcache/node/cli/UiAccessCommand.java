/*
 * Groups the ui-access subcommands under one parent command: status reports the configured UI
 * access mode, and disable, open, secure and generated each rewrite it.
 */
package com.torronix.buildcache.node.cli;

import com.torronix.enterprise.cli.ParentCommand;

import picocli.CommandLine.Command;

@Command(name = "ui-access",
    description = "Display or change the web browser configuration user interface configuration.",
    subcommands = {
        UiAccessStatusCommand.class,
        UiAccessDisableCommand.class,
        UiAccessOpenCommand.class,
        UiAccessSecureCommand.class,
        UiAccessGeneratedCommand.class
    }
)
final class UiAccessCommand extends ParentCommand {}
