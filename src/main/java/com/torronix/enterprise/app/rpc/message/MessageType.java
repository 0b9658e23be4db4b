package com.torronix.enterprise.app.rpc.message;

import com.google.common.reflect.TypeToken;

/**
 * The tag of a message in a typed event stream; it names the payload type of the messages it
 * tags. Implemented by enums: the tag travels as the constant's name.
 */
public interface MessageType {

    TypeToken<?> getType();
}
