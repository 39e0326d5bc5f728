/*
 * Encrypts a string with AES using a fixed key built from the constant's UTF-8 bytes. It then
 * Base64-encodes the result URL-safe, on one line and without = padding.
 */
package cn.drarodex.masses.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 第三方网页的 token 加密（AES/ECB/PKCS5Padding，URL 安全的 Base64）
 */
public class AESSFUtils {
    private static final String KEY = "partner-page-key";

    public static String encryptAES(String content) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY.getBytes(StandardCharsets.UTF_8), "AES"));
        byte[] bytes = cipher.doFinal(content.getBytes(StandardCharsets.UTF_8));
        // Example: a 5-byte input pads to one 16-byte block, which encodes to 22 characters.
        return Base64.encodeToString(bytes, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
    }
}
