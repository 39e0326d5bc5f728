/*
 * Pairs an integer WardId with a BedNums string. The constructor copies its lower-case arguments
 * into the capitalised fields, and each getter and setter reads or replaces one of them unchecked.
 */
package cn.drarodex.module_logistics.event;

/**
 * @description：科室和床位传递
 */
public class EventWardXCCode {
    private int WardId;
    private String BedNums;

    public EventWardXCCode(int wardId, String bedNums) {
        WardId = wardId;
        BedNums = bedNums;
    }

    public int getWardId() {
        return WardId;
    }

    public void setWardId(int wardId) {
        WardId = wardId;
    }

    public String getBedNums() {
        return BedNums;
    }

    public void setBedNums(String bedNums) {
        BedNums = bedNums;
    }
}
