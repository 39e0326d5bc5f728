/*
 * Holds the router path strings for the app's screens and services, plus a lookup from menu codes
 * to those paths. getMenuPaths fills one static HashMap with a fixed set of code-to-path pairs and
 * returns that very map, so all callers share one mutable instance. Several codes lead to the same
 * path, and two codes map to an empty string. The path constants are also used on their own, as
 * UserData does with USER_SERVICE.
 */
package cn.drarodex.module_hub;

import java.util.HashMap;
import java.util.Map;

public class RouterStore {
    /**
     * Each call puts the same 40 distinct keys again; the map's content for those keys is reset
     * every time, so a value a caller changed for one of them is overwritten, while keys a caller
     * added stay in place.
     */
    public static Map<String, String> getMenuPaths(){
        // NEWS is the target of eight codes here (FW001, 002, 004, 006, 008, 009, 020 and GZ016),
        // so the returned path alone cannot tell these menu entries apart.
        map.put("103FW001", NEWS);//医院资讯 ☆
        map.put("103FW002", NEWS);//医院公告 ☆
        map.put("103FW003", YUYUE_MAIN);//预约挂号 ☆
        map.put("103FW004", NEWS);//透明价目表 ☆
        map.put("103FW005", Hospitalization_Main);//住院日志 ☆
        map.put("103FW006", NEWS);//项目检查 ☆
        // FW007 maps to HOSPITAL_NEWS, not to NEWS like most of its neighbours.
        map.put("103FW007", HOSPITAL_NEWS);//规培查询 ☆
        map.put("103FW008", NEWS);//在线教育 ☆
        map.put("103FW009", NEWS);//7天预警 ☆
        map.put("103FW010", DOCTOR_INTRO_MAIN);//专家查询 ☆
        map.put("103FW011", HEALTH_DISEASE_MAIN);//疾病百科 ☆
        map.put("103FW012", NAVIGATION_MAIN);//院内导航 ☆
        map.put("103FW013", HEALTH_DRUG_MAIN);//药品百科 ☆
        map.put("103FW014", HEALTH_FIRSTAID_MAIN);//急救知识 ☆
        map.put("103FW015", HEALTH_VACCINE_MAIN);//疫苗信息 ☆
        map.put("103FW016", HEALTH_BMI_MAIN);//体质指数 ☆
        map.put("103FW017", HEALTH_DUEDATE_MAIN);//预产期 ☆
        map.put("103FW020", NEWS);//留学游学
        map.put("103FW021", PATIENT_ORDER);//营养订餐 ★
        map.put("103GZ001", CONTACT_ACTIVITY_MAIN);//同事通信 ☆
        map.put("103GZ002", SHARE_CAR_SELECT);//共享车队
        map.put("103GZ003", REPAIR_CENTER);//报修中心
        map.put("103GZ004", TRAVEL_STANDARD);//差旅标准
        map.put("103GZ005", MOBILE_PHONE_CLINIC);//二维码收费 ☆
        map.put("103GZ006", COMMUNICATION_DOCTOR_CHAT_INDEX);//门诊聊天 ☆
        // This code and GZ008 map to an empty string instead of a route constant, so a lookup
        // returns a non-null but empty path for them.
        map.put("103GZ007", "");//会议管理
        map.put("103GZ008", "");//考勤查询
        map.put("103GZ009", ROOM_MANAGEMENT);//空调管理
        map.put("103GZ010", ROOM_BOOKING);//订会议室
        map.put("103GZ011", TCM_CHECK_MAIN);//中药房
        map.put("103GZ012", GREEN_CHANNEL_MAIN);//绿色通道
        map.put("103GZ014", IN_PATIENT_MAIN);//微预交金 ☆
        map.put("103GZ016", NEWS);//急诊床位 ☆
        map.put("103GZ029", FSK_REQUISITION_MAIN);//发烧宫药申请
        map.put("103GZ032", WEBWITHLOCATION);//值班查询 ☆
        // Key "3108" does not follow the 103FW/103GZ pattern, so lookups must use this exact
        // string; it shares WEBWITHLOCATION with 103GZ032.
        map.put("3108", WEBWITHLOCATION);//导医导诊 ☆
        map.put("103GZ033", PATIENT_ORDER_HELP);//订餐协助
        map.put("103GZ037", HOSPITAL_SURGERY_MAIN);//医院手术
        // Like "3108", this key breaks the prefixed pattern and must be matched exactly.
        map.put("3302", HEALTH_JKBK_MAIN);//健康百科
        map.put("103GZ041", MIRROR_MAIN_NEW);//电子内镜 ☆

        // Returns the shared field itself, not a copy, so changes made by a caller persist and are
        // seen by every later caller.
        return map;
    }

