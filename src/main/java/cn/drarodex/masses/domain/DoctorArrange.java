/*
 * Pairs a count with a time point as one slot in an arrangement.
 */
package cn.drarodex.masses.domain;

public class DoctorArrange {
    /**
     * Primitive int, so it is 0 when never set, not null.
     */
    private int number; //号码数
    private String timePoint;

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public String getTimePoint() {
        return timePoint;
    }

    public void setTimePoint(String timePoint) {
        this.timePoint = timePoint;
    }
}
