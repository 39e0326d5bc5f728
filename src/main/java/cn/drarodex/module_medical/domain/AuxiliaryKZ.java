/*
 * Plain mutable holder of an integer ZH, an integer YZMLMXID (a field AuxiliaryExamProject also
 * carries) and a string KZ; each getter returns its field unchanged and nothing is validated.
 */
package cn.drarodex.module_medical.domain;

public class AuxiliaryKZ {

    private int ZH;
    private int YZMLMXID;
    private String KZ;

    public int getZH() {
        return ZH;
    }

    public void setZH(int ZH) {
        this.ZH = ZH;
    }

    public int getYZMLMXID() {
        return YZMLMXID;
    }

    public void setYZMLMXID(int YZMLMXID) {
        this.YZMLMXID = YZMLMXID;
    }

    public String getKZ() {
        return KZ;
    }

    public void setKZ(String KZ) {
        this.KZ = KZ;
    }
}
