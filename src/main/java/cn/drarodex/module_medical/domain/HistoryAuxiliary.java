/*
 * Holds one past special-exam or treatment order: exam id, name, time and charge status, all kept
 * as text and returned exactly as stored.
 */
package cn.drarodex.module_medical.domain;

/**
 * 历史特检/治疗医嘱
 */
public class HistoryAuxiliary {
    private String examId;
    private String examName;
    private String examTime;
    private String chargeStatus;

    public String getExamId() {
        return examId;
    }

    public void setExamId(String examId) {
        this.examId = examId;
    }

    public String getExamName() {
        return examName;
    }

    public void setExamName(String examName) {
        this.examName = examName;
    }

    public String getExamTime() {
        return examTime;
    }

    public void setExamTime(String examTime) {
        this.examTime = examTime;
    }

    public String getChargeStatus() {
        return chargeStatus;
    }

    public void setChargeStatus(String chargeStatus) {
        this.chargeStatus = chargeStatus;
    }
}
