/*
 * Holds the five values of a scan-login code, filled by QRCodeHelp from '^'-separated text and
 * passed between activities as a Parcelable. The FieldSort numbers give each field's entry index.
 * QRCodeHelp fills the fields through these public setters, so renaming a field requires renaming
 * its setter to match.
 */
package cn.drarodex.masses.utils.codeUtils.codeDomain;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 微医院扫码登录
 */

public class ScanLogin implements Parcelable {
    /**
     * Entry 0 is the timestamp that HandleLoginCode formats into the active_time extra.
     */
    @FieldSort(no = 0)
    private String timeStamp;   //时间戳
    @FieldSort(no = 1)
    private String appCode;     //应用代码
    @FieldSort(no = 2)
    private String appName;     //应用名称
    @FieldSort(no = 3)
    private String codeNumber;     //信息条数
    @FieldSort(no = 4)
    private String tips;     //提示语

    /**
     * QRCodeHelp creates instances through this no-argument constructor.
     */
    public ScanLogin(){

    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }

    public String getAppCode() {
        return appCode;
    }

    public void setAppCode(String appCode) {
        this.appCode = appCode;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getCodeNumber() {
        return codeNumber;
    }

    public void setCodeNumber(String codeNumber) {
        this.codeNumber = codeNumber;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the fields in the same order the Parcel constructor reads them; changing one
        // order without the other shifts every value.
        dest.writeString(this.timeStamp);
        dest.writeString(this.appCode);
        dest.writeString(this.appName);
        dest.writeString(this.codeNumber);
        dest.writeString(this.tips);
    }

    protected ScanLogin(Parcel in) {
        this.timeStamp = in.readString();
        this.appCode = in.readString();
        this.appName = in.readString();
        this.codeNumber = in.readString();
        this.tips = in.readString();
    }

    /**
     * Android uses CREATOR to rebuild the object when it is read back from an Intent extra.
     */
    public static final Parcelable.Creator<ScanLogin> CREATOR = new Parcelable.Creator<ScanLogin>() {
        @Override
        public ScanLogin createFromParcel(Parcel source) {
            return new ScanLogin(source);
        }

        @Override
        public ScanLogin[] newArray(int size) {
            return new ScanLogin[size];
        }
    };
}
