/*
 * Plain holder for one scheduling entry: doctor, department, hospital area, start time, case type,
 * fee, remaining count and introduction. It has only getters and setters, does no checking and is
 * not a Room entity.
 */
package cn.drarodex.masses.domain;

/**
 * 科室/医生排班（hospitalArea：01 老院，02 新院；margin 为剩余号数；ZBYY 为专病门诊）
 */
public class DepartmentPB {
    /**
     * The ids and margin are ints and fee is a double, so a value that was never set reads as 0
     * and looks the same as a real zero.
     */
    private int schedulingId;
    private int doctorId;
    private String doctorName;
    private String doctorGender;
    private String title;
    private String departmentName;
    /**
     * Stored as a text code, so comparisons must use the same two-digit strings and not numbers.
     */
    private String hospitalArea;
    /**
     * Kept as text and not parsed here, so any ordering by time depends on the string's format.
     */
    private String startTime;
    private String caseType;
    /**
     * The field and its accessors keep the upper-case name as it is.
     */
    private String ZBYY;
    /**
     * A double cannot hold amounts like 0.1 exactly, so sums of fees can show small binary
     * rounding errors.
     */
    private double fee;
    /**
     * Remaining count as a plain int; nothing here stops it from going negative.
     */
    private int margin;
    private String introduction;

    public int getSchedulingId() {
        return schedulingId;
    }

    public void setSchedulingId(int schedulingId) {
        this.schedulingId = schedulingId;
    }

    public int getDoctorId() {
        return doctorId;
    }

    public void setDoctorId(int doctorId) {
        this.doctorId = doctorId;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public void setDoctorName(String doctorName) {
        this.doctorName = doctorName;
    }

    public String getDoctorGender() {
        return doctorGender;
    }

    public void setDoctorGender(String doctorGender) {
        this.doctorGender = doctorGender;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDepartmentName() {
        return departmentName;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }

    public String getHospitalArea() {
        return hospitalArea;
    }

    public void setHospitalArea(String hospitalArea) {
        this.hospitalArea = hospitalArea;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getCaseType() {
        return caseType;
    }

    public void setCaseType(String caseType) {
        this.caseType = caseType;
    }

    public String getZBYY() {
        return ZBYY;
    }

    public void setZBYY(String ZBYY) {
        this.ZBYY = ZBYY;
    }

    public double getFee() {
        return fee;
    }

    public void setFee(double fee) {
        this.fee = fee;
    }

    public int getMargin() {
        return margin;
    }

    public void setMargin(int margin) {
        this.margin = margin;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }
}
