/*
 * Plain bean holding a subset of PatientBaseInfo's fields under the same names, with getters and
 * setters only. Unlike PatientBaseInfo it is neither a Room entity nor Parcelable, and it keeps
 * rzid as a primitive int rather than a Long, so values copied between the two need care around
 * null and range.
 */
package cn.drarodex.module_greenchannel.domain;

public class test {

    /**
     * Primitive int, so an unset rzid reads as 0, and a Long rzid from PatientBaseInfo above
     * Integer.MAX_VALUE (2147483647) would not fit; passing a null Long to setRzid throws
     * NullPointerException when it is unboxed.
     */
    private int rzid;
    /**
     * These fields share their names with PatientBaseInfo, so a copy can map them one by one, but
     * PatientBaseInfo's extra fields such as sfz, weight and empi have no counterpart here.
     */
    private String patName;
    private String patBirthDate;
    private String patSex;
    private String phone;
    private String onsetTime;
    private String onsetPlace;
    private String arriveHospTime;
    private String arriveHospPlace;
    private String arriveHospMethod;
    private String diseaseCode;
    private String heartRate;
    private String sp;
    private String dp;
    private String so2;
    /**
     * An ordinary field here rather than a key, so nothing requires it to be non-null.
     */
    private String brbh;
    private String state;
    private String temp;
    private String breath;

    /**
     * Returns 0 rather than null for a record whose rzid was never set.
     */
    public int getRzid() {
        return rzid;
    }

    /**
     * Takes an int, so passing a Long needs an explicit conversion, and intValue drops the high
     * bits of values outside the int range.
     */
    public void setRzid(int rzid) {
        this.rzid = rzid;
    }

    public String getPatName() {
        return patName;
    }

    public void setPatName(String patName) {
        this.patName = patName;
    }

    public String getPatBirthDate() {
        return patBirthDate;
    }

    public void setPatBirthDate(String patBirthDate) {
        this.patBirthDate = patBirthDate;
    }

    public String getPatSex() {
        return patSex;
    }

    public void setPatSex(String patSex) {
        this.patSex = patSex;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getOnsetTime() {
        return onsetTime;
    }

    public void setOnsetTime(String onsetTime) {
        this.onsetTime = onsetTime;
    }

    public String getOnsetPlace() {
        return onsetPlace;
    }

    public void setOnsetPlace(String onsetPlace) {
        this.onsetPlace = onsetPlace;
    }

    public String getArriveHospTime() {
        return arriveHospTime;
    }

    public void setArriveHospTime(String arriveHospTime) {
        this.arriveHospTime = arriveHospTime;
    }

    public String getArriveHospPlace() {
        return arriveHospPlace;
    }

    public void setArriveHospPlace(String arriveHospPlace) {
        this.arriveHospPlace = arriveHospPlace;
    }

    public String getArriveHospMethod() {
        return arriveHospMethod;
    }

    public void setArriveHospMethod(String arriveHospMethod) {
        this.arriveHospMethod = arriveHospMethod;
    }

    public String getDiseaseCode() {
        return diseaseCode;
    }

    public void setDiseaseCode(String diseaseCode) {
        this.diseaseCode = diseaseCode;
    }

    public String getHeartRate() {
        return heartRate;
    }

    public void setHeartRate(String heartRate) {
        this.heartRate = heartRate;
    }

    public String getSp() {
        return sp;
    }

    public void setSp(String sp) {
        this.sp = sp;
    }

    public String getDp() {
        return dp;
    }

    public void setDp(String dp) {
        this.dp = dp;
    }

    public String getSo2() {
        return so2;
    }

    public void setSo2(String so2) {
        this.so2 = so2;
    }

    public String getBrbh() {
        return brbh;
    }

    public void setBrbh(String brbh) {
        this.brbh = brbh;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getTemp() {
        return temp;
    }

    public void setTemp(String temp) {
        this.temp = temp;
    }

    public String getBreath() {
        return breath;
    }

    public void setBreath(String breath) {
        this.breath = breath;
    }
}
