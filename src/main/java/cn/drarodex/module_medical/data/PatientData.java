/*
 * Keeps the current patient, the current diagnosis and the auxiliary exam catalog in static
 * fields. Every caller in the process therefore reads and replaces the same values through plain
 * getters and setters, and nothing synchronizes access.
 */
package cn.drarodex.module_medical.data;

import cn.drarodex.module_medical.domain.AuxiliaryExamCatalog;
import cn.drarodex.module_medical.domain.DiagnosisHistory;
import cn.drarodex.module_medical.domain.Patient;

import java.util.ArrayList;
import java.util.List;

public class PatientData {
    private static Patient currentPatient;//当前患者基本信息
    private static DiagnosisHistory currentDiagnosis;//当前诊断
    /**
     * Starts as an empty list, not null; the patient and diagnosis fields stay null until they are
     * set.
     */
    private static List<AuxiliaryExamCatalog> listAuxiliayExamCatalog = new ArrayList<AuxiliaryExamCatalog>();//辅助检查的目录

    public static Patient getCurrentPatient() {
        return currentPatient;
    }
    public static void setCurrentPatient(Patient currentPatient) {
        PatientData.currentPatient = currentPatient;
    }
    public static DiagnosisHistory getCurrentDiagnosis() {
        return currentDiagnosis;
    }
    public static void setCurrentDiagnosis(DiagnosisHistory currentDiagnosis) {
        PatientData.currentDiagnosis = currentDiagnosis;
    }
    public static List<AuxiliaryExamCatalog> getListAuxiliayExamCatalog() {
        // Returns the stored list itself, so changes made through it are seen by all callers.
        return listAuxiliayExamCatalog;
    }
    public static void setListAuxiliayExamCatalog(
            List<AuxiliaryExamCatalog> listAuxiliayExamCatalog) {
        PatientData.listAuxiliayExamCatalog = listAuxiliayExamCatalog;
    }
}
