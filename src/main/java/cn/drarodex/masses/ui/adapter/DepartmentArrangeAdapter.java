/*
 * Builds the department schedule rows. Each row shows the campus with the doctor's gender and
 * title, a specialty marker, the doctor's name, the date with its half-day label, the remaining
 * slots and the case type, plus a title colour swatch. A queue shortcut is enabled only when the
 * slot's half of the day matches the current half and the date check does not hide it. Tapping the
 * shortcut opens YuYueQueueActivity.
 */
package cn.drarodex.masses.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.drarodex.core.base.BaseActivity;
import cn.drarodex.core.utils.DateUtils;
import cn.drarodex.core.utils.StringUtils;
import cn.drarodex.masses.R;
import cn.drarodex.masses.domain.DepartmentPB;
import cn.drarodex.masses.ui.activity.YuYueQueueActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lid.lib.LabelTextView;

import java.util.Calendar;
import java.util.List;

public class DepartmentArrangeAdapter extends BaseQuickAdapter<DepartmentPB, BaseViewHolder> {

    private Context mContext;

    public DepartmentArrangeAdapter(Context context, @Nullable List<DepartmentPB> data) {
        super(R.layout.yuyue_department_arrange_row, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final DepartmentPB item) {
        String hospitalArea = item.getHospitalArea();
        String sex = item.getDoctorGender();
        String gzdm = item.getTitle();
        // Clears the campus text first, so codes other than "01" and "02" show nothing.
        helper.setText(R.id.tvHospital, "");
        if (StringUtils.isNotEmpty(hospitalArea)) {
            // Builds campus + gender + title, for example "老院 " + sex + " " + gzdm for code "01".
            if (hospitalArea.equalsIgnoreCase("01"))
                helper.setText(R.id.tvHospital, "老院 " + sex + " " + gzdm);
            // 老院=01,新院 =02
            if (hospitalArea.equalsIgnoreCase("02"))
                helper.setText(R.id.tvHospital, "新院 " + sex + " " + gzdm);
        }
//        专病专科
        String zbyy = item.getZBYY();
        if (StringUtils.isNotEmpty(zbyy)) {
            helper.setVisible(R.id.imgspecialty, true);
        } else {
            helper.setVisible(R.id.imgspecialty, false);
        }

        String doctorName = item.getDoctorName();
        if (StringUtils.isNotEmpty(doctorName)) {
            helper.setText(R.id.doctor_name, doctorName);
            helper.setTextColor(R.id.doctor_name, ContextCompat.getColor(mContext, R.color.app_base_color));
        } else {
            // A missing name falls back to the label "医生". Both branches use the same colour.
            helper.setText(R.id.doctor_name, "医生");
            helper.setTextColor(R.id.doctor_name, ContextCompat.getColor(mContext, R.color.app_base_color));
        }

        String timePoint = item.getStartTime();
        if (StringUtils.isNotEmpty(timePoint)) {
            // The cutoff is the first 10 characters of the start time plus " 11:59:59", so
            // timePoint needs at least 10 characters.
            String resultDate = timePoint.substring(0, 10) + " 11:59:59";
            String week = DateUtils.getWeekOfDate(timePoint);
            int timePointAm = 0;//是否是上午
            // When DateUtils.isStartMoreTimeEndTime returns true the slot is labelled 下午 and
            // timePointAm stays 0. Otherwise it is labelled 上午 and timePointAm is 1. The label
            // shows characters 5 to 9 of the start time.
            if (DateUtils.isStartMoreTimeEndTime(timePoint, resultDate)) {
                helper.setText(R.id.workDate, timePoint.subSequence(5, 10) + "(" + week + ") 下午");
                timePointAm = 0;
            } else {
                helper.setText(R.id.workDate, timePoint.subSequence(5, 10) + "(" + week + ") 上午");
                timePointAm = 1;
            }
            ImageView viewQueue = (ImageView) helper.getView(R.id.ivQueue);
            LinearLayout llQueue = (LinearLayout) helper.getView(R.id.llQueue);
            // When this date check returns true the queue icon is hidden and the row made
            // unclickable, whatever the time of day.
            if (DateUtils.isStartMoreDateEndDate(timePoint, DateUtils.getCurrentTime())) {
                viewQueue.setVisibility(View.INVISIBLE);
                llQueue.setClickable(false);
            } else {
                // The queue opens only when the current half of day matches the slot: an AM clock
                // with a morning slot (1), or a PM clock with an afternoon slot (0).
                if ((DateUtils.isAMorPm() == Calendar.AM && timePointAm != 0) ||
                        (DateUtils.isAMorPm() == Calendar.PM && timePointAm == 0)) {
                    viewQueue.setVisibility(View.VISIBLE);
                    llQueue.setClickable(true);
                    llQueue.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Passes the scheduling id as "pbid" and the doctor's name as "ysxm".
                            // The activity is started through the static
                            // BaseActivity.currentActivity, not through mContext.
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

        int margin = item.getMargin();
        LabelTextView tvCount = (LabelTextView) helper.getView(R.id.tvCount);
        // Zero or negative margins show "已满" on sex_f_color. For example, a margin of 3 shows
        // "余:3" on sex_m_color.
        if (margin <= 0) {
            tvCount.setLabelText("已满");
            tvCount.setLabelBackgroundColor(ContextCompat.getColor(mContext, R.color.sex_f_color));
        } else {
            tvCount.setLabelText("余:" + margin);
            tvCount.setLabelBackgroundColor(ContextCompat.getColor(mContext, R.color.sex_m_color));
        }

        String casetype = item.getCaseType();
        TextView ZLLXView = (TextView) helper.getView(R.id.tvZLLX);
        if (StringUtils.isNotEmpty(casetype)) {
            // "普通门诊" is drawn black at 15, and any other case type red at 14. An empty value
            // clears the text and sets it black without resetting the size.
            if (casetype.equals("普通门诊")) {
                ZLLXView.setTextColor(Color.BLACK);
                ZLLXView.setTextSize(15);
            } else {
                ZLLXView.setTextColor(Color.rgb(255, 0, 0));
                ZLLXView.setTextSize(14);
            }
            ZLLXView.setText(casetype);
        } else {
            ZLLXView.setText("");
            ZLLXView.setTextColor(Color.BLACK);
        }

        if (StringUtils.isNotEmpty(gzdm)) {
            // The checks run in order and the first match wins, so a title containing "名中医" gets
            // doctor_color_1 even if it also contains another rank.
            if (gzdm.contains("名中医"))
                helper.setBackgroundRes(R.id.ivGZDM, R.color.doctor_color_1);
            else {
                // This uses equality rather than contains because "副主任医师" contains "主任医师" and must
                // fall through to the doctor_color_3 check.
                if (gzdm.equals("主任医师")) {
                    helper.setBackgroundRes(R.id.ivGZDM, R.color.doctor_color_2);
                } else {
                    if (gzdm.contains("副主任"))
                        helper.setBackgroundRes(R.id.ivGZDM, R.color.doctor_color_3);
                    else {
                        if (gzdm.contains("主治"))
                            helper.setBackgroundRes(R.id.ivGZDM, R.color.doctor_color_4);
                        else {
                            helper.setBackgroundRes(R.id.ivGZDM, R.color.doctor_color_5);
                        }
                    }
                }
            }
        } else {
            helper.setBackgroundRes(R.id.ivGZDM, R.color.doctor_color_5);
        }
    }
}
