/*
 * Holds one routine assay row for display as five strings: MC, JG, TS and DW, the same fields as
 * BacteriaAssayDetail.JYJGBean, plus TESTID. Each accessor stores or returns its field with no
 * conversion or checking.
 */
package cn.drarodex.module_medical.domain;

/**
 * 常规检验（显示用）
 */

public class CommonAssayDetail {

    private String MC;
    private String JG;
    private String TS;
    private String DW;
    private String TESTID;

    public String getMC() {
        return MC;
    }

    public void setMC(String MC) {
        this.MC = MC;
    }

    public String getJG() {
        return JG;
    }

    public void setJG(String JG) {
        this.JG = JG;
    }

    public String getTS() {
        return TS;
    }

    public void setTS(String TS) {
        this.TS = TS;
    }

    public String getDW() {
        return DW;
    }

    public void setDW(String DW) {
        this.DW = DW;
    }

    public String getTESTID() {
        return TESTID;
    }

    public void setTESTID(String TESTID) {
        this.TESTID = TESTID;
    }
}
