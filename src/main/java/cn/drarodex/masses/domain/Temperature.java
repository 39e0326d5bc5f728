/*
 * Request body for one temperature report: the reading slot and fever flag, the coordinates and
 * where they came from, the place names, and a platform string. Every value is a plain field with
 * a getter and setter, and nothing here validates or fills it.
 */
package cn.drarodex.masses.domain;

/**
 * 体温上报：time 为 am/pm，hasFever 1 发热、0 正常
 */
public class Temperature {
    private String time;
    /**
     * hasFever is a String, so the flag travels as the text "1" or "0", not as a number or
     * boolean.
     */
    private String hasFever;
    /**
     * lat and lng are primitives, so an unset position reads as 0.0, which cannot be told apart
     * from a real zero coordinate.
     */
    private double lat;
    private double lng;
    private String locationType;
    private String province;
    private String city;
    private String address;
    private String phoneplatform;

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

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public String getLocationType() {
        return locationType;
    }

    public void setLocationType(String locationType) {
        this.locationType = locationType;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPhoneplatform() {
        return phoneplatform;
    }

    public void setPhoneplatform(String phoneplatform) {
        this.phoneplatform = phoneplatform;
    }
}
