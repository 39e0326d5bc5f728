/*
 * One row of a schedule's waiting queue: an int yyxh and two strings, brxm and ztbz, stored
 * without parsing or checks.
 */
package cn.drarodex.masses.domain;

/**
 * 排班的排队候诊：预约序号、病人姓名、状态
 */
public class YuYueQueue {
    private int yyxh;
    private String brxm;
    private String ztbz;

    public int getYyxh() {
        return yyxh;
    }

    public void setYyxh(int yyxh) {
        this.yyxh = yyxh;
    }

    public String getBrxm() {
        return brxm;
    }

    public void setBrxm(String brxm) {
        this.brxm = brxm;
    }

    public String getZtbz() {
        return ztbz;
    }

    public void setZtbz(String ztbz) {
        this.ztbz = ztbz;
    }
}
