/*
 * Static helpers for the hospitalization module: money text with exactly two decimals, and a list
 * joined into one string with "|".
 */
package com.example.module_hospitalization.utils;

import java.text.DecimalFormat;
import java.util.List;

/**
 * 住院模块工具：金额格式、列表拼接
 */
public class MyUtils {

    /**
     * 金额保留两位小数，如 12.5 为 "12.50"
     */
    public static String getFormatMoney(double money) {
        // The pattern "0.00" pads and rounds to two places, so 3 becomes "3.00"; rounding follows
        // DecimalFormat's default HALF_EVEN mode, and the decimal separator follows the default
        // locale.
        return new DecimalFormat("0.00").format(money);
    }

    /**
     * 以 "|" 连接各项
     */
    public static String listToString(List<String> list) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            // The separator goes before every item except the first, so ["a","b"] gives "a|b"; an
            // empty list gives "".
            if (i > 0) {
                sb.append("|");
            }
            sb.append(list.get(i));
        }
        return sb.toString();
    }
}
