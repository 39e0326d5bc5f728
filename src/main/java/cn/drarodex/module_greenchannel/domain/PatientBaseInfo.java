/*
 * Stores one patient's green-channel record both as a Room entity row and as a Parcelable, so the
 * same object can be saved locally and passed between Android components. Room fills it through
 * the public no-arg constructor and the setters, while Android rebuilds it from a Parcel through
 * CREATOR, which calls the protected Parcel constructor. writeToParcel and that constructor must
 * handle the fields in exactly the same order, because a Parcel keeps no field names. Every value
 * except rzid is a String, including times and vital signs, so nothing here parses or validates
 * them.
 */
package cn.drarodex.module_greenchannel.domain;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;

@Entity
public class PatientBaseInfo implements Parcelable{
    /**
     * brbh is the primary key; Room requires a non-primitive key marked non-null, so it must be
     * set before insert, although the Parcel path can still restore it as null if null was
     * written.
     */
    @PrimaryKey @NonNull
    private String brbh;
    /**
     * Boxed so an unknown visit reads back as null; this is why the Parcel code handles it with
     * writeValue and readValue instead of a string call.
     */
    private Long rzid;
    private String patName;//姓名
    private String sfz;//身份证
    private String patBirthDate;//出生日期
    private String patSex;//性别
    private String weight;//体重
    private String phone;//病人电话
    /**
     * Times such as onsetTime here and the arrival and ambulance times below are plain strings, so
     * ordering or interval arithmetic needs the caller to parse them.
     */
    private String onsetTime;//发病时间
    private String onsetPlace;//发病地点
    private String isFirstMyHosp;//是否首次来我院
    private String arriveHospTime;//到本院时间
    private String arriveHszTime;//到本院绿色通道时间
    private String arriveHospPlace;//到本院地点
    private String arriveHospMethod;//到本院方式
    private String callAmbulanceTime;//呼叫救护车时间
    private String arriveAmbulanceTime;//救护车到达时间
    private String diseaseCode;//病情代码
    /**
     * Vital signs are strings too, so a blank or non-numeric value is stored exactly as given.
     */
    private String heartRate;//心率
    private String sp;//sp
    private String dp;//dp
    private String so2;//so2
    private String temp;//体温
    private String breath;//呼吸
    private String gls;//格拉斯哥评分
    private String isKeepRedNeedle;//是否保持临时打针
    private String complication;//卒中后并发症
    /**
     * A free string; nothing in this class limits which states it may hold.
     */
    private String state;//当前状态
    private String yljcsj;//影像检查时间
    private String zyrmsj;//转院入门时间
    private String jdzysj;//绝对总延时间
    private String zycmsj;//转运出门时间
    private String ysjzsj;//预测接诊时间
    /**
     * empi comes last in both Parcel methods; any new field must be written and read at the same
     * position in both, or it will not survive a Parcel round trip.
     */
    private String empi;//患者唯一号

    public String getEmpi() {
        return empi;
    }

    public void setEmpi(String empi) {
        this.empi = empi;
    }

    public String getBrbh() {
        return brbh;
    }

    public void setBrbh(String brbh){
        this.brbh = brbh;
    }

    public Long getRzid() {
        return rzid;
    }

    public void setRzid(Long rzid) {
        this.rzid = rzid;
    }

    public String getPatName() {
        return patName;
    }

    public void setPatName(String patName) {
        this.patName = patName;
    }

    public String getSfz() {
        return sfz;
    }

