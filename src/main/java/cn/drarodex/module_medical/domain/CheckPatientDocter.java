/*
 * Holds one doctor entry as an id, a name and a checked flag that starts as true, so new entries
 * begin selected. getData builds a fixed sample list of such entries.
 */
package cn.drarodex.module_medical.domain;

import java.util.ArrayList;
import java.util.List;

public class CheckPatientDocter {

    private Integer doctorId;
    private String doctorName;

    /**
     * A Boolean wrapper, so setChecked(null) is accepted and getChecked can then return null;
     * unboxing that value would throw.
     */
    private Boolean checked = true;

    public CheckPatientDocter() {
    }

    public CheckPatientDocter(Integer doctorId, String doctorName) {
        this.doctorId = doctorId;
        this.doctorName = doctorName;
    }

    public Integer getDoctorId() {
        return doctorId;
    }

    public void setDoctorId(Integer doctorId) {
        this.doctorId = doctorId;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public void setDoctorName(String doctorName) {
        this.doctorName = doctorName;
    }


    public Boolean getChecked() {
        return checked;
    }

    public void setChecked(Boolean checked) {
        this.checked = checked;
    }

    /**
     * Builds a new ArrayList of eight entries on each call, all checked. Ids run 1 to 4 and then 6
     * to 9, skipping 5, so after the fourth entry an id no longer equals its list position plus
     * one.
     */
    public static List<CheckPatientDocter> getData() {
        List<CheckPatientDocter> mList = new ArrayList<>();
        mList.add(new CheckPatientDocter(1, "老大"));
        mList.add(new CheckPatientDocter(2, "老二"));
        mList.add(new CheckPatientDocter(3, "老三"));
        mList.add(new CheckPatientDocter(4, "老四"));
        mList.add(new CheckPatientDocter(6, "老五"));
        mList.add(new CheckPatientDocter(7, "老六"));
        mList.add(new CheckPatientDocter(8, "老七"));
        mList.add(new CheckPatientDocter(9, "老八"));
        return mList;
    }
}
