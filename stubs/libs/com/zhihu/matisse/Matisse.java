/** Stand-in for Matisse 0.5.x (not served by any registry here): only the members this app calls. */
package com.zhihu.matisse;

import android.app.Activity;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/** Entry of the picker: from(...).choose(...)....forResult(code); results are read back with obtain*Result. */
public final class Matisse {
    private final Activity activity;
    private final Fragment fragment;
    /** The app, for reading picked content back into files (obtainPathResult). */
    private static Context app;

    private Matisse(Activity activity, Fragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
        app = activity.getApplicationContext();
    }

    public static Matisse from(Activity activity) {
        return new Matisse(activity, null);
    }

    public static Matisse from(Fragment fragment) {
        return new Matisse(fragment.getActivity(), fragment);
    }

    public SelectionCreator choose(Set<MimeType> mimeTypes) {
        return new SelectionCreator(this, mimeTypes);
    }

    /** Picked items: the result's data Uri and every Uri of its clip data. */
    public static List<Uri> obtainResult(Intent data) {
        List<Uri> uris = new ArrayList<>();
        if (data == null) return uris;
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                Uri uri = clip.getItemAt(i).getUri();
                if (uri != null && !uris.contains(uri)) uris.add(uri);
            }
        }
        if (data.getData() != null && !uris.contains(data.getData())) uris.add(0, data.getData());
        return uris;
    }

    /**
     * Paths of the picked items, readable as files: a file Uri's path; other content is copied into the app's cache
     * (the Uri's text when it can't be read).
     */
    public static List<String> obtainPathResult(Intent data) {
        List<String> paths = new ArrayList<>();
        for (Uri uri : obtainResult(data)) {
            paths.add(ContentResolver.SCHEME_FILE.equals(uri.getScheme()) ? uri.getPath() : copy(uri));
        }
        return paths;
    }

    private static String copy(Uri uri) {
        if (app == null) return uri.toString();
        File file = new File(app.getCacheDir(), "picked-" + Integer.toHexString(uri.hashCode()) + "-" + uri.getLastPathSegment());
        InputStream in = null;
        try (OutputStream out = new FileOutputStream(file)) {
            in = app.getContentResolver().openInputStream(uri);
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        } catch (Exception e) {
            return uri.toString();
        } finally {
            try {
                if (in != null) in.close();
            } catch (Exception quiet) {
                // the copy is complete; a failing close changes nothing for the caller
            }
        }
        return file.getPath();
    }

    void start(Intent intent, int requestCode) {
        if (fragment != null) {
            fragment.startActivityForResult(intent, requestCode);
        } else if (activity != null) {
            activity.startActivityForResult(intent, requestCode);
        }
    }
}
