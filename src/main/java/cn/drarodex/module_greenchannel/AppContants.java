/*
 * Holds shared constants for the green channel module: result flags, disease labels, step, execute
 * type, place, method and tag codes, operation labels, cache keys and date patterns. Most codes
 * are short digit strings, and the same digit appears in several groups with different meanings,
 * so a value only means something together with its group; compare with equals, not ==.
 */
package cn.drarodex.module_greenchannel;

public class AppContants {


    /**
     * 成功
     */
    public static final String IS_OK = "1";

    /**
     * 失败
     */
    public static final String IS_NG = "0";

    public static final String DIEASE_CODE_XT = "\u80F8\u75DB";

    public static final String DIEASE_CODE_NCZ = "脑卒中";

    public static final String DIEASE_CODE_XHD = "消化道";

    /**
     * QJZK codes are "2" for completed and "1" for in progress, unrelated to IS_OK despite the
     * shared "1".
     */
    public static final String QJZK_COMPLETED = "2";

    public static final String QJZK_GOING = "1";

    /**
     * 去icu
     */
    public static final String NEXT_STEP_ICU = "3";

    /**
     * Next step codes run from "0" to "4"; NEXT_STEP_ICU is "3" while END_STEP_ICU below is "0",
     * so next and end step codes cannot be mixed.
     */
    public static final String NEXT_STEP_CATHETER = "0";

    /**
     * 去病房
     */
    public static final String NEXT_STEP_WARD = "1";

    /**
     * 去留观
     */
    public static final String NEXT_STEP_STAY = "2";

    public static final String NEXT_STEP_DIE = "4";

    /**
     * End step codes also use "0" to "3", but "3" here is END_STEP_WELL, not the ICU code of the
     * next step group.
     */
    public static final String END_STEP_ICU = "0";

    /**
     * 去病房
     */
    public static final String END_STEP_WARD = "1";

    /**
     * 去死亡
     */
    public static final String END_STEP_DIE = "2";

    /**
     * 去正常
     */
    public static final String END_STEP_WELL = "3";


    /**
     * 扫码
     */
    public static final String EXECUTE_TYPE_SCAN = "0";

    /**
     * nfc
     */
    public static final String EXECUTE_TYPE_NFC = "1";

    /**
     * 单选框
     */
    public static final String EXECUTE_TYPE_RADIO = "2";

    /**
     * NIHSS
     */
    public static final String EXECUTE_TYPE_NIHSS = "3";

    /**
     * 使用药物
     */
    public static final String EXECUTE_TYPE_USE_DRUG = "4";

    /**
     * 编辑框数字键盘
     */
    public static final String EXECUTE_TYPE_NUMBER_KEYBOARD = "5";

    /**
     * Execute type codes run from "0" to "14" as strings; a check such as startsWith("1") would
     * match "1" and "10" through "14", so compare whole values.
     */
    public static final String EXECUTE_TYPE_CHECKKBOX_TIME = "6";

    public static final String EXECUTE_PHOTO = "7";

    public static final String EXECUTE_MULTI_SELECT = "8";

    public static final String EXECUTE_CHECKBOX_EDITVIEW = "9";

    public static final String EXECUTE_STENT_TYPE = "10";

    public static final String EXECUTE_DELAY_REASON = "11";

    public static final String EXECUTE_PERSONNEL_LIST = "12";

    public static final String EXECUTE_OTHER_XT_REASON_LIST = "13";

    public static final String EXECUTE_DATA_TYPE = "14";

    /**
     * Unlike the digit codes above, EXECUTE_OVER is a word, so it cannot collide with any execute
     * type code.
     */
    public static final String EXECUTE_OVER = "完成";

    /**
     * 二维码里中“软眼科nihss”二维码编号
     */
    public static final String A01_RYKID = "A:";

    /**
     * 标签扫码 - 文本上标
     */
    public static final String A01_ZSM = "B:";

    public static final String HOSP_PLACE_EMERGENCY = "0";

    public static final String HOSP_PLACE_OUTPATIENT = "1";

    /**
     * 住院
     */
    public static final String HOSP_PLACE_IN_HOSP = "2";

    public static final String HOSP_METHOD_120 = "0";

    public static final String HOSP_METHOD_BY_SELF = "1";

