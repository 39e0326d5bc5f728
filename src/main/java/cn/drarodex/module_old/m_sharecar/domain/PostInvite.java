/*
 * Carries the fields of one ride request between a driver's posting and a passenger's, as plain
 * getters and setters with no checks. Besides the two posting numbers and the request type, it
 * holds the seat count, the start and end places with their coordinates, and the departure time as
 * text.
 */
package cn.drarodex.module_old.m_sharecar.domain;

/**
 * 约车请求：carrelid 为司机发布的编号，psgrelid 为乘客发布的编号（没有时为 0）；type 1 司机邀请乘客，2 乘客加入司机行程
 */
public class PostInvite {
    private int carrelid;
    private int psgrelid;
    /**
     * Nothing here limits the value to 1 or 2; any int is stored as given.
     */
    private int type;
    private int seat;
    private String from;
    private String to;
    /**
     * Kept as a string, so its format is whatever the caller and the server agree on.
     */
    private String goTime;
    /**
     * The coordinates default to 0.0 when never set, and that default cannot be told apart from a
     * real zero coordinate.
     */
    private double fromLatitude;
    private double fromLongitude;
    private double toLatitude;
    private double toLongitude;

    public int getCarrelid() {
        return carrelid;
    }

    public void setCarrelid(int carrelid) {
        this.carrelid = carrelid;
    }

    public int getPsgrelid() {
        return psgrelid;
    }

    public void setPsgrelid(int psgrelid) {
        this.psgrelid = psgrelid;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getSeat() {
        return seat;
    }

    public void setSeat(int seat) {
        this.seat = seat;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getTo() {
        return to;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public String getGoTime() {
        return goTime;
    }

    public void setGoTime(String goTime) {
        this.goTime = goTime;
    }

    public double getFromLatitude() {
        return fromLatitude;
    }

    public void setFromLatitude(double fromLatitude) {
        this.fromLatitude = fromLatitude;
    }

    public double getFromLongitude() {
        return fromLongitude;
    }

    public void setFromLongitude(double fromLongitude) {
        this.fromLongitude = fromLongitude;
    }

    public double getToLatitude() {
        return toLatitude;
    }

    public void setToLatitude(double toLatitude) {
        this.toLatitude = toLatitude;
    }

    public double getToLongitude() {
        return toLongitude;
    }

    public void setToLongitude(double toLongitude) {
        this.toLongitude = toLongitude;
    }
}
