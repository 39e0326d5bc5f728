/*
 * Keeps one shared booking object in a static field.
 */
package cn.drarodex.masses.data;

import cn.drarodex.masses.domain.YuYueInfo;

public class YuYueData {
    private static YuYueInfo yuYueInfo;

    public static YuYueInfo getYuYueInfo() {
        // Creates an empty YuYueInfo when the field is null, so callers never receive null.
        if (yuYueInfo == null) {
            yuYueInfo = new YuYueInfo();
        }
        return yuYueInfo;
    }

    public static void setYuYueInfo(YuYueInfo yuYueInfo) {
        YuYueData.yuYueInfo = yuYueInfo;
    }
}
