/*
 * keys has no entries and getDecKey returns null for every input, so no first character is ever
 * matched.
 */
package cn.drarodex.core.utils;

/**
 * 加密二维码的密钥表（由原生库提供，不在此处）：keys 为可解密的首字符，getDecKey 返回其密钥。
 * 这里没有任何密钥，扫到的加密码按无法解密的文本处理。
 */
public class NativeUtil {

    public static final String[] keys = {};

    public static String getDecKey(String first) {
        return null;
    }
}
