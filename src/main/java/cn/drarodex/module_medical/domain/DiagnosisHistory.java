/*
 * Carries one past diagnosis, with its department, doctor, time, title and clinical text fields,
 * and can travel between Android components as a Parcelable. writeToParcel flattens the fields in
 * a fixed order. The Parcel constructor, reached through CREATOR, reads them back in that same
 * order to rebuild the object. The no-argument constructor followed by setters is the other way to
 * fill one, and the getters and setters hold no logic.
 */
package cn.drarodex.module_medical.domain;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Description :历史诊断记录
 */

public class DiagnosisHistory implements Parcelable {
    private int caseId;//病历ID
    private String departmentName;//科室名称
    /**
     * A boxed Integer rather than an int, so a missing doctor id can stay null; the parcel code
     * keeps that null through writeValue and readValue.
     */
    private Integer doctorId;//医生工号
    private String doctorName;//医生姓名
    private String diagnoseTime;//诊疗时间
    private String title;//标题
    private String diagnoseResault;//诊断结果
    private String illnessHistory;//现病史
    private String physicalExam;//体格检查
    private String assistedExamination;//辅助检查
    /**
     * patientId and bqjlid are strings, unlike the int caseId, and they sit in the parcel after
     * assistedExamination.
     */
    private String patientId;
    private String bqjlid;
    private String complaint;//主诉
    private String entrustment;//嘱托

    public int getCaseId() {
        return caseId;
    }

    public void setCaseId(int caseId) {
        this.caseId = caseId;
    }

    public String getDepartmentName() {
        return departmentName;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }

    public Integer getDoctorId() {
        return doctorId;
    }

    public void setDoctorId(Integer doctorId) {
        this.doctorId = doctorId;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public void setDoctorName(String doctorName) {
        this.doctorName = doctorName;
    }

    public String getDiagnoseTime() {
        return diagnoseTime;
    }

    public void setDiagnoseTime(String diagnoseTime) {
        this.diagnoseTime = diagnoseTime;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDiagnoseResault() {
        return diagnoseResault;
    }

    public void setDiagnoseResault(String diagnoseResault) {
        this.diagnoseResault = diagnoseResault;
    }

    public String getIllnessHistory() {
        return illnessHistory;
    }

    public void setIllnessHistory(String illnessHistory) {
        this.illnessHistory = illnessHistory;
    }

    public String getPhysicalExam() {
        return physicalExam;
    }

    public void setPhysicalExam(String physicalExam) {
        this.physicalExam = physicalExam;
    }

    public String getAssistedExamination() {
        return assistedExamination;
    }

    public void setAssistedExamination(String assistedExamination) {
        this.assistedExamination = assistedExamination;
    }

    public String getPatientId() {
        return patientId;
    }

    public void setPatientId(String patientId) {
        this.patientId = patientId;
    }

    public String getBqjlid() {
        return bqjlid;
    }

    public void setBqjlid(String bqjlid) {
        this.bqjlid = bqjlid;
    }

    public String getComplaint() {
        return complaint;
    }

    public void setComplaint(String complaint) {
        this.complaint = complaint;
    }

    public String getEntrustment() {
        return entrustment;
    }

    public void setEntrustment(String entrustment) {
        this.entrustment = entrustment;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is the parcel layout: caseId as an int, departmentName as a string,
        // doctorId as a nullable value, then eleven strings. If a field
        // is added, removed or moved here, DiagnosisHistory(Parcel) needs the same change, or
        // every later field lands in the wrong slot.
        dest.writeInt(this.caseId);
        dest.writeString(this.departmentName);
        // writeValue writes a type tag before the value, so a null doctorId is recorded as null; a
        // primitive int write could not hold it.
        dest.writeValue(this.doctorId);
        dest.writeString(this.doctorName);
        dest.writeString(this.diagnoseTime);
        dest.writeString(this.title);
        dest.writeString(this.diagnoseResault);
        dest.writeString(this.illnessHistory);
        dest.writeString(this.physicalExam);
        dest.writeString(this.assistedExamination);
        dest.writeString(this.patientId);
        dest.writeString(this.bqjlid);
        dest.writeString(this.complaint);
        dest.writeString(this.entrustment);
    }

    /**
     * Needed alongside the Parcel constructor, because declaring that constructor removes the
     * implicit default one.
     */
    public DiagnosisHistory() {
    }

    /**
     * Reads in the exact order writeToParcel writes. For example, caseId must be read first with
     * readInt, or departmentName would consume its bytes.
     */
    protected DiagnosisHistory(Parcel in) {
        this.caseId = in.readInt();
        this.departmentName = in.readString();
        // readValue takes a class loader; Integer's loader is enough for a boxed Integer, and the
        // cast returns null when null was written.
        this.doctorId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.doctorName = in.readString();
        this.diagnoseTime = in.readString();
        this.title = in.readString();
        this.diagnoseResault = in.readString();
        this.illnessHistory = in.readString();
        this.physicalExam = in.readString();
        this.assistedExamination = in.readString();
        this.patientId = in.readString();
        this.bqjlid = in.readString();
        this.complaint = in.readString();
        this.entrustment = in.readString();
    }

    /**
     * Returns 0 because no field is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this public static field by name to rebuild instances. createFromParcel
     * delegates to the Parcel constructor, and newArray only allocates an array of the requested
     * size.
     */
    public static final Creator<DiagnosisHistory> CREATOR = new Creator<DiagnosisHistory>() {
        @Override
        public DiagnosisHistory createFromParcel(Parcel source) {
            return new DiagnosisHistory(source);
        }

        @Override
        public DiagnosisHistory[] newArray(int size) {
            return new DiagnosisHistory[size];
        }
    };
}
