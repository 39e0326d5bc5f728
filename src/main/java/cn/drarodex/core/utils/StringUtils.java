/*
 * Null-tolerant helpers for string checks, padding, substring extraction, random IDs and MD5 hex
 * digests. Most methods treat null like empty instead of throwing, and "empty" means blank after
 * trimming.
 */
package cn.drarodex.core.utils;

import java.security.MessageDigest;
import java.util.UUID;

/**
 * 字符串工具
 */
public class StringUtils {

    public static boolean isStrEmpty(String str) {
        // Whitespace-only text counts as empty, so "  " gives true.
        return str == null || str.trim().length() == 0;
    }

    /**
     * 全部不为空时为 true
     */
    public static boolean isNotEmpty(String... strs) {
        // With no arguments the loop never runs and the result is true.
        for (String str : strs) {
            if (isStrEmpty(str)) return false;
        }
        return true;
    }

    public static boolean isNotNull(Object obj) {
        return obj != null;
    }

    public static boolean equals(String a, String b) {
        // Two nulls count as equal; null against any text does not.
        return a == null ? b == null : a.equals(b);
    }

    public static boolean contains(String str, String sub) {
        return str != null && sub != null && str.contains(sub);
    }

    public static String concat(Object... parts) {
        StringBuilder sb = new StringBuilder();
        for (Object p : parts) {
            // Null parts add nothing, instead of adding the text "null".
            sb.append(p == null ? "" : p);
        }
        return sb.toString();
    }

    /**
     * 左补齐：用 c 把 str 补到 length 位
     */
    public static String lPad(String str, int length, char c) {
        StringBuilder sb = new StringBuilder(str == null ? "" : str);
        // Inserts c at the front until the length is reached, so lPad("7", 3, '0') gives "007".
        // Text that is already that long or longer comes back unchanged.
        while (sb.length() < length) {
            sb.insert(0, c);
        }
        return sb.toString();
    }

    public static String lPad(String str, int length, String pad) {
        StringBuilder sb = new StringBuilder(str == null ? "" : str);
        // Each pass inserts the whole pad, so a longer pad can overshoot the length. lPad("7", 4,
        // "00") goes "7", then "007", then "00007".
        while (sb.length() < length) {
            sb.insert(0, pad);
        }
        return sb.toString();
    }

    public static String getStrNoNull(String str) {
        return str == null ? "" : str;
    }

    /**
     * 为空时返回默认值
     */
    public static String getStr(String str, String def) {
        return isStrEmpty(str) ? def : str;
    }

    public static boolean isNumeric(String str) {
        // Accepts an optional minus sign, digits, and an optional dot followed by digits. "-3.5"
        // passes; "+3", ".5", "3." and " 3" fail.
        return isNotEmpty(str) && str.matches("-?\\d+(\\.\\d+)?");
    }

    /**
     * str 中是否含有 part（调用处用它判断返回的 JSON 里有没有某个键）
     */
    public static boolean isStringExist(String str, String part) {
        return str != null && part != null && str.contains(part);
    }

    public static int compareTo(String a, String b) {
        // Nulls compare as empty strings, so null sorts before any non-empty text.
        return getStrNoNull(a).compareTo(getStrNoNull(b));
    }

    public static String getNewUUID() {
        // Gives 32 hex characters: a random UUID with its four hyphens removed.
        return UUID.randomUUID().toString().replace("-", "");
    }

    /**
     * 取 str 中 start 之后、end 之前的内容；找不到 start 时返回空串，找不到 end 时取到末尾
     */
    public static String getContentStr(String str, String start, String end) {
        if (str == null || start == null) return "";
        int s = str.indexOf(start);
        if (s < 0) return "";
        // Moves past the start marker so it is left out, and the end search begins after it.
        // ("a[b]c", "[", "]") gives "b".
        s += start.length();
        int e = end == null ? -1 : str.indexOf(end, s);
        return e < 0 ? str.substring(s) : str.substring(s, e);
    }

    public static String getMD5Str(String str) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            // Each byte becomes two lowercase hex digits, giving 32 characters. Any exception,
            // including one from a null str, returns "".
            byte[] bytes = md.digest(str.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
