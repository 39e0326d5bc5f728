/*
 * Either a header row or a wrapped HealthDisease, depending on which constructor runs;
 * SectionEntity keeps the header flag, the header text and the item.
 */
package cn.drarodex.module_healthbk.domain;

import com.chad.library.adapter.base.entity.SectionEntity;

/**
 * 按字母分组的疾病列表条目：分组头（首字母）或 HealthDisease
 */
public class SectionedHealthDisease extends SectionEntity<HealthDisease> {

    public SectionedHealthDisease(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public SectionedHealthDisease(HealthDisease disease) {
        super(disease);
    }
}
