/*
 * Groups three identifying Strings with a list of SubmitDiagnosisZLJL and a list of
 * DiagnosisRecord. Both lists stay null until set, and the setters keep the caller's list rather
 * than a copy.
 */
package cn.drarodex.module_medical.domain;

import java.util.List;

public class SubmitAddDignoseRecord {
    private String YSYHID;
    private String BRBH;
    /**
     * ZLHDID is a String here, whereas SubmitAddDignoseHyd and SubmitSQDSJ hold a field of the
     * same name as int. Values must therefore be converted when moving between these classes.
     */
    private String ZLHDID;
    private List<SubmitDiagnosisZLJL> ZLJL;
    private List<DiagnosisRecord> ZDSJ;

    public String getYSYHID() {
        return YSYHID;
    }

    public void setYSYHID(String YSYHID) {
        this.YSYHID = YSYHID;
    }

    public String getBRBH() {
        return BRBH;
    }

    public void setBRBH(String BRBH) {
        this.BRBH = BRBH;
    }

    public String getZLHDID() {
        return ZLHDID;
    }

    public void setZLHDID(String ZLHDID) {
        this.ZLHDID = ZLHDID;
    }

    public List<SubmitDiagnosisZLJL> getZLJL() {
        return ZLJL;
    }

    public void setZLJL(List<SubmitDiagnosisZLJL> ZLJL) {
        this.ZLJL = ZLJL;
    }

    public List<DiagnosisRecord> getZDSJ() {
        return ZDSJ;
    }

    public void setZDSJ(List<DiagnosisRecord> ZDSJ) {
        this.ZDSJ = ZDSJ;
    }
}
