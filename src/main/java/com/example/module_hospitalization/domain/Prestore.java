/*
 * Plain holder for a prestored-deposit record that links an inpatient ID, an admission number and
 * a patient number to three time values held as strings.
 */
package com.example.module_hospitalization.domain;

/**
 * 预存数据实体类
 */
public class Prestore {
    //患者住院ID
    private int ZYID;
    //住院号
    private String ZYH;
    //病人编号
    private String BRBH;
    //预存款登记日期
    private String cwrysj;
    //病区缴费时间
    private String BQRYSJ;
    //财务缴费时间
    private String bqcysj;

    /**
     * ZYID is a primitive int, so it reads as 0 until it is set.
     */
    public int getZYID() {
        return ZYID;
    }

    public void setZYID(int ZYID) {
        this.ZYID = ZYID;
    }

    public String getZYH() {
        return ZYH;
    }

    public void setZYH(String ZYH) {
        this.ZYH = ZYH;
    }

    public String getBRBH() {
        return BRBH;
    }

    public void setBRBH(String BRBH) {
        this.BRBH = BRBH;
    }

    /**
     * The lowercase field gives the accessor pair getCwrysj and setCwrysj, unlike the uppercase
     * fields; bqcysj follows the same pattern.
     */
    public String getCwrysj() {
        return cwrysj;
    }

    public void setCwrysj(String cwrysj) {
        this.cwrysj = cwrysj;
    }

    public String getBQRYSJ() {
        return BQRYSJ;
    }

    public void setBQRYSJ(String BQRYSJ) {
        this.BQRYSJ = BQRYSJ;
    }

    public String getBqcysj() {
        return bqcysj;
    }

    public void setBqcysj(String bqcysj) {
        this.bqcysj = bqcysj;
    }
}
