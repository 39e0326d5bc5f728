/*
 * Binds inpatient rows in a sectioned list: header items show the section's header text, and each
 * patient row shows grade, bed, name, inpatient number, gender, age, stay length, a card-type
 * badge and a first-record badge from the wrapped InPatient. Each branch sets both text and
 * visibility or background, because rows are recycled and a value left unset would keep the
 * previous patient's state.
 */
package cn.drarodex.module_medical.ui.adapter;

import android.support.annotation.Nullable;

import cn.drarodex.core.utils.DateUtils;
import cn.drarodex.core.utils.StringUtils;
import cn.drarodex.module_medical.R;
import cn.drarodex.module_medical.domain.InPatient;
import cn.drarodex.module_medical.domain.SectionedInPatient;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class InPatientAdapter extends BaseSectionQuickAdapter<SectionedInPatient, BaseViewHolder> {

    private String date = "";

    public InPatientAdapter(@Nullable List<SectionedInPatient> data) {
        // The patient row layout comes first and the header layout second; the base class picks
        // one per item by whether that item is a header.
        super(R.layout.m_med_row_inpatient, R.layout.m_med_row_header, data);
    }

    @Override
    protected void convertHead(BaseViewHolder helper, SectionedInPatient item) {
        helper.setText(R.id.tvHeader,item.header);

    }

    @Override
    protected void convert(BaseViewHolder helper, SectionedInPatient item) {
        // The patient is held in the wrapper's t field; header items go only to convertHead.
        InPatient inPatient = item.t;
        // tvGrade gets the raw grade code here, but the grade block below always replaces it with
        // a label. Age becomes text by concatenation because setText takes a string.
        helper.setText(R.id.tvGrade, inPatient.getGrade()).setText(R.id.tvBedNo, inPatient.getBedNO() + "床")
                .setText(R.id.tvName, inPatient.getName()).setText(R.id.tvInPatientNo, inPatient.getInpatientNO())
                .setText(R.id.tvGender, inPatient.getGender()).setText(R.id.tvAge, inPatient.getAge() + "");
        // No discharge time means the patient is still admitted, so the stay runs to the current
        // time; otherwise it ends at discharge. DateUtils.getIntervalDay gives the count, with the
        // later time passed first.
        if (StringUtils.isStrEmpty(inPatient.getDischargedTime())) {
            helper.setText(R.id.tvDays, DateUtils.getIntervalDay(DateUtils.getCurrentTime(), inPatient.getAdmissionTime()) + "天");
        } else {
            helper.setText(R.id.tvDays, DateUtils.getIntervalDay(inPatient.getDischargedTime(), inPatient.getAdmissionTime()) + "天");
        }

        // Codes "0" to "3" each get their own label and colour, so "2" shows Ⅱ 级 on the
        // second-grade colour. An unknown non-empty code reads 未设 on the special-grade colour,
        // while a missing grade reads 未设 on its own colour.
        if (StringUtils.isNotEmpty(inPatient.getGrade())){
            switch (inPatient.getGrade()) {
                case "0":
                    helper.setText(R.id.tvGrade, "特级");
                    helper.setBackgroundRes(R.id.tvGrade,R.color.m_med_nurse_special);
                    break;
                case "1":
                    helper.setText(R.id.tvGrade, "Ⅰ 级");
                    helper.setBackgroundRes(R.id.tvGrade,R.color.m_med_nurse_first);
                    break;
                case "2":
                    helper.setText(R.id.tvGrade, "Ⅱ 级");
                    helper.setBackgroundRes(R.id.tvGrade,R.color.m_med_nurse_second);
                    break;
                case "3":
                    helper.setText(R.id.tvGrade, "Ⅲ 级");
                    helper.setBackgroundRes(R.id.tvGrade,R.color.m_med_nurse_third);
                    break;
                default:
                    helper.setText(R.id.tvGrade, "未设");
                    helper.setBackgroundRes(R.id.tvGrade,R.color.m_med_nurse_special);
                    break;
            }
        }else {
            helper.setText(R.id.tvGrade, "未设");
            helper.setBackgroundRes(R.id.tvGrade,R.color.m_med_nurse_no);
        }


        // "00" hides the badge, "01" shows 社, "02" shows 农, and any other code, or none, shows 公.
        // The showing branches set visibility to true because a recycled row may have been hidden
        // by an earlier "00".
        if (StringUtils.isNotEmpty(inPatient.getCardType())){
            switch (inPatient.getCardType()) {
                case "00":
                    helper.setVisible(R.id.tvCardType, false);
                    break;
                case "01":
                    helper.setVisible(R.id.tvCardType, true);
                    helper.setText(R.id.tvCardType, "社");
                    break;
                case "02":
                    helper.setVisible(R.id.tvCardType, true).setText(R.id.tvCardType, "农");
                    break;
                default:
                    helper.setVisible(R.id.tvCardType, true).setText(R.id.tvCardType, "公");
                    break;
            }
        }else {
            helper.setVisible(R.id.tvCardType, true).setText(R.id.tvCardType, "公");
        }


        // getFirstRecord() must not be null, since a switch on a null String throws
        // NullPointerException. Codes other than "0", "1" and "2" hide the badge.
        switch (inPatient.getFirstRecord()) {
            case "0":
                helper.setVisible(R.id.tvFirstRecord, false);
                break;
            // "1" falls through to "2", so both codes show the same 首程 badge.
            case "1":
            case "2":
                helper.setVisible(R.id.tvFirstRecord, true).setText(R.id.tvFirstRecord, "首程");
                break;
            default:
                helper.setVisible(R.id.tvFirstRecord, false);
                break;
        }
    }
}
