/*
 * Holds extra fields for one request form: an int sequence number and six Strings, with plain
 * accessors.
 */
package cn.drarodex.module_medical.domain;

public class Sqdfjxx {
    /**
     * An int, so it reads 0 when never set.
     */
    private int sqdsjid;//申请单序号
    private String cs_yt;//超声用途
    /**
     * The upper, lower and centre values are three separate Strings. Nothing here parses them as
     * numbers or checks that the centre lies between the bounds.
     */
    private String cs_smfw_sj;//扫描范围,上界
    private String cs_smfw_xj;//扫描范围,下界
    private String cs_smfw_zx;//扫描范围,中心
    private String cs_fzjc;//辅助检查
    private String cs_sjh;//超声机号

    public int getSqdsjid() {
        return sqdsjid;
    }

    public void setSqdsjid(int sqdsjid) {
        this.sqdsjid = sqdsjid;
    }

    public String getCs_yt() {
        return cs_yt;
    }

    public void setCs_yt(String cs_yt) {
        this.cs_yt = cs_yt;
    }

    public String getCs_smfw_sj() {
        return cs_smfw_sj;
    }

    public void setCs_smfw_sj(String cs_smfw_sj) {
        this.cs_smfw_sj = cs_smfw_sj;
    }

    public String getCs_smfw_xj() {
        return cs_smfw_xj;
    }

    public void setCs_smfw_xj(String cs_smfw_xj) {
        this.cs_smfw_xj = cs_smfw_xj;
    }

    public String getCs_smfw_zx() {
        return cs_smfw_zx;
    }

    public void setCs_smfw_zx(String cs_smfw_zx) {
        this.cs_smfw_zx = cs_smfw_zx;
    }

    public String getCs_fzjc() {
        return cs_fzjc;
    }

    public void setCs_fzjc(String cs_fzjc) {
        this.cs_fzjc = cs_fzjc;
    }

    /**
     * Returns the stored String unchanged, which is null until it is set.
     */
    public String getCs_sjh() {
        return cs_sjh;
    }

    public void setCs_sjh(String cs_sjh) {
        this.cs_sjh = cs_sjh;
    }
}
