/*
 * Holder for a doctor's introduction text, kept in one field.
 */
package cn.drarodex.masses.domain;

/**
 * 医生介绍
 */
public class DoctorIntroduction {
    private String info;

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }
}
