/** Stand-in for ShareSDK (not served by any registry here): only the members this app calls. */
package com.mob;

import android.content.Context;

public class MobSDK {

    /** The sharing service needs its keys; nothing is sent anywhere here. */
    public static void init(Context context, String appKey, String appSecret) {
    }
}
