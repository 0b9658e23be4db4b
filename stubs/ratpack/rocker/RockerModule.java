/*
 * Stand-in for ratpack.rocker.RockerModule of Ratpack's ratpack-rocker module, which no registry
 * serves for Ratpack 1.9. Written here from its callers (NodeUiModule and
 * BuildCacheNodeUiRendererPlugin): it lets ctx.render(...) take any Rocker template model.
 */
package ratpack.rocker;

import com.fizzed.rocker.ContentType;
import com.fizzed.rocker.RockerModel;
import com.fizzed.rocker.runtime.ArrayOfByteArraysOutput;
import com.google.inject.AbstractModule;
import com.google.inject.Singleton;

import io.netty.buffer.Unpooled;

import ratpack.handling.Context;
import ratpack.render.RendererSupport;

/**
 * Binds a renderer for {@link RockerModel}. Every instance equals every other, so Guice installs
 * it once however many modules install it.
 */
public final class RockerModule extends AbstractModule {

    @Override
    protected void configure() {
        bind(RockerRenderer.class);
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof RockerModule;
    }

    @Override
    public int hashCode() {
        return RockerModule.class.hashCode();
    }

    /**
     * Renders the model into byte arrays and sends them with the template's content type, unless
     * the handler has set one already.
     */
    @Singleton
    public static final class RockerRenderer extends RendererSupport<RockerModel> {

        @Override
        public void render(Context ctx, RockerModel model) throws Exception {
            ArrayOfByteArraysOutput output = model.render(ArrayOfByteArraysOutput.FACTORY);
            String contentType = ctx.getResponse().getHeaders().get("Content-Type");
            if (contentType == null) {
                String type = output.getContentType() == ContentType.HTML ? "text/html" : "text/plain";
                contentType = type + ";charset=" + output.getCharset().name();
            }
            ctx.getResponse().send(contentType, Unpooled.wrappedBuffer(output.getArrays().toArray(new byte[0][])));
        }
    }
}
