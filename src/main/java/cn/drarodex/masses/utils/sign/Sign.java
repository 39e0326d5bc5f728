/*
 * Builds signed request tokens and MD5 hex digests. appSign checks its inputs with empty, signs a
 * query-style string through HMACSHA1 via hashHmac, then appends the signature followed by that
 * string, Base64 encoded, to the caller's buffer.
 */
package cn.drarodex.masses.utils.sign;

import android.text.TextUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Sign {

    public static int appSign(String appId, String method, String key, long timeOut, StringBuffer buffer) {
        return appSignBase(appId, method, key, timeOut, buffer);
    }

    /**
     * Returns 0 after appending to buffer, or -1 leaving buffer untouched when appId or key counts
     * as empty; method and timeOut are not checked.
     */
    private static int appSignBase(String appId, String method, String key, long timeOut, StringBuffer buffer) {
        if (!empty(appId) && !empty(key)) {
            // The t field is Unix time in seconds and e carries timeOut as given, for example
            // a=app&m=get&t=100&e=60.
            long current = System.currentTimeMillis() / 1000;
            StringBuilder plainText = new StringBuilder();
            plainText.append("a=").append(appId)
                    .append("&m=").append(method)
                    .append("&t=").append(current)
                    .append("&e=").append(timeOut);
            byte[] sign_content = hashHmac(plainText.toString(), key);
            // signature bytes followed by the plain text, then Base64 encoded
            byte[] all = new byte[sign_content.length + plainText.toString().getBytes().length];
            System.arraycopy(sign_content, 0, all, 0, sign_content.length);
            System.arraycopy(plainText.toString().getBytes(), 0, all, sign_content.length, plainText.toString().getBytes().length);
            buffer.append(Base64Utils.encode(all));
            return 0;
        } else {
            return -1;
        }
    }

    private static byte[] hashHmac(String plainText, String key) {
        try {
            return HMACSHA1.getSignature(plainText, key);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Null, whitespace-only and the literal text null after trimming all count as empty, so " null
     * " returns true.
     */
    public static boolean empty(String str) {
        if (str == null || str.trim().equals("") || str.trim().equals("null")) {
            return true;
        }
        return false;
    }

    public static String MD5(String str) {
        if (TextUtils.isEmpty(str)) {
            return "";
        }

        MessageDigest md5;
        try {
            md5 = MessageDigest.getInstance("MD5");
            md5.update(str.getBytes());
            byte[] m = md5.digest();
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < m.length; i++) {
                // Masking with 0xFF maps a negative byte to 0..255, and the padding keeps two
                // digits per byte, so 0x0A becomes 0a and the result has 32 characters.
                String hex = Integer.toHexString(m[i] & 0xFF);
                if (hex.length() < 2) {
                    sb.append(0);
                }
                sb.append(hex);
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return "";
    }
}
