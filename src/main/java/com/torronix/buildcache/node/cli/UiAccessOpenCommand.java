/*
 * Rewrites the stored configuration so the UI access mode is open, printing a confirmation with a
 * security note once updateConfig has loaded, changed and saved the file.
 */
package com.torronix.buildcache.node.cli;

import picocli.CommandLine.Command;

@Command(name = "open", description = "Allows unrestricted access to the configuration user interface.")
public class UiAccessOpenCommand extends ConfigCommand {

    @Override
    protected void execute() throws Exception {
        updateConfig(builder -> builder.getUiAccessBuilder().open());
        console.info("UI access is now unrestricted (note: this is a potential security risk).");
    }
}
