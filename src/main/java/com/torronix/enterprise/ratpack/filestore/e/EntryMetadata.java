package com.torronix.enterprise.ratpack.filestore.e;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.time.Instant;
import java.util.Objects;

/**
 * What is stored beside an entry's bytes: when the entry was created.
 */
public final class EntryMetadata {

    public final Instant creationTime;

    @JsonCreator
    public EntryMetadata(@JsonProperty("creationTime") Instant creationTime) {
        this.creationTime = Objects.requireNonNull(creationTime, "creationTime");
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof EntryMetadata && creationTime.equals(((EntryMetadata) o).creationTime);
    }

    @Override
    public int hashCode() {
        return creationTime.hashCode();
    }

    @Override
    public String toString() {
        return "EntryMetadata{creationTime=" + creationTime + "}";
    }
}
