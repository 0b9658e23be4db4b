/*
 * Represents a node version as major.minor with an optional non-empty tag. It parses and prints
 * "major.minor[-tag]", converts to and from the RPC Version2 form, and offers comparisons.
 * Ordering uses major and minor only, while equality and hashing also include the tag.
 */
package com.torronix.buildcache.common.version;

import com.google.common.collect.Ordering;
import com.google.common.primitives.Ints;
import com.torronix.buildcache.rpc.access.Version2;
import com.torronix.nullability.Nullable;

import java.util.Objects;

public final class NodeVersion implements Comparable<NodeVersion> {

    /**
     * The tag is ignored, so 1.2-a and 1.2-b compare as 0 yet are not equal.
     */
    private static final Ordering<NodeVersion> ORDERING = Ordering.<Integer>natural()
        .onResultOf((NodeVersion v) -> v.major)
        .compound(Ordering.<Integer>natural().onResultOf(v -> v.minor));

    public final int major;
    public final int minor;
    @Nullable
    public final String tag;

    public NodeVersion(int major, int minor) {
        this(major, minor, null);
    }

    /**
     * Enforces major ≥ 1, minor ≥ 0 and a non-empty tag. It backs parse, of and fromRpc, so every
     * instance meets these rules.
     */
    private NodeVersion(int major, int minor, @Nullable String tag) {
        if (major < 1) {
            throw new IllegalArgumentException("major must be >= 1");
        }
        if (minor < 0) {
            throw new IllegalArgumentException("minor must be >= 0");
        }
        this.major = major;
        this.minor = minor;
        if (tag != null) {
            if (tag.isEmpty()) {
                throw new IllegalArgumentException("tag cannot be empty");
            }
        }
        this.tag = tag;
    }

    /**
     * "2.5-beta" splits on dots into "2" and "5-beta", then at the first dash into minor 5 and tag
     * "beta", so "2.5-a-b" gets tag "a-b". A tag containing a dot fails the part count, and "2.5-"
     * fails in the constructor with an empty tag.
     */
    public static NodeVersion parse(String version) {
        String[] parts = version.split("\\.");
        if (parts.length != 2) {
            // invalid always throws, so the missing return here never falls through.
            invalid(version, "must be «major».«minor»");
        }
        String majorString = parts[0];
        String minorAndTagString = parts[1];
        Integer major = Ints.tryParse(majorString);
        if (major == null) {
            return invalid(version, "major component is not an int");
        }
        if (major < 1) {
            return invalid(version, "major must be 1 or greater");
        }

        parts = minorAndTagString.split("-", 2);
        String minorString = parts[0];
        Integer minor = Ints.tryParse(minorString);
        if (minor == null) {
            return invalid(version, "minor component is not an int");
        }

        String tag = parts.length == 1 ? null : parts[1];
        return of(major, minor, tag);
    }

    public static NodeVersion of(int major, int minor, @Nullable String tag) {
        return new NodeVersion(major, minor, tag);
    }

    public static NodeVersion fromRpc(Version2 version) {
        return new NodeVersion(version.major, version.minor, version.tag);
    }

    public String toVersionString() {
        if (tag == null) {
            return major + "." + minor;
        } else {
            return major + "." + minor + "-" + tag;
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        NodeVersion that = (NodeVersion) o;
        return major == that.major &&
            minor == that.minor &&
            Objects.equals(tag, that.tag);
    }

    @Override
    public int hashCode() {
        int result = major;
        result = 31 * result + minor;
        result = 31 * result + (tag != null ? tag.hashCode() : 0);
        return result;
    }

    public int compareWith(NodeVersion o) {
        return ORDERING.compare(this, o);
    }

    public boolean isBefore(NodeVersion baseline) {
        return compareWith(baseline) < 0;
    }

    public boolean isAfter(NodeVersion baseline) {
        return compareWith(baseline) > 0;
    }

    public boolean isMajorAtLeast(int major) {
        return this.major >= major;
    }

    /**
     * 2.0 is at least 1.5 because its major is higher, while 1.4 is not, because the majors are
     * equal and its minor is lower.
     */
    public boolean isAtLeast(int major, int minor) {
        return isMajorAtLeast(major) && (this.major > major || this.minor >= minor);
    }

    public boolean isMajorBelow(int major) {
        return this.major < major;
    }

    public boolean isMajorAbove(int major) {
        return this.major > major;
    }

    public Version2 toRpc() {
        return new Version2(major, minor, tag);
    }

    @Override
    public String toString() {
        return "NodeVersion{" + toVersionString() + "}";
    }

    /**
     * Declared to return NodeVersion so that callers can write return invalid(...); it never
     * returns.
     */
    private static NodeVersion invalid(String version, String reason) {
        throw new IllegalArgumentException(version + " is not a valid version number: " + reason);
    }

    @Override
    public int compareTo(NodeVersion o) {
        return compareWith(o);
    }

}
