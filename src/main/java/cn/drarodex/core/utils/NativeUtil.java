package cn.drarodex.core.utils;

/**
 * 二维码加解密的密钥表：二维码首字符选择密钥
 */
public class NativeUtil {

    public static final String[] keys = {"K"};

    public static String getDecKey(String first) {
        return ("qr-code-key-" + first + "0000").substring(0, 16);
    }
}
