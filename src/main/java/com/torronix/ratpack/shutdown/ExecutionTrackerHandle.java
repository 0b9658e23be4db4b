package com.torronix.ratpack.shutdown;

import ratpack.service.Service;

/**
 * Services of this type are ordered after the tracker, so their onStop runs once executions have
 * drained.
 */
public interface ExecutionTrackerHandle extends Service {

    // no methods

}
