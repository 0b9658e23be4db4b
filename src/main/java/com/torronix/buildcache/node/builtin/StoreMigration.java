/*
 * Moves three fixed entries from the node's root directory into its store directory, in list
 * order. An entry moves only if it exists under the root and nothing exists yet at the
 * destination.
 */
package com.torronix.buildcache.node.builtin;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.function.Consumer;

import com.torronix.buildcache.node.layout.NodePaths;

public final class StoreMigration {
    private StoreMigration() {
    }

    /**
     * This takes existing data under the old location and moves it to the new location.
     */
    public static void migrate(NodePaths dirLayout, Consumer<String> logger) {
        Path root = dirLayout.getRootDir();
        Path store = dirLayout.getStoreDir();

        List<String> locations = List.of(
            "artifacts-v2",
            "index.v1.bin",
            "upload"
        );

        locations.forEach(location -> {
            Path pre = root.resolve(location);
            Path post = store.resolve(location);

            if (Files.exists(pre)) {
                // When both paths exist, the destination is kept, the root copy stays in place and
                // only a warning is logged.
                if (Files.exists(post)) {
                    logger.accept("WARNING: Not moving " + pre + " to " + post + " as destination already exists.");
                } else {
                    try {
                        Files.move(pre, post);
                    } catch (IOException e) {
                        // A failed move stops the loop, so later entries stay unmoved.
                        throw new UncheckedIOException("Failed to migrate " + location, e);
                    }
                }
            }
        });
    }
}
