package com.torronix.ratpack.session;

import com.esotericsoftware.kryo.kryo5.Kryo;
import com.esotericsoftware.kryo.kryo5.objenesis.strategy.StdInstantiatorStrategy;
import com.torronix.obfuscation.ObfuscationControl;

import java.io.OutputStream;

import ratpack.session.SessionTypeFilter;
import ratpack.session.serialization.kryo.KryoSessionSerializer;

/**
 * Kryo serializer for session values that also checks each value's type before writing it.
 */
final class SessionKryoSerializer extends KryoSessionSerializer {

    @Override
    protected void configureKryo(Kryo kryo) {
        // Lets Kryo create objects without calling a no-argument constructor.
        kryo.setInstantiatorStrategy(new StdInstantiatorStrategy());
    }

    @Override
    public <T> void serialize(Class<T> type, T value, OutputStream outputStream, SessionTypeFilter typeFilter) throws Exception {
        // Every session value type must pass requireClassName, or serialization stops here.
        ObfuscationControl.requireClassName(type, () -> "Type is used as session value");
        super.serialize(type, value, outputStream, typeFilter);
    }

}
