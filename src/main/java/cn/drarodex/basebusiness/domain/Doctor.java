/*
 * Holds one doctor record as a mutable bean with a getter and setter per field and no other logic.
 * Setters store what they get without checks, so any String field may hold null and the int fields
 * may hold any value, negatives included. With no equals or hashCode, two Doctor objects with the
 * same values still compare unequal.
 */
package cn.drarodex.basebusiness.domain;

public class Doctor {

    private String xm;
    /**
     * Primitive, so it reads 0 until setId is called and can never be null; a stored 0 cannot be
     * told apart from an unset value.
     */
    private int id;
    private String gzrq;
    private String sfz;
    private String lxdh;
    private String xbmdm;
    private String bmdm;
    private String gzdm;
    private String gzdm2;
    private String xb;
    private String xgsj;
    private String jtdz;
    private String csrq;
    /**
     * yhid and zkid are primitive ints like id, so each stays 0 when never set.
     */
    private int yhid;
    private int zkid;
    private String zw;
    /**
     * Kept as a plain String; nothing here checks its format.
     */
    private String url;

    public String getXm() {
        return xm;
    }

    public void setXm(String xm) {
        this.xm = xm;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getGzrq() {
        return gzrq;
    }

    public void setGzrq(String gzrq) {
        this.gzrq = gzrq;
    }

    public String getSfz() {
        return sfz;
    }

    public void setSfz(String sfz) {
        this.sfz = sfz;
    }

    public String getLxdh() {
        return lxdh;
    }

    public void setLxdh(String lxdh) {
        this.lxdh = lxdh;
    }

    public String getXbmdm() {
        return xbmdm;
    }

    public void setXbmdm(String xbmdm) {
        this.xbmdm = xbmdm;
    }

    public String getBmdm() {
        return bmdm;
    }

    public void setBmdm(String bmdm) {
        this.bmdm = bmdm;
    }

    public String getGzdm() {
        return gzdm;
    }

    public void setGzdm(String gzdm) {
        this.gzdm = gzdm;
    }

    public String getGzdm2() {
        return gzdm2;
    }

    public void setGzdm2(String gzdm2) {
        this.gzdm2 = gzdm2;
    }

    public String getXb() {
        return xb;
    }

    public void setXb(String xb) {
        this.xb = xb;
    }

    public String getXgsj() {
        return xgsj;
    }

    public void setXgsj(String xgsj) {
        this.xgsj = xgsj;
    }

    public String getJtdz() {
        return jtdz;
    }

    public void setJtdz(String jtdz) {
        this.jtdz = jtdz;
    }

    public String getCsrq() {
        return csrq;
    }

    public void setCsrq(String csrq) {
        this.csrq = csrq;
    }

    public int getYhid() {
        return yhid;
    }

    public void setYhid(int yhid) {
        this.yhid = yhid;
    }

    public int getZkid() {
        return zkid;
    }

    public void setZkid(int zkid) {
        this.zkid = zkid;
    }

    public String getZw() {
        return zw;
    }

    public void setZw(String zw) {
        this.zw = zw;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
