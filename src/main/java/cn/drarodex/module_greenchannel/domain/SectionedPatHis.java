/*
 * Row type for a sectioned list: either a header row carrying a title or an item row wrapping one
 * PatientBaseInfo.
 */
package cn.drarodex.module_greenchannel.domain;

import com.chad.library.adapter.base.entity.SectionEntity;

public class SectionedPatHis extends SectionEntity<PatientBaseInfo> {

    public SectionedPatHis(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public SectionedPatHis(PatientBaseInfo info){
        super(info);
    }
}
