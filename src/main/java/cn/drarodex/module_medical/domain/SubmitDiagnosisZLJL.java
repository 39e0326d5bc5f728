/*
 * Holds one entry for the ZLJL list of SubmitAddDignoseRecord as six String fields with plain
 * accessors.
 */
package cn.drarodex.module_medical.domain;

public class SubmitDiagnosisZLJL {
    private String DM;
    private String NR;
    private String ID;
    private String XGSJ;
    private String GSDM;
    /**
     * BGLX starts as "0001", so an entry keeps that value unless setBGLX replaces it. Every other
     * field starts null.
     */
    private String BGLX = "0001";

    public String getDM() {
        return DM;
    }

    public void setDM(String DM) {
        this.DM = DM;
    }

    public String getNR() {
        return NR;
    }

    public void setNR(String NR) {
        this.NR = NR;
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getXGSJ() {
        return XGSJ;
    }

    public void setXGSJ(String XGSJ) {
        this.XGSJ = XGSJ;
    }

    public String getGSDM() {
        return GSDM;
    }

    public void setGSDM(String GSDM) {
        this.GSDM = GSDM;
    }

    public String getBGLX() {
        return BGLX;
    }

    public void setBGLX(String BGLX) {
        this.BGLX = BGLX;
    }
}
