/*
 * AES helpers that turn UTF-8 text into unwrapped Base64 ciphertext and back. The one-argument
 * overloads use the built-in KEY; every failure, including null content, is rethrown as an
 * unchecked IllegalStateException.
 */
package cn.drarodex.core.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES 加解密（ECB/PKCS5Padding，Base64）：账号密码上送与二维码内容
 */
public class AESUtil {
    private static final String KEY = "hospital-app-key";

    public static String encryptAES(String content) {
        return encryptAES(content, KEY);
    }

    public static String encryptAES(String content, String key) {
        try {
            return Base64.encodeToString(cipher(Cipher.ENCRYPT_MODE, key).doFinal(content.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static String decryptAES(String content) {
        return decryptAES(content, KEY);
    }

    public static String decryptAES(String content, String key) {
        try {
            return new String(cipher(Cipher.DECRYPT_MODE, key).doFinal(Base64.decode(content, Base64.NO_WRAP)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * 二维码用：URL 安全、去掉补位的密文
     */
    public static String encryptAESWithUrl(String content) {
        // Maps to the URL-safe alphabet and drops padding: a ciphertext ending "+/==" ends "-_"
        // instead.
        return encryptAES(content).replace("+", "-").replace("/", "_").replace("=", "");
    }

    private static Cipher cipher(int mode, String key) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        // The key's UTF-8 bytes are the raw AES key, so they must number 16, 24 or 32; any other
        // length makes init throw.
        cipher.init(mode, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
        return cipher;
    }
}
