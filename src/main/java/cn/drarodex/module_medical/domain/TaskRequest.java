/*
 * Holds the parameters of a task query as a mutable bean: six String values, the int YHID, and a
 * pageNum and pageSize pair. All of them are set and read through plain accessors with no checks.
 */
package cn.drarodex.module_medical.domain;

public class TaskRequest {
    private String YHZL;
    private int YHID;
    private String SJZL;
    /**
     * KSSJ and JSSJ are plain Strings, so their format is whatever the caller supplies.
     */
    private String KSSJ;
    private String JSSJ;
    private String RWLB;
    private String PSZT;
    /**
     * pageNum and pageSize start at 0 and are not validated, so a caller that never sets them
     * passes 0 for both. Any range or start-index rule lies with whatever reads them.
     */
    private int pageNum;
    private int pageSize;

    public String getYHZL() {
        return YHZL;
    }

    public void setYHZL(String YHZL) {
        this.YHZL = YHZL;
    }

    public int getYHID() {
        return YHID;
    }

    public void setYHID(int YHID) {
        this.YHID = YHID;
    }

    public String getSJZL() {
        return SJZL;
    }

    public void setSJZL(String SJZL) {
        this.SJZL = SJZL;
    }

    public String getKSSJ() {
        return KSSJ;
    }

    public void setKSSJ(String KSSJ) {
        this.KSSJ = KSSJ;
    }

    public String getJSSJ() {
        return JSSJ;
    }

    public void setJSSJ(String JSSJ) {
        this.JSSJ = JSSJ;
    }

    public String getRWLB() {
        return RWLB;
    }

    public void setRWLB(String RWLB) {
        this.RWLB = RWLB;
    }

    public String getPSZT() {
        return PSZT;
    }

    public void setPSZT(String PSZT) {
        this.PSZT = PSZT;
    }

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