    public void setSfz(String sfz) {
        this.sfz = sfz;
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

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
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

    public String getIsFirstMyHosp() {
        return isFirstMyHosp;
    }

    public void setIsFirstMyHosp(String isFirstMyHosp) {
        this.isFirstMyHosp = isFirstMyHosp;
    }

    public String getArriveHospTime() {
        return arriveHospTime;
    }

    public void setArriveHospTime(String arriveHospTime) {
        this.arriveHospTime = arriveHospTime;
    }

    public String getArriveHszTime() {
        return arriveHszTime;
    }

    public void setArriveHszTime(String arriveHszTime) {
        this.arriveHszTime = arriveHszTime;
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

    public String getCallAmbulanceTime() {
        return callAmbulanceTime;
    }

    public void setCallAmbulanceTime(String callAmbulanceTime) {
        this.callAmbulanceTime = callAmbulanceTime;
    }

    public String getArriveAmbulanceTime() {
        return arriveAmbulanceTime;
    }

    public void setArriveAmbulanceTime(String arriveAmbulanceTime) {
        this.arriveAmbulanceTime = arriveAmbulanceTime;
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

    public String getGls() {
        return gls;
    }

    public void setGls(String gls) {
        this.gls = gls;
    }

    public String getIsKeepRedNeedle() {
        return isKeepRedNeedle;
    }

    public void setIsKeepRedNeedle(String isKeepRedNeedle) {
        this.isKeepRedNeedle = isKeepRedNeedle;
    }

    public String getComplication() {
        return complication;
    }

    public void setComplication(String complication) {
        this.complication = complication;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getYljcsj() {
        return yljcsj;
    }

    public void setYljcsj(String yljcsj) {
        this.yljcsj = yljcsj;
    }

    public String getZyrmsj() {
        return zyrmsj;
    }

    public void setZyrmsj(String zyrmsj) {
        this.zyrmsj = zyrmsj;
    }

    public String getJdzysj() {
        return jdzysj;
    }

    public void setJdzysj(String jdzysj) {
        this.jdzysj = jdzysj;
    }

    public String getZycmsj() {
        return zycmsj;
    }

    public void setZycmsj(String zycmsj) {
        this.zycmsj = zycmsj;
    }

    public String getYsjzsj() {
        return ysjzsj;
    }

    public void setYsjzsj(String ysjzsj) {
        this.ysjzsj = ysjzsj;
    }

    /**
     * Leaves every field null; Room and code that fills fields through setters use this
     * constructor.
     */
    public PatientBaseInfo() {
    }

    /**
     * Android looks up this static field by the name CREATOR when unmarshalling, so it must keep
     * that name and stay public static final.
     */
    public static final Creator<PatientBaseInfo> CREATOR = new Creator<PatientBaseInfo>() {
        @Override
        public PatientBaseInfo createFromParcel(Parcel in) {
            // Delegates to the protected Parcel constructor, which reads the fields in the order
            // writeToParcel wrote them.
            return new PatientBaseInfo(in);
        }

        @Override
        public PatientBaseInfo[] newArray(int size) {
            // Returns an array of nulls of the requested size, which the Parcel machinery fills
            // when it reads a typed array.
            return new PatientBaseInfo[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 because no field holds a file descriptor; every value is a String or a Long.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // brbh goes first; each following write must line up with the read at the same position in
        // the Parcel constructor.
        dest.writeString(this.brbh);
        // writeValue stores a type tag before the number, so a null rzid survives the round trip,
        // which writeLong could not do because unboxing null throws.
        dest.writeValue(this.rzid);
        // From here each String uses writeString, which records null as a marker and reads it back
        // as null.
        dest.writeString(this.patName);
        dest.writeString(this.sfz);
        dest.writeString(this.patBirthDate);
        dest.writeString(this.patSex);
        dest.writeString(this.weight);
        dest.writeString(this.phone);
        dest.writeString(this.onsetTime);
        dest.writeString(this.onsetPlace);
        dest.writeString(this.isFirstMyHosp);
        dest.writeString(this.arriveHospTime);
        dest.writeString(this.arriveHszTime);
        dest.writeString(this.arriveHospPlace);
        dest.writeString(this.arriveHospMethod);
        dest.writeString(this.callAmbulanceTime);
        dest.writeString(this.arriveAmbulanceTime);
        dest.writeString(this.diseaseCode);
        dest.writeString(this.heartRate);
        dest.writeString(this.sp);
        dest.writeString(this.dp);
        dest.writeString(this.so2);
        dest.writeString(this.temp);
        dest.writeString(this.breath);
        dest.writeString(this.gls);
        dest.writeString(this.isKeepRedNeedle);
        dest.writeString(this.complication);
        dest.writeString(this.state);
        dest.writeString(this.yljcsj);
        dest.writeString(this.zyrmsj);
        dest.writeString(this.jdzysj);
        dest.writeString(this.zycmsj);
        dest.writeString(this.ysjzsj);
        // Written last, so it must also be read last.
        dest.writeString(this.empi);
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them; moving one line hands every
     * later value to the wrong field, for example swapping the patName and sfz reads would put the
     * stored sfz string into patName and the name into sfz.
     */
    protected PatientBaseInfo(Parcel in) {
        this.brbh = in.readString();
        // readValue needs a class loader to rebuild the tagged value; the cast holds because
        // writeToParcel wrote either a Long or null at this position.
        this.rzid = (Long) in.readValue(Long.class.getClassLoader());
        this.patName = in.readString();
        this.sfz = in.readString();
        this.patBirthDate = in.readString();
        this.patSex = in.readString();
        this.weight = in.readString();
        this.phone = in.readString();
        this.onsetTime = in.readString();
        this.onsetPlace = in.readString();
        this.isFirstMyHosp = in.readString();
        this.arriveHospTime = in.readString();
        this.arriveHszTime = in.readString();
        this.arriveHospPlace = in.readString();
        this.arriveHospMethod = in.readString();
        this.callAmbulanceTime = in.readString();
        this.arriveAmbulanceTime = in.readString();
        this.diseaseCode = in.readString();
        this.heartRate = in.readString();
        this.sp = in.readString();
        this.dp = in.readString();
        this.so2 = in.readString();
        this.temp = in.readString();
        this.breath = in.readString();
        this.gls = in.readString();
        this.isKeepRedNeedle = in.readString();
        this.complication = in.readString();
        this.state = in.readString();
        this.yljcsj = in.readString();
        this.zyrmsj = in.readString();
        this.jdzysj = in.readString();
        this.zycmsj = in.readString();
        this.ysjzsj = in.readString();
        // Read last to match the final writeString in writeToParcel.
        this.empi = in.readString();
    }
}
