/** Stand-in for XG push (not served by any registry here): only the members this app calls. */
package com.tencent.android.otherPush;

import android.content.Context;

public class StubAppUtils {

    public static void attachBaseContext(Context context) {
    }
}
