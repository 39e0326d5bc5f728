/*
 * Binds the check-appointment list. Each patient row shows queue order, booked time, name, check
 * number, body site and state name, and is coloured by urgency and by state code.
 */
package cn.drarodex.module_medical.ui.adapter;

import android.support.annotation.Nullable;

import cn.drarodex.module_medical.R;
import cn.drarodex.module_medical.domain.CheckPatient;
import cn.drarodex.module_medical.domain.Status;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class PatientCheckListAdapter extends BaseQuickAdapter<CheckPatient.PatientBean, BaseViewHolder> {


    public PatientCheckListAdapter(@Nullable List<CheckPatient.PatientBean> data) {
        super(R.layout.m_med_item_applicant_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CheckPatient.PatientBean item) {

        helper.setText(R.id.tvNO, "" + item.getOrder())
                .setText(R.id.tvTime, item.getBookingTime().substring(11, 16)) // 截取 HH:mm
                .setText(R.id.tvName, item.getPatient())
                .setText(R.id.tvCheckNo, "检查号：" + item.getCheckNo())
                .setText(R.id.tvBody, item.getInspectionSite())
                .setText(R.id.tvStatus, Status.getNameByCode(item.getState()));

        String state = item.getState();
        // Only an urgent value of "1" colours the name; the black branch resets rows that were
        // recycled from urgent patients.
        if ("1".equals(item.getUrgent())){
            helper.setTextColor(R.id.tvName, mContext.getResources().getColor(R.color.m_med_nurse_first));//急诊
        }else {
            helper.setTextColor(R.id.tvName, mContext.getResources().getColor(R.color.black));//其他
        }
        // The order badge follows the state code, and codes that share a branch share a drawable,
        // so "B" and "3" both get the uncheck badge. Any unlisted code, null included, falls back
        // to the checking badge.
        if ("A".equals(state) || "2".equals(state)) {
            helper.setBackgroundRes(R.id.tvNO, R.drawable.m_med_circular_bg_wait);
        } else if ("0".equals(state) || "1".equals(state)) {
            helper.setBackgroundRes(R.id.tvNO, R.drawable.m_med_circular_bg_yuyue);
        } else if ("B".equals(state) || "3".equals(state)) {
            helper.setBackgroundRes(R.id.tvNO, R.drawable.m_med_circular_bg_uncheck);
        } else if ("4".equals(state)) {
            helper.setBackgroundRes(R.id.tvNO, R.drawable.m_med_circular_bg_checking);
        } else if ("5".equals(state)) {
            helper.setBackgroundRes(R.id.tvNO, R.drawable.m_med_circular_bg_checked);
        } else if ("6".equals(state) || "7".equals(state) || "8".equals(state) || "C".equals(state)) {
            helper.setBackgroundRes(R.id.tvNO, R.drawable.m_med_circular_bg_finish);
        } else if ("9".equals(state)) {
            helper.setBackgroundRes(R.id.tvNO, R.drawable.m_med_circular_bg_giveup);
        } else {
            helper.setBackgroundRes(R.id.tvNO, R.drawable.m_med_circular_bg_checking);
        }

        // A state of "4" takes priority over getFirst(), so a first patient who is being checked
        // still gets the checking background. A first value of 1 alone gives grey, and anything
        // else gives white.
        if ("4".equals(item.getState())) {//检中患者
            helper.setBackgroundRes(R.id.rlback, R.color.textview_bg);
        } else if (item.getFirst() == 1) {
            helper.setBackgroundRes(R.id.rlback, R.color.gray_d);
        } else {
            helper.setBackgroundRes(R.id.rlback, R.color.white);
        }

    }


}
