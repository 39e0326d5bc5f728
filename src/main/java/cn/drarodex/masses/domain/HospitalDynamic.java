/*
 * Holds one list entry: an int ID plus BT and TJSJ text. ID is 0 when never set, and the strings
 * are kept unparsed.
 */
package cn.drarodex.masses.domain;

/**
 * 医院动态类
 */

public class HospitalDynamic {

    private int ID;

    private String BT;

    private String TJSJ;

    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public String getBT() {
        return BT;
    }

    public void setBT(String BT) {
        this.BT = BT;
    }

    public String getTJSJ() {
        return TJSJ;
    }

    public void setTJSJ(String TJSJ) {
        this.TJSJ = TJSJ;
    }
}
