/*
 * Plain holder for one inpatient's identifiers, name, ward and area. The numeric inpatientID and
 * the text inpatientNo are separate fields, so code that looks up or sends a patient must pick the
 * one the other side expects.
 */
package cn.drarodex.module_logistics.domain;

/**
 * Inpatient looked up by card number or inpatient number.
 */
public class InPatientBaseInfo {
    /**
     * A primitive int, so it reads as 0 when it is never set.
     */
    private int inpatientID;
    private String inpatientNo;
    private String name;
    private String wardID;
    private String area;

    public int getInpatientID() {
        return inpatientID;
    }

    public void setInpatientID(int inpatientID) {
        this.inpatientID = inpatientID;
    }

    public String getInpatientNo() {
        return inpatientNo;
    }

    public void setInpatientNo(String inpatientNo) {
        this.inpatientNo = inpatientNo;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getWardID() {
        return wardID;
    }

    public void setWardID(String wardID) {
        this.wardID = wardID;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }
}
