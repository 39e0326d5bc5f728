/*
 * Bean with two Strings, YWID and FL; HealthDrugClassPage lists these, and both fields start null.
 */
package cn.drarodex.module_healthbk.domain;

/**
 * 药物分类（一级或下级）
 */
public class HealthDrugSecondClass {
    private String YWID;
    private String FL;

    public String getYWID() {
        return YWID;
    }

    public void setYWID(String YWID) {
        this.YWID = YWID;
    }

    public String getFL() {
        return FL;
    }

    public void setFL(String FL) {
        this.FL = FL;
    }
}
