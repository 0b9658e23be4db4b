package com.torronix.ratpack.asset;

import ratpack.func.Action;
import ratpack.handling.Chain;

/**
 * Serves the static assets, the files under assets/ in the server's base directory, at the path
 * assets/ of the chain it is inserted into. A file not found passes on to the next handler.
 */
public final class AssetHandler implements Action<Chain> {

    static final String PATH = "assets";

    @Override
    public void execute(Chain chain) throws Exception {
        chain.files(files -> files.path(PATH).dir(PATH));
    }
}
