/*
 * Holds three String fields with plain getters and setters. Values are stored and returned
 * unchanged, and any field that is not set stays null.
 */
package cn.drarodex.module_medical.domain;

public class SpecialCheck {
    private String YZMLID;
    private String YZLBDM;
    private String MC;

    public String getYZMLID() {
        return YZMLID;
    }

    public void setYZMLID(String YZMLID) {
        this.YZMLID = YZMLID;
    }

    public String getYZLBDM() {
        return YZLBDM;
    }

    public void setYZLBDM(String YZLBDM) {
        this.YZLBDM = YZLBDM;
    }

    public String getMC() {
        return MC;
    }

    public void setMC(String MC) {
        this.MC = MC;
    }
}
