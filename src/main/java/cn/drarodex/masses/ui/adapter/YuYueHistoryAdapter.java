/*
 * Binds each YuYueResult to an item_yuyue_his row: patient, doctor, department, the scheduled day
 * split into a big day number and a year.month line, and a status label. The numeric or letter
 * state is mapped to a Chinese label. For several states the label changes to 已过期 once DateUtils
 * judges the current time to be past scheduledTime. The label then decides whether the row's text
 * is greyed or uses the normal colours.
 */
package cn.drarodex.masses.ui.adapter;

import android.support.annotation.Nullable;

import cn.drarodex.core.utils.BaseUtils;
import cn.drarodex.core.utils.DateUtils;
import cn.drarodex.core.utils.StringUtils;
import cn.drarodex.masses.R;
import cn.drarodex.masses.domain.YuYueResult;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 预约历史记录
 */
public class YuYueHistoryAdapter extends BaseQuickAdapter<YuYueResult, BaseViewHolder> {

    public YuYueHistoryAdapter(@Nullable List<YuYueResult> data) {
        super(R.layout.item_yuyue_his, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, YuYueResult item) {
        // Name, doctor and department are written only when non-empty.
        if (!StringUtils.isStrEmpty(item.getPatientName())) {
            holder.setText(R.id.name, "预约者：" + item.getPatientName());
        }

        if (!StringUtils.isStrEmpty(item.getDoctorName())) {
            holder.setText(R.id.tvDoctorName, item.getDoctorName());
        }
        if (!StringUtils.isStrEmpty(item.getDepartment())) {
            holder.setText(R.id.tvDoctorDepart, item.getDepartment());
        }
        String scheduledTime = item.getScheduledTime();
        if (!StringUtils.isStrEmpty(scheduledTime)) {
            // The slices assume a "yyyy-MM-dd…" layout: characters 8–10 are the day, 0–4 the year
            // and 5–7 the month, so the row shows "dd" and "yyyy.MM".
            String dateDay = scheduledTime.substring(8, 10);
            String dateYear = scheduledTime.substring(0, 4);
            String dateMonth = scheduledTime.substring(5, 7);
            holder.setText(R.id.dateDay, dateDay);
            holder.setText(R.id.date, dateYear + "." + dateMonth);
        }
        // Appending "" turns the state into a string, so letter codes such as "A" and digit codes
        // compare the same way.
        String zhuangtai = item.getState() + "";

        if (!StringUtils.isStrEmpty(zhuangtai)) {
            // 0 is 预留 and never expires. 1 is 预约 unless the scheduled time has passed.
            if (zhuangtai.equals("0")) {
                zhuangtai = "预留";
            } else if (zhuangtai.equals("1")) {
                // Expiry test: true when DateUtils.isStartMoreTimeEndTime(now, scheduledTime)
                // holds. For example, state "2" with a scheduled time earlier than now ends as 已过期
                // rather than 等待.
                if (DateUtils.isStartMoreTimeEndTime(DateUtils.getCurrentTime(), scheduledTime)) {
                    zhuangtai = "已过期";
                } else {
                    zhuangtai = "预约";
                }
            } else if (zhuangtai.equals("2")) {
                zhuangtai = "等待";
                if (DateUtils.isStartMoreTimeEndTime(DateUtils.getCurrentTime(), scheduledTime)) {
                    zhuangtai = "已过期";
                }

            } else if (zhuangtai.equals("3")) {
                zhuangtai = "已呼叫";
                if (DateUtils.isStartMoreTimeEndTime(DateUtils.getCurrentTime(), scheduledTime)) {
                    zhuangtai = "已过期";
                }
            } else if (zhuangtai.equals("4")) {
                zhuangtai = "已进入";
                if (DateUtils.isStartMoreTimeEndTime(DateUtils.getCurrentTime(), scheduledTime)) {
                    zhuangtai = "已过期";
                }
            } else if (zhuangtai.equals("5")) {
                // Completed (5), abandoned (9) and transferred (M) keep their label regardless of
                // the scheduled time.
                zhuangtai = "完成";
            } else if (zhuangtai.equals("9")) {
                zhuangtai = "放弃";
                // Greying for 放弃 is also done by the shared colour step below, which keys on the
                // same label.
                int yuYueDeasplayYiGuoQi = BaseUtils.getResColor(R.color.huise);
                holder.setTextColor(R.id.name, yuYueDeasplayYiGuoQi);
                holder.setTextColor(R.id.tvDoctorName, yuYueDeasplayYiGuoQi);
                holder.setTextColor(R.id.tvDoctorDepart, yuYueDeasplayYiGuoQi);
                holder.setTextColor(R.id.status, yuYueDeasplayYiGuoQi);

            } else if (zhuangtai.equals("A")) {
                zhuangtai = "预检等待";
                if (DateUtils.isStartMoreTimeEndTime(DateUtils.getCurrentTime(), scheduledTime)) {
                    zhuangtai = "已过期";
                }
            } else if (zhuangtai.equals("B")) {
                zhuangtai = "预检可进入";
                if (DateUtils.isStartMoreTimeEndTime(DateUtils.getCurrentTime(), scheduledTime)) {
                    zhuangtai = "已过期";
                }
            } else if (zhuangtai.equals("M")) {
                // A state not listed here, such as "6", falls through unchanged and is shown raw
                // as "状态：6".
                zhuangtai = "转移";
            }
            // Only 已过期 and 放弃 are greyed. Every other label resets to the normal colours, so a recycled
            // row never keeps grey text from an earlier item.
            if (zhuangtai.equals("已过期") || zhuangtai.equals("放弃")) {
                int yuYueDeasplayYiGuoQi = BaseUtils.getResColor(R.color.huise);
                holder.setTextColor(R.id.name, yuYueDeasplayYiGuoQi);
                holder.setTextColor(R.id.tvDoctorName, yuYueDeasplayYiGuoQi);
                holder.setTextColor(R.id.tvDoctorDepart, yuYueDeasplayYiGuoQi);
                holder.setTextColor(R.id.status, yuYueDeasplayYiGuoQi);
            } else {
                int color = BaseUtils.getResColor(R.color.font_gray1);
                int black = BaseUtils.getResColor(R.color.black);
                holder.setTextColor(R.id.name, color);
                holder.setTextColor(R.id.tvDoctorName, black);
                holder.setTextColor(R.id.tvDoctorDepart, black);
                holder.setTextColor(R.id.status, color);
            }
            // The status text is written only when the state string is non-empty.
            holder.setText(R.id.status, "状态：" + zhuangtai);
        }

    }
}
