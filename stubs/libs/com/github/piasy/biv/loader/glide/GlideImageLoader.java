/** Stand-in for BigImageViewer 1.5.x (not served by any registry here): only the members this app calls. */
package com.github.piasy.biv.loader.glide;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import java.io.File;

/** Loads images with Glide: web, content and file Uris, and plain paths. */
public final class GlideImageLoader {
    private final RequestManager requestManager;

    private GlideImageLoader(Context context) {
        requestManager = Glide.with(context);
    }

    public static GlideImageLoader with(Context context) {
        return new GlideImageLoader(context);
    }

    public void loadImage(Uri uri, ImageView target) {
        if (uri.getScheme() == null) {
            requestManager.load(new File(uri.toString())).into(target);
        } else {
            requestManager.load(uri).into(target);
        }
    }
}
