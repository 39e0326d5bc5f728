/*
 * Carries one request record as a mutable bean holding int identifiers and counts, String values,
 * and a nested Sqdfjxx in FJXX. It is the SQDSJ part that SubmitAddDignoseNewTjQqd pairs with its
 * item list. Only ZLLX has a preset value; everything else starts at 0 or null, and nothing is
 * validated.
 */
package cn.drarodex.module_medical.domain;

public class SubmitSQDSJ {
    private int SQDSJID;
    /**
     * ZLLX starts as "15", so a record built without calling setZLLX still carries that value.
     */
    private String ZLLX = "15";
    /**
     * ZLHDID, MLID, YZLBDM, SL and BRBH also appear in SubmitAddDignoseHyd with the same types, so
     * their values can be copied across directly. ZLHDID differs in SubmitAddDignoseRecord, where
     * it is a String.
     */
    private int ZLHDID;
    private int MLID;
    private String YZLBDM;
    private int SL;
    private String BRBH;
    private int BQID;
    private String CWH;
    private String ZYH;
    private String XM;
    private String XB;
    /**
     * CSRQ and the other String fields are stored exactly as given, with no parsing or format
     * check.
     */
    private String CSRQ;
    private String LXDZ;
    private String LXDH;
    private String BS;
    private String TJ;
    private String HYTJ;
    private String LCZD;
    private String ZJNR;
    private String JCMD;
    private String QWJCSJ;
    /**
     * jcmd_sssj is the only lower-case field, and its accessors are getJcmd_sssj and setJcmd_sssj.
     * JavaBeans introspection therefore names this property jcmd_sssj, unlike the all-capital
     * property names of the other fields.
     */
    private String jcmd_sssj;
    private String JJCD;
    private String TSSM;
    /**
     * Int fields such as KFZKID, YZYHID, XGYHID and DYCS default to 0, which cannot be told apart
     * from a value explicitly set to 0.
     */
    private int KFZKID;
    private String ZTBZ;
    private String SCLRSJ;
    private int YZYHID;
    private String YZSJ;
    private String HYZK;
    private int XGYHID;
    private String FFSJ;
    /**
     * FJXX holds a reference to a nested Sqdfjxx. The setter stores it without copying, so changes
     * made to that object after setting are visible through getFJXX.
     */
    private Sqdfjxx FJXX;
    private int DYCS;
    private String JCZT;

    /**
     * The accessors follow a different order from the field declarations, but every field declared
     * above has exactly one getter and one setter.
     */
    public int getSQDSJID() {
        return SQDSJID;
    }

    public void setSQDSJID(int SQDSJID) {
        this.SQDSJID = SQDSJID;
    }

    public String getZLLX() {
        return ZLLX;
    }

    public void setZLLX(String ZLLX) {
        this.ZLLX = ZLLX;
    }

    public int getZLHDID() {
        return ZLHDID;
    }

    public void setZLHDID(int ZLHDID) {
        this.ZLHDID = ZLHDID;
    }

    public int getMLID() {
        return MLID;
    }

    public void setMLID(int MLID) {
        this.MLID = MLID;
    }

    public String getYZLBDM() {
        return YZLBDM;
    }

    public void setYZLBDM(String YZLBDM) {
        this.YZLBDM = YZLBDM;
    }

    public int getSL() {
        return SL;
    }

    public void setSL(int SL) {
        this.SL = SL;
    }

    public String getBRBH() {
        return BRBH;
    }

    public void setBRBH(String BRBH) {
        this.BRBH = BRBH;
    }

    public String getXM() {
        return XM;
    }

    public void setXM(String XM) {
        this.XM = XM;
    }

    public String getXB() {
        return XB;
    }

    public void setXB(String XB) {
        this.XB = XB;
    }

    public String getCSRQ() {
        return CSRQ;
    }

    public void setCSRQ(String CSRQ) {
        this.CSRQ = CSRQ;
    }

