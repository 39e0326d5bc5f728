/*
 * Gathers shared constants for the car-sharing module: two int codes telling a driver's release
 * from a passenger's, and string keys for the cached home place, owner car info, car or no-car
 * choice, share-mode choice, role-view flag and payment account.
 */
package cn.drarodex.module_old.m_sharecar;

public class Constant {

    /**
     * 车主
     */
    public static final int RELEASE_TYPE_DRIVER = 1;
    /**
     * 乘客
     */
    public static final int RELEASE_TYPE_PASSENGER = 2;

    /**
     * 主页缓存的地点
     */
    public static final String BAIDU_POI_HOME = "BAIDU_POI_HOME";

    /**
     * 车主信息
     */
    public static final String CAR_INFO = "carInfo";
    /**
     * 有车
     */
    public static final String HAVE_CAR = "have_car";
    /**
     * 无车
     */
    public static final String NO_CAE = "noCar";
    /**
     * 拼车方式选择
     */
    public static final String SHARE_CAR_SELECT = "share_car_select";
    /**
     * 选择拼车角色视图是否显示
     */
    public static final String IS_SHOW_ROLE_SELECT_VIEW = "isShowRoleView";
    /**
     * 阿里支付账户
     */
    public static final String ALI_PAY_ACCOUNT = "aliPayAccount";
}
