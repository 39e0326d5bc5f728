/*
 * Holds the values for posting a ride release: departure time, start and end names, remark, seat
 * count, release type, an operator id and both endpoints as longitude/latitude doubles. Only
 * getters and setters are present, with no validation or parceling, so every value is stored
 * exactly as set.
 */
package cn.drarodex.module_old.m_sharecar.domain;

public class PostCarRelease {
    private String GOTIME;
    private String FROM;
    private String TO;
    private String REMARK;
    /**
     * SEAT and RELEASETYPE are ints that read as 0 when never set.
     */
    private int SEAT;
    private int RELEASETYPE;
    /**
     * opid is a String here, while PassengerTrip holds opID as an int, so a caller moving the
     * value between them has to convert it.
     */
    private String opid;
    /**
     * The coordinates are declared longitude before latitude. Each setter is independent, so the
     * order of calls does not matter, but a longitude passed to a latitude setter would not be
     * caught.
     */
    private double FROMLONGITUDE;
    private double FROMLATITUDE;
    private double TOLONGITUDE;
    private double TOLATITUDE;

    public String getGOTIME() {
        return GOTIME;
    }

    public void setGOTIME(String GOTIME) {
        this.GOTIME = GOTIME;
    }

    public String getFROM() {
        return FROM;
    }

    public void setFROM(String FROM) {
        this.FROM = FROM;
    }

    public String getTO() {
        return TO;
    }

    public void setTO(String TO) {
        this.TO = TO;
    }

    public String getREMARK() {
        return REMARK;
    }

    public void setREMARK(String REMARK) {
        this.REMARK = REMARK;
    }

    public int getSEAT() {
        return SEAT;
    }

    public void setSEAT(int SEAT) {
        this.SEAT = SEAT;
    }

    public int getRELEASETYPE() {
        return RELEASETYPE;
    }

    public void setRELEASETYPE(int RELEASETYPE) {
        this.RELEASETYPE = RELEASETYPE;
    }

    public String getOpid() {
        return opid;
    }

    public void setOpid(String opid) {
        this.opid = opid;
    }

    public double getFROMLONGITUDE() {
        return FROMLONGITUDE;
    }

    public void setFROMLONGITUDE(double FROMLONGITUDE) {
        this.FROMLONGITUDE = FROMLONGITUDE;
    }

    public double getFROMLATITUDE() {
        return FROMLATITUDE;
    }

    public void setFROMLATITUDE(double FROMLATITUDE) {
        this.FROMLATITUDE = FROMLATITUDE;
    }

    public double getTOLONGITUDE() {
        return TOLONGITUDE;
    }

    public void setTOLONGITUDE(double TOLONGITUDE) {
        this.TOLONGITUDE = TOLONGITUDE;
    }

    public double getTOLATITUDE() {
        return TOLATITUDE;
    }

    public void setTOLATITUDE(double TOLATITUDE) {
        this.TOLATITUDE = TOLATITUDE;
    }
}
