/*
 * Builds one row per schedule entry of a single doctor. It shows the specialty icon, the campus in
 * brackets, the full date with weekday and half-day label, the case type and the slot count. It
 * uses the same half-day and queue rules as the department schedule rows, and tapping an enabled
 * queue opens YuYueQueueActivity with the scheduling id and doctor name.
 */
package cn.drarodex.masses.ui.adapter;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.drarodex.core.base.BaseActivity;
import cn.drarodex.core.utils.DateUtils;
import cn.drarodex.core.utils.StringUtils;
import cn.drarodex.masses.R;
import cn.drarodex.masses.domain.DepartmentPB;
import cn.drarodex.masses.ui.activity.YuYueQueueActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.Calendar;
import java.util.List;

public class DoctorArraryByDayAdapter extends BaseQuickAdapter<DepartmentPB, BaseViewHolder> {
    public DoctorArraryByDayAdapter(@Nullable List<DepartmentPB> data) {
        super(R.layout.item_doctor_arrary_byday, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final DepartmentPB item) {

        String zbyy = item.getZBYY();
        if (StringUtils.isNotEmpty(zbyy)) {
            // setGone with true shows ivIco. An empty ZBYY removes the icon with GONE, not
            // INVISIBLE.
            helper.setGone(R.id.ivIco, true);
        } else {
            helper.setGone(R.id.ivIco, false);
        }

        String hospitalArea = item.getHospitalArea();
        // Starts empty, so only "01" ("(老院)") and "02" ("(新院)") put text in the campus field.
        helper.setText(R.id.tvHospital, "");
        if (StringUtils.isNotEmpty(hospitalArea)) {
            if (hospitalArea.equals("01"))
                helper.setText(R.id.tvHospital, "(老院)");
            // 老院=01,新院 =02
            if (hospitalArea.equals("02"))
                helper.setText(R.id.tvHospital, "(新院)");
        }

        String timePoint = item.getStartTime();//排班时间

        if (StringUtils.isNotEmpty(timePoint)) {
            String resultDate = timePoint.substring(0, 10) + " 11:59:59";
            String week = DateUtils.getWeekOfDate(timePoint);
            int timePointAm = 0;//是否是上午

            if (DateUtils.isStartMoreTimeEndTime(timePoint, resultDate)) {
                // Unlike the department rows, this shows the first 10 characters of the start
                // time, then the weekday and 下午 or 上午.
                helper.setText(R.id.workDate, timePoint.subSequence(0, 10) + "(" + week + ") 下午");
                timePointAm = 0;
            } else {
                helper.setText(R.id.workDate, timePoint.subSequence(0, 10) + "(" + week + ") 上午");
                timePointAm = 1;
            }

            ImageView viewQueue = (ImageView) helper.getView(R.id.ivQueue);
            LinearLayout llQueue = (LinearLayout) helper.getView(R.id.llQueue);
            // When DateUtils.isStartMoreDateEndDate is true the queue icon is hidden and the row
            // is made unclickable.
            if (DateUtils.isStartMoreDateEndDate(timePoint, DateUtils.getCurrentTime())) {
                viewQueue.setVisibility(View.INVISIBLE);
                llQueue.setClickable(false);
            } else {
                // Enabled only when the current half of day matches the slot's half. timePointAm
                // is 1 for a morning slot and 0 for an afternoon slot.
                if ((DateUtils.isAMorPm() == Calendar.AM && timePointAm != 0) ||
                        (DateUtils.isAMorPm() == Calendar.PM && timePointAm == 0)) {
                    viewQueue.setVisibility(View.VISIBLE);
                    llQueue.setClickable(true);
                    llQueue.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Bundle bundle = new Bundle();
                            bundle.putInt("pbid", item.getSchedulingId());
                            bundle.putString("ysxm", item.getDoctorName());
                            BaseActivity.currentActivity.startCOActivity(YuYueQueueActivity.class, bundle);
                        }
                    });
                } else {
                    viewQueue.setVisibility(View.INVISIBLE);
                    llQueue.setClickable(false);
                }
            }
        }

        String casetype = item.getCaseType();
        if (StringUtils.isNotEmpty(casetype)) {
            if (casetype.equals("普通门诊"))
                helper.setTextColor(R.id.tvZLLX, Color.BLACK);
            else {
                helper.setTextColor(R.id.tvZLLX, Color.RED);
            }
            helper.setText(R.id.tvZLLX, casetype);

        } else {
            helper.setText(R.id.tvZLLX, "");
            helper.setTextColor(R.id.tvZLLX, Color.BLACK);
        }
        String margin = "" + item.getMargin();
        if (StringUtils.isNotEmpty(margin)) {
            helper.setText(R.id.tvCount, margin);
            // Only the exact text "0" shows "已满". A negative margin such as -1 is shown as "余:-1"
            // on sex_m_color.
            if (margin.equals("0")) {
                helper.setText(R.id.tvCount, "已满");
                helper.setBackgroundRes(R.id.tvCount, R.color.sex_f_color);
            } else {
                helper.setText(R.id.tvCount, "余:" + margin);
                helper.setBackgroundRes(R.id.tvCount, R.color.sex_m_color);
            }
        }
    }
}
