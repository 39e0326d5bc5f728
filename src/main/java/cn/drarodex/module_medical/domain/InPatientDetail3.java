/*
 * Holds one inpatient's detail data for display: surgery, doctor, diagnosis, diet period, disease
 * summary, account balance, arrears state and two lists of name and result rows. Every field is
 * set and read through plain accessors, and nothing is computed, parsed or checked here. Times
 * stay Strings exactly as given. Both lists use the nested ShowItem type, so one row renderer can
 * serve either list.
 */
package cn.drarodex.module_medical.domain;

import java.util.List;

public class InPatientDetail3 {
    //手术名称
    private String operationName;
    //手术时间
    private String operationTime;
    //手术天数
    private int platformOrder;

    private String doctorName;
    private String diagnosisName;
    //饮食
    private String dietName;
    //开始时间
    private String dietSTime;
    //结束时间
    private String dietETime;
    //连续天数
    private int continuousDays;
    //病情摘要
    private String diseaseSummary;
    private String recordTime;
    //患者个人账户余额
    private double privateBalance;
    //欠费类型：0-正常；1-垫付费用已停弹入提醒
    private int dunninState;

    /**
     * Both lists stay null until their setter runs, so callers must check for null before
     * iterating.
     */
    private List<ShowItem> specificFieldList;//专科字段

    private List<ShowItem> preoperativeList;//术前访视单

    /**
     * A name and its result as two Strings. The class is static, so rows can be built without an
     * outer InPatientDetail3 instance.
     */
    public static class ShowItem {
        private String name;//专科字段名称
        private String result;//专科字段结果

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getResult() {
            return result;
        }

        public void setResult(String result) {
            this.result = result;
        }
    }


    public String getOperationName() {
        return operationName;
    }

    public void setOperationName(String operationName) {
        this.operationName = operationName;
    }

    public String getOperationTime() {
        return operationTime;
    }

    public void setOperationTime(String operationTime) {
        this.operationTime = operationTime;
    }

    public int getPlatformOrder() {
        return platformOrder;
    }

    public void setPlatformOrder(int platformOrder) {
        this.platformOrder = platformOrder;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public void setDoctorName(String doctorName) {
        this.doctorName = doctorName;
    }

    public String getDiagnosisName() {
        return diagnosisName;
    }

    public void setDiagnosisName(String diagnosisName) {
        this.diagnosisName = diagnosisName;
    }

    public String getDietName() {
        return dietName;
    }

    public void setDietName(String dietName) {
        this.dietName = dietName;
    }

    public String getDietSTime() {
        return dietSTime;
    }

    public void setDietSTime(String dietSTime) {
        this.dietSTime = dietSTime;
    }

    public String getDietETime() {
        return dietETime;
    }

    public void setDietETime(String dietETime) {
        this.dietETime = dietETime;
    }

    public int getContinuousDays() {
        return continuousDays;
    }

    public void setContinuousDays(int continuousDays) {
        this.continuousDays = continuousDays;
    }

    public String getDiseaseSummary() {
        return diseaseSummary;
    }

    public void setDiseaseSummary(String diseaseSummary) {
        this.diseaseSummary = diseaseSummary;
    }

    public String getRecordTime() {
        return recordTime;
    }

    public void setRecordTime(String recordTime) {
        this.recordTime = recordTime;
    }

    /**
     * A double, so sums of balances can carry binary rounding error, as 0.1 + 0.2 gives
     * 0.30000000000000004.
     */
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

    /**
     * Returns the held list itself, not a copy, so adding or removing rows through it changes this
     * object's data.
     */
    public List<ShowItem> getSpecificFieldList() {
        return specificFieldList;
    }

    /**
     * Stores the given reference as is, so a later change to that list by the caller also shows up
     * here.
     */
    public void setSpecificFieldList(List<ShowItem> specificFieldList) {
        this.specificFieldList = specificFieldList;
    }

    public List<ShowItem> getPreoperativeList() {
        return preoperativeList;
    }

    public void setPreoperativeList(List<ShowItem> preoperativeList) {
        this.preoperativeList = preoperativeList;
    }
}
