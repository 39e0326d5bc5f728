/*
 * Represents one clinical diagnosis row and can be passed between Android components as a
 * Parcelable. toString builds the display text by wrapping the prefix and suffix in parentheses
 * around the diagnosis text. equals matches by disease id, against other records and also against
 * DiagnosisTemplat entries. writeToParcel and the Parcel constructor must keep the same field
 * order, and CREATOR connects them.
 */
package cn.drarodex.module_medical.domain;

import android.os.Parcel;
import android.os.Parcelable;

import cn.drarodex.core.utils.StringUtils;

/**
 * Description :诊断记录
 */

public class DiagnosisRecord implements Parcelable {
    private String LCZDID;//	临床诊断ID
    private int ZDXH;//	诊断序号
    private String BRBH;//	病人编号
    private String ZLHDID;//	就诊流水号
    private String QZ;//	前缀
    private String JBID;//	疾病ID
    private String ICD;//	ICD
    private String LCZD;//	临床诊断
    private String HZ;//	后缀
    private String ZKID;//	诊疗科ID
    private String BMID;//	部门ID
    private String ZDYSYHID;//	诊断医生用户ID
    private String XGSJ;//	修改时间
    /**
     * Kept beside XGSJ as a second string for the modification time; the two are parcelled
     * separately and never derived from each other here.
     */
    private String XGSJ_STRING;//	修改时间
    private String YSXM;//	医生姓名

    public String getLCZDID() {
        return LCZDID;
    }

    public void setLCZDID(String LCZDID) {
        this.LCZDID = LCZDID;
    }

    public int getZDXH() {
        return ZDXH;
    }

    public void setZDXH(int ZDXH) {
        this.ZDXH = ZDXH;
    }

    public String getBRBH() {
        return BRBH;
    }

    public void setBRBH(String BRBH) {
        this.BRBH = BRBH;
    }

    public String getZLHDID() {
        return ZLHDID;
    }

    public void setZLHDID(String ZLHDID) {
        this.ZLHDID = ZLHDID;
    }

    public String getQZ() {
        return QZ;
    }

    public void setQZ(String QZ) {
        this.QZ = QZ;
    }

    public String getJBID() {
        return JBID;
    }

    public void setJBID(String JBID) {
        this.JBID = JBID;
    }

    public String getICD() {
        return ICD;
    }

    public void setICD(String ICD) {
        this.ICD = ICD;
    }

    public String getLCZD() {
        return LCZD;
    }

    public void setLCZD(String LCZD) {
        this.LCZD = LCZD;
    }

    public String getHZ() {
        return HZ;
    }

    public void setHZ(String HZ) {
        this.HZ = HZ;
    }

    public String getZKID() {
        return ZKID;
    }

    public void setZKID(String ZKID) {
        this.ZKID = ZKID;
    }

    public String getBMID() {
        return BMID;
    }

    public void setBMID(String BMID) {
        this.BMID = BMID;
    }

    public String getZDYSYHID() {
        return ZDYSYHID;
    }

    public void setZDYSYHID(String ZDYSYHID) {
        this.ZDYSYHID = ZDYSYHID;
    }

    public String getXGSJ() {
        return XGSJ;
    }

    public void setXGSJ(String XGSJ) {
        this.XGSJ = XGSJ;
    }

    public String getXGSJ_STRING() {
        return XGSJ_STRING;
    }

    public void setXGSJ_STRING(String XGSJ_STRING) {
        this.XGSJ_STRING = XGSJ_STRING;
    }

    public String getYSXM() {
        return YSXM;
    }

    public void setYSXM(String YSXM) {
        this.YSXM = YSXM;
    }

    /**
     * Each side part appears only when StringUtils.isStrEmpty reports it non-empty. For example,
     * QZ "a", LCZD "b" and HZ empty give "(a)b", and an empty QZ and HZ give just LCZD. A null
     * LCZD is concatenated as the text "null".
     */
    @Override
    public String toString() {
        return (StringUtils.isStrEmpty(QZ) ? "" : "(" + QZ) + (StringUtils.isStrEmpty(QZ) ? "" : ")") + LCZD
                + (StringUtils.isStrEmpty(HZ) ? "" : "(" + HZ) + (StringUtils.isStrEmpty(HZ) ? "" : ")");
    }

    /**
     * Two objects are equal when their JBID strings match; ids, times and doctor are ignored. The
     * class test uses getClass(), so an instance of a subclass never matches. A DiagnosisTemplat
     * with the same JBID also counts as equal, so a record can be compared directly with a
     * template entry.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj.getClass().equals(DiagnosisRecord.class)) {
            if (this.getJBID().equals(((DiagnosisRecord) obj).getJBID())) {
                return true;
            }
        }
        if (obj.getClass().equals(DiagnosisTemplat.class)) {
            if (this.getJBID().equals(((DiagnosisTemplat) obj).getJBID())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Writes ZDXH with writeInt in second place and the other fourteen fields as strings;
     * DiagnosisRecord(Parcel) reads them in this exact order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.LCZDID);
        dest.writeInt(this.ZDXH);
        dest.writeString(this.BRBH);
        dest.writeString(this.ZLHDID);
        dest.writeString(this.QZ);
        dest.writeString(this.JBID);
        dest.writeString(this.ICD);
        dest.writeString(this.LCZD);
        dest.writeString(this.HZ);
        dest.writeString(this.ZKID);
        dest.writeString(this.BMID);
        dest.writeString(this.ZDYSYHID);
        dest.writeString(this.XGSJ);
        dest.writeString(this.XGSJ_STRING);
        dest.writeString(this.YSXM);
    }

    public DiagnosisRecord() {
    }

    /**
     * Mirrors writeToParcel one for one. If ZLHDID were skipped here, for example, QZ would
     * receive the stored ZLHDID text and every later field would shift by one.
     */
    protected DiagnosisRecord(Parcel in) {
        this.LCZDID = in.readString();
        this.ZDXH = in.readInt();
        this.BRBH = in.readString();
        this.ZLHDID = in.readString();
        this.QZ = in.readString();
        this.JBID = in.readString();
        this.ICD = in.readString();
        this.LCZD = in.readString();
        this.HZ = in.readString();
        this.ZKID = in.readString();
        this.BMID = in.readString();
        this.ZDYSYHID = in.readString();
        this.XGSJ = in.readString();
        this.XGSJ_STRING = in.readString();
        this.YSXM = in.readString();
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this static field by name when unparcelling; createFromParcel delegates to
     * the Parcel constructor.
     */
    public static final Creator<DiagnosisRecord> CREATOR = new Creator<DiagnosisRecord>() {
        @Override
        public DiagnosisRecord createFromParcel(Parcel source) {
            return new DiagnosisRecord(source);
        }

        @Override
        public DiagnosisRecord[] newArray(int size) {
            return new DiagnosisRecord[size];
        }
    };
}
