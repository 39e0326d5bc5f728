/*
 * Holds one outpatient record as Strings and turns two coded fields into display text on read.
 * Setters always store the raw value, and only getBRXB and getZTBZ translate, so what goes in can
 * differ from what comes out. Several fields have two accessor pairs. For example, getBrbh and
 * getH_Id both read BRBH, so a write through either name is seen by both.
 */
package cn.drarodex.module_medical.domain;

public class Patient {
    //门诊患者
    private String BRBH;
    private String BRXM;
    private String BRXB;
    private String CSRQ;
    private String BZ;
    private String DJSJ;
    private String ZLHDID;
    private String ZTBZ;
    private String ZYH;
    private String BQID;
    private String CWH;
    private String JSLX;
    private String YQDM;
    private String LXDZ;
    private String LXDH;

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

    public void setBz(String BZ) {
        this.BZ = BZ;
    }

    public String getDJSJ() {
        return DJSJ;
    }

    public void setDJSJ(String DJSJ) {
        this.DJSJ = DJSJ;
    }

    /**
     * Maps "1" to 男 and "2" to 女. Any other value, null included, comes back unchanged, so an
     * unset field returns null.
     */
    public String getBRXB() {
        if ("1".equals(BRXB)) {
            return "男";
        } else if ("2".equals(BRXB)) {
            return "女";
        } else return BRXB;
    }

    public void setBRXB(String brxb) {
        this.BRXB = brxb;
    }

    public String getZLHDID() {
        return ZLHDID;
    }

    public void setZLHDID(String ZLHDID) {
        this.ZLHDID = ZLHDID;
    }

    /**
     * Codes 1 and 5 both give 已就诊, 9 gives 放弃, and 3, null or any other code give 未就诊. Because
     * this returns labels, passing its result back to setZTBZ stores the label text, and that text
     * then reads as 未就诊.
     */
    public String getZTBZ() {
        if ("1".equals(ZTBZ)) {
            return "已就诊";
        } else if ("3".equals(ZTBZ)) {
            return "未就诊";
        } else if ("5".equals(ZTBZ)) {
            return "已就诊";
        } else if ("9".equals(ZTBZ)) {
            return "放弃";
        } else
            return "未就诊";
    }

    public void setZTBZ(String ZTBZ) {
        this.ZTBZ = ZTBZ;
    }

    /**
     * The H_ accessors below read and write BRBH, BRXM, BZ and DJSJ, which are the same fields the
     * other accessors use.
     */
    public String getH_Id() {
        return BRBH;
    }

    public void setH_Id(String H_Id) {
        this.BRBH = H_Id;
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
