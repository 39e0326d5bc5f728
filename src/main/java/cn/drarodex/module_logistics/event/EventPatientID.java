/*
 * Holds a single inpatientId string, stored unchecked as passed to the constructor and exposed
 * through a getter and setter.
 */
package cn.drarodex.module_logistics.event;

/**
 * @description：住院ID扫码返回的内容
 */
public class EventPatientID {
    private String inpatientId;

    public EventPatientID(String inpatientId) {
        this.inpatientId = inpatientId;
    }

    public String getInpatientId() {
        return inpatientId;
    }

    public void setInpatientId(String inpatientId) {
        this.inpatientId = inpatientId;
    }
}
