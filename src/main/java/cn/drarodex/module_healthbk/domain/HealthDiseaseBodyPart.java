/*
 * Bean with two Strings, BWID and BWMC, read and written through plain getters and setters; both
 * start null.
 */
package cn.drarodex.module_healthbk.domain;

/**
 * 身体部位
 */
public class HealthDiseaseBodyPart {
    private String BWID;
    private String BWMC;

    public String getBWID() {
        return BWID;
    }

    public void setBWID(String BWID) {
        this.BWID = BWID;
    }

    public String getBWMC() {
        return BWMC;
    }

    public void setBWMC(String BWMC) {
        this.BWMC = BWMC;
    }
}
