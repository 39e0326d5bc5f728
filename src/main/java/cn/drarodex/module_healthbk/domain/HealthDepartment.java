/*
 * Bean with two Strings, KSID and KSMC, behind plain getters and setters; a new instance has both
 * fields null until they are set.
 */
package cn.drarodex.module_healthbk.domain;

/**
 * 科室（大科室或子科室）
 */
public class HealthDepartment {
    private String KSID;
    private String KSMC;

    public String getKSID() {
        return KSID;
    }

    public void setKSID(String KSID) {
        this.KSID = KSID;
    }

    public String getKSMC() {
        return KSMC;
    }

    public void setKSMC(String KSMC) {
        this.KSMC = KSMC;
    }
}
