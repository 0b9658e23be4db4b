package com.torronix.ratpack.template;

import com.fizzed.rocker.RockerModel;
import com.torronix.ratpack.apppath.AppPath;

/**
 * Base of the page templates, which link assets and the app's own routes.
 */
public abstract class AbstractRockerTemplate extends BaseTemplate {

    public AbstractRockerTemplate(RockerModel model) {
        super(model);
    }

    protected String assetUrl(String name) {
        return asset(name);
    }

    /**
     * The URL of an app route under the app path: "/" gives "/", or "/node/" with the app path
     * "node"; "purge" and "/purge" give "/purge", or "/node/purge".
     */
    protected String appUrl(String path) {
        AppPath appPath = context().get(AppPath.class);
        String root = appPath.isRoot() ? "" : "/" + appPath.getPrefix();
        return root + (path.startsWith("/") ? path : "/" + path);
    }
}