    /**
     * Static initialization runs when the class is loaded, before any static method can be called,
     * so getMenuPaths never sees a null map even though the field is declared below it.
     */
    static Map<String, String> map = new HashMap<>();

    //----------------------------------Start 模块路由--------------------------------------------

    /**
     * app
     */
    public final static String LOGIN = "/app/LoginActivity";
    /**
     * These static final String fields with literal values are compile-time constants, which Java
     * copies into the classes that use them; changing a value means recompiling those users as
     * well.
     */
    public final static String HOSPITAL_INTRO = "/app/HospitalIntroductionActivity";
    public final static String HOSPITAL_TRAFFIC = "/app/HospitalTrafficActivity";
    public final static String DOCTOR_SEARCH = "/app/DoctorSerchActivity";
    public final static String START_CODE_HANDLE_SERVICE = "/app/service";

    /**
     * service
     */
    public final static String DOCTOR_INTRO_MAIN = "/service/DoctorIntroMainActivity";
    /**
     * navigation
     */
    public final static String NAVIGATION_MAIN = "/nav/NavigationMainActivity";
    /**
     * Contact
     */
    public final static String CONTACT_ACTIVITY_MAIN = "/contact/ContactMainActivity";
    public final static String CONTACT_ACTIVITY_SEARCH = "/contact/ContactSearchHisActivity";
    public final static String CONTACT_ACTIVITY_CONTACT_SEARCH = "/contact/SearchContactActivity";
    public final static String CONTACT_ACTIVITY_DETAIL = "/contact/ContactDetailInfoActivity";
    /**
     * A service path rather than an Activity path, by the same naming as USER_SERVICE, which
     * UserData resolves through RouterUtils.getModuleService.
     */
    public final static String CONTACT_SERVICE = "/contact/service";

    /**
     * 共享车队
     */
    public final static String SHARE_CAR_SELECT = "/shareCar/SharedCarSelectActivity";
    /**
     * Not referenced by the menu map; the share-car menu code leads to SHARE_CAR_SELECT instead.
     */
    public final static String SHARE_CAR_MAIN = "/shareCar/ShareCarTripInfoListActivity";

    /**
     * 报修中心
     */
    public final static String REPAIR_CENTER = "/repair/myRepairHistory";

    /**
     * 差旅标准
     */
    public final static String TRAVEL_STANDARD = "/old/travelStandard";

    /**
     * 医院新闻
     */
    public final static String NEWS = "/message/newsActivity";
    /**
     * Target of menu code 103FW007 only.
     */
    public final static String HOSPITAL_NEWS = "/message/hospitalNewsActivity";
    /**
     * Target of two menu codes, 103GZ032 and 3108.
     */
    public final static String WEBWITHLOCATION = "/message/webWithLocationActivity";

    /**
     * 线上挂号
     */
    public final static String YUYUE_MAIN = "/base/YuYueMainActivity";

    /**
     * 住院日志
     */
    public final static String Hospitalization_Main = "/hos/HospitalDailyListActivity";


    //-------------------------------------------患者服务---------------------------------
    //User
    public final static String USER_SERVICE = "/user/service";

    /**
     * 在线教育
     */
    public final static String ONLINE_EDU = "/medical/...";
    /**
     * 用药查询
     */
    public final static String COMMUNICATION = "/communication/MedicineSearchActivity";
    /**
     * 群聊
     */
    public final static String COMMUNICATION_MASS_CHAT = "/communication/MassChatActivity";
    /**
     * 咨询医生详情
     */
    public final static String COMMUNICATION_DOCTOR_CHAT_INDEX = "/communication/DoctorChatActivity";

