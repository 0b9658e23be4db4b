package com.torronix.enterprise.version.buildagent;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The version a build agent states, e.g. "1.4" or "1.4.2-rc-1": dot-separated numbers with an
 * optional qualifier after a dash.
 */
public final class BuildAgentVersion {

    private static final Pattern PATTERN = Pattern.compile("(\\d+)(\\.\\d+)*(-[A-Za-z0-9.+-]+)?");

    private final String value;

    private BuildAgentVersion(String value) {
        this.value = value;
    }

    /**
     * Never fails; {@link #validated()} tells whether the text is a version.
     */
    public static BuildAgentVersion parse(String value) {
        return new BuildAgentVersion(value);
    }

    /**
     * Throws IllegalStateException unless the text is a version.
     */
    public BuildAgentVersion validated() {
        if (!PATTERN.matcher(value).matches()) {
            throw new IllegalStateException("Invalid build agent version: " + value);
        }
        return this;
    }

    public int getMajor() {
        Matcher matcher = PATTERN.matcher(value);
        if (!matcher.matches()) {
            throw new IllegalStateException("Invalid build agent version: " + value);
        }
        return Integer.parseInt(matcher.group(1));
    }

    public String asString() {
        return value;
    }
}
