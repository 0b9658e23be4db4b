/*
 * Builds a validated cache key: a name of lowercase letters and digits, optionally preceded by a
 * namespace of lowercase letters, digits and hyphens and one slash. Every factory runs the same
 * null and pattern check and throws IllegalArgumentException on failure. The first slash position
 * is computed once and used to split namespace from name.
 */
package com.torronix.enterprise.ratpack.filestore.e;

import com.google.common.base.Joiner;
import com.torronix.nullability.Nullable;

import java.util.Optional;
import java.util.regex.Pattern;

@SuppressWarnings("WeakerAccess")
public final class CacheKey {

    /**
     * For example "img-v2/abc123" is valid, while "a/b/c", "Abc" and a bare name containing a
     * hyphen are not; each part holds 1 to 128 characters.
     */
    public static final String KEY_PATTERN = "(?:[a-z0-9-]{1,128}/)?[a-z0-9]{1,128}";
    private static final java.util.regex.Pattern KEY_REGEX = java.util.regex.Pattern.compile(KEY_PATTERN);
    private static final char SEPARATOR = '/';

    private final String value;
    private final int separatorIndex;

    private CacheKey(String value) {
        this.value = value;
        this.separatorIndex = value.indexOf(SEPARATOR);
    }

    public static CacheKey of(String key) {
        return parse(key);
    }

    public static CacheKey of(@Nullable String namespace, String value) {
        // A null namespace yields the bare value, while an empty one gives "/value", which the
        // pattern rejects.
        return parse(namespace == null ? value : namespace + "/" + value);
    }

    public static CacheKey parse(String key) {
        return validated(key);
    }

    public static Optional<CacheKey> tryParse(String key) {
        // Null is checked outside the try, so it still throws instead of giving an empty result.
        requireKey(key);
        try {
            return Optional.of(parse(key));
        } catch (IllegalArgumentException e) {
            return Optional.empty();
        }
    }

    public String getName() {
        return hasNamespace() ? value.substring(separatorIndex + 1) : value;
    }

    @Nullable
    public String getNamespace() {
        return hasNamespace() ? value.substring(0, separatorIndex) : null;
    }

    public boolean hasNamespace() {
        return separatorIndex != -1;
    }

    public String asString() {
        return value;
    }

    private static CacheKey validated(String key) {
        requireKey(key);
        if (!isValid(key)) {
            throw new IllegalArgumentException("Cache key '" + key + "' is invalid");
        }
        return new CacheKey(key);
    }

    private static void requireKey(String key) {
        if (key == null) {
            throw new IllegalArgumentException("key cannot be null");
        }
    }

    private static boolean isValid(String key) {
        return KEY_REGEX.matcher(key).matches();
    }

    @SuppressWarnings("SimplifiableIfStatement")
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        return value.equals(((CacheKey) o).value);
    }

    @Override
    public int hashCode() {
        return value.hashCode();
    }

    @Override
    public String toString() {
        return asString();
    }

    public String toFlatName() {
        // skipNulls drops a missing namespace, so "img-v2/abc123" becomes "img-v2-abc123" and
        // "abc" stays "abc"; names never contain hyphens, so the last hyphen marks the split.
        return Joiner.on("-").skipNulls().join(getNamespace(), getName());
    }
}