    /**
     * 门诊二维码收费
     */
    public final static String MOBILE_PHONE_CLINIC = "/medical/PatientListActivity";

    /**
     * 发烧宫药申请
     */
    public final static String FSK_REQUISITION_MAIN = "/medical/FSK_PatientListActivity";
    /**
     * Holds exactly the same path as FSK_REQUISITION_MAIN, so both names lead to one destination;
     * editing one value does not change the other.
     */
    public final static String UPLOAD_TEMP = "/medical/FSK_PatientListActivity";
    /**
     * 业务大厅
     */
    public final static String PATIENT_SERVICE = "/medical/service";


    /**
     * 诊断历史
     */
    public final static String MEDICAL_HISTORY_BOOK = "/medical/DiagnosisHistoryActivity";
    /**
     * 微预交金
     */
    public final static String IN_PATIENT_MAIN = "/medical/InPatientListActivity";
    /**
     * CT申请
     */
    public final static String CT_REQUISITION_MAIN = "/medical/CT_PatientListActivity";
    /**
     * 导医导诊
     */
    public static final String MEDICAL_GUIDE = "/app/MedicalGuideActivity";
    /**
     * 取报告
     */
    public static final String GETREPORT_MAIN = "/mz/GetReportMainActivity";
    /**
     * 药品配送
     */
    public static final String DRUG_DELIVERY_MAIN = "/medical/DrugDeliveryActivity";
    /**
     * 中药饮片
     */
    public static final String TCM_CHECK_MAIN = "/medical/ChinesePharmacyActivity";

    /**
     * 绿色通道
     */
    public final static String GREEN_CHANNEL_MAIN = "/gc/PatientListActivity";
    /**
     * 预约服务订餐
     */
    public static final String PATIENT_ORDER = "/logistics/CardMainActivity";

    /**
     * 订餐协助
     */
    public static final String PATIENT_ORDER_HELP = "/logistics/PatientOrderMealActivity";

    /**
     * 医院手术
     */
    public static final String HOSPITAL_SURGERY_MAIN = "/hos/HosSurgeryMainActivity";

    /**
     * 健康百科
     */
    public static final String HEALTH_JKBK_MAIN = "/bk/HealthJKBKMainActivity";

    /**
     * 电子内镜
     */
    public final static String MIRROR_MAIN = "/medical/EndoscopeMainActivity";

    /**
     * 电子内镜(新)
     */
    public final static String MIRROR_MAIN_NEW = "/medical/EndoscopeNewActivity";

    //----------------------------------------------------Logistics&accommodation----------------------------------------------------------------
    /**
     * 空调管理
     */
    public static final String ROOM_MANAGEMENT = "/logistics/BaseRoomMenuActivity";

    /**
     * Target of menu code 103GZ010.
     */
    public static final String ROOM_BOOKING = "/logistics/MyBookingActivity";

    //----------------------------------------------------------HealthBk-----------------------------------------------------------------------

    /**
     * 疾病百科
     */
    public static final String HEALTH_DISEASE_MAIN = "/bk/HealthBKDiseaseMainActivity";
    /**
     * Not in the menu map; it is reachable only by referring to the constant directly.
     */
    public static final String HEALTH_DISEASE_SEARCH = "/bk/HealthBKDiseaseSearchListActivity";
    /**
     * 药品百科
     */
    public static final String HEALTH_DRUG_MAIN = "/bk/HealthBKDrugMainActivity";
    /**
     * Like the disease search path, this is not in the menu map.
     */
    public static final String HEALTH_DRUG_SEARCH = "/bk/HealthBKDrugSearchListActivity";
    /**
     * 急救知识
     */
    public static final String HEALTH_FIRSTAID_MAIN = "/bk/HealthBKFirstaidMainActivity";
    /**
     * 疫苗信息
     */
    public static final String HEALTH_VACCINE_MAIN = "/bk/HealthBKVaccineActivity";
    /**
     * bmi指数
     */
    public static final String HEALTH_BMI_MAIN = "/bk/HealthToolBMIActivity";
    /**
     * 预产期计算
     */
    public static final String HEALTH_DUEDATE_MAIN = "/bk/HealthToolDuedateActivity";

}
