/*
 * Draws one booking row for the check-in list: time, number, area, department, doctor and a
 * sign-in badge whose text and colors follow the booking state. The state sets the badge, the
 * tvGarden style and the row background together.
 */
package cn.drarodex.masses.ui.adapter;

import android.support.annotation.Nullable;

import cn.drarodex.core.utils.StringUtils;
import cn.drarodex.masses.R;
import cn.drarodex.masses.domain.YuYueResult;
import cn.drarodex.module_old.base.ViewUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 检查签到
 */
public class CheckInAdapter extends BaseQuickAdapter<YuYueResult, BaseViewHolder> {

    public CheckInAdapter( @Nullable List<YuYueResult> data) {
        super(R.layout.item_yuyue_check_in, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, YuYueResult item) {
        // For a scheduled time shaped like yyyy-MM-dd HH:mm:ss, characters 10 to 15 are the space
        // after the date plus HH:mm; the number is joined with "" so that text, not a resource id,
        // is set.
        holder.setText(R.id.tvTime, item.getScheduledTime().substring(10, 16))
                .setText(R.id.tvNum, item.getNumber() + "")
                .setText(R.id.tvNew, item.getArea());
        holder.setText(R.id.tvGarden, "门诊");


        String department = item.getDepartment();
        // Department and doctor are written only when non-empty; otherwise the view keeps whatever
        // text it already holds.
        if (!StringUtils.isStrEmpty(department)) {
            holder.setText(R.id.tvKeshi, department);
        }

        String doctorName = item.getDoctorName();
        if (!StringUtils.isStrEmpty(doctorName)) {
            holder.setText(R.id.tvName, doctorName);
        }
        holder.setGone(R.id.tvBZ, false);

        //未签到:1 已签到:2
        int state = item.getState();
        // State 2 gives the green signed-in look and 1 the red not-signed look; any other value
        // leaves the badge and backgrounds as they were.
        if (state == 2) {
            holder.setText(R.id.tvQiandao, "已签到")
                    .setBackgroundRes(R.id.tvQiandao, R.drawable.circle_btn2)
                    .setTextColor(R.id.tvQiandao, ViewUtil.getResColor(R.color.green_background_color2))
                    .setBackgroundRes(R.id.tvGarden, R.drawable.circle_btn2)
                    .setTextColor(R.id.tvGarden, ViewUtil.getResColor(R.color.green_background_color2))
                    .setBackgroundRes(R.id.rlqiandao, R.drawable.check_in_after_background);

        } else if (state == 1) {
            holder.setText(R.id.tvQiandao, "未签到")
                    .setBackgroundRes(R.id.tvQiandao, R.drawable.circle_btn)
                    .setTextColor(R.id.tvQiandao, ViewUtil.getResColor(R.color.red_background_color))
                    .setBackgroundRes(R.id.tvGarden, R.drawable.circle_btn)
                    .setTextColor(R.id.tvGarden, ViewUtil.getResColor(R.color.red_background_color))
                    .setBackgroundRes(R.id.rlqiandao, R.drawable.check_in_background);
        }
    }
}
