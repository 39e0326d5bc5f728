/*
 * Data holder for one self-report entry, as returned in the list from ChatRepo.getSelfReportList.
 * ZSBH is an int here, but ChatRepo's add/edit and delete calls take it as a boxed Integer
 * alongside ZT, NR and BRBH. A null there therefore never comes from this class.
 */
package cn.drarodex.module_communication.domain;

public class HealthSelfReport {
    private int ZSBH;
    private String ZT;
    private String NR;
    private String BRBH;
    private String JLSJ;
    private String ZTBZ;


    public int getZSBH() {
        return ZSBH;
    }

    public void setZSBH(int ZSBH) {
        this.ZSBH = ZSBH;
    }

    public String getZT() {
        return ZT;
    }

    public void setZT(String ZT) {
        this.ZT = ZT;
    }

    public String getNR() {
        return NR;
    }

    public void setNR(String NR) {
        this.NR = NR;
    }

    public String getBRBH() {
        return BRBH;
    }

    public void setBRBH(String BRBH) {
        this.BRBH = BRBH;
    }

    public String getJLSJ() {
        return JLSJ;
    }

    public void setJLSJ(String JLSJ) {
        this.JLSJ = JLSJ;
    }

    public String getZTBZ() {
        return ZTBZ;
    }

    public void setZTBZ(String ZTBZ) {
        this.ZTBZ = ZTBZ;
    }
}
