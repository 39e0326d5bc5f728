/*
 * Holds string constants for the outpatient module: transaction codes for lab and exam report
 * queries and downloads, a date pattern, app credentials, and key names for the selected
 * department.
 */
package cn.drarodex.module_medical;

//门诊的常量
public class MedContants {
    public static final String AC_ACCESSTOKEN2 = "AC_ACCESSTOKEN2";
    public static final String AC_INSP_TRANSCODE = "0001100001";//检验报告全部
    public static final String AC_INSP_TRANSCODE2 = "0001100002";//检验报告详情

    public static final String AC_INSP_TRANSCODE3 = "0001100003";//检查报告全部
    public static final String AC_INSP_TRANSCODE4 = "0001100004";//检查报告详情

    public static final String AC_INSP_TRANSCODE5 = "REPORT0001";//检验结果全部
    public static final String AC_INSP_TRANSCODE6 = "REPORT0002";//检验结果详情

    public static final String AC_INSP_TRANSCODE7 = "REPURL0001";//检验报告下载


    /**
     * SimpleDateFormat pattern giving a four-digit year, then a two-digit month and day, joined by
     * hyphens.
     */
    public static final String FORMAT_YMD = "yyyy-MM-dd";//日期格式化

    public static final String APPID = "YOUR_APP_ID";
    public static final String APPPWD = "YOUR_APP_PASSWORD";

    public static final String CHECK_TYPE_ROOM_ID = "check_type_room_id";//当前的科室id
    public static final String CHECK_TYPE_ROOM_ID_LIST = "check_type_room_id_list";//科室id和name的列表
}
