/*
 * Shows the patient history as a list grouped under section headers. Header rows carry only the
 * header text. Content rows unpack the PatientBaseInfo wrapped in the section item and bind
 * admission time, name, sex and age, disease type and rescue state. BaseSectionQuickAdapter calls
 * convertHead or convert for each item, using the head or content layout given to the super
 * constructor.
 */
package cn.drarodex.module_greenchannel.ui.adapter;

import cn.drarodex.core.utils.BaseUtils;
import cn.drarodex.core.utils.StringUtils;
import cn.drarodex.module_greenchannel.AppContants;
import cn.drarodex.module_greenchannel.R;
import cn.drarodex.module_greenchannel.domain.PatientBaseInfo;
import cn.drarodex.module_greenchannel.domain.SectionedPatHis;
import cn.drarodex.module_greenchannel.utils.MyUtils;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 患者历史记录的分组适配器
 */
public class PatHisAdapter extends BaseSectionQuickAdapter<SectionedPatHis, BaseViewHolder> {

    public PatHisAdapter(List<SectionedPatHis> data) {
        super(R.layout.m_gc_item_his_pat_sect_cont, R.layout.m_gc_item_his_pat_sect_head, data);
    }

    @Override
    protected void convertHead(BaseViewHolder helper, SectionedPatHis item) {
        // Header rows show only the section's header string in the execution-date TextView.
        helper.setText(R.id.tvExecutionDate, item.header);
    }

    @Override
    protected void convert(BaseViewHolder helper, SectionedPatHis item) {
        // Content rows carry the patient in the section's t field, and it is used with no null
        // check, so each content entry must hold a patient.
        PatientBaseInfo patient = item.t;
        // 入院时间
        helper.setText(R.id.tvAdmissionTime, StringUtils.concat("入院时间：", patient.getArriveHospTime()))
                // 姓名
                .setText(R.id.tvPatName, StringUtils.getStrNoNull(patient.getPatName()))
                // 性别/年龄
                .setText(R.id.tvSexAge, MyUtils.formatDataWithSep("  ", patient.getPatSex(),
                        MyUtils.getAgeByBirth(patient.getPatBirthDate()) + "岁"));
        // Only the three disease codes 胸痛, 脑卒中 and 消化道 set the icon and label; any other code
        // leaves both views unchanged.
        if ("胸痛".equals(patient.getDiseaseCode())) {
            helper.setImageResource(R.id.ivDiseaseType, R.drawable.m_gc_icon_heart)
                    .setText(R.id.tvDiseaseType, "胸 痛");
        } else if ("脑卒中".equals(patient.getDiseaseCode())) {
            helper.setImageResource(R.id.ivDiseaseType, R.drawable.m_gc_icon_brain)
                    .setText(R.id.tvDiseaseType, "脑卒中");
        } else if ("消化道".equals(patient.getDiseaseCode())) {
            helper.setImageResource(R.id.ivDiseaseType, R.drawable.m_gc_icon_stomach)
                    .setText(R.id.tvDiseaseType, "消化道");
        }
        // Any state other than QJZK_COMPLETED is shown as 急救中, with a red type block and light-red
        // state text.
        if (AppContants.QJZK_COMPLETED.equals(patient.getState())) {
            helper.setBackgroundColor(R.id.llDiseaseType, BaseUtils.getResColor(R.color.gray_a))
                    .setText(R.id.tvState, "已完成")
                    .setTextColor(R.id.tvState, BaseUtils.getResColor(R.color.m_gc_gray_b))
                    .setBackgroundRes(R.id.tvState, R.drawable.m_gc_circle3_white_gray_c);
        } else {
            helper.setBackgroundColor(R.id.llDiseaseType, BaseUtils.getResColor(R.color.m_gc_red))
                    .setText(R.id.tvState, "急救中")
                    .setTextColor(R.id.tvState, BaseUtils.getResColor(R.color.m_gc_light_red))
                    .setBackgroundRes(R.id.tvState, R.drawable.m_gc_circle3_white_light_red);
        }
    }
}
