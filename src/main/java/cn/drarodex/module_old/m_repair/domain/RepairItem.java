/*
 * Holds one repair service entry as two text values, FWDM and FWMC, passed through unchanged.
 */
package cn.drarodex.module_old.m_repair.domain;

/**
 * 报修服务项：代码与名称
 */
public class RepairItem {
    private String FWDM;
    private String FWMC;

    public String getFWDM() {
        return FWDM;
    }

    public void setFWDM(String FWDM) {
        this.FWDM = FWDM;
    }

    public String getFWMC() {
        return FWMC;
    }

    public void setFWMC(String FWMC) {
        this.FWMC = FWMC;
    }
}
