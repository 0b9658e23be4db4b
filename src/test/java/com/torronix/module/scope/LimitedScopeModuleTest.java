/*
 * Checks the limited scope that LimitedScopeModule installs: inside one InstanceLocator lookup
 * every @LimitedScoped dependency is a single instance, each lookup gets new ones, and
 * provisioning outside a lookup fails.
 */
package com.torronix.module.scope;

import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.google.inject.Guice;
import com.google.inject.Inject;
import com.google.inject.Injector;
import com.google.inject.ProvisionException;

import org.junit.jupiter.api.Test;

class LimitedScopeModuleTest {

    @LimitedScoped
    static final class Shared {
    }

    /**
     * Takes the scoped type twice, so one object graph shows whether both injections got the same
     * instance.
     */
    static final class Pair {
        final Shared first;
        final Shared second;

        @Inject
        Pair(Shared first, Shared second) {
            this.first = first;
            this.second = second;
        }
    }

    @Test
    void scopedInstanceIsSharedWithinOneLookupOnly() {
        Injector injector = Guice.createInjector(new LimitedScopeModule());
        InstanceLocator locator = injector.getInstance(InstanceLocator.class);

        Pair one = locator.getInstanceOf(Pair.class);
        Pair two = locator.getInstanceOf(Pair.class);

        // Both fields of one lookup hold the same instance, and the next lookup gets a different
        // one.
        assertSame(one.first, one.second);
        assertNotSame(one.first, two.first);
        // Asking the injector directly is outside any lookup, so providing Shared fails with a
        // ProvisionException.
        assertThrows(ProvisionException.class, () -> injector.getInstance(Pair.class));
    }
}
