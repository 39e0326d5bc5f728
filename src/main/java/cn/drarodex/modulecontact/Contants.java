/*
 * Holds a key string and two request-code constants for the contact module.
 */
package cn.drarodex.modulecontact;

public class Contants {

    public final static String USER_INFO = "userInfo";

    public static final int REQUEST_CODE = 1001;
    public static final int REQUEST_IMAGE = 1002;

}
