/*
 * Bean with two Strings, CYYWID and CYYWFL, behind plain getters and setters; a new instance holds
 * null in both.
 */
package cn.drarodex.module_healthbk.domain;

/**
 * 常用药物分类
 */
public class HealthDrugClass {
    private String CYYWID;
    private String CYYWFL;

    public String getCYYWID() {
        return CYYWID;
    }

    public void setCYYWID(String CYYWID) {
        this.CYYWID = CYYWID;
    }

    public String getCYYWFL() {
        return CYYWFL;
    }

    public void setCYYWFL(String CYYWFL) {
        this.CYYWFL = CYYWFL;
    }
}
