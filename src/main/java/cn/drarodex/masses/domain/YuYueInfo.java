/*
 * Accumulates one booking as the user moves through it: the chosen doctor and department, the
 * schedule slot given by pbid and sbsj, the area, number and date, the booking type, and the
 * patient's identity and contact fields. It only stores values; each step sets its own fields and
 * later steps read them back.
 */
package cn.drarodex.masses.domain;

/**
 * 预约过程中选定的排班、号序和就诊人（type 0 无卡按姓名预约，1 就诊卡预约）
 */
public class YuYueInfo {
    /**
     * doctorId, pbid and yuYueHao are ints, so before they are set they read as 0, and a 0 cannot
     * be told apart from a real choice of 0.
     */
    private int doctorId;
    private String doctorName;
    private String departmentName;
    private String introduction;
    private int pbid;
    private String sbsj;
    private String yuYueArea;
    private int yuYueHao;
    private String yuYueDate;
    /**
     * type starts at 0, the no-card case in the class comment, so a card booking has to set 1
     * explicitly.
     */
    private int type;
    /**
     * patientId and patientCardNum are separate strings, and nothing here keeps them consistent
     * with type.
     */
    private String patientId;
    private String patientName;
    private String gender;
    private String phone;
    private String patientCardNum;
    /**
     * The field keeps its capital letters as IDcard, and its accessors are getIDcard and
     * setIDcard, so anything that maps by name must use this spelling.
     */
    private String IDcard;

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

    public String getDepartmentName() {
        return departmentName;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public int getPbid() {
        return pbid;
    }

    public void setPbid(int pbid) {
        this.pbid = pbid;
    }

    public String getSbsj() {
        return sbsj;
    }

    public void setSbsj(String sbsj) {
        this.sbsj = sbsj;
    }

    public String getYuYueArea() {
        return yuYueArea;
    }

    public void setYuYueArea(String yuYueArea) {
        this.yuYueArea = yuYueArea;
    }

    public int getYuYueHao() {
        return yuYueHao;
    }

    public void setYuYueHao(int yuYueHao) {
        this.yuYueHao = yuYueHao;
    }

    public String getYuYueDate() {
        return yuYueDate;
    }

    public void setYuYueDate(String yuYueDate) {
        this.yuYueDate = yuYueDate;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getPatientId() {
        return patientId;
    }

    public void setPatientId(String patientId) {
        this.patientId = patientId;
    }

    public String getPatientName() {
        return patientName;
    }

    public void setPatientName(String patientName) {
        this.patientName = patientName;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPatientCardNum() {
        return patientCardNum;
    }

    public void setPatientCardNum(String patientCardNum) {
        this.patientCardNum = patientCardNum;
    }

    public String getIDcard() {
        return IDcard;
    }

    public void setIDcard(String IDcard) {
        this.IDcard = IDcard;
    }
}
