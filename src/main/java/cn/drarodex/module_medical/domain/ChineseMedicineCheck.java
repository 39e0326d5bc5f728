/*
 * Holds the check record for one herbal prescription: prescription number, patient name, a count,
 * the executor's name and time, and a tip text. All values are stored and returned unchanged.
 */
package cn.drarodex.module_medical.domain;

/**
 * 中药处方核对信息
 */
public class ChineseMedicineCheck {
    private String prescriptionNo;
    private String patName;
    /**
     * num is an int that reads 0 until set; the executor time stays text and is never parsed here.
     */
    private int num;
    private String execName;
    private String execTime;
    private String tip;

    public String getPrescriptionNo() {
        return prescriptionNo;
    }

    public void setPrescriptionNo(String prescriptionNo) {
        this.prescriptionNo = prescriptionNo;
    }

    public String getPatName() {
        return patName;
    }

    public void setPatName(String patName) {
        this.patName = patName;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public String getExecName() {
        return execName;
    }

    public void setExecName(String execName) {
        this.execName = execName;
    }

    public String getExecTime() {
        return execTime;
    }

    public void setExecTime(String execTime) {
        this.execTime = execTime;
    }

    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }
}
