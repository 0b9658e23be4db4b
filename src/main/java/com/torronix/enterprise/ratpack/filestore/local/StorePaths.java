/*
 * Maps cache keys to file paths under one store root. The artifact and metadata files for a key
 * share a shard dir named from the first two characters of the key name, with namespaces/<ns>/ in
 * front when a namespace is set. The two files differ only in their extension.
 */
package com.torronix.enterprise.ratpack.filestore.local;

import com.torronix.enterprise.ratpack.filestore.e.CacheKey;

import java.nio.file.Path;

/**
 * Central location for all content root related
 * path declarations and constants.
 */
final class StorePaths {

    static final String ARTIFACT_DIR = "artifact";
    static final String METADATA_DIR = "metadata";
    static final String NAMESPACES_DIR = "namespaces";

    final Path root;
    final Path uploadDir;
    final Path artifactsDir;
    final Path tmpDir;

    StorePaths(Path root) {
        // Only root is made absolute; the subdirs resolve against the argument as given, so a
        // relative root leaves them relative.
        this.root = root.toAbsolutePath();
        this.uploadDir = root.resolve("upload");
        this.artifactsDir = root.resolve("artifacts-v2");
        this.tmpDir = root.resolve("tmp");
    }

    Path artifactPath(CacheKey storeKey) {
        return artifactsDir.resolve(artifactFileName(storeKey));
    }

    Path metadataPath(CacheKey storeKey) {
        return artifactsDir.resolve(metadataFileName(storeKey));
    }

    private static String artifactFileName(CacheKey storeKey) {
        return shardedPrefix(storeKey)
                .append(storeKey.getName())
                .append(".")
                .append(ARTIFACT_DIR)
                .toString();
    }

    private static String metadataFileName(CacheKey storeKey) {
        return shardedPrefix(storeKey)
                .append(storeKey.getName())
                .append(".")
                .append(METADATA_DIR)
                .toString();
    }

    /**
     * E.g. name "abc" without a namespace gives "ab/", so the artifact is
     * artifacts-v2/ab/abc.artifact; name "x" in namespace "ns" gives "namespaces/ns/0x/". An empty
     * name makes the two-character append throw.
     */
    private static StringBuilder shardedPrefix(CacheKey storeKey) {
        StringBuilder builder = new StringBuilder();
        if (storeKey.getNamespace() != null) {
            builder.append(NAMESPACES_DIR);
            builder.append("/");
            builder.append(storeKey.getNamespace());
            builder.append("/");
        }
        String keyString = storeKey.getName();
        if (keyString.length() == 1) {
            builder.append("0").append(keyString);
        } else {
            builder.append(keyString, 0, 2);
        }
        builder.append("/");
        return builder;
    }

    Path namespacesDir() {
        // Lies inside artifactsDir, next to the top-level shard dirs.
        return artifactsDir.resolve(NAMESPACES_DIR);
    }

}
