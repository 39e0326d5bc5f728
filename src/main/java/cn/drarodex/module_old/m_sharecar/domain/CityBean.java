/*
 * Parcelable bean holding one record of six strings, an area name, four counts and an update time,
 * so the record can pass through an Android Parcel. writeToParcel and the Parcel constructor must
 * handle the fields in the same order, which here matches the declaration order.
 */
package cn.drarodex.module_old.m_sharecar.domain;

import android.os.Parcel;
import android.os.Parcelable;

public class CityBean implements Parcelable {
    /*"Content": "苍南县", //市内板块
                "ZGZC": "50", //准增载车
                "Other": "3", //其他车辆
                "Time": "yyyy-MM-dd HH:mm", //这辆车的更新时间
                "WZGZC": "0",  //偏离正轨车（位置不是此市的，也计入模板轨迹，很稀少）
                "WOther": "0" //其他此市，也未被计入市内轨迹的车辆（也很稀少）*/

    private String Content;
    /**
     * The counts are kept as strings exactly as received, so a reader has to parse them, for
     * example turning "50" into 50, and decide what to do with null or non-numeric text.
     */
    private String ZGZC;
    private String Other;
    private String Time;
    private String WZGZC;
    private String WOther;

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }

    public String getZGZC() {
        return ZGZC;
    }

    public void setZGZC(String ZGZC) {
        this.ZGZC = ZGZC;
    }

    public String getOther() {
        return Other;
    }

    public void setOther(String other) {
        Other = other;
    }

    public String getTime() {
        return Time;
    }

    public void setTime(String time) {
        Time = time;
    }

    public String getWZGZC() {
        return WZGZC;
    }

    public void setWZGZC(String WZGZC) {
        this.WZGZC = WZGZC;
    }

    public String getWOther() {
        return WOther;
    }

    public void setWOther(String WOther) {
        this.WOther = WOther;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // All six values are strings, so each is written with writeString, and a null value comes
        // back as null after the round trip.
        dest.writeString(this.Content);
        dest.writeString(this.ZGZC);
        dest.writeString(this.Other);
        dest.writeString(this.Time);
        dest.writeString(this.WZGZC);
        dest.writeString(this.WOther);
    }

    public CityBean() {
    }

    protected CityBean(Parcel in) {
        this.Content = in.readString();
        this.ZGZC = in.readString();
        this.Other = in.readString();
        this.Time = in.readString();
        this.WZGZC = in.readString();
        this.WOther = in.readString();
    }

    /**
     * Android uses this CREATOR to rebuild CityBean objects and arrays of them.
     */
    public static final Creator<CityBean> CREATOR = new Creator<CityBean>() {
        @Override
        public CityBean createFromParcel(Parcel source) {
            return new CityBean(source);
        }

        @Override
        public CityBean[] newArray(int size) {
            return new CityBean[size];
        }
    };
}
