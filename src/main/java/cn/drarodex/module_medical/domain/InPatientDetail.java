/*
 * Holds one inpatient's detail as text and number fields plus two lists of name/result pairs, both
 * made of the nested Item class. Nothing is validated or converted; each getter returns exactly
 * what its setter stored.
 */
package cn.drarodex.module_medical.domain;

import java.util.List;

/**
 * 住院患者详情
 */
public class InPatientDetail {
    private String diagnosisName;
    private String dietName;
    /**
     * A double, so decimal amounts such as 0.1 are held as binary approximations; this class does
     * no rounding.
     */
    private double privateBalance;
    /**
     * dunninState and platformOrder are plain ints that read 0 when never set; no range is
     * enforced here.
     */
    private int dunninState;
    private String diseaseSummary;
    private String operationName;
    /**
     * The operation time is kept as text and never parsed here.
     */
    private String operationTime;
    private int platformOrder;
    private String doctorName;
    /**
     * Both lists are null until their setters run and are kept by reference, so edits to a list
     * passed in show through the getter.
     */
    private List<Item> specificFieldList;
    private List<Item> preoperativeList;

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

    public String getDiseaseSummary() {
        return diseaseSummary;
    }

    public void setDiseaseSummary(String diseaseSummary) {
        this.diseaseSummary = diseaseSummary;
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

    public List<Item> getSpecificFieldList() {
        return specificFieldList;
    }

    public void setSpecificFieldList(List<Item> specificFieldList) {
        this.specificFieldList = specificFieldList;
    }

    public List<Item> getPreoperativeList() {
        return preoperativeList;
    }

    public void setPreoperativeList(List<Item> preoperativeList) {
        this.preoperativeList = preoperativeList;
    }

    /**
     * 专科字段/术前访视单的一项：名称与结果
     */
    public static class Item {
        private String name;
        private String result;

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
}
