package com.torronix.enterprise.ratpack.filestore.e;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.time.Instant;

/**
 * What is stored beside an entry's bytes: when the entry was created.
 */
public final class EntryMetadata {

    public final Instant creationTime;

    @JsonCreator
    public EntryMetadata(@JsonProperty("creationTime") Instant creationTime) {
        this.creationTime = creationTime;
    }
}
