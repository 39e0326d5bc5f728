/*
 * Carries one submission record as a plain mutable bean with no logic of its own. Callers fill it
 * through the setters and read it back through the getters, and each pair touches only its own
 * field. Identifiers and counts are primitive int, DJ alone is a double, and the remaining values
 * are Strings. Nothing here parses, converts or checks any of them.
 */
package cn.drarodex.module_medical.domain;

public class SubmitAddDignoseHyd {
    /**
     * YZID is explicitly set to 0, which equals the default every other int field gets. Because
     * these fields are primitives, an unset value cannot be told apart from a real 0.
     */
    private int YZID = 0;
    private String BRBH;
    private int ZLHDID;
    private String YZLBDM;
    private int ZH;
    private int ZNPX;
    private String SFHB;
    private int MLID;
    private int MLXH;
    private String MLMC;
    private int HYTCID;
    private String HYTCMC;
    private int HYXMID;
    private String HYXMMC;
    private int HYFLID;
    private String YZBZ;
    private int SFZHID;
    private int SFXMID;
    private String ZF;
    private String MC;
    /**
     * DJ is the only floating-point field. Being a double, it carries binary rounding, so a value
     * such as 0.1 is not stored exactly and sums of several values can drift slightly.
     */
    private double DJ;
    private int SL;
    private int ZKID;
    private int BMID;
    private String ZTBZ;
    /**
     * SCLRSJ, YZSJ, CJSJ and DYSJ are plain Strings with no format enforced, so whatever text a
     * caller sets is returned unchanged.
     */
    private String SCLRSJ;
    private int YZYHID;
    private String YZSJ;
    private int XGYHID;
    private int JYID;
    private String TXM;
    private String CJSJ;
    private int SFMXID;
    private int DYRYID;
    private String DYSJ;
    private int SXSQDID;
    /**
     * RADTS_SQDID is a String while the similarly suffixed SXSQDID is an int, so values cannot
     * move between them without conversion.
     */
    private String RADTS_SQDID;
    private String YBH;
    /**
     * SFDEL is an int rather than a boolean, so any int value is accepted and it starts at 0.
     */
    private int SFDEL;

    /**
     * Getter names keep the fields' upper-case spelling. Under JavaBeans naming, a name whose
     * first two letters are capitals is not decapitalised, so the bean property here is YZID
     * itself.
     */
    public int getYZID() {
        return YZID;
    }

    /**
     * The parameter is a lower-case copy of the field name, so the assignment needs no this
     * prefix.
     */
    public void setYZID(int yzid) {
        YZID = yzid;
    }

    public String getBRBH() {
        return BRBH;
    }

    public void setBRBH(String brbh) {
        BRBH = brbh;
    }

    public int getZLHDID() {
        return ZLHDID;
    }

    public void setZLHDID(int zlhdid) {
        ZLHDID = zlhdid;
    }

    public String getYZLBDM() {
        return YZLBDM;
    }

    public void setYZLBDM(String yzlbdm) {
        YZLBDM = yzlbdm;
    }

    public int getZH() {
        return ZH;
    }

    public void setZH(int zh) {
        ZH = zh;
    }

    public int getZNPX() {
        return ZNPX;
    }

    public void setZNPX(int znpx) {
        ZNPX = znpx;
    }

    public String getSFHB() {
        return SFHB;
    }

    public void setSFHB(String sfhb) {
        SFHB = sfhb;
    }

    public int getMLID() {
        return MLID;
    }

    public void setMLID(int mlid) {
        MLID = mlid;
    }

    public int getMLXH() {
        return MLXH;
    }

    public void setMLXH(int mlxh) {
        MLXH = mlxh;
    }

    public String getMLMC() {
        return MLMC;
    }

    public void setMLMC(String mlmc) {
        MLMC = mlmc;
    }

    public int getHYTCID() {
        return HYTCID;
    }

    public void setHYTCID(int hytcid) {
        HYTCID = hytcid;
    }

    public String getHYTCMC() {
        return HYTCMC;
    }

    public void setHYTCMC(String hytcmc) {
        HYTCMC = hytcmc;
    }

