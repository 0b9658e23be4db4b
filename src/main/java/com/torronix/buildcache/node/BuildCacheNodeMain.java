/*
 * Process entry point: passes the raw arguments to the root command, which runs and exits the
 * process; getVersion returns the first entry from the version provider.
 */
package com.torronix.buildcache.node;

import com.torronix.buildcache.node.cli.BuildCacheNodeCommand;
import com.torronix.enterprise.cli.VersionProvider;

public class BuildCacheNodeMain {
    public static void main(String[] args) {
        new BuildCacheNodeCommand().invokeAndExit(args);
    }

    public static String getVersion() throws Exception {
        return new VersionProvider().getVersion()[0];
    }
}
