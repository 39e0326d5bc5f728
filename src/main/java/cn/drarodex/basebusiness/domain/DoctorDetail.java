/*
 * Plain data holder, not a Room entity, for one expert's profile: numeric id, staff id, name,
 * title, department name, photo URL and introduction, each with a getter and setter.
 */
package cn.drarodex.basebusiness.domain;

/**
 * 专家介绍：医生信息
 */
public class DoctorDetail {
    /**
     * This is a primitive long, so an absent id reads as 0 rather than null.
     */
    private long doctorId;
    /**
     * String staff id, the same kind of value BaseUser returns from getRykId.
     */
    private String rykid;
    private String doctorName;
    private String title;
    private String departmentName;
    private String imgUrl;
    private String introduction;

    public long getDoctorId() {
        return doctorId;
    }

    public void setDoctorId(long doctorId) {
        this.doctorId = doctorId;
    }

    public String getRykid() {
        return rykid;
    }

    public void setRykid(String rykid) {
        this.rykid = rykid;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public void setDoctorName(String doctorName) {
        this.doctorName = doctorName;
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

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }
}
