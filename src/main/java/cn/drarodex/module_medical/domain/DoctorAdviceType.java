package cn.drarodex.module_medical.domain;

/**
 * ordinal() follows declaration order, so reordering constants changes any stored ordinal.
 */
public enum DoctorAdviceType {
    ASSAY,//化验
    SPECIL,//特检
    TRENTMENT,//治疗
}
