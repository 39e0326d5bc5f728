/*
 * Maps one report record to a row of the Room table report, with every field stored as a String
 * column. EXAMINAIM is the primary key and is marked non-null, so each row needs a distinct value
 * there before insert. Getters and setters only read or store their field without conversion, so
 * values such as the time fields keep whatever text format the source gave them.
 */
package cn.drarodex.basebusiness.domain;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;
import android.support.annotation.NonNull;

@Entity(tableName = "report")
public class Report {
    /**
     * Room takes column names from field names by default, so renaming EXAMINAIM or any other
     * field renames its column and changes the table schema.
     */
    @NonNull
    @PrimaryKey
    private String EXAMINAIM;//   检验条码
    private String SAMPLENO;    // 用户检验条码
    private String SAMPLETYPE;  // 标本类型
    private String PATIENTNAME; // 姓名
    private String SEX; // 性别
    private String NL;   // 年龄
    private String PATIENTID;   // 病历号
    private String DIAGNOSTIC;  // 诊断
    private String DEPART_BED;  // 床号
    private String RECEIVER;    // 签收人
    private String EXECUTOR;    // 执行人
    private String CHECKOPERATOR;   // 审核人
    /**
     * The time fields are kept as text, so sorting them in SQL compares characters, not dates.
     */
    private String EXECUTETIME; // 执行时间
    private String RECEIVETIME; // 签收时间
    private String CHECKTIME;   // 审核时间
    private String BQMC;    // 检查项目名称

    public String getEXAMINAIM() {
        return EXAMINAIM;
    }

    public void setEXAMINAIM(String EXAMINAIM) {
        this.EXAMINAIM = EXAMINAIM;
    }

    public String getSAMPLENO() {
        return SAMPLENO;
    }

    public void setSAMPLENO(String SAMPLENO) {
        this.SAMPLENO = SAMPLENO;
    }

    public String getSAMPLETYPE() {
        return SAMPLETYPE;
    }

    public void setSAMPLETYPE(String SAMPLETYPE) {
        this.SAMPLETYPE = SAMPLETYPE;
    }

    public String getPATIENTNAME() {
        return PATIENTNAME;
    }

    public void setPATIENTNAME(String PATIENTNAME) {
        this.PATIENTNAME = PATIENTNAME;
    }

    public String getSEX() {
        return SEX;
    }

    public void setSEX(String SEX) {
        this.SEX = SEX;
    }

    public String getNL() {
        return NL;
    }

    public void setNL(String NL) {
        this.NL = NL;
    }

    public String getPATIENTID() {
        return PATIENTID;
    }

    public void setPATIENTID(String PATIENTID) {
        this.PATIENTID = PATIENTID;
    }

    public String getDIAGNOSTIC() {
        return DIAGNOSTIC;
    }

    public void setDIAGNOSTIC(String DIAGNOSTIC) {
        this.DIAGNOSTIC = DIAGNOSTIC;
    }

    public String getDEPART_BED() {
        return DEPART_BED;
    }

    public void setDEPART_BED(String DEPART_BED) {
        this.DEPART_BED = DEPART_BED;
    }

    public String getRECEIVER() {
        return RECEIVER;
    }

    public void setRECEIVER(String RECEIVER) {
        this.RECEIVER = RECEIVER;
    }

    public String getEXECUTOR() {
        return EXECUTOR;
    }

    public void setEXECUTOR(String EXECUTOR) {
        this.EXECUTOR = EXECUTOR;
    }

    public String getCHECKOPERATOR() {
        return CHECKOPERATOR;
    }

    public void setCHECKOPERATOR(String CHECKOPERATOR) {
        this.CHECKOPERATOR = CHECKOPERATOR;
    }

    public String getEXECUTETIME() {
        return EXECUTETIME;
    }

    public void setEXECUTETIME(String EXECUTETIME) {
        this.EXECUTETIME = EXECUTETIME;
    }

    public String getRECEIVETIME() {
        return RECEIVETIME;
    }

    public void setRECEIVETIME(String RECEIVETIME) {
        this.RECEIVETIME = RECEIVETIME;
    }

    public String getCHECKTIME() {
        return CHECKTIME;
    }

    public void setCHECKTIME(String CHECKTIME) {
        this.CHECKTIME = CHECKTIME;
    }

    public String getBQMC() {
        return BQMC;
    }

    public void setBQMC(String BQMC) {
        this.BQMC = BQMC;
    }
}
