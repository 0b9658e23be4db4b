package com.torronix.ratpack.launch;

import ratpack.config.internal.module.NettySslContextDeserializer;

/**
 * Reads a netty SslContext from config (keystore file and password), as Ratpack does for its own
 * server config.
 */
final class SslContextDeserializer extends NettySslContextDeserializer {
}
