/*
 * Sets the configuration UI to the generated-credentials mode by rewriting the config file through
 * updateConfig. The message is printed only after the save returns, because any failure there
 * propagates out of execute.
 */
package com.torronix.buildcache.node.cli;

import picocli.CommandLine.Command;

@Command(name = "generated", description = "Restricts access to the configuration user interface with a username and password that are uniquely generated and printed to the console on every startup.")
public class UiAccessGeneratedCommand extends ConfigCommand {

    @Override
    protected void execute() throws Exception {
        updateConfig(builder -> builder.getUiAccessBuilder().generated());
        console.info("UI access is now secured with a username and password that are uniquely generated and printed to the console on every startup.");
    }
}
