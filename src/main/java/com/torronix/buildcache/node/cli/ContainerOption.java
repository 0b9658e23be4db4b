/*
 * Hidden picocli flag, mixed into commands, marking container execution.
 */
package com.torronix.buildcache.node.cli;

import picocli.CommandLine;

public final class ContainerOption {
    @CommandLine.Option(names = "--in-container", hidden = true)
    public boolean inContainer;
}
