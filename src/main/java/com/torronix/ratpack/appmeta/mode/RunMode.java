package com.torronix.ratpack.appmeta.mode;

/**
 * The mode the app runs in, read by feature rules and mode-dependent bindings.
 */
public final class RunMode {

    public final AppMode env;
    public final Audience audience;
    public final boolean unstableAllowed;

    public RunMode(AppMode env, Audience audience, boolean unstableAllowed) {
        this.env = env;
        this.audience = audience;
        this.unstableAllowed = unstableAllowed;
    }

    @Override
    public String toString() {
        return "RunMode{env=" + env + ", audience=" + audience + ", unstableAllowed=" + unstableAllowed + '}';
    }
}