    public String getZYH() {
        return ZYH;
    }

    public void setZYH(String ZYH) {
        this.ZYH = ZYH;
    }

    public int getBQID() {
        return BQID;
    }

    public void setBQID(int BQID) {
        this.BQID = BQID;
    }

    public String getCWH() {
        return CWH;
    }

    public void setCWH(String CWH) {
        this.CWH = CWH;
    }

    public String getLXDZ() {
        return LXDZ;
    }

    public void setLXDZ(String LXDZ) {
        this.LXDZ = LXDZ;
    }

    public String getLXDH() {
        return LXDH;
    }

    public void setLXDH(String LXDH) {
        this.LXDH = LXDH;
    }

    public String getBS() {
        return BS;
    }

    public void setBS(String BS) {
        this.BS = BS;
    }

    public String getTJ() {
        return TJ;
    }

    public void setTJ(String TJ) {
        this.TJ = TJ;
    }

    public String getHYTJ() {
        return HYTJ;
    }

    public void setHYTJ(String HYTJ) {
        this.HYTJ = HYTJ;
    }

    public String getLCZD() {
        return LCZD;
    }

    public void setLCZD(String LCZD) {
        this.LCZD = LCZD;
    }

    public String getZJNR() {
        return ZJNR;
    }

    public void setZJNR(String ZJNR) {
        this.ZJNR = ZJNR;
    }

    public String getJCMD() {
        return JCMD;
    }

    public void setJCMD(String JCMD) {
        this.JCMD = JCMD;
    }

    public String getQWJCSJ() {
        return QWJCSJ;
    }

    public void setQWJCSJ(String QWJCSJ) {
        this.QWJCSJ = QWJCSJ;
    }

    public String getJcmd_sssj() {
        return jcmd_sssj;
    }

    public void setJcmd_sssj(String jcmd_sssj) {
        this.jcmd_sssj = jcmd_sssj;
    }

    public String getJJCD() {
        return JJCD;
    }

    public void setJJCD(String JJCD) {
        this.JJCD = JJCD;
    }

    public String getTSSM() {
        return TSSM;
    }

    public void setTSSM(String TSSM) {
        this.TSSM = TSSM;
    }

    public int getKFZKID() {
        return KFZKID;
    }

    public void setKFZKID(int KFZKID) {
        this.KFZKID = KFZKID;
    }

    public String getZTBZ() {
        return ZTBZ;
    }

    public void setZTBZ(String ZTBZ) {
        this.ZTBZ = ZTBZ;
    }

    public int getDYCS() {
        return DYCS;
    }

    public void setDYCS(int DYCS) {
        this.DYCS = DYCS;
    }

    public String getJCZT() {
        return JCZT;
    }

    public void setJCZT(String JCZT) {
        this.JCZT = JCZT;
    }

    public String getSCLRSJ() {
        return SCLRSJ;
    }

    public void setSCLRSJ(String SCLRSJ) {
        this.SCLRSJ = SCLRSJ;
    }

    public int getYZYHID() {
        return YZYHID;
    }

    public void setYZYHID(int YZYHID) {
        this.YZYHID = YZYHID;
    }

    public String getYZSJ() {
        return YZSJ;
    }

    public void setYZSJ(String YZSJ) {
        this.YZSJ = YZSJ;
    }

    public String getHYZK() {
        return HYZK;
    }

    public void setHYZK(String HYZK) {
        this.HYZK = HYZK;
    }

    public int getXGYHID() {
        return XGYHID;
    }

    public void setXGYHID(int XGYHID) {
        this.XGYHID = XGYHID;
    }

    public String getFFSJ() {
        return FFSJ;
    }

    public void setFFSJ(String FFSJ) {
        this.FFSJ = FFSJ;
    }

    public Sqdfjxx getFJXX() {
        return FJXX;
    }

    public void setFJXX(Sqdfjxx FJXX) {
        this.FJXX = FJXX;
    }
}
