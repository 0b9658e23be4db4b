/*
 * Sets the configuration UI's access mode to disabled through ConfigCommand's load-modify-save
 * cycle, then confirms the change on the console.
 */
package com.torronix.buildcache.node.cli;

import picocli.CommandLine.Command;

@Command(name = "disable", description = "Prevents any access to the configuration user interface.")
public class UiAccessDisableCommand extends ConfigCommand {

    @Override
    protected void execute() throws Exception {
        updateConfig(builder -> builder.getUiAccessBuilder().disabled());
        console.info("UI access is now disabled.");
    }
}
