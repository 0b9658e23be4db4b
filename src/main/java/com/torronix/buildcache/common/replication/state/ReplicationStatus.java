/*
 * Immutable snapshot of a node's replication link to its parent: which parent is set and since
 * when, whether a session exists, when the catalog last synced, and the current sign-in failure
 * with its kind. Every field is set once in the constructor and never changes.
 */
package com.torronix.buildcache.common.replication.state;

import com.torronix.buildcache.rpc.node.SignInV1;
import com.torronix.nullability.Nullable;

import java.time.Instant;

public final class ReplicationStatus {
	public static enum ErrorType {
		NETWORK, RPC, OTHER
	}

	/**
	 * Shared value for "no parent session": every nullable field is null and both flags are false.
	 */
	public final static ReplicationStatus EMPTY = new ReplicationStatus(null, null, false, false, null, null, null, null);

	@Nullable
	public final String parentKey;
	@Nullable
	public final Instant parentSetAt;
	public final boolean hasSession;
	/**
	 * Set only when a session exists, the connection is preemptive and the parent's node version
	 * lacks V2 sync.
	 */
	public final boolean preemptiveUnsupported;
	@Nullable
	public final Instant inSyncAt;
	@Nullable
	public final Instant errorSince;
	@Nullable
	public final SignInV1.SignInResponse.SignInFailure signInFailure;
	@Nullable
	public final ErrorType lastErrorType;

	public ReplicationStatus(
			@Nullable String parentKey,
			@Nullable Instant parentSetAt,
			boolean hasSession,
			boolean preemptiveUnsupported,
			@Nullable Instant inSyncAt,
			@Nullable Instant errorSince,
			@Nullable SignInV1.SignInResponse.SignInFailure signInFailure,
			@Nullable ErrorType lastErrorType
	) {
		this.parentKey = parentKey;
		this.parentSetAt = parentSetAt;
		this.hasSession = hasSession;
		this.preemptiveUnsupported = preemptiveUnsupported;
		this.inSyncAt = inSyncAt;
		this.errorSince = errorSince;
		this.signInFailure = signInFailure;
		this.lastErrorType = lastErrorType;
	}
}
