/*
 * Plain holder for an admission registration record: patient, ward, admitting department, bed,
 * requesting clinician and status. Each value sits in a private field behind a getter and setter.
 * It has no Room annotations, so the DAO code in this module does not store it.
 */
package com.example.module_hospitalization.domain;

/**
 * 入院登记信息数据类
 */
public class InHospital{
    //病人编号
    private String BRBH;
    //病人姓名
    private String BRXM;
    //病人性别
    private String BRXB;
    //病区ID
    private int BQID;
    //病区名称
    private String BQMC;
    //入院诊科ID
    private int RZZKID;
    //入院诊科名称
    private String RZZKMC;
    //床位号
    private String CWH;
    //申请诊疗医护ID
    private int SQYSYHID;
    //申请诊疗医护姓名
    private String SQYSYHXM;
    //状态备注
    private String ZTBZ;
    //状态
    private String ZT;


    public String getBRBH() {
        return BRBH;
    }

    /**
     * Setters store the value as given with no checks, so null or empty strings are kept
     * unchanged.
     */
    public void setBRBH(String BRBH) {
        this.BRBH = BRBH;
    }

    public String getBRXM() {
        return BRXM;
    }

    public void setBRXM(String BRXM) {
        this.BRXM = BRXM;
    }

    public String getBRXB() {
        return BRXB;
    }

    public void setBRXB(String BRXB) {
        this.BRXB = BRXB;
    }

    /**
     * BQID, RZZKID and SQYSYHID are primitive ints, so a value that was never set reads as 0
     * rather than null.
     */
    public int getBQID() {
        return BQID;
    }

    public void setBQID(int BQID) {
        this.BQID = BQID;
    }

    public String getBQMC() {
        return BQMC;
    }

    public void setBQMC(String BQMC) {
        this.BQMC = BQMC;
    }

    public int getRZZKID() {
        return RZZKID;
    }

    public void setRZZKID(int RZZKID) {
        this.RZZKID = RZZKID;
    }

    public String getRZZKMC() {
        return RZZKMC;
    }

    public void setRZZKMC(String RZZKMC) {
        this.RZZKMC = RZZKMC;
    }

    public String getCWH() {
        return CWH;
    }

    public void setCWH(String CWH) {
        this.CWH = CWH;
    }

    public int getSQYSYHID() {
        return SQYSYHID;
    }

    public void setSQYSYHID(int SQYSYHID) {
        this.SQYSYHID = SQYSYHID;
    }

    public String getSQYSYHXM() {
        return SQYSYHXM;
    }

    public void setSQYSYHXM(String SQYSYHXM) {
        this.SQYSYHXM = SQYSYHXM;
    }

    public String getZTBZ() {
        return ZTBZ;
    }

    public void setZTBZ(String ZTBZ) {
        this.ZTBZ = ZTBZ;
    }

    public String getZT() {
        return ZT;
    }

    public void setZT(String ZT) {
        this.ZT = ZT;
    }
}
