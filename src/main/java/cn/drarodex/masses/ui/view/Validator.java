/*
 * Static format checks. Each public method passes one pattern to matches, which returns false for
 * null and otherwise requires the whole string to fit. Only the shape is checked, with no check
 * digit, date or range test.
 */
package cn.drarodex.masses.ui.view;

import java.util.regex.Pattern;

/**
 * 输入校验：身份证（大陆/香港/澳门/台湾/港澳居民来往内地通行证）、手机号、邮箱
 */
public class Validator {

    /**
     * Accepts 15 digits, or 17 digits followed by a digit or X in either case. For example, 17
     * digits followed by x passes, while 16 digits fail.
     */
    private static final String REGEX_ID_CARD = "(^\\d{15}$)|(^\\d{17}([0-9Xx])$)";
    private static final String REGEX_HM_ID_CARD = "^[HMhm]\\d{8,10}$";
    private static final String REGEX_HK_ID_CARD = "^[A-Za-z]{1,2}\\d{6}\\(?[0-9Aa]\\)?$";
    private static final String REGEX_AM_ID_CARD = "^[1578]\\d{6}\\(?\\d\\)?$";
    private static final String REGEX_TW_ID_CARD = "^[A-Za-z][12]\\d{8}$";
    /**
     * Requires a 1 followed by exactly 10 digits, 11 in all; spaces or a leading +86 make it fail.
     */
    private static final String REGEX_MOBILE = "^1\\d{10}$";
    private static final String REGEX_EMAIL = "^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$";

    public static boolean isIDCard(String idCard) {
        return matches(REGEX_ID_CARD, idCard);
    }

    public static boolean isHmIDCard(String idCard) {
        return matches(REGEX_HM_ID_CARD, idCard);
    }

    public static boolean isHkIDCard(String idCard) {
        return matches(REGEX_HK_ID_CARD, idCard);
    }

    public static boolean isAmIDCard(String idCard) {
        return matches(REGEX_AM_ID_CARD, idCard);
    }

    public static boolean isTwIDCard(String idCard) {
        return matches(REGEX_TW_ID_CARD, idCard);
    }

    public static boolean isMobile(String mobile) {
        return matches(REGEX_MOBILE, mobile);
    }

    public static boolean isEmail(String email) {
        return matches(REGEX_EMAIL, email);
    }

    private static boolean matches(String regex, String value) {
        return value != null && Pattern.matches(regex, value);
    }
}
