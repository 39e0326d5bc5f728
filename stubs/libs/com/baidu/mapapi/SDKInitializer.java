/** Stand-in for the Baidu map SDK (not served by any registry here): only the members this app calls. */
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

    /** The map engine is not rebuilt; there is nothing to load. */
    public static void initialize(Context context) {
    }
}
