/*
 * Room entity for the report_detail table holding one report's details: the examId primary key, a
 * note, a bar code and a list of DetailBean items. Room cannot store a List column by itself. The
 * class-level @TypeConverters therefore sends the detail list through ReportDetailConverter, which
 * turns it into a column value and back. examId has the same name and type as AllReport's key.
 * DetailBean is a nested holder, not an entity, so its items exist in the database only inside
 * that one converted column.
 */
package cn.drarodex.basebusiness.domain;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;
import android.support.annotation.NonNull;
import java.util.List;

import android.arch.persistence.room.TypeConverters;

import cn.drarodex.basebusiness.db.ReportDetailConverter;

/**
 * 报告详情：报告编号、说明、条码与各检验项目
 */
@Entity(tableName = "report_detail")
@TypeConverters(ReportDetailConverter.class)
public class ReportDetail {
    @NonNull
    @PrimaryKey
    private String examId;
    private String note;
    private String barCode;
    /**
     * The whole list is kept in a single column through the converter, so SQL cannot query or
     * index items one by one.
     */
    private List<DetailBean> detail;

    public String getExamId() {
        return examId;
    }

    public void setExamId(String examId) {
        this.examId = examId;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getBarCode() {
        return barCode;
    }

    public void setBarCode(String barCode) {
        this.barCode = barCode;
    }

    public List<DetailBean> getDetail() {
        return detail;
    }

    public void setDetail(List<DetailBean> detail) {
        this.detail = detail;
    }

    /**
     * 检验项目：名称、结果、单位、参考范围、趋势；特检报告另有病人信息、诊断、报告医生与日期
     */
    public static class DetailBean {
        /**
         * Lab values are all strings, so result and reference are plain text and nothing here
         * checks a result against its range.
         */
        private String item;
        private String result;
        private String unit;
        private String reference;
        private String trend;
        /**
         * These fields have no defaults and stay null unless the source data fills them.
         */
        private String patientName;
        private String patientGender;
        private String patientAge;
        private String diagnosis;
        private String reportDoctorName;
        private String reportDate;

        public String getItem() {
            return item;
        }

        public void setItem(String item) {
            this.item = item;
        }

        public String getResult() {
            return result;
        }

        public void setResult(String result) {
            this.result = result;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public String getReference() {
            return reference;
        }

        public void setReference(String reference) {
            this.reference = reference;
        }

        public String getTrend() {
            return trend;
        }

        public void setTrend(String trend) {
            this.trend = trend;
        }

        public String getPatientName() {
            return patientName;
        }

        public void setPatientName(String patientName) {
            this.patientName = patientName;
        }

        public String getPatientGender() {
            return patientGender;
        }

        public void setPatientGender(String patientGender) {
            this.patientGender = patientGender;
        }

        public String getPatientAge() {
            return patientAge;
        }

        public void setPatientAge(String patientAge) {
            this.patientAge = patientAge;
        }

        public String getDiagnosis() {
            return diagnosis;
        }

        public void setDiagnosis(String diagnosis) {
            this.diagnosis = diagnosis;
        }

        public String getReportDoctorName() {
            return reportDoctorName;
        }

        public void setReportDoctorName(String reportDoctorName) {
            this.reportDoctorName = reportDoctorName;
        }

        public String getReportDate() {
            return reportDate;
        }

        public void setReportDate(String reportDate) {
            this.reportDate = reportDate;
        }
}
}
