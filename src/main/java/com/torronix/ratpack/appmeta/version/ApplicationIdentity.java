package com.torronix.ratpack.appmeta.version;

/**
 * Name and version of the running app. The description is the two together, as shown to users.
 */
public final class ApplicationIdentity {

    public final String name;
    public final String version;
    public final String description;

    public ApplicationIdentity(String name, String version) {
        this.name = name;
        this.version = version;
        this.description = name + " " + version;
    }

    @Override
    public String toString() {
        return description;
    }
}
