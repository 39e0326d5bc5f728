/*
 * Groups one visit's text fields with four lists of order items: assay, drug, auxiliary exam and
 * treatment. The class only stores references: every setter keeps the caller's list as given and
 * every getter hands it back. The lists are therefore null until set, and changes made through a
 * getter's list affect this object.
 */
package cn.drarodex.module_medical.domain;

import java.util.List;

/**
 * Description :医嘱
 * 存放 化验 特检，治疗，药品
 */

public class DoctorAdvice {
    /**
     * The six text fields share names with those on DiagnosisHistory, but nothing here copies
     * values between the two classes.
     */
    private String complaint;
    private String illnessHistory;
    private String physicalExam;
    private String assistedExamination;
    private String entrustment;//嘱托
    private String diagnoseResault;
    /**
     * Each category list is typed by its own element class; assay and drug have separate classes.
     */
    private List<DoctorAdviceAssay> assay; //化验
    private List<DoctorAdviceDrug> drug;//药品
    /**
     * auxiliaryExam and treatmentExam share DoctorAdviceAuxiliary as their element type, so which
     * list an item sits in is the only thing here that tells the two categories apart.
     */
    private List<DoctorAdviceAuxiliary> auxiliaryExam;//特检
    private List<DoctorAdviceAuxiliary> treatmentExam;//治疗

    public String getComplaint() {
        return complaint;
    }

    public void setComplaint(String complaint) {
        this.complaint = complaint;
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

    public String getEntrustment() {
        return entrustment;
    }

    public void setEntrustment(String entrustment) {
        this.entrustment = entrustment;
    }

    public String getDiagnoseResault() {
        return diagnoseResault;
    }

    public void setDiagnoseResault(String diagnoseResault) {
        this.diagnoseResault = diagnoseResault;
    }

    public List<DoctorAdviceAssay> getAssay() {
        return assay;
    }

    public void setAssay(List<DoctorAdviceAssay> assay) {
        this.assay = assay;
    }

    public List<DoctorAdviceDrug> getDrug() {
        return drug;
    }

    public void setDrug(List<DoctorAdviceDrug> drug) {
        this.drug = drug;
    }

    public List<DoctorAdviceAuxiliary> getAuxiliaryExam() {
        return auxiliaryExam;
    }

    public void setAuxiliaryExam(List<DoctorAdviceAuxiliary> auxiliaryExam) {
        this.auxiliaryExam = auxiliaryExam;
    }

    public List<DoctorAdviceAuxiliary> getTreatmentExam() {
        return treatmentExam;
    }

    public void setTreatmentExam(List<DoctorAdviceAuxiliary> treatmentExam) {
        this.treatmentExam = treatmentExam;
    }
}
