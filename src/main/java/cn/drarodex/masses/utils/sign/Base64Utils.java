/*
 * Wraps Android's Base64 so that encoded signature bytes come out as a single line with no line
 * breaks.
 */
package cn.drarodex.masses.utils.sign;

import android.util.Base64;

/**
 * 签名用的 Base64 编码（不换行）
 */
public class Base64Utils {

    public static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }
}
