package com.torronix.ratpack.template;

import com.fizzed.rocker.RockerModel;
import com.fizzed.rocker.runtime.DefaultRockerTemplate;
import com.torronix.ratpack.asset.AssetManifest;

import ratpack.exec.Execution;
import ratpack.handling.Context;

/**
 * Base of the generated template classes. Templates render while a request is handled, and look
 * up what they need in that request's context.
 */
public abstract class BaseTemplate extends DefaultRockerTemplate {

    public BaseTemplate(RockerModel model) {
        super(model);
    }

    /**
     * The URL of a static asset, such as "css/app.css", through the asset manifest.
     */
    protected String asset(String name) {
        return context().get(AssetManifest.class).resolve(name);
    }

    static Context context() {
        return Execution.current().get(Context.class);
    }
}
