/*
 * Room entity for the all_report table holding one report list row: exam id, type, name, report
 * date, patient name and id card number. examId is the primary key, so each id names at most one
 * row. The other columns are nullable strings with plain getters and setters.
 */
package cn.drarodex.basebusiness.domain;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;
import android.support.annotation.NonNull;

/**
 * 检验/检查报告列表项
 */
@Entity(tableName = "all_report")
public class AllReport {
    @NonNull
    @PrimaryKey
    private String examId;
    private String examType;
    private String examName;
    private String reportDate;
    private String patientName;
    private String idCard;

    public String getExamId() {
        return examId;
    }

    public void setExamId(String examId) {
        this.examId = examId;
    }

    public String getExamType() {
        return examType;
    }

    public void setExamType(String examType) {
        this.examType = examType;
    }

    public String getExamName() {
        return examName;
    }

    public void setExamName(String examName) {
        this.examName = examName;
    }

    public String getReportDate() {
        return reportDate;
    }

    public void setReportDate(String reportDate) {
        this.reportDate = reportDate;
    }

    public String getPatientName() {
        return patientName;
    }

    public void setPatientName(String patientName) {
        this.patientName = patientName;
    }

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }
}
