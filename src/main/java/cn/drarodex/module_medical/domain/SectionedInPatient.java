/*
 * Section wrapper for InPatient. One constructor builds a titled header row, and the other builds
 * a row holding one InPatient.
 */
package cn.drarodex.module_medical.domain;

import com.chad.library.adapter.base.entity.SectionEntity;

public class SectionedInPatient extends SectionEntity<InPatient> {
    public SectionedInPatient(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public SectionedInPatient(InPatient item) {
        super(item);
    }
}
