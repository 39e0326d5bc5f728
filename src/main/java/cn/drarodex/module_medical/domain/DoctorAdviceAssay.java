/*
 * Holds one lab order from a visit record: order and item names, the order time as text, and the
 * specimen bar code. Getters return exactly what the setters stored.
 */
package cn.drarodex.module_medical.domain;

/**
 * 就诊记录中的化验医嘱
 */
public class DoctorAdviceAssay {
    private String adviceName;
    private String itemName;
    private String advTime;
    private String barCode;

    public String getAdviceName() {
        return adviceName;
    }

    public void setAdviceName(String adviceName) {
        this.adviceName = adviceName;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public String getAdvTime() {
        return advTime;
    }

    public void setAdvTime(String advTime) {
        this.advTime = advTime;
    }

    public String getBarCode() {
        return barCode;
    }

    public void setBarCode(String barCode) {
        this.barCode = barCode;
    }
}
