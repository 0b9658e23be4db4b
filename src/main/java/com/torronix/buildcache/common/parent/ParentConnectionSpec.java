package com.torronix.buildcache.common.parent;

import java.net.URI;
import java.util.Objects;

/**
 * What this node signs in to its parent with: its own key (identity) and the secret for the
 * parent link (credential), the parent's key and address, and whether entries are copied ahead of
 * requests. Set by the controller; equal specs keep the current session.
 */
public final class ParentConnectionSpec {

    public final String identity;
    public final String credential;
    public final String parentKey;
    public final URI parentAddress;
    public final boolean preemptive;

    public ParentConnectionSpec(String identity, String credential, String parentKey, URI parentAddress, boolean preemptive) {
        this.identity = identity;
        this.credential = credential;
        this.parentKey = parentKey;
        this.parentAddress = parentAddress;
        this.preemptive = preemptive;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ParentConnectionSpec)) {
            return false;
        }
        ParentConnectionSpec that = (ParentConnectionSpec) o;
        return preemptive == that.preemptive
            && Objects.equals(identity, that.identity)
            && Objects.equals(credential, that.credential)
            && Objects.equals(parentKey, that.parentKey)
            && Objects.equals(parentAddress, that.parentAddress);
    }

    @Override
    public int hashCode() {
        return Objects.hash(identity, credential, parentKey, parentAddress, preemptive);
    }
}
