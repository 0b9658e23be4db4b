/*
 * Stand-in for Ratpack's Kryo session serializer (ratpack.session.serialization.kryo), which no
 * registry serves for Ratpack 1.9. Written here from its one subclass (SessionKryoSerializer) on
 * kryo5: serializes session values with Kryo, checking the value's type against the session type
 * filter in both directions. Subclasses configure each Kryo instance in configureKryo.
 */
package ratpack.session.serialization.kryo;

import com.esotericsoftware.kryo.kryo5.Kryo;
import com.esotericsoftware.kryo.kryo5.io.Input;
import com.esotericsoftware.kryo.kryo5.io.Output;
import com.esotericsoftware.kryo.kryo5.util.Pool;

import java.io.InputStream;
import java.io.OutputStream;

import ratpack.session.JavaSessionSerializer;
import ratpack.session.SessionTypeFilter;

public class KryoSessionSerializer implements JavaSessionSerializer {

    /**
     * Kryo instances are not thread-safe: each use borrows one from the pool.
     */
    private final Pool<Kryo> pool = new Pool<Kryo>(true, false) {
        @Override
        protected Kryo create() {
            Kryo kryo = new Kryo();
            kryo.setRegistrationRequired(false);
            kryo.setReferences(true);
            kryo.setClassLoader(Thread.currentThread().getContextClassLoader());
            configureKryo(kryo);
            return kryo;
        }
    };

    /**
     * Called once for each Kryo instance created.
     */
    protected void configureKryo(Kryo kryo) {
    }

    @Override
    public <T> void serialize(Class<T> type, T value, OutputStream outputStream, SessionTypeFilter typeFilter) throws Exception {
        typeFilter.assertAllowed(type.getName());
        Kryo kryo = pool.obtain();
        try (Output output = new Output(outputStream)) {
            kryo.writeObject(output, value);
        } finally {
            pool.free(kryo);
        }
    }

    @Override
    public <T> T deserialize(Class<T> type, InputStream inputStream, SessionTypeFilter typeFilter) throws Exception {
        typeFilter.assertAllowed(type.getName());
        Kryo kryo = pool.obtain();
        try (Input input = new Input(inputStream)) {
            return kryo.readObject(input, type);
        } finally {
            pool.free(kryo);
        }
    }
}
