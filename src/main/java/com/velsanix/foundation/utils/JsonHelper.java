/*
 * Reads one value from JSON object text as a string.
 */
package com.velsanix.foundation.utils;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonHelper {

    /**
     * 取 json 中 key 的值，没有或解析失败时返回 ""
     */
    public static String getStateCode(String json, String key) {
        try {
            // optString returns a non-string value as text, so {"code":200} with key "code" gives
            // "200"; text that is not a JSON object lands in the catch.
            return new JSONObject(json).optString(key, "");
        } catch (JSONException e) {
            return "";
        }
    }
}
