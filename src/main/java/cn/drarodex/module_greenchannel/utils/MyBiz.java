/*
 * Static helpers for the green-channel screens. Several methods map stored codes to Chinese
 * display labels and return any unknown code unchanged. Two methods read dropdown options from the
 * JSON stored under "DROP_DOWN", and two fill in progress rows in the UI. `fillData` copies each
 * item's latest execution record into the matching process entry.
 */
package cn.drarodex.module_greenchannel.utils;

import android.media.AudioManager;
import android.widget.TextView;

import cn.drarodex.core.utils.BaseUtils;
import cn.drarodex.core.utils.DateUtils;
import cn.drarodex.core.utils.JsonUtils;
import cn.drarodex.core.utils.SPUtils;
import cn.drarodex.core.utils.StringUtils;
import cn.drarodex.module_greenchannel.AppContants;
import cn.drarodex.module_greenchannel.R;
import cn.drarodex.module_greenchannel.domain.Dropdown;
import cn.drarodex.module_greenchannel.domain.ExecRecord;
import cn.drarodex.module_greenchannel.domain.ExecutableBean;
import cn.drarodex.module_greenchannel.domain.KeyValue;

import java.util.ArrayList;
import java.util.List;

/**
 * 业务逻辑
 *
 */

public class MyBiz {

    // 胸痛、脑卒中、消化道
    public static String getDieaseNameByCode(String diease) {
        String val = "";
        if ("胸痛".equals(diease)) {
            // Only "胸痛" is changed, padded with a space; the other two names come back as-is, and
            // an unmatched value, including null, is returned unchanged.
            val = "胸 痛";
        } else if ("脑卒中".equals(diease)) {
            val = "脑卒中";
        } else if ("消化道".equals(diease)) {
            val = "消化道";
        } else {
            val = diease;
        }
        return val;
    }

    // 0:否 1:是
    public static String getNameByCode(String code) {
        String name = "";
        // Empty input gives an empty label; "1" gives 是, and every other non-empty code, not only
        // "0", gives 否.
        if (StringUtils.isStrEmpty(code)) {
            name = "";
        } else {
            if ("1".equals(code)) {
                name = "是";
            } else {
                name = "否";
            }
        }
        return name;
    }

    // 0:急诊 1:门诊 2：院内发病
    public static String getHospPlaceByCode(String code) {
        String name = "";
        // Calling equals on the constant lets a null code fall through to the last branch, which
        // returns null.
        if (AppContants.HOSP_PLACE_EMERGENCY.equals(code)) {
            name = "急诊";
        } else if (AppContants.HOSP_PLACE_OUTPATIENT.equals(code)) {
            name = "门诊";
        } else if (AppContants.HOSP_PLACE_IN_HOSP.equals(code)) {
            name = "院内发病";
        } else {
            name = code;
        }
        return name;
    }

    public static void setTimeStyle(TextView stateTv, TextView timeTv) {
        // The time shown is device time shifted by the user's stored server offset (see
        // `MyUtils.getCurrServerTime`).
        timeTv.setText(DateUtils.formatDate(MyUtils.getCurrServerTime(), "HH:mm:ss"));
        stateTv.setText("完成");
        stateTv.setBackgroundColor(BaseUtils.getResColor(R.color.green));
    }

