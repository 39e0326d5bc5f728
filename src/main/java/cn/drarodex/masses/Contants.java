/*
 * Holds shared string keys and two distinct integer request codes as compile-time constants.
 */
package cn.drarodex.masses;

public class Contants {

    public static final String USER_INFO = "userInfo";
    public static final String CARD_INFO = "cardInfo";

    //对机构的一些常量
    public static final String MY_DOCTOR = "myDoctor";

    public static final int REQUEST_CODE = 1001;
    public static final int REQUEST_IMAGE = 1002;
}
