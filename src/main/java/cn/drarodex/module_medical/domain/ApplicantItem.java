package cn.drarodex.module_medical.domain;

/**
 * 检查申请单列表的一项（PatientCheckAdapterForPad 的行，适配器不读取任何字段）
 */
public class ApplicantItem {
}