    public static void setAudio(AudioManager audioManager) {// 音量调至最大
        int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);// 获取系统最大音量
        // Flags 0 change the volume without showing the system volume UI or playing a sound.
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, maxVolume, 0);
    }

    //下一步去向 ,0:送导管室;1:普通病房;2:急诊留观;3:送ICU;4:门急诊死亡
    public static String getPatNextStepNameByCode(String code) {
        String val = "";
        if (AppContants.NEXT_STEP_CATHETER.equals(code)) {
            val = "送导管室";
        } else if (AppContants.NEXT_STEP_WARD.equals(code)) {
            val = "普通病房";
        } else if (AppContants.NEXT_STEP_STAY.equals(code)) {
            val = "急诊留观";
        } else if (AppContants.NEXT_STEP_ICU.equals(code)) {
            val = "送ICU";
        } else if (AppContants.NEXT_STEP_DIE.equals(code)) {
            val = "门急诊死亡";
        } else {
            val = code;
        }
        return val;
    }

    //下一步去向 ,0:ICU;1:普通病房;2:死亡;3:签字出院
    public static String getPatEndStepNameByCode(String code) {
        String val = "";
        if (AppContants.END_STEP_ICU.equals(code)) {
            val = "ICU";
        } else if (AppContants.END_STEP_WARD.equals(code)) {
            val = "普通病房";
        } else if (AppContants.END_STEP_DIE.equals(code)) {
            val = "死亡";
        } else if (AppContants.END_STEP_WELL.equals(code)) {
            val = "签字出院";
        } else {
            val = code;
        }
        return val;
    }

    // 获取下拉框数据
    public static String[] getDropListDataArr(String type) {
        // The whole stored list is parsed on every call, and the first entry whose code equals
        // `type` is used.
        String val = SPUtils.getAsString("DROP_DOWN");
        if (StringUtils.isNotEmpty(val)) {
            List<Dropdown> list = JsonUtils.getJsonList(val, Dropdown.class);
            if (list != null && !list.isEmpty()) {
                for (Dropdown item : list) {
                    if (StringUtils.equals(item.getCode(), type)) {
                        if (StringUtils.isNotEmpty(item.getVal())) {
                            // Options are ';'-separated, so "A;B;C" gives ["A","B","C"];
                            // `String.split` drops trailing empty strings.
                            return item.getVal().split("\\;");
                        }
                    }
                }
            }
        }
        // An empty array, never null, is returned when nothing is stored, the type is absent or
        // its value is empty.
        return new String[]{};
    }

    // 获取下拉框数据
    public static List<KeyValue> getDropListDataObject(String type) {
        String val = SPUtils.getAsString("DROP_DOWN");
        if (StringUtils.isNotEmpty(val)) {
            List<Dropdown> list = JsonUtils.getJsonList(val, Dropdown.class);
            if (list != null && !list.isEmpty()) {
                for (Dropdown item : list) {
                    if (StringUtils.equals(item.getCode(), type)) {
                        if (StringUtils.isNotEmpty(item.getVal())) {
                            // Here the entry's value is itself a JSON array of key/value objects,
                            // not a ';'-separated list.
                            return JsonUtils.getJsonList(item.getVal(), KeyValue.class);
                        }
                    }
                }
            }
        }
        return new ArrayList<>();
    }

    /**
     * A record is written only when the next record has a different item code, so within a run of
     * equal codes only the last record counts. Example: A1, A2, B1 writes A2 to process A when B1
     * arrives, and B1 after the loop. For non-adjacent repeats (A1, B1, A2), A is written twice
     * and A2 wins. An empty list changes nothing.
     */
    public static void fillData(List<ExecutableBean> allprocess, List<ExecRecord> progressList) {
        ExecRecord beUP = null;
        for (ExecRecord item : progressList) {
            if (beUP == null) {// 第一条
                beUP = item;
                continue;
            }
            if (!StringUtils.equals(beUP.getItemCode(), item.getItemCode())) {
                for (ExecutableBean pro : allprocess) {
                    // Item codes of records must be non-null, because equals is called on them.
                    if (beUP.getItemCode().equals(pro.getCode())) {// 上一条记录赋值
                        // Value is itemVal plus " (itemVal1)" when itemVal1 is non-empty, so "阳性"
                        // and "复查" give "阳性 (复查)". The state becomes 完成 only when itemVal is
                        // non-empty; otherwise the earlier state is kept.
                        pro.setValue(beUP.getItemVal() + getStr(beUP.getItemVal1(), " (", ")"));
                        if (StringUtils.isNotEmpty(beUP.getItemVal())) {
                            pro.setState("完成");
                        }
                        break;
                    }
                }
            }
            beUP = item;
        }
        // The final record never meets a code change inside the loop, so it is written here.
        if (beUP != null) {
            for (ExecutableBean pro : allprocess) {
                if (beUP.getItemCode().equals(pro.getCode())) {// 最后一条
                    pro.setValue(beUP.getItemVal() + getStr(beUP.getItemVal1(), " (", ")"));
                    if (StringUtils.isNotEmpty(beUP.getItemVal())) {
                        pro.setState("完成");
                    }
                    break;
                }
            }

        }
    }

    private static String getStr(String value, String symbol1, String symbol2) {
        // Wraps a non-empty value in the two symbols; an empty value gives "" so nothing is
        // appended.
        return StringUtils.isNotEmpty(value) ? (symbol1 + value + symbol2) : "";
    }

}
