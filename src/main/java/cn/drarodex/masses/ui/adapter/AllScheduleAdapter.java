/*
 * Fills each schedule row with its date as MM-dd, its weekday and its morning and afternoon text,
 * and marks today's row with a label and a green background.
 */
package cn.drarodex.masses.ui.adapter;

import android.support.v4.content.ContextCompat;

import cn.drarodex.core.utils.DateUtils;
import cn.drarodex.core.utils.StringUtils;
import cn.drarodex.masses.R;
import cn.drarodex.masses.domain.ScheduleInfo;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 全院排班Adapter
 */
public class AllScheduleAdapter extends BaseQuickAdapter<ScheduleInfo, BaseViewHolder> {

    public static final String FORMAT_YMD = "yyyy-MM-dd";
    public static final String FORMAT_MD = "MM-dd";
    public AllScheduleAdapter(List<ScheduleInfo> data) {
        super(R.layout.item_all_schedule, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, ScheduleInfo item) {
        // Rows with an empty work date are left untouched; the date is expected in the yyyy-MM-dd
        // form that FORMAT_YMD names.
        if (StringUtils.isNotEmpty(item.getWorkDate())) {
            String time = DateUtils.formatDate(item.getWorkDate(), FORMAT_YMD, FORMAT_MD);
            String week = DateUtils.getWeekOfDate(item.getWorkDate());
            holder.setText(R.id.tvDate, time)
                    .setText(R.id.tvWeek, week)
                    .setText(R.id.tvIcsAm, item.getAm())
                    .setText(R.id.tvIcsPm, item.getPm());

            // The background is reset to white before the today check because rows are reused;
            // without it a row once shown as today would stay green.
            holder.setBackgroundColor(R.id.llCheckSchedule, ContextCompat.getColor(mContext, R.color.white));
            // Today is found by exact string match of the current time, formatted as yyyy-MM-dd,
            // against the work date.
            if (DateUtils.formatDate(DateUtils.getCurrentTime(), FORMAT_YMD).equals(item.getWorkDate())) {
                holder.setText(R.id.tvDate, "今 天");
                holder.setBackgroundColor(R.id.llCheckSchedule, ContextCompat.getColor(mContext, R.color.selected_green));
            }
        }
    }
}
