/*
 * Classifies a TargetSize value as FIXED or MAX_AVAILABLE. accept is a visitor dispatch over the
 * two concrete TargetSize types. fromTargetSize calls it with a visitor that maps each case to the
 * matching constant without looking inside the value.
 */
package com.torronix.buildcache.node.config.file.model.mode;

import com.torronix.buildcache.node.config.file.model.model.TargetSize;
import com.torronix.buildcache.node.config.file.model.model.TargetSizeFixed;
import com.torronix.buildcache.node.config.file.model.model.TargetSizeMaxAvailable;
import com.torronix.enterprise.util.lang.UnknownValueException;

public enum TargetSizeKind {
    FIXED, MAX_AVAILABLE;

    public static TargetSizeKind fromTargetSize(TargetSize value) {
        return accept(value, new TargetSizeVisitor<TargetSizeKind>() {
                @Override
                public TargetSizeKind visitFixed(TargetSizeFixed value) {
                    return toFixed(value);
                }

                @Override
                public TargetSizeKind visitMaxAvailable(TargetSizeMaxAvailable value) {
                    return toMaxAvailable(value);
                }

                private TargetSizeKind toFixed(TargetSizeFixed value) {
                    return FIXED;
                }

                private TargetSizeKind toMaxAvailable(TargetSizeMaxAvailable value) {
                    return MAX_AVAILABLE;
                }
            });
    }

    /**
     * The instanceof checks run with the fixed type first. Any other TargetSize class throws
     * UnknownValueException naming that class, and a null value fails both checks and then throws
     * NullPointerException from getClass.
     */
    public static <T> T accept(TargetSize value, TargetSizeVisitor<T> visitor) {
        if (value instanceof TargetSizeFixed) {
            return visitor.visitFixed((TargetSizeFixed) value);
        } else if (value instanceof TargetSizeMaxAvailable) {
            return visitor.visitMaxAvailable((TargetSizeMaxAvailable) value);
        } else {
            throw new UnknownValueException(value.getClass());
        }
    }

    /**
     * Implementations supply one method for each concrete TargetSize type. Adding a TargetSize
     * variant means adding a method here and a branch in accept.
     */
    public interface TargetSizeVisitor<T> {
        T visitFixed(TargetSizeFixed value);
        T visitMaxAvailable(TargetSizeMaxAvailable value);
    }
}
