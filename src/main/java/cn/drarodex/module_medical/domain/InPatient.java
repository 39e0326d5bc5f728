/*
 * Describes one inpatient, with ward, bed, admission and discharge times, balance and identity,
 * and can be passed between Android components as a Parcelable. Fields are plain except gender,
 * whose getter turns the stored code into a display word while the parcel code keeps the raw code.
 * writeToParcel and the Parcel constructor share one fixed field order, and CREATOR links
 * Android's unparcelling to that constructor.
 */
package cn.drarodex.module_medical.domain;

import android.os.Parcel;
import android.os.Parcelable;

public class InPatient implements Parcelable {

	private String grade;
	/**
	 * A double, so amounts carry binary rounding; it is parcelled with writeDouble and comes back
	 * with the same bits.
	 */
	private double privateBalance;
	/**
	 * Stored as an int code; nothing in this class gives meaning to its values.
	 */
	private int dunninState;
	private String admissionTime;
	private String dischargedTime;
	private String cardType;
	private String firstRecord;
	private String inpatientNO;
	private int inpatientID;
	private int medicalRecordID;
	private String wardID;
	private String wardName;
	private String patientNO;
	private String bedNO;
	private String name;
	/**
	 * A plain int with no range check, so it reads 0 when never set.
	 */
	private int age;
	private String gender;

	public String getGrade() {
		return grade;
	}

	public void setGrade(String grade) {
		this.grade = grade;
	}

	public double getPrivateBalance() {
		return privateBalance;
	}

	public void setPrivateBalance(double privateBalance) {
		this.privateBalance = privateBalance;
	}

	public int getDunninState() {
		return dunninState;
	}

	public void setDunninState(int dunninState) {
		this.dunninState = dunninState;
	}

	public String getAdmissionTime() {
		return admissionTime;
	}

	public void setAdmissionTime(String admissionTime) {
		this.admissionTime = admissionTime;
	}

	public String getDischargedTime() {
		return dischargedTime;
	}

	public void setDischargedTime(String dischargedTime) {
		this.dischargedTime = dischargedTime;
	}

	public String getCardType() {
		return cardType;
	}

	public void setCardType(String cardType) {
		this.cardType = cardType;
	}

	public String getFirstRecord() {
		return firstRecord;
	}

	public void setFirstRecord(String firstRecord) {
		this.firstRecord = firstRecord;
	}

	public String getInpatientNO() {
		return inpatientNO;
	}

	public void setInpatientNO(String inpatientNO) {
		this.inpatientNO = inpatientNO;
	}

	public int getInpatientID() {
		return inpatientID;
	}

	public void setInpatientID(int inpatientID) {
		this.inpatientID = inpatientID;
	}

	public int getMedicalRecordID() {
		return medicalRecordID;
	}

	public void setMedicalRecordID(int medicalRecordID) {
		this.medicalRecordID = medicalRecordID;
	}

	public String getWardID() {
		return wardID;
	}

	public void setWardID(String wardID) {
		this.wardID = wardID;
	}

	public String getWardName() {
		return wardName;
	}

	public void setWardName(String wardName) {
		this.wardName = wardName;
	}

	public String getPatientNO() {
		return patientNO;
	}

	public void setPatientNO(String patientNO) {
		this.patientNO = patientNO;
	}

	public String getBedNO() {
		return bedNO;
	}

	public void setBedNO(String bedNO) {
		this.bedNO = bedNO;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getAge() {
		return age;
	}

	public void setAge(int age) {
		this.age = age;
	}

	/**
	 * Returns "男" only when the stored code is exactly "1"; any other value, including null or
	 * "2", yields "女". The raw code itself is never returned by this getter.
	 */
	public String getGender() {
		return "1".equals(gender) ? "男" : "女";
	}

	public void setGender(String gender) {
		this.gender = gender;
	}


	/**
	 * Writes gender as the raw stored code, not the getGender text, so a round trip keeps "1" as
	 * "1". The sequence is a string, a double, an int, then strings and ints in field order, and
	 * the Parcel constructor must read the same sequence.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.grade);
		dest.writeDouble(this.privateBalance);
		dest.writeInt(this.dunninState);
		dest.writeString(this.admissionTime);
		dest.writeString(this.dischargedTime);
		dest.writeString(this.cardType);
		dest.writeString(this.firstRecord);
		dest.writeString(this.inpatientNO);
		dest.writeInt(this.inpatientID);
		dest.writeInt(this.medicalRecordID);
		dest.writeString(this.wardID);
		dest.writeString(this.wardName);
		dest.writeString(this.patientNO);
		dest.writeString(this.bedNO);
		dest.writeString(this.name);
		dest.writeInt(this.age);
		dest.writeString(this.gender);
	}

	/**
	 * Needed because declaring InPatient(Parcel) removes the implicit no-argument constructor.
	 */
	public InPatient() {
	}

	/**
	 * Reads each value with the same typed call used to write it. Reading privateBalance with
	 * readInt instead of readDouble would misalign every later field.
	 */
	protected InPatient(Parcel in) {
		this.grade = in.readString();
		this.privateBalance = in.readDouble();
		this.dunninState = in.readInt();
		this.admissionTime = in.readString();
		this.dischargedTime = in.readString();
		this.cardType = in.readString();
		this.firstRecord = in.readString();
		this.inpatientNO = in.readString();
		this.inpatientID = in.readInt();
		this.medicalRecordID = in.readInt();
		this.wardID = in.readString();
		this.wardName = in.readString();
		this.patientNO = in.readString();
		this.bedNO = in.readString();
		this.name = in.readString();
		this.age = in.readInt();
		this.gender = in.readString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Android looks up this field by name when unparcelling; newArray only allocates an empty
	 * array of the requested size.
	 */
	public static final Creator<InPatient> CREATOR = new Creator<InPatient>() {
		@Override
		public InPatient createFromParcel(Parcel source) {
			return new InPatient(source);
		}

		@Override
		public InPatient[] newArray(int size) {
			return new InPatient[size];
		}
	};
}
