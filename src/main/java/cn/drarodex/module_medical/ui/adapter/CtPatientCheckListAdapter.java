/*
 * Binds a sectioned list of patients for CT checks. Header entries show their header text, and
 * every other entry unwraps its CheckPatient.PatientBean from the t field. A patient row shows the
 * queue number, booking time, name, check number, body site and status name. It then picks the
 * name color from the urgent flag, the number badge from the state code, and the row background
 * from the state and the first flag.
 */
package cn.drarodex.module_medical.ui.adapter;

import cn.drarodex.module_medical.R;
import cn.drarodex.module_medical.domain.CheckPatient;
import cn.drarodex.module_medical.domain.SectionCheckPatient;
import cn.drarodex.module_medical.domain.Status;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class CtPatientCheckListAdapter extends BaseSectionQuickAdapter<SectionCheckPatient, BaseViewHolder> {
    public CtPatientCheckListAdapter(List<SectionCheckPatient> data) {
        // The first layout is used for patient rows and the second for section headers. The base
        // class chooses between them for each entry.
        super(R.layout.m_med_item_applicant_list, R.layout.m_med_row_header, data);
    }

    @Override
    protected void convertHead(BaseViewHolder helper, SectionCheckPatient item) {
        helper.setText(R.id.tvHeader, item.header);
    }

    @Override
    protected void convert(BaseViewHolder helper, SectionCheckPatient item) {
        CheckPatient.PatientBean bean = item.t;
        String status = bean.getState();
        // The booking time is cut to characters 11 to 15. For a value laid out as yyyy-MM-dd
        // HH:mm:ss this keeps HH:mm. A string shorter than 16 characters makes substring throw.
        helper.setText(R.id.tvNO, bean.getOrder() + "")
                .setText(R.id.tvTime, bean.getBookingTime().substring(11, 16))
                .setText(R.id.tvName, bean.getPatient())
                .setText(R.id.tvCheckNo, "检查号：" + bean.getCheckNo())
                .setText(R.id.tvBody, bean.getInspectionSite())
                .setText(R.id.tvStatus, Status.getNameByCode(bean.getState()));

        //是否加急
        if ("1".equals(bean.getUrgent())) { //加急
            // Only an urgent flag of exactly "1" gets the highlight color. Any other value,
            // including null, resets the name to black, which a recycled row needs.
            helper.setTextColor(R.id.tvName, mContext.getResources().getColor(R.color.m_med_nurse_first));
        } else {
            helper.setTextColor(R.id.tvName, mContext.getResources().getColor(R.color.black));
        }

        //等待候诊（预约）
        if ("A".equals(status) || "2".equals(status)) {
            helper.setBackgroundRes(R.id.tvNO, R.drawable.m_med_circular_bg_wait);
        } else if ("0".equals(status) || "1".equals(status)) {//签到候诊
            helper.setBackgroundRes(R.id.tvNO, R.drawable.m_med_circular_bg_yuyue);
        } else if ("B".equals(status) || "3".equals(status)) {//未检查（免检）
            helper.setBackgroundRes(R.id.tvNO, R.drawable.m_med_circular_bg_uncheck);
        } else if ("4".equals(status)) {//检查中
            helper.setBackgroundRes(R.id.tvNO, R.drawable.m_med_circular_bg_checking);
        } else if ("5".equals(status)) {//已检查
            helper.setBackgroundRes(R.id.tvNO, R.drawable.m_med_circular_bg_checked);
        } else if ("6".equals(status) || "7".equals(status) || "8".equals(status) || "C".equals(status)) {//已结束 办理出科 放弃结束 推片 归档
            helper.setBackgroundRes(R.id.tvNO, R.drawable.m_med_circular_bg_finish);
        } else if ("9".equals(status)) {//已终止
            helper.setBackgroundRes(R.id.tvNO, R.drawable.m_med_circular_bg_giveup);
        } else {
            // Any state not listed above, including null, falls back to the same badge as state
            // "4".
            helper.setBackgroundRes(R.id.tvNO, R.drawable.m_med_circular_bg_checking);
        }
        //检查中
        if ("4".equals(bean.getState())) {
            helper.setBackgroundRes(R.id.rlback, R.color.textview_bg);
        } else {
            if (1 == bean.getFirst()) {
                helper.setBackgroundRes(R.id.rlback, R.color.gray_d);
            } else {
                helper.setBackgroundRes(R.id.rlback, R.color.white);
            }
        }
    }
}
