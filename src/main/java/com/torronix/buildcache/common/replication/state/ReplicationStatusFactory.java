/*
 * Builds a ReplicationStatus on each call from the parent session manager's current session and
 * the catalog manager's last sync time. There is no caching, so two calls can see different
 * states. With no session the shared EMPTY value is returned. Sign-in failures give both the error
 * start time and a coarse error category.
 */
package com.torronix.buildcache.common.replication.state;

import com.google.inject.Inject;
import com.google.inject.Singleton;
import com.torronix.buildcache.common.parent.ParentSessionManager;
import com.torronix.buildcache.common.parent.ParentSessionManager.SessionStatus;
import com.torronix.buildcache.common.replication.CatalogManager;
import com.torronix.buildcache.common.replication.state.ReplicationStatus.ErrorType;
import com.torronix.enterprise.app.rpc.exceptions.ConnectionException;
import com.torronix.enterprise.app.rpc.client.RpcException;

@Singleton
public final class ReplicationStatusFactory {

	private final ParentSessionManager sessionManager;
	private final CatalogManager catalogManager;

	@Inject
	public ReplicationStatusFactory(ParentSessionManager sessionManager, CatalogManager catalogManager) {
		this.sessionManager = sessionManager;
		this.catalogManager = catalogManager;
	}

	public ReplicationStatus currentStatus() {
		// An absent session yields EMPTY, so callers never receive null.
		return sessionManager.getSession()
				.map(this::toStatus)
				.orElse(ReplicationStatus.EMPTY);
	}

	private ReplicationStatus toStatus(SessionStatus state) {
		return new ReplicationStatus(
				state.getConnectionSpec().parentKey,
				state.getSince(),
				state.getSession().isPresent(),
				hasActiveSession(state),
				catalogManager.getLastSyncAt().orElse(null),
				state.getSignInFailure().map(e -> e.since).orElse(null),
				state.getSignInFailure().map(e -> e.signInFailure).orElse(null),
				toErrorType(state)
		);
	}

	/**
	 * Returns null both when there is no sign-in failure and when the failure carries no
	 * exception. ConnectionException is checked before RpcException, so an exception that matches
	 * both maps to NETWORK.
	 */
	private static ErrorType toErrorType(SessionStatus state) {
		return state.getSignInFailure().map(error -> {
			if (error.exception == null) {
				return null;
			} else if (error.exception instanceof ConnectionException) {
				return ErrorType.NETWORK;
			} else if (error.exception instanceof RpcException) {
				return ErrorType.RPC;
			} else {
				return ErrorType.OTHER;
			}
		}).orElse(null);
	}

	/**
	 * False when there is no session. Otherwise true only if the connection spec is preemptive and
	 * the session's node version fails CatalogManager.supportsV2Sync.
	 */
	private boolean hasActiveSession(SessionStatus state) {
		return state.getSession()
				.map(session -> state.getConnectionSpec().preemptive && !CatalogManager.supportsV2Sync(session.nodeVersion))
				.orElse(false);
	}
}
