/*
 * Holds one row of the user's repair list: TASKID is the only numeric field and every other value
 * is text, all stored and returned unchanged. The upper-case field names carry straight into the
 * accessor names, such as getTASKID and setZTBZ.
 */
package cn.drarodex.module_old.m_repair.domain;

/**
 * 一条报修记录（我的报修列表）
 */
public class RepairHistory {
    private int TASKID;
    private String ACCEPTNAME;
    private String ACCEPTPHONE;
    private String ZTBZ;
    private String ZTMC;
    private String RWMS;
    private String SBSJ;

    public int getTASKID() {
        return TASKID;
    }

    public void setTASKID(int TASKID) {
        this.TASKID = TASKID;
    }

    public String getACCEPTNAME() {
        return ACCEPTNAME;
    }

    public void setACCEPTNAME(String ACCEPTNAME) {
        this.ACCEPTNAME = ACCEPTNAME;
    }

    public String getACCEPTPHONE() {
        return ACCEPTPHONE;
    }

    public void setACCEPTPHONE(String ACCEPTPHONE) {
        this.ACCEPTPHONE = ACCEPTPHONE;
    }

    public String getZTBZ() {
        return ZTBZ;
    }

    public void setZTBZ(String ZTBZ) {
        this.ZTBZ = ZTBZ;
    }

    public String getZTMC() {
        return ZTMC;
    }

    public void setZTMC(String ZTMC) {
        this.ZTMC = ZTMC;
    }

    public String getRWMS() {
        return RWMS;
    }

    public void setRWMS(String RWMS) {
        this.RWMS = RWMS;
    }

    public String getSBSJ() {
        return SBSJ;
    }

    public void setSBSJ(String SBSJ) {
        this.SBSJ = SBSJ;
    }
}
