/*
 * Keeps the context's AssetManager in a static field, so assets can be opened later without a
 * context. init must run before openStream.
 */
package com.fennorix.platform.resource;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.IOException;
import java.io.InputStream;

/** Opens the app's assets. */
public final class ResourceLoader {
    private static AssetManager assets;

    private ResourceLoader() {
    }

    public static void init(final Context context) {
        assets = context.getAssets();
    }

    public static InputStream openStream(final String dir, final String name) throws IOException {
        // dir and name are joined as is, so "img/" and "a.png" open "img/a.png". Before init this
        // throws NullPointerException.
        return assets.open(dir + name);
    }
}
