/*
 * Carries one check-in record as 28 string fields, each with a matching getter and setter that
 * return or store the value unchanged. There is no validation, trimming or type conversion. No
 * method reads any other field, so the fields can be filled in any order, and each one stays null
 * until its setter runs.
 */
package cn.drarodex.masses.domain;

public class CheckInByName {
    private String BRBH;
    private String BRXM;
    private String LXDZ;
    private String LXDH;
    private String YYSJ;
    private String FZYYID;
    /**
     * RealKSMC, RealYSXM and YuyueNum are mixed-case fields; their setters take lower-camel
     * parameters and assign without this, which works because Java names are case-sensitive and
     * the parameter does not shadow the field.
     */
    private String RealKSMC;
    private String RealYSXM;
    private String YYXH;
    private String ZTBZ;
    private String YuyueNum;
    private String FJMC;
    private String FJWZ;
    private String PDH;  //pdh号
    private String JCH;  //检查号
    /**
     * Kept as raw text, like every other field here, so any date or time format check or parsing
     * falls to the caller.
     */
    private String QDSJ;   //报到时间
    private String BRXB;    //性别
    private String JCLX;
    private String JCBW;
    private String LCZD;
    private String YQDM;
    private String BZ;
    /**
     * CSRQ and NL are stored independently; nothing in this class derives one from the other or
     * keeps them consistent.
     */
    private String CSRQ;
    private String NL;

    /**
     * The underscores in these names carry straight into the accessor names, for example
     * getFJID_FZ and setFJMC_FZ.
     */
    private String FJID_FZ;
    private String XGSJ;
    private String CZZID;
    private String FJMC_FZ;

    public String getYQDM() {
        return YQDM;
    }

    public void setYQDM(String YQDM) {
        this.YQDM = YQDM;
    }

    public String getYuyueNum() {
        return YuyueNum;
    }

    /**
     * Assigns to the capitalised field YuyueNum; a caller that renames the parameter to match the
     * field exactly would need this. to avoid a self-assignment.
     */
    public void setYuyueNum(String yuyueNum) {
        YuyueNum = yuyueNum;
    }

    public String getFJMC() {
        return FJMC;
    }

    public void setFJMC(String FJMC) {
        this.FJMC = FJMC;
    }

    public String getFJWZ() {
        return FJWZ;
    }

    public void setFJWZ(String FJWZ) {
        this.FJWZ = FJWZ;
    }

    public String getLXDH() {
        return LXDH;
    }

    public void setLXDH(String LXDH) {
        this.LXDH = LXDH;
    }

    public String getFZYYID() {
        return FZYYID;
    }

    public void setFZYYID(String FZYYID) {
        this.FZYYID = FZYYID;
    }

    public String getBRBH() {
        return BRBH;
    }

    public void setBRBH(String BRBH) {
        this.BRBH = BRBH;
    }

    public String getBRXM() {
        return BRXM;
    }

    public void setBRXM(String BRXM) {
        this.BRXM = BRXM;
    }

    public String getLXDZ() {
        return LXDZ;
    }

    public void setLXDZ(String LXDZ) {
        this.LXDZ = LXDZ;
    }

    public String getYYSJ() {
        return YYSJ;
    }

    public void setYYSJ(String YYSJ) {
        this.YYSJ = YYSJ;
    }

    public String getRealKSMC() {
        return RealKSMC;
    }

    /**
     * Same pattern as setYuyueNum: the parameter realKSMC differs from the field RealKSMC only in
     * case.
     */
    public void setRealKSMC(String realKSMC) {
        RealKSMC = realKSMC;
    }

    public String getRealYSXM() {
        return RealYSXM;
    }

    public void setRealYSXM(String realYSXM) {
        RealYSXM = realYSXM;
    }

    public String getYYXH() {
        return YYXH;
    }

    public void setYYXH(String YYXH) {
        this.YYXH = YYXH;
    }

    public String getZTBZ() {
        return ZTBZ;
    }

    public void setZTBZ(String ZTBZ) {
        this.ZTBZ = ZTBZ;
    }

    public String getQDSJ() {
        return QDSJ;
    }

    public void setQDSJ(String QDSJ) {
        this.QDSJ = QDSJ;
    }

    public String getJCH() {
        return JCH;
    }

    public void setJCH(String JCH) {
        this.JCH = JCH;
    }

    public String getPDH() {
        return PDH;
    }

    public void setPDH(String PDH) {
        this.PDH = PDH;
    }

    public String getBRXB() {
        return BRXB;
    }

    public void setBRXB(String BRXB) {
        this.BRXB = BRXB;
    }

    public String getJCLX() {
        return JCLX;
    }

    public void setJCLX(String JCLX) {
        this.JCLX = JCLX;
    }

    public String getJCBW() {
        return JCBW;
    }

    public void setJCBW(String JCBW) {
        this.JCBW = JCBW;
    }

    public String getLCZD() {
        return LCZD;
    }

    public void setLCZD(String LCZD) {
        this.LCZD = LCZD;
    }


    public String getBZ() {
        return BZ;
    }

    public void setBZ(String BZ) {
        this.BZ = BZ;
    }

    public String getCSRQ() {
        return CSRQ;
    }

    public void setCSRQ(String CSRQ) {
        this.CSRQ = CSRQ;
    }

    public String getNL() {
        return NL;
    }

    public void setNL(String NL) {
        this.NL = NL;
    }

    public String getFJID_FZ() {
        return FJID_FZ;
    }

    public void setFJID_FZ(String FJID_FZ) {
        this.FJID_FZ = FJID_FZ;
    }

    public String getXGSJ() {
        return XGSJ;
    }

    public void setXGSJ(String XGSJ) {
        this.XGSJ = XGSJ;
    }

    public String getCZZID() {
        return CZZID;
    }

    public void setCZZID(String CZZID) {
        this.CZZID = CZZID;
    }

    public String getFJMC_FZ() {
        return FJMC_FZ;
    }

    public void setFJMC_FZ(String FJMC_FZ) {
        this.FJMC_FZ = FJMC_FZ;
    }

}
