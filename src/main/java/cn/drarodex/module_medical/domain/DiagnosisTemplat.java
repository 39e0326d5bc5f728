/*
 * Holds one selectable diagnosis entry with a checked flag for its selection state;
 * DiagnosisRecord.equals compares against its JBID.
 */
package cn.drarodex.module_medical.domain;

/**
 * Description :诊断dialog 分类
 */

public class DiagnosisTemplat {
    private String JBID;//	疾病ID
    private String ICD;//	ICD
    private String MC;//	名称
    /**
     * Starts false, but setChecked accepts null, after which getChecked returns null.
     */
    private Boolean isChecked = false;

    public String getJBID() {
        return JBID;
    }

    public void setJBID(String JBID) {
        this.JBID = JBID;
    }

    public String getICD() {
        return ICD;
    }

    public void setICD(String ICD) {
        this.ICD = ICD;
    }

    public String getMC() {
        return MC;
    }

    public void setMC(String MC) {
        this.MC = MC;
    }

    public Boolean getChecked() {
        return isChecked;
    }

    public void setChecked(Boolean checked) {
        isChecked = checked;
    }
}
