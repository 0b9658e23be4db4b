package com.torronix.ratpack.cancellation.service;

import com.torronix.ratpack.cancellation.CancellationToken;

/**
 * Marker interface.
 * A cancellation derived from a service cancellation token will
 * be cancelled when the service is being stopped.
 */
public interface ServiceCancellationToken extends CancellationToken {

}
