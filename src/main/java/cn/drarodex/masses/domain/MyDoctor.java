package cn.drarodex.masses.domain;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;

/**
 * Works as a Room entity for the table my_doctor, keyed by rykid, and as a Parcelable with the
 * same four fields as MyConstantDoctor. Parcel round-trips depend on writeToParcel and the
 * protected constructor using the same field order. CREATOR is what Android calls to rebuild
 * instances.
 */
@Entity(tableName = "my_doctor")
public class MyDoctor implements Parcelable {

    /**
     * Unlike MyConstantDoctor, rykid is the key here and ysyhid is an ordinary column, so the two
     * tables can hold different rows for the same doctor.
     */
    @PrimaryKey
    @NonNull
    private String rykid;

    private String xm;

    private String xzkmc;

    private String ysyhid;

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

    public String getYsyhid() {
        return ysyhid;
    }

    public void setYsyhid(String ysyhid) {
        this.ysyhid = ysyhid;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order rykid, xm, xzkmc, ysyhid; the constructor reads in this same order, and
        // changing one without the other misassigns fields.
        dest.writeString(this.rykid);
        dest.writeString(this.xm);
        dest.writeString(this.xzkmc);
        dest.writeString(this.ysyhid);
    }

    /**
     * Needed by Room and by callers that build an instance through setters.
     */
    public MyDoctor() {
    }

    /**
     * Reads the strings back in write order; a null written by writeString comes back as null.
     */
    protected MyDoctor(Parcel in) {
        this.rykid = in.readString();
        this.xm = in.readString();
        this.xzkmc = in.readString();
        this.ysyhid = in.readString();
    }

    /**
     * Must remain public static and named CREATOR for Android to unparcel this class.
     */
    public static final Parcelable.Creator<MyDoctor> CREATOR = new Parcelable.Creator<MyDoctor>() {
        @Override
        public MyDoctor createFromParcel(Parcel source) {
            return new MyDoctor(source);
        }

        @Override
        public MyDoctor[] newArray(int size) {
            return new MyDoctor[size];
        }
    };
}
