/*
 * Room entity for a staff member keyed by the employee number in no. Every other member is a plain
 * field with a getter and setter and no validation or derived values. Instances are filled field
 * by field through the setters.
 */
package cn.drarodex.module_hub.domain;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;
import android.support.annotation.NonNull;

/**
 * ***************************************************************
 * summary :员工
 */
@Entity
public class Staff {
    /**
     * Room primary key, so it must be non-null and distinct for each stored staff row.
     */
    @PrimaryKey
    @NonNull
    private String no;//员工编号
    /**
     * empCode, speId and depId are ints, so an unset value reads as 0, while the String fields
     * read as null.
     */
    private int empCode;//员工EmpCode
    private String depCode;//科室编码
    private int speId;//专业
    private String speName;//专业名称
    private int depId;//科室id
    private String depName;//科室名称
    private String sex;//性别
    private String regCode;//注册号
    /**
     * Room takes column names from field names by default, so JobType and PicUrl keep their
     * capitalised spelling as columns.
     */
    private String JobType;//岗位名称
    private String adminName;//用户名
    private String titleName;//职称
    private String PicUrl;//照片url
    public String getNo() {
        return no;
    }

    public void setNo(String no) {
        this.no = no;
    }

    public int getEmpCode() {
        return empCode;
    }

    public void setEmpCode(int empCode) {
        this.empCode = empCode;
    }

    public String getDepCode() {
        return depCode;
    }

    public void setDepCode(String depCode) {
        this.depCode = depCode;
    }

    public int getSpeId() {
        return speId;
    }

    public void setSpeId(int speId) {
        this.speId = speId;
    }

    public String getSpeName() {
        return speName;
    }

    public void setSpeName(String speName) {
        this.speName = speName;
    }

    public int getDepId() {
        return depId;
    }

    public void setDepId(int depId) {
        this.depId = depId;
    }

    public String getDepName() {
        return depName;
    }

    public void setDepName(String depName) {
        this.depName = depName;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getRegCode() {
        return regCode;
    }

    public void setRegCode(String regCode) {
        this.regCode = regCode;
    }

    public String getJobType() {
        return JobType;
    }

    /**
     * No "this." is needed because the parameter jobType differs in case from the field JobType.
     */
    public void setJobType(String jobType) {
        JobType = jobType;
    }

    public String getAdminName() {
        return adminName;
    }

    public void setAdminName(String adminName) {
        this.adminName = adminName;
    }

    public String getTitleName() {
        return titleName;
    }

    public void setTitleName(String titleName) {
        this.titleName = titleName;
    }

    public String getPicUrl() {
        return PicUrl;
    }

    /**
     * The assignment reaches the field because the parameter picUrl differs in case from PicUrl;
     * renaming either one to match would make this a self-assignment.
     */
    public void setPicUrl(String picUrl) {
        PicUrl = picUrl;
    }
}
