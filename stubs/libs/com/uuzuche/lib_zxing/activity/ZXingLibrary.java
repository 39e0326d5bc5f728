/** Stand-in for zxing-library 2.x (not served by any registry here): only the members this app calls. */
package com.uuzuche.lib_zxing.activity;

import android.content.Context;

public class ZXingLibrary {

    /** The library reads the display size here for its camera preview; there is no camera here. */
    public static void initDisplayOpinion(Context context) {
    }
}
