/*
 * Holds one already-submitted report as it is read back: slot, fever flag and address, all
 * strings, with hasFever kept as text as in Temperature.
 */
package cn.drarodex.masses.domain;

/**
 * 当天已上报的体温记录
 */
public class TemperatureHistory {
    private String time;
    private String hasFever;
    private String address;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getHasFever() {
        return hasFever;
    }

    public void setHasFever(String hasFever) {
        this.hasFever = hasFever;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
