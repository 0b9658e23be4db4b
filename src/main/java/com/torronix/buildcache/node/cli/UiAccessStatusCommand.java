/*
 * Prints the current UI access mode from the stored configuration without changing it. loadConfig
 * reads the file at the resolved data directory, and UiAccessKind.accept passes the access value
 * to the visitor method for its kind. Each method prints one line; the secure case also shows the
 * configured username but never the password.
 */
package com.torronix.buildcache.node.cli;

import com.torronix.buildcache.node.config.file.model.model.UiAccessDisabled;
import com.torronix.buildcache.node.config.file.model.model.UiAccessGenerated;
import com.torronix.buildcache.node.config.file.model.model.UiAccessOpen;
import com.torronix.buildcache.node.config.file.model.model.UiAccessSecure;
import com.torronix.buildcache.node.config.file.model.mode.UiAccessKind;
import com.torronix.buildcache.node.config.file.model.mode.UiAccessKind.UiAccessVisitor;

import picocli.CommandLine.Command;

@Command(name = "status", description = "Displays the current user interface access configuration.")
public class UiAccessStatusCommand extends ConfigCommand {

    @Override
    protected void execute() throws Exception {
        // The visitor is typed with Void, so every method returns null and the result of accept is
        // discarded.
        UiAccessKind.accept(loadConfig().getUiAccess(), new UiAccessVisitor<Void>() {
            @Override
            public Void visitDisabled(UiAccessDisabled uiAccess) {
                console.info("UI access is disabled.");
                return null;
            }

            @Override
            public Void visitOpen(UiAccessOpen uiAccess) {
                console.info("UI access is unrestricted (note: this is a potential security risk).");
                return null;
            }

            @Override
            public Void visitSecure(UiAccessSecure uiAccess) {
                console.info("UI access is secured with username '" + uiAccess.getUsername() + "'.");
                return null;
            }

            @Override
            public Void visitGenerated(UiAccessGenerated uiAccess) {
                console.info("UI access is secured with a username and password that are uniquely generated and printed to the console on every startup.");
                return null;
            }
        });
    }
}
