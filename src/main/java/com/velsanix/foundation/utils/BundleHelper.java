/*
 * Appends a Bundle's non-null entries to a URL as percent-encoded query parameters.
 */
package com.velsanix.foundation.utils;

import android.net.Uri;
import android.os.Bundle;

public class BundleHelper {

    /**
     * 把 Bundle 的键值作为查询参数拼到 url 后面
     */
    public static String bundleToUrl(String url, Bundle bundle) {
        // A null url is treated as empty, so the result then begins with "?".
        StringBuilder sb = new StringBuilder(url == null ? "" : url);
        if (bundle == null) {
            return sb.toString();
        }
        for (String key : bundle.keySet()) {
            Object value = bundle.get(key);
            if (value == null) {
                continue;
            }
            // "?" is used only while the text has none, so "a?x=1" gets "&k=v" and "a" gets
            // "?k=v"; parameter order follows the Bundle's key iteration.
            sb.append(sb.indexOf("?") < 0 ? "?" : "&");
            // String.valueOf turns any value into text, so the int 5 becomes "5".
            sb.append(Uri.encode(key)).append("=").append(Uri.encode(String.valueOf(value)));
        }
        return sb.toString();
    }
}
