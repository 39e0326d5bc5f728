/*
 * Bean with four Strings, YYXZID, BT, CJSJ and NR, each behind a plain getter and setter; all are
 * null on a new instance, and HealthDrugInstruction holds lists of these.
 */
package cn.drarodex.module_healthbk.domain;

/**
 * 用药须知
 */
public class HealthDrugInstructionDetail {
    private String YYXZID;
    private String BT;
    private String CJSJ;
    private String NR;

    public String getYYXZID() {
        return YYXZID;
    }

    public void setYYXZID(String YYXZID) {
        this.YYXZID = YYXZID;
    }

    public String getBT() {
        return BT;
    }

    public void setBT(String BT) {
        this.BT = BT;
    }

    public String getCJSJ() {
        return CJSJ;
    }

    public void setCJSJ(String CJSJ) {
        this.CJSJ = CJSJ;
    }

    public String getNR() {
        return NR;
    }

    public void setNR(String NR) {
        this.NR = NR;
    }
}
