package com.torronix.ratpack.diagnostics;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.slf4j.MDC;

import ratpack.exec.ExecStarter;
import ratpack.logging.MDCInterceptor;

/**
 * Key/value context added to log lines (the logging MDC). Within a Ratpack execution the values
 * follow the execution across threads when the {@link MDCInterceptor} is registered (CommonModule
 * binds it).
 */
public final class DiagnosticContext {

    private DiagnosticContext() {
    }

    public static void put(String key, String value) {
        MDC.put(key, value);
    }

    public static String get(String key) {
        return MDC.get(key);
    }

    public static void remove(String key) {
        MDC.remove(key);
    }

    /**
     * The current values, to be carried into an execution started elsewhere.
     */
    public static Snapshot capture() {
        Map<String, String> values = MDC.getCopyOfContextMap();
        return new Snapshot(values == null ? Collections.emptyMap() : new HashMap<>(values));
    }

    public static final class Snapshot {

        private final Map<String, String> values;

        private Snapshot(Map<String, String> values) {
            this.values = values;
        }

        /**
         * Makes the captured values the initial context of the execution the starter starts.
         */
        public ExecStarter attach(ExecStarter starter) {
            return starter.register(r -> r.add(MDCInterceptor.withInit(execution -> values.forEach(MDC::put))));
        }
    }
}
