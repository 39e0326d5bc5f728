/** Stand-in for XG push (not served by any registry here): only the members this app calls. */
package com.tencent.android.tpush;

public class XGPushShowedResult {
}
