/*
 * Holds one past lab order: its exam id, item and order names, and the order time as text. Values
 * pass through the getters and setters unchanged.
 */
package cn.drarodex.module_medical.domain;

/**
 * 历史化验医嘱
 */
public class HistoryAssay {
    private String examId;
    private String itemName;
    private String adviceName;
    private String advTime;

    public String getExamId() {
        return examId;
    }

    public void setExamId(String examId) {
        this.examId = examId;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public String getAdviceName() {
        return adviceName;
    }

    public void setAdviceName(String adviceName) {
        this.adviceName = adviceName;
    }

    public String getAdvTime() {
        return advTime;
    }

    public void setAdvTime(String advTime) {
        this.advTime = advTime;
    }
}
