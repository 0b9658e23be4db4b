package com.torronix.ratpack.http;

import com.torronix.module.AbstractProvidesModule;

import ratpack.http.client.HttpClient;

/**
 * HTTP support for modules that make outgoing requests: Ratpack's server HttpClient must be bound.
 */
public final class HttpModule extends AbstractProvidesModule {

    @Override
    protected void configure() {
        requireBinding(HttpClient.class);
    }
}
