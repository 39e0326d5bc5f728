/*
 * Computes a raw HMAC-SHA1 signature of content under key, encoding both strings with the platform
 * default charset; algorithm and key errors propagate to the caller.
 */
package cn.drarodex.masses.utils.sign;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class HMACSHA1 {
    private final static String HMAC_SHA1 = "HmacSHA1";

    public static byte[] getSignature(String content, String key) throws Exception {
        Mac mac = Mac.getInstance(HMAC_SHA1);
        SecretKeySpec secretKey = new SecretKeySpec(key.getBytes(), mac.getAlgorithm());
        mac.init(secretKey);
        return mac.doFinal(content.getBytes());
    }
}
