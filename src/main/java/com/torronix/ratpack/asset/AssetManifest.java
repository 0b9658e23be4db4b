package com.torronix.ratpack.asset;

import com.google.inject.Inject;
import com.google.inject.Singleton;
import com.torronix.ratpack.apppath.AppPath;

/**
 * Maps an asset's name to the URL AssetHandler serves it at, under the app path. A name need not
 * be shipped: the URL is made all the same, and a browser fetching it gets a 404.
 */
@Singleton
public final class AssetManifest {

    private final String baseUrl;

    @Inject
    public AssetManifest(AppPath appPath) {
        this.baseUrl = (appPath.isRoot() ? "" : "/" + appPath.getPrefix()) + "/" + AssetHandler.PATH + "/";
    }

    /**
     * For example "css/app.css" gives "/assets/css/app.css", or "/node/assets/css/app.css" with the
     * app path "node".
     */
    public String resolve(String name) {
        return baseUrl + name;
    }
}
