/*
 * Holds the route path strings passed to RouterUtils for navigating to screens.
 */
package cn.drarodex.basebusiness.utils;

public class BaseRouterStores {

    /**聊天*/
    public static final String CHAT_ACTIIVTY = "/chat/ChatActivity";
    /**预约按天挂号*/
    public static final String  YUYUE_ARRANGE_BY_DAY_ACTIIVTY = "/yuyue/YuYueDoctorArrangeByDayActivity";
}
