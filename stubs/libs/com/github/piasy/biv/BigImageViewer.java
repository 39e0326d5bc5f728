/** Stand-in for BigImageViewer 1.5.x (not served by any registry here): only the members this app calls. */
package com.github.piasy.biv;

import com.github.piasy.biv.loader.glide.GlideImageLoader;

/** Holds the loader every BigImageView uses. */
public final class BigImageViewer {
    private static GlideImageLoader imageLoader;

    private BigImageViewer() {
    }

    public static void initialize(GlideImageLoader loader) {
        imageLoader = loader;
    }

    public static GlideImageLoader imageLoader() {
        if (imageLoader == null) {
            throw new IllegalStateException("BigImageViewer.initialize must be called first");
        }
        return imageLoader;
    }
}
