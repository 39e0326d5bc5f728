/*
 * Holds a single inpatient identifier, set through the constructor or the setter, with no further
 * logic.
 */
package cn.drarodex.module_hub.domain;

public class EbPatient {

    private String inpatientId;

    public EbPatient(String inpatientId) {
        this.inpatientId = inpatientId;
    }

    public String getInpatientId() {
        return inpatientId;
    }

    public void setInpatientId(String inpatientId) {
        this.inpatientId = inpatientId;
    }
}
