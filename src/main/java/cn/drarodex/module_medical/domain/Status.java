/*
 * Translates status codes into labels: getNameByCode gives a detailed name, getCommonNameByCode
 * folds the numeric codes into coarser groups, and getStatuList offers those groups as choices.
 * Both translators share the same fallback for the letter codes A, B, C and F.
 */
package cn.drarodex.module_medical.domain;

import java.util.ArrayList;
import java.util.List;

public class Status {
    private String nameCommon;
    private String code;
    private String name;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNameCommon() {
        return nameCommon;
    }

    public void setNameCommon(String nameCommon) {
        this.nameCommon = nameCommon;
    }

    /**
     * Sets only nameCommon and leaves code and name null. This is the constructor getStatuList
     * relies on.
     */
    public Status(String nameCommon) {
        this.nameCommon = nameCommon;
    }

    public Status(String code, String name) {
        this.code = code;
        this.name = name;
    }

    public Status(String code, String name, String nameCommon) {
        this.code = code;
        this.name = name;
        this.nameCommon = nameCommon;
    }

    /**
     * Builds a new list on each call, with code and name left null in every entry. After the
     * leading 全部 entry, the five labels are exactly the numeric-group labels that
     * getCommonNameByCode can return.
     */
    public static List<Status> getStatuList(){
        List<Status> list = new ArrayList<>();
        list.add(new Status("全部"));
        list.add(new Status("未签到"));
        list.add(new Status("未检查"));
        list.add(new Status("检查中"));
        list.add(new Status("已检查"));
        list.add(new Status("放弃"));
        return list;
    }

    /**
     * Indexed by the numeric code minus one, so code 1 reads element 0 and code 9 reads the last
     * of the nine elements.
     */
    private static String[] strStatus = {"预约","等待", "已呼叫", "检查中", "已检查", "录入", "已报告", "已审核", "放弃"};
    /**
     * A code that parses but lies outside 1 to 9, such as "0" or "10", makes the array access
     * throw. The catch then handles it like a non-numeric code, and since it matches no letter it
     * returns 未知状态. A padded code like "03" parses to 3 and gives 已呼叫.
     */
    public static String getNameByCode(String code) {
        try{
            int num = Integer.parseInt(code);
            return strStatus[num - 1];
        } catch (Exception e){
            switch (code) {
                case "A":
                    return "预检通过";
                case "B":
                    return "诊室呼叫";
                case "C":
                    return "报告中";
                case "F":
                    return "预检不过";
                default:
                    return "未知状态";
            }
        }
    }

    public static String getCommonNameByCode(String code) {
        try{
            int num = Integer.parseInt(code);
            // Codes 2 and 3 share one group, as do 5 through 8, so "7" gives 已检查, the same label
            // as "5".
            switch (num) {
                case 1:
                    return "未签到";
                case 2:
                case 3:
                    return "未检查";
                case 4:
                    return "检查中";
                case 5:
                case 6:
                case 7:
                case 8:
                    return "已检查";
                case 9:
                    return "放弃";
                // Unlike getNameByCode, an out-of-range number such as "10" yields an empty string
                // here rather than 未知状态.
                default:
                    return "";
            }
        } catch (Exception e){
            switch (code) {
                case "A":
                    return "预检通过";
                case "B":
                    return "诊室呼叫";
                case "C":
                    return "报告中";
                case "F":
                    return "预检不过";
                default:
                    return "未知状态";
            }
        }

    }

}
