/*
 * One booking record used three ways: as a Room row in yuyue_history keyed by serialNumber, as a
 * Parcelable passed between components, and as a plain bean. Room builds rows through the public
 * no-argument constructor and the setters. The Parcel constructor is hidden from Room with @Ignore
 * and is used only by CREATOR. writeToParcel and the Parcel constructor must list fields in the
 * same order and with the same types, because a Parcel is read back by position.
 */
package cn.drarodex.masses.domain;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.Ignore;
import android.arch.persistence.room.PrimaryKey;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * 预约记录（预约结果、历史、签到）：state 为预约状态
 */
@Entity(tableName = "yuyue_history")
public class YuYueResult implements Parcelable {
    /**
     * serialNumber is a plain int primary key without autoGenerate, so the caller must supply it,
     * and two records with the same number cannot be stored as separate rows.
     */
    @PrimaryKey
    private int serialNumber;
    private String scheduledTime;
    private String area;
    private int number;
    private String doctorName;
    private String room;
    private String department;
    private int state;
    private String cardNum;
    private String cardType;
    private String patientName;
    private String sex;
    private String phone;
    /**
     * scheduledShowTime is a second time string beside scheduledTime; nothing here derives one
     * from the other, so both must be set.
     */
    private String scheduledShowTime;

    public int getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(int serialNumber) {
        this.serialNumber = serialNumber;
    }

    public String getScheduledTime() {
        return scheduledTime;
    }

    public void setScheduledTime(String scheduledTime) {
        this.scheduledTime = scheduledTime;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public void setDoctorName(String doctorName) {
        this.doctorName = doctorName;
    }

    public String getRoom() {
        return room;
    }

    public void setRoom(String room) {
        this.room = room;
    }

    public String getDepartment() {
        return department;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getCardNum() {
        return cardNum;
    }

    public void setCardNum(String cardNum) {
        this.cardNum = cardNum;
    }

    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public String getPatientName() {
        return patientName;
    }

    public void setPatientName(String patientName) {
        this.patientName = patientName;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getScheduledShowTime() {
        return scheduledShowTime;
    }

    public void setScheduledShowTime(String scheduledShowTime) {
        this.scheduledShowTime = scheduledShowTime;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here is a contract: 3 ints and 11 strings in this sequence, matched one for
        // one by the reading constructor. Adding a field means adding it at the same position in
        // both places, otherwise every later field is read shifted. writeString accepts null, and
        // readString returns it as null.
        dest.writeInt(this.serialNumber);
        dest.writeString(this.scheduledTime);
        dest.writeString(this.area);
        dest.writeInt(this.number);
        dest.writeString(this.doctorName);
        dest.writeString(this.room);
        dest.writeString(this.department);
        dest.writeInt(this.state);
        dest.writeString(this.cardNum);
        dest.writeString(this.cardType);
        dest.writeString(this.patientName);
        dest.writeString(this.sex);
        dest.writeString(this.phone);
        dest.writeString(this.scheduledShowTime);
    }

    /**
     * Room needs this constructor because the Parcel one is ignored for it.
     */
    public YuYueResult() {
    }

    @Ignore
    protected YuYueResult(Parcel in) {
        this.serialNumber = in.readInt();
        this.scheduledTime = in.readString();
        this.area = in.readString();
        this.number = in.readInt();
        this.doctorName = in.readString();
        this.room = in.readString();
        this.department = in.readString();
        this.state = in.readInt();
        this.cardNum = in.readString();
        this.cardType = in.readString();
        this.patientName = in.readString();
        this.sex = in.readString();
        this.phone = in.readString();
        this.scheduledShowTime = in.readString();
    }

    /**
     * Android finds the unmarshaller through this exact public static field named CREATOR.
     * newArray only allocates, leaving every slot null.
     */
    public static final Parcelable.Creator<YuYueResult> CREATOR = new Parcelable.Creator<YuYueResult>() {
        @Override
        public YuYueResult createFromParcel(Parcel source) {
            return new YuYueResult(source);
        }

        @Override
        public YuYueResult[] newArray(int size) {
            return new YuYueResult[size];
        }
    };
}
