package com.torronix.ratpack.shutdown;

import ratpack.service.Service;

/**
 * Services of this type depend on the tracker: they start after it and stop before it drains, so
 * their onStop can end the executions they keep running.
 */
public interface ExecutionTrackerHandle extends Service {

    // no methods

}
