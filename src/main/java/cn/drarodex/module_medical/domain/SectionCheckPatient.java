/*
 * Wraps CheckPatient.PatientBean items for a sectioned list. The first constructor makes a header
 * row with a title, and the second makes a data row.
 */
package cn.drarodex.module_medical.domain;

import com.chad.library.adapter.base.entity.SectionEntity;

public class SectionCheckPatient extends SectionEntity<CheckPatient.PatientBean> {
    public SectionCheckPatient(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public SectionCheckPatient(CheckPatient.PatientBean item) {
        super(item);
    }
}
