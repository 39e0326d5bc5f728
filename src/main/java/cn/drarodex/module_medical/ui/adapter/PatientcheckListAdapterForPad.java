/*
 * Binds each CheckPatient.PatientBean into a pad row. It fills in the order number, name, check
 * number, body site and status text, and picks the time label from the status. A colour is chosen
 * for the number badge from the raw state code, and the row background shows whether the state is
 * "4". The urgent-report tag is styled by getWJZState, and tapping it opens an
 * UrgentReportRemindDialog for that item.
 */
package cn.drarodex.module_medical.ui.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;

import cn.drarodex.core.utils.BaseUtils;
import cn.drarodex.core.utils.DateUtils;
import cn.drarodex.core.utils.StringUtils;
import cn.drarodex.module_medical.R;
import cn.drarodex.module_medical.domain.CheckPatient;
import cn.drarodex.module_medical.domain.Status;
import cn.drarodex.module_medical.domain.WJZPatient;
import cn.drarodex.module_medical.ui.view.UrgentReportRemindDialog;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class PatientcheckListAdapterForPad extends BaseQuickAdapter<CheckPatient.PatientBean, BaseViewHolder> {
    private Context   mContext;

    public PatientcheckListAdapterForPad(Context mContext, @Nullable List<CheckPatient.PatientBean> list) {
        super(R.layout.m_med_item_check_patient_list_pad1, list);

        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder holder, final CheckPatient.PatientBean item) {
        holder.setText(R.id.tvNO, item.getOrder() + "")
                .setText(R.id.tvName, item.getPatient())
                .setText(R.id.tvCheckNo, "检查号：" + item.getCheckNo())
                .setText(R.id.tvBody, item.getInspectionSite())
                .setText(R.id.tvStatus, Status.getNameByCode(item.getState()));
        // Rows whose common status name is "已检查" show the image upload time; all others show the
        // booking time. substring(11,16) takes the "HH:mm" part of a "yyyy-MM-dd HH:mm:ss" style
        // string, so a non-empty time must be at least 16 characters long or substring throws.
        if ("已检查".equals(Status.getCommonNameByCode(item.getState()))) {
            if (StringUtils.isNotEmpty(item.getUploadImgTime())) {
                holder.setText(R.id.tvTime, "检查时间:" + item.getUploadImgTime().substring(11,16));
            } else {
                holder.setText(R.id.tvTime, "检查时间: 暂无");
            }
        } else {
            if (StringUtils.isNotEmpty(item.getBookingTime())) {
                holder.setText(R.id.tvTime, "预约时间:" + item.getBookingTime().substring(11,16));
            } else {
                holder.setText(R.id.tvTime, "预约时间: 暂无");
            }
        }

        String state = item.getState();
        // Each group of state codes maps to one badge drawable. Any code not listed here falls
        // through to the same drawable as "4" (checking).
        if ("A".equals(state) || "2".equals(state)) {//等待
            holder.setBackgroundRes(R.id.tvNO, R.drawable.m_med_circular_bg_wait);
        } else if ("0".equals(state) || "1".equals(state)) {//预约
            holder.setBackgroundRes(R.id.tvNO, R.drawable.m_med_circular_bg_yuyue);
        } else if ("B".equals(state) || "3".equals(state)) {//未检查
            holder.setBackgroundRes(R.id.tvNO, R.drawable.m_med_circular_bg_uncheck);
        } else if ("4".equals(state)) {//检查中
            holder.setBackgroundRes(R.id.tvNO, R.drawable.m_med_circular_bg_checking);
        } else if ("5".equals(state)) {//已检查
            holder.setBackgroundRes(R.id.tvNO, R.drawable.m_med_circular_bg_checked);
        } else if ("6".equals(state) || "7".equals(state) || "8".equals(state) || "C".equals(state)) {//完成
            holder.setBackgroundRes(R.id.tvNO, R.drawable.m_med_circular_bg_finish);
        }else if("9".equals(state)) {//放弃
            holder.setBackgroundRes(R.id.tvNO,R.drawable.m_med_circular_bg_giveup);
        } else {
            holder.setBackgroundRes(R.id.tvNO, R.drawable.m_med_circular_bg_checking);
        }

        // The background is set in both branches because rows are reused. Without the white reset,
        // a recycled row would keep the highlight of an earlier "4" item.
        if("4".equals(item.getState())) {
            holder.setBackgroundRes(R.id.rlback, R.color.textview_bg);
        } else {
            holder.setBackgroundRes(R.id.rlback, R.color.white);
        }

        // With no urgent-report info the tag is hidden. Otherwise its border and text colour come
        // from getWJZState, which only returns -1, 0 or 1, so one branch below always matches.
        if(item.getWjzInfo() == null) {
            holder.setVisible(R.id.tvWJZ, false);
        } else {
            holder.setVisible(R.id.tvWJZ, true);
            int wjzState = getWJZState(item.getWjzInfo());
            if(wjzState == -1) {
                holder.setBackgroundRes(R.id.tvWJZ, R.drawable.m_med_wjz_border_overdue);
                holder.setTextColor(R.id.tvWJZ, BaseUtils.getResColor(R.color.m_med_wjz_overdue));
            } else if(wjzState == 0) {
                holder.setBackgroundRes(R.id.tvWJZ, R.drawable.m_med_wjz_border_undoing);
                holder.setTextColor(R.id.tvWJZ, BaseUtils.getResColor(R.color.m_med_wjz_undoing));
            } else if(wjzState == 1) {
                holder.setBackgroundRes(R.id.tvWJZ, R.drawable.m_med_wjz_border_done);
                holder.setTextColor(R.id.tvWJZ, BaseUtils.getResColor(R.color.m_med_wjz_down));
            }
        }

        // The listener is set again on every bind, so a reused row opens the dialog for its
        // current item, not a previous one.
        holder.getView(R.id.tvWJZ).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new UrgentReportRemindDialog(mContext, item.getWjzInfo()).show();
            }
        });
    }

    /**
     * Returns 1 once a handling doctor name is present. Otherwise it returns -1 when
     * DateUtils.differDateTime from now to the notify time is above 300, and 0 when it is not. For
     * example, a difference of 301 gives -1 and a difference of 300 gives 0.
     */
    public int getWJZState(WJZPatient item) {
        int state = 0;
        if(StringUtils.isStrEmpty(item.getHandleDoctorName())) {
            long differTime = DateUtils.differDateTime(DateUtils.getCurrentTime(), item.getNotifyTime());
            if (differTime > 300) {
                state = -1;
            } else {
                state = 0;
            }
        } else {
            state = 1;
        }
        return state;
    }
}