    public int getHYXMID() {
        return HYXMID;
    }

    public void setHYXMID(int hyxmid) {
        HYXMID = hyxmid;
    }

    public String getHYXMMC() {
        return HYXMMC;
    }

    public void setHYXMMC(String hyxmmc) {
        HYXMMC = hyxmmc;
    }

    public int getHYFLID() {
        return HYFLID;
    }

    public void setHYFLID(int hyflid) {
        HYFLID = hyflid;
    }

    public String getYZBZ() {
        return YZBZ;
    }

    public void setYZBZ(String yzbz) {
        YZBZ = yzbz;
    }

    public int getSFZHID() {
        return SFZHID;
    }

    public void setSFZHID(int sfzhid) {
        SFZHID = sfzhid;
    }

    public int getSFXMID() {
        return SFXMID;
    }

    public void setSFXMID(int sfxmid) {
        SFXMID = sfxmid;
    }

    public String getZF() {
        return ZF;
    }

    public void setZF(String zf) {
        ZF = zf;
    }

    public String getMC() {
        return MC;
    }

    public void setMC(String mc) {
        MC = mc;
    }

    public double getDJ() {
        return DJ;
    }

    public void setDJ(double dj) {
        DJ = dj;
    }

    public int getSL() {
        return SL;
    }

    public void setSL(int sl) {
        SL = sl;
    }

    public int getZKID() {
        return ZKID;
    }

    public void setZKID(int zkid) {
        ZKID = zkid;
    }

    public int getBMID() {
        return BMID;
    }

    public void setBMID(int bmid) {
        BMID = bmid;
    }

    public String getZTBZ() {
        return ZTBZ;
    }

    public void setZTBZ(String ztbz) {
        ZTBZ = ztbz;
    }

    public String getSCLRSJ() {
        return SCLRSJ;
    }

    public void setSCLRSJ(String sclrsj) {
        SCLRSJ = sclrsj;
    }

    public int getYZYHID() {
        return YZYHID;
    }

    public void setYZYHID(int yzyhid) {
        YZYHID = yzyhid;
    }

    public String getYZSJ() {
        return YZSJ;
    }

    public void setYZSJ(String yzsj) {
        YZSJ = yzsj;
    }

    public int getXGYHID() {
        return XGYHID;
    }

    public void setXGYHID(int xgyhid) {
        XGYHID = xgyhid;
    }

    public int getJYID() {
        return JYID;
    }

    public void setJYID(int jyid) {
        JYID = jyid;
    }

    public String getTXM() {
        return TXM;
    }

    public void setTXM(String txm) {
        TXM = txm;
    }

    public String getCJSJ() {
        return CJSJ;
    }

    public void setCJSJ(String cjsj) {
        CJSJ = cjsj;
    }

    public int getSFMXID() {
        return SFMXID;
    }

    public void setSFMXID(int sfmxid) {
        SFMXID = sfmxid;
    }

    public int getDYRYID() {
        return DYRYID;
    }

    public void setDYRYID(int dyryid) {
        DYRYID = dyryid;
    }

    public String getDYSJ() {
        return DYSJ;
    }

    public void setDYSJ(String dysj) {
        DYSJ = dysj;
    }

    public int getSXSQDID() {
        return SXSQDID;
    }

    public void setSXSQDID(int sxsqdid) {
        SXSQDID = sxsqdid;
    }

    public String getRADTS_SQDID() {
        return RADTS_SQDID;
    }

    /**
     * The parameter has exactly the field's name and shadows it, so this is required here. Without
     * it the setter would assign the parameter to itself and leave the field unchanged. The next
     * two setters follow the same pattern.
     */
    public void setRADTS_SQDID(String RADTS_SQDID) {
        this.RADTS_SQDID = RADTS_SQDID;
    }

    public String getYBH() {
        return YBH;
    }

    public void setYBH(String YBH) {
        this.YBH = YBH;
    }

    public int getSFDEL() {
        return SFDEL;
    }

    public void setSFDEL(int SFDEL) {
        this.SFDEL = SFDEL;
    }
}
