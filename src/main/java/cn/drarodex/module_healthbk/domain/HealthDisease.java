/*
 * Bean of twelve String fields, each behind a plain getter and setter with no validation or
 * derived value. A new instance holds null in every field, so code that shows a field must handle
 * null until it has been set. The getter names keep the upper-case field spelling, such as getJBID
 * and getSSKSID.
 */
package cn.drarodex.module_healthbk.domain;

/**
 * 疾病：列表只用 JBID/JBMC/PY，详情用其余各项
 */
public class HealthDisease {
    private String JBID;
    private String JBMC;
    private String PY;
    /**
     * The nine fields from SSKSID to ZL stay null on any instance whose source did not fill them,
     * so callers that display them cannot assume there is text.
     */
    private String SSKSID;
    private String GS;
    private String BYMS;
    private String ZZMS;
    private String JC;
    private String ZDJB;
    private String YF;
    private String BFZ;
    private String ZL;

    public String getJBID() {
        return JBID;
    }

    public void setJBID(String JBID) {
        this.JBID = JBID;
    }

    public String getJBMC() {
        return JBMC;
    }

    public void setJBMC(String JBMC) {
        this.JBMC = JBMC;
    }

    public String getPY() {
        return PY;
    }

    public void setPY(String PY) {
        this.PY = PY;
    }

    public String getSSKSID() {
        return SSKSID;
    }

    public void setSSKSID(String SSKSID) {
        this.SSKSID = SSKSID;
    }

    public String getGS() {
        return GS;
    }

    public void setGS(String GS) {
        this.GS = GS;
    }

    public String getBYMS() {
        return BYMS;
    }

    public void setBYMS(String BYMS) {
        this.BYMS = BYMS;
    }

    public String getZZMS() {
        return ZZMS;
    }

    public void setZZMS(String ZZMS) {
        this.ZZMS = ZZMS;
    }

    public String getJC() {
        return JC;
    }

    public void setJC(String JC) {
        this.JC = JC;
    }

    public String getZDJB() {
        return ZDJB;
    }

    public void setZDJB(String ZDJB) {
        this.ZDJB = ZDJB;
    }

    public String getYF() {
        return YF;
    }

    public void setYF(String YF) {
        this.YF = YF;
    }

    public String getBFZ() {
        return BFZ;
    }

    public void setBFZ(String BFZ) {
        this.BFZ = BFZ;
    }

    public String getZL() {
        return ZL;
    }

    public void setZL(String ZL) {
        this.ZL = ZL;
    }
}
