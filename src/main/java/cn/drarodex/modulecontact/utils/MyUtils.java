/*
 * Static helpers for the contact module. They fetch the current user or staff from the user
 * service registered under "/user/service". They turn stored database time strings into
 * server-relative time, using an offset kept in SharedPreferences under a key built from the staff
 * number. They also build the character arrays used by the side bar.
 */
package cn.drarodex.modulecontact.utils;

import cn.drarodex.basebusiness.domain.BaseUser;
import cn.drarodex.core.utils.DateUtils;
import cn.drarodex.core.utils.SPUtils;
import cn.drarodex.core.utils.StringUtils;
import cn.drarodex.module_hub.domain.Staff;
import cn.drarodex.module_hub.service.IUserService;
import cn.drarodex.basebusiness.utils.RouterUtils;

import java.util.List;

public class MyUtils {
    /**
     * 本地获取的服务器时间与服务器时间的偏差
     */
    public final static String AC_LS_DIFFER_TIME = "LS_DIFFER_TIME";

    /**
     * Returns null when the routed service is not available.
     */
    public static BaseUser getBaseUser() {
        BaseUser user = null;
        IUserService userServices = (IUserService)
                RouterUtils.getModuleService("/user/service");
        if (userServices != null) {
            user = userServices.getBaseUser();
        }
        return user;
    }

    public static Staff getStaff() {
        Staff staff = null;
        IUserService userServices = (IUserService)
                RouterUtils.getModuleService("/user/service");
        if (userServices != null) {
            staff = userServices.getStaff();
        }
        return staff;
    }

    /**
     * 获取前端时间 date
     *
     * @param dbTime
     */
    public static String getRelativeServerTime(String dbTime) {
        // The offset stays 0 when there is no staff or no stored value. A stored value that is not
        // a number makes parseLong throw NumberFormatException.
        long differ = 0;
        if (getStaff() != null) {
            // getStaff is called again here, which looks up the service a second time. For
            // example, staff number 1024 gives the key "1024LS_DIFFER_TIME".
            String key = MyUtils.getSPKey("" + getStaff().getNo(), MyUtils.AC_LS_DIFFER_TIME);
            String serverDiffer = SPUtils.getAsString(key);
            if (StringUtils.isNotEmpty(serverDiffer)) {
                differ = Long.parseLong(serverDiffer);
            }
        }

        return getRelativeServerTime(dbTime, differ);
    }

    /**
     * 获取前端时间 date
     *
     * @param dbTime
     * @param differ
     */
    public static String getRelativeServerTime(String dbTime, long differ) {
        return DateUtils.getServerTime(dbTime, differ);
    }

    public static String getCurrServerTime() {

        return getRelativeServerTime(DateUtils.getCurrentTime());
    }

    /**
     * 格式化SharedPreferences KEY
     *
     * @param staffNo
     * @param key
     */
    public static String getSPKey(String staffNo, String key) {
        // Plain concatenation with no separator.
        return staffNo + key;
    }

    /**
     * 生成侧边栏字符数组，首位加入搜索符号
     *
     * @param ch
     */
    public static char[] sideBarSetCharArr(List<Character> ch) {
        // Modifies the caller's list, so that list must support add. For example, [A, B] becomes
        // ['!', A, B].
        ch.add(0, '!');
        return transList2CharArr(ch);
    }

    /**
     * list to char数组
     *
     * @param chList
     */
    public static char[] transList2CharArr(List<Character> chList) {
        int length = chList.size();
        char[] charArr = new char[length];
        for (int i = 0; i < chList.size(); i++) {
            // Unboxing a null element would throw NullPointerException.
            charArr[i] = chList.get(i);
        }
        return charArr;
    }
}
