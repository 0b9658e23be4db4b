/*
 * Classifies a UiAccess value into one of four modes: disabled, open, secure or generated. accept
 * dispatches on the concrete type with instanceof checks and calls the matching method of a
 * UiAccessVisitor. fromUiAccess passes a visitor whose methods each return the constant for their
 * mode. Other callers can supply their own visitor to compute some other result for each mode.
 */
package com.torronix.buildcache.node.config.file.model.mode;

import com.torronix.buildcache.node.config.file.model.model.UiAccess;
import com.torronix.buildcache.node.config.file.model.model.UiAccessDisabled;
import com.torronix.buildcache.node.config.file.model.model.UiAccessGenerated;
import com.torronix.buildcache.node.config.file.model.model.UiAccessOpen;
import com.torronix.buildcache.node.config.file.model.model.UiAccessSecure;
import com.torronix.enterprise.util.lang.UnknownValueException;

public enum UiAccessKind {
    DISABLED, OPEN, SECURE, GENERATED;

    /**
     * Each visit method returns its constant through a private helper. The value argument is never
     * inspected, so only the runtime type decides the result.
     */
    public static UiAccessKind fromUiAccess(UiAccess value) {
        return accept(value, new UiAccessVisitor<UiAccessKind>() {
            @Override
            public UiAccessKind visitDisabled(UiAccessDisabled value) {
                return toDisabled(value);
            }

            @Override
            public UiAccessKind visitOpen(UiAccessOpen value) {
                return toOpen(value);
            }

            @Override
            public UiAccessKind visitSecure(UiAccessSecure value) {
                return toSecure(value);
            }

            @Override
            public UiAccessKind visitGenerated(UiAccessGenerated value) {
                return toGenerated(value);
            }

            private UiAccessKind toDisabled(UiAccessDisabled value) {
                return DISABLED;
            }

            private UiAccessKind toOpen(UiAccessOpen value) {
                return OPEN;
            }

            private UiAccessKind toSecure(UiAccessSecure value) {
                return SECURE;
            }

            private UiAccessKind toGenerated(UiAccessGenerated value) {
                return GENERATED;
            }
        });
    }

    /**
     * The checks run in the order disabled, open, secure, generated, and the first match wins. Any
     * other class throws UnknownValueException naming it, and a null value throws
     * NullPointerException from getClass.
     */
    public static <T> T accept(UiAccess value, UiAccessVisitor<T> visitor) {
        if (value instanceof UiAccessDisabled) {
            return visitor.visitDisabled((UiAccessDisabled) value);
        } else if (value instanceof UiAccessOpen) {
            return visitor.visitOpen((UiAccessOpen) value);
        } else if (value instanceof UiAccessSecure) {
            return visitor.visitSecure((UiAccessSecure) value);
        } else if (value instanceof UiAccessGenerated) {
            return visitor.visitGenerated((UiAccessGenerated) value);
        } else {
            throw new UnknownValueException(value.getClass());
        }
    }

    /**
     * There is one method for each UiAccess mode. Adding a mode means adding a method here, a
     * branch in accept, and a constant with its mapping in fromUiAccess.
     */
    public interface UiAccessVisitor<T> {
        T visitDisabled(UiAccessDisabled value);

        T visitOpen(UiAccessOpen value);

        T visitSecure(UiAccessSecure value);

        T visitGenerated(UiAccessGenerated value);
    }
}
