/*
 * Collects the inputs of one server launch into an immutable value, filled through a fluent
 * builder. The builder starts args, env and sysProps as empty immutable collections and leaves
 * baseDir and version null unless they are set. Each collection it is given is copied into a Guava
 * immutable one. Setters may be called in any order and more than once, the last call winning, and
 * build takes whatever is set at that moment.
 */
package com.torronix.ratpack.launch;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;
import com.torronix.nullability.Nullable;

import java.nio.file.Path;
import java.util.List;
import java.util.Map;

/**
 * The inputs of one server launch: command line arguments, environment and system properties,
 * and optionally the base directory and the app version.
 */
public final class ServerInvocation {

    /**
     * Public and final, so callers read the fields directly; values built through the builder hold
     * immutable collections.
     */
    public final List<String> args;
    public final Map<String, String> env;
    public final Map<String, String> sysProps;
    @Nullable
    public final Path baseDir;
    @Nullable
    public final String version;

    /**
     * Private, so every instance comes from Builder.build; the references are stored as passed.
     */
    private ServerInvocation(List<String> args, Map<String, String> env, Map<String, String> sysProps, @Nullable Path baseDir, @Nullable String version) {
        this.args = args;
        this.env = env;
        this.sysProps = sysProps;
        this.baseDir = baseDir;
        this.version = version;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        /**
         * Empty defaults mean an invocation built without calling args, env or sysProps still has
         * non-null, empty collections.
         */
        private List<String> args = ImmutableList.of();
        private Map<String, String> env = ImmutableMap.of();
        private Map<String, String> sysProps = ImmutableMap.of();
        private Path baseDir;
        private String version;

        private Builder() {
        }

        public Builder args(String[] args) {
            // copyOf takes a snapshot, so later changes to the array do not reach the invocation;
            // a null array or null element throws NullPointerException.
            this.args = ImmutableList.copyOf(args);
            return this;
        }

        public Builder env(Map<String, String> env) {
            // Guava's copyOf rejects null keys and values with NullPointerException.
            this.env = ImmutableMap.copyOf(env);
            return this;
        }

        public Builder sysProps(Map<String, String> sysProps) {
            this.sysProps = ImmutableMap.copyOf(sysProps);
            return this;
        }

        public Builder baseDir(Path baseDir) {
            this.baseDir = baseDir;
            return this;
        }

        public Builder version(String version) {
            this.version = version;
            return this;
        }

        /**
         * May be called repeatedly; each call returns a new invocation that shares the same
         * immutable collections.
         */
        public ServerInvocation build() {
            return new ServerInvocation(args, env, sysProps, baseDir, version);
        }
    }
}
