/*
 * Bean with five Strings, HYDXQID, HYDMC, JS, CKZ and LCYY, each behind a plain getter and setter
 * with no checks; all are null on a new instance, and HealthReportDetailPage carries lists of
 * these objects.
 */
package cn.drarodex.module_healthbk.domain;

/**
 * 化验项目：简介、参考值、临床意义
 */
public class HealthReportDetail {
    private String HYDXQID;
    private String HYDMC;
    private String JS;
    private String CKZ;
    private String LCYY;

    public String getHYDXQID() {
        return HYDXQID;
    }

    public void setHYDXQID(String HYDXQID) {
        this.HYDXQID = HYDXQID;
    }

    public String getHYDMC() {
        return HYDMC;
    }

    public void setHYDMC(String HYDMC) {
        this.HYDMC = HYDMC;
    }

    public String getJS() {
        return JS;
    }

    public void setJS(String JS) {
        this.JS = JS;
    }

    public String getCKZ() {
        return CKZ;
    }

    public void setCKZ(String CKZ) {
        this.CKZ = CKZ;
    }

    public String getLCYY() {
        return LCYY;
    }

    public void setLCYY(String LCYY) {
        this.LCYY = LCYY;
    }
}
