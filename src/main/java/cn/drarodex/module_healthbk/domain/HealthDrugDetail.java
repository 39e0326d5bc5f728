/*
 * Bean of nine String fields, YWID through BLFY, each with a plain getter and setter and no checks
 * or derived values. Every field is null on a new instance until its setter runs, so any screen
 * that shows one must allow for null. HealthDrugPage carries lists of these objects.
 */
package cn.drarodex.module_healthbk.domain;

/**
 * 药物：列表用 YWID/YM/YWLX，详情用其余各项
 */
public class HealthDrugDetail {
    private String YWID;
    private String YM;
    private String YWLX;
    /**
     * The six fields from YWCF to BLFY may all be null on an object that was filled only for a
     * list.
     */
    private String YWCF;
    private String JL;
    private String SYZ;
    private String JJ;
    private String ZYSX;
    private String BLFY;

    public String getYWID() {
        return YWID;
    }

    public void setYWID(String YWID) {
        this.YWID = YWID;
    }

    public String getYM() {
        return YM;
    }

    public void setYM(String YM) {
        this.YM = YM;
    }

    public String getYWLX() {
        return YWLX;
    }

    public void setYWLX(String YWLX) {
        this.YWLX = YWLX;
    }

    public String getYWCF() {
        return YWCF;
    }

    public void setYWCF(String YWCF) {
        this.YWCF = YWCF;
    }

    public String getJL() {
        return JL;
    }

    public void setJL(String JL) {
        this.JL = JL;
    }

    public String getSYZ() {
        return SYZ;
    }

    public void setSYZ(String SYZ) {
        this.SYZ = SYZ;
    }

    public String getJJ() {
        return JJ;
    }

    public void setJJ(String JJ) {
        this.JJ = JJ;
    }

    public String getZYSX() {
        return ZYSX;
    }

    public void setZYSX(String ZYSX) {
        this.ZYSX = ZYSX;
    }

    public String getBLFY() {
        return BLFY;
    }

    public void setBLFY(String BLFY) {
        this.BLFY = BLFY;
    }
}
