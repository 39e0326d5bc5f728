/*
 * Serves both as a Room entity for the table my_constant_doctor, keyed by ysyhid, and as a
 * Parcelable for passing between Android components. writeToParcel and the Parcel constructor must
 * handle the four strings in the same order, or fields come back shifted. CREATOR is the entry
 * point Android uses to rebuild instances from a Parcel.
 */
package cn.drarodex.masses.domain;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;

//用户定义的常用医生表
@Entity(tableName = "my_constant_doctor")
public class MyConstantDoctor implements Parcelable {

    @PrimaryKey
    @NonNull
    private String ysyhid;

    private String rykid;

    private String xm;

    private String xzkmc;

    @NonNull
    public String getYsyhid() {
        return ysyhid;
    }

    public void setYsyhid(@NonNull String ysyhid) {
        this.ysyhid = ysyhid;
    }

    public String getRykid() {
        return rykid;
    }

    public void setRykid(String rykid) {
        this.rykid = rykid;
    }

    public String getXm() {
        return xm;
    }

    public void setXm(String xm) {
        this.xm = xm;
    }

    public String getXzkmc() {
        return xzkmc;
    }

    public void setXzkmc(String xzkmc) {
        this.xzkmc = xzkmc;
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel carries only strings and no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order ysyhid, rykid, xm, xzkmc; the constructor below reads back in exactly this
        // order.
        dest.writeString(this.ysyhid);
        dest.writeString(this.rykid);
        dest.writeString(this.xm);
        dest.writeString(this.xzkmc);
    }

    /**
     * The no-argument constructor lets Room and plain callers create an empty instance and fill it
     * through setters.
     */
    public MyConstantDoctor() {
    }

    protected MyConstantDoctor(Parcel in) {
        this.ysyhid = in.readString();
        this.rykid = in.readString();
        this.xm = in.readString();
        this.xzkmc = in.readString();
    }

    /**
     * Android looks up this static field by name to unparcel the class, so it must stay public,
     * static and named CREATOR.
     */
    public static final Parcelable.Creator<MyConstantDoctor> CREATOR = new Parcelable.Creator<MyConstantDoctor>() {
        @Override
        public MyConstantDoctor createFromParcel(Parcel source) {
            return new MyConstantDoctor(source);
        }

        @Override
        public MyConstantDoctor[] newArray(int size) {
            return new MyConstantDoctor[size];
        }
    };
}
