/*
 * Entry in a patient list, with uppercase code-named fields filled as raw strings. Several getters
 * turn stored codes into Chinese display labels instead of returning the raw value. The H_
 * accessors are aliases over the same fields as getBrbh, getBrxm, getBz and getDJSJ, so writes
 * through either name are visible through both.
 */
package cn.drarodex.module_hub.domain;

/**
 * ***************************************************************
 * summary :院前黑匣子 患者列表 实体
 */

public class HubPatient {
    private String LXDZ;//居民地址
    private String CSRQ;//出生日期
    private String LXDH;//联系电话
    private String BRBH;//patId
    private String YQDM;//设备号
    private String BRXM;//patName
    private String BZ;//patNum
    private String DJSJ;//patDate
    private String BRXB;//SEX
    private String ZLHDID;//ZLHDID
    private String ZTBZ;//操作类型
    private String ZYH;//住院号
    private String BQID;//病区id
    private String CWH;//床位号
    /**
     * Stored and returned as the raw code, with no label mapping in its getter.
     */
    private String JSLX;//急救类型 4院前 5院内


    public String getLXDZ() {
        return LXDZ;
    }

    public void setLXDZ(String LXDZ) {
        this.LXDZ = LXDZ;
    }

    public String getCSRQ() {
        return CSRQ;
    }

    public void setCSRQ(String CSRQ) {
        this.CSRQ = CSRQ;
    }

    public String getLXDH() {
        return LXDH;
    }

    public void setLXDH(String LXDH) {
        this.LXDH = LXDH;
    }

    public String getBrbh() {
        return BRBH;
    }

    public void setBrbh(String brbh) {
        this.BRBH = brbh;
    }

    public String getBrxm() {
        return BRXM;
    }

    public void setBrxm(String brxm) {
        this.BRXM = brxm;
    }

    public String getBz() {
        return BZ;
    }

    public void setBz(String bz) {
        this.BZ = bz;
    }

    public String getDJSJ() {
        return DJSJ;
    }

    public void setDJSJ(String djsj) {
        this.DJSJ = djsj;
    }

    /**
     * "1" maps to "男" and "2" to "女"; any other value, null included, is returned unchanged.
     */
    public String getBRXB() {
        if ("1".equals(BRXB)) return "男";
        if ("2".equals(BRXB)) return "女";
        return BRXB;
    }

    public void setBRXB(String BRXB) {
        this.BRXB = BRXB;
    }

    public String getZLHDID() {
        return ZLHDID;
    }

    public void setZLHDID(String ZLHDID) {
        this.ZLHDID = ZLHDID;
    }


    /**
     * Always returns a label, never the raw code. "1" and "5" both give "已就诊" and "9" gives "放弃".
     * "3", null and every other value give "未就诊", so distinct codes cannot be told apart through
     * this getter.
     */
    public String getZTBZ() {
        if ("1".equals(ZTBZ)) return "已就诊";
        if ("3".equals(ZTBZ)) return "未就诊";
        if ("5".equals(ZTBZ)) return "已就诊";
        if ("9".equals(ZTBZ)) return "放弃";
        return "未就诊";
    }

    public void setZTBZ(String ZTBZ) {
        this.ZTBZ = ZTBZ;
    }

    /**
     * Reads and writes BRBH, so setH_Id("x") followed by getBrbh() returns "x". The other H_
     * accessors alias BRXM, BZ and DJSJ the same way.
     */
    public String getH_Id() {
        return BRBH;
    }

    public void setH_Id(String h_Id) {
        this.BRBH = h_Id;
    }

    public String getH_Name() {
        return BRXM;
    }

    public void setH_Name(String h_Name) {
        this.BRXM = h_Name;
    }

    public String getH_Number() {
        return BZ;
    }

    public void setH_Number(String h_Number) {
        this.BZ = h_Number;
    }

    public String getH_Date() {
        return DJSJ;
    }

    public void setH_Date(String h_Date) {
        this.DJSJ = h_Date;
    }

    public String getZYH() {
        return ZYH;
    }

    public void setZYH(String ZYH) {
        this.ZYH = ZYH;
    }

    public String getBQID() {
        return BQID;
    }

    public void setBQID(String BQID) {
        this.BQID = BQID;
    }

    public String getCWH() {
        return CWH;
    }

    public void setCWH(String CWH) {
        this.CWH = CWH;
    }

    public String getJSLX() {
        return JSLX;
    }

    public void setJSLX(String JSLX) {
        this.JSLX = JSLX;
    }

    public String getYQDM() {
        return YQDM;
    }

    public void setYQDM(String YQDM) {
        this.YQDM = YQDM;
    }
}