    /**
     * 转院接收
     */
    public static final String HOSP_METHOD_TRANS = "2";

    /**
     * Operation type labels are words rather than digit codes; OP_TYPE_NFC is the text NFC, while
     * EXECUTE_TYPE_NFC is "1".
     */
    public static final String OP_TYPE_SCAN = "扫描";
    public static final String OP_TYPE_CLICK = "点击";
    public static final String OP_TYPE_DIALOG = "输入";
    public static final String OP_TYPE_NFC = "NFC";
    public static final String OP_TYPE_ADD_RECORD = "补录";


    //================================================================================
    // Sign
    //================================================================================
    public static final int RESULT_OK= 1;
    /**
     * Int counterparts of IS_OK and IS_NG: the same 1 and 0, but as int, so they never equal those
     * strings.
     */
    public static final int RESULT_NG= 0;

    public static final String APPID = "YOUR_APP_ID";
    public static final String APPPWD = "YOUR_APP_PASSWORD";



    /**
     * Cache key names: the stored key is the value, not the field name, and only AC_MSG_SEND_OK
     * and AC_ACCESSTOKEN2 keep the AC_ prefix in their values.
     */
    public static final String AC_USER_PWD = "USER_PWD";

    public static final String AC_CURR_USER_INFO = "CURR_USER_INFO";
    public static final String AC_FIRST_DUTY = "FIRST_DUTY";
    public static final String AC_MSG_SEND_OK = "AC_MSG_SEND_OK";

    /**
     * In the SimpleDateFormat pattern syntax these strings follow, MM is month and mm is minute,
     * so swapping the case changes the field that is printed.
     */
    public static final String FORMAT_YMD = "yyyy-MM-dd";

    public static final String FORMAT_YMD2 = "yyyyMMdd";

    public static final String FORMAT_Y = "yyyy";

    public static final String FORMAT_MD = "MM-dd";

    public static final String FORMAT_D = "dd";

    public static final String FORMAT_YMD_HM = "yyyy-MM-dd HH:mm";

    public static final String FORMAT_YMD_HMS = "yyyy-MM-dd HH:mm:ss";

    public static final String FORMAT_MDHM = "MM-dd HH:mm";

    public static final String FORMAT_HM = "HH:mm";

    public static final String FORMAT_HMS = "HH:mm:ss";

    /**
     * HH:00:00 has literal zeros after the hour, so a time of 14:37:05 prints as 14:00:00,
     * truncated to the hour.
     */
    public static final String FORMAT_YMD_H00 = "yyyy-MM-dd HH:00:00";

    //================================================================================================
    // acache
    //================================================================================================

    public static final String AC_PRE_GET_STAFF_TIME = "PRE_GET_STAFF_TIME";

    public static final String AC_LS_DIFFER_TIME = "LS_DIFFER_TIME";

    public static final String AC_DIEASE_CODE = "DIEASE_CODE";

    public static final String AC_XHD_PAT_END_STEP_CODE = "XHD_PAT_END_STEP_CODE";

    public static final String AC_NCZ_PAT_END_STEP_CODE = "NCZ_PAT_END_STEP_CODE";

    public static final String AC_NCZ_PAT_NEXT_STEP_CODE = "NCZ_PAT_NEXT_STEP_CODE";

    public static final String AC_NCZ_SEND_MSG_CODE = "NCZ_SEND_MSG_CODE";

    public static final String AC_ACCESSTOKEN2 = "AC_ACCESSTOKEN2";

    //加载从下拉列表
    public static final String AC_DROP_DOWN = "DROP_DOWN";

    public static final String XT_END_F30 = "F30";

    public static final String XT_END_D08 = "D08";



    //================================================================================================
    // Tag
    //================================================================================================
    /**录入 nihss code*/
    public static final String TAG_INPUT_NIHSS = "0";

    /**录入补录执行记录*/
    public static final String TAG_ADD_RECORD = "1";

    /**使用药物*/
    public static final String TAG_USE_DRUG = "2";


    /**数据选择器*/
    public static final String TAG_DATA_PICKER = "3";


    public static final String TAG_DOC_ARR_INFO = "4";

    public static final int CHOOSE_PICTURE = 0;
}
