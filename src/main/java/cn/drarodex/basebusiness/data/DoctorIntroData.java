/*
 * Keeps one department and one doctor detail in static fields, so one part of the app stores them
 * with the setters and another reads them with the getters. Both getters return null until their
 * setter has run.
 */
package cn.drarodex.basebusiness.data;

import cn.drarodex.basebusiness.domain.DocDepartment;
import cn.drarodex.basebusiness.domain.DoctorDetail;

/**
 * 医生介绍页面相关的数据
 */
public class DoctorIntroData {
    /**
     * These are process-wide and unsynchronized. Each setter replaces the previous value, and
     * nothing here clears it.
     */
    private static DocDepartment docDepartment;
    private static DoctorDetail doctorDetail;

    public static DocDepartment getDocDepartment() {
        return docDepartment;
    }

    public static void setDocDepartment(DocDepartment docDepartment) {
        DoctorIntroData.docDepartment = docDepartment;
    }

    public static DoctorDetail getDoctorDetail() {
        return doctorDetail;
    }

    public static void setDoctorDetail(DoctorDetail doctorDetail) {
        DoctorIntroData.doctorDetail = doctorDetail;
    }
}
