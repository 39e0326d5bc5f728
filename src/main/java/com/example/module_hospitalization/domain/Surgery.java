/*
 * Room entity stored in the Surgery table, with each field kept in a column of the same name.
 * HospitalizationDao_Impl writes rows through these getters and rebuilds rows through the
 * no-argument constructor and the setters. Renaming a field therefore changes a column name that
 * its SQL refers to.
 */
package com.example.module_hospitalization.domain;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;

/**
 * 手术信息实体类
 */
@Entity
public class Surgery {

    //编号
    @PrimaryKey
    private int BQID;
    //病人编号
    private String BRBH;
    //病区名称
    private String BQMC;
    //病区编码
    private String BMDM;
    //床位
    private String CW;
    //姓名
    private String XM;
    //手术室名称
    private String SSSMC;
    //手术间名称
    private String SSJMC;
    //手术状态
    private String SSZT;
    //拟手术时间
    private String NSSSJ;

    public String getBRBH() {
        return BRBH;
    }

    public void setBRBH(String BRBH) {
        this.BRBH = BRBH;
    }

    public String getBQMC() {
        return BQMC;
    }

    /**
     * searchSurgery matches its LIKE pattern against this column.
     */
    public void setBQMC(String BQMC) {
        this.BQMC = BQMC;
    }

    public int getBQID() {
        return BQID;
    }

    /**
     * BQID is the primary key, so inserting another Surgery with the same value replaces the
     * stored row instead of adding a second one.
     */
    public void setBQID(int BQID) {
        this.BQID = BQID;
    }

    public String getBMDM() {
        return BMDM;
    }

    public void setBMDM(String BMDM) {
        this.BMDM = BMDM;
    }

    public String getCW() {
        return CW;
    }

    public void setCW(String CW) {
        this.CW = CW;
    }

    public String getXM() {
        return XM;
    }

    public void setXM(String XM) {
        this.XM = XM;
    }

    public String getSSSMC() {
        return SSSMC;
    }

    public void setSSSMC(String SSSMC) {
        this.SSSMC = SSSMC;
    }

    public String getSSJMC() {
        return SSJMC;
    }

    public void setSSJMC(String SSJMC) {
        this.SSJMC = SSJMC;
    }

    public String getSSZT() {
        return SSZT;
    }

    public void setSSZT(String SSZT) {
        this.SSZT = SSZT;
    }

    public String getNSSSJ() {
        return NSSSJ;
    }

    public void setNSSSJ(String NSSSJ) {
        this.NSSSJ = NSSSJ;
    }
}
