/*
 * Holds one medicine entry as four strings, with sample values shown in the comment below.
 * expressInfo is declared as a String even though the sample shows an object, so the values inside
 * it need separate parsing. zykcl stays text even when numeric.
 */
package cn.drarodex.module_communication.domain;

public class MedicineResult {

    /**
     * gg : 瓶
     * mc : 阿莫西林胶囊
     * zykcl : 62964
     * expressInfo : {"isExpress":1,"expressfee":"8"}
     */

    private String gg;
    private String mc;
    private String zykcl;
    private String expressInfo;

    public String getGg() {
        return gg;
    }

    public void setGg(String gg) {
        this.gg = gg;
    }

    public String getMc() {
        return mc;
    }

    public void setMc(String mc) {
        this.mc = mc;
    }

    public String getZykcl() {
        return zykcl;
    }

    public void setZykcl(String zykcl) {
        this.zykcl = zykcl;
    }

    public String getExpressInfo() {
        return expressInfo;
    }

    public void setExpressInfo(String expressInfo) {
        this.expressInfo = expressInfo;
    }
}
