/*
 * Shows a light-themed dialog listing the ordering windows for three meals, filled from meal-time
 * data fetched through the logistics view model. Each show() call builds a new dialog, binds its
 * three labels, then observes the fetched list with the activity's lifecycle. The callback parses
 * each entry's time frame by type id into the string fields, and then writes the labels. The
 * fields are not reset between shows, so a type missing from a later response keeps its earlier
 * value.
 */
package cn.drarodex.module_logistics.ui.view;

import android.support.annotation.NonNull;
import android.widget.TextView;

import cn.drarodex.core.base.BaseActivity;
import cn.drarodex.core.base.BaseObserver;
import cn.drarodex.core.utils.LogUtils;
import cn.drarodex.core.utils.StringUtils;
import cn.drarodex.module_logistics.R;
import cn.drarodex.module_logistics.domain.MealTime;
import cn.drarodex.module_logistics.viewmodel.LogisticsViewModel;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

public class MealTimeTipDialog {

    private BaseActivity mActivity;
    private String bfStartTime = "", bfEndTime = "", lunchEndTime = "", dinnerEndTime = "";
    private TextView tvBreakfastTime, tvLunchTime, tvDinnerTime;
    private MaterialDialog timeDialog;

    private LogisticsViewModel viewModel;

    public MealTimeTipDialog(BaseActivity mActivity, LogisticsViewModel viewModel) {
        this.mActivity = mActivity;
        this.viewModel = viewModel;
    }

    /**
     * Must run before any label access, because initViews reads the custom view that this builder
     * creates.
     */
    private void build() {
        timeDialog = new MaterialDialog.Builder(mActivity)
                .customView(R.layout.m_log_dialog_meal_time, false)
                .positiveText("确定")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        timeDialog.dismiss();
                    }
                })
                .theme(Theme.LIGHT)
                .build();
        initViews();
    }

    private void initViews() {
        // Only valid after build(), since getCustomView returns the inflated
        // m_log_dialog_meal_time layout.
        tvBreakfastTime = timeDialog.getCustomView().findViewById(R.id.tvBreakfastTime);
        tvLunchTime = timeDialog.getCustomView().findViewById(R.id.tvLunchTime);
        tvDinnerTime = timeDialog.getCustomView().findViewById(R.id.tvDinnerTime);

        getMealTime();
    }

    public void show() {
        build();
        timeDialog.show();
    }

    /**
     * 获取订餐时间段并显示
     */
    private void getMealTime() {
        // Results arrive only while the activity's lifecycle lets the observer run, so the labels
        // may fill after the dialog is already visible.
        viewModel.getMealTime("").observe(mActivity, new BaseObserver<List<MealTime>>() {
            @Override
            public void onSuccess(List<MealTime> mealTimes) {
                if (StringUtils.isNotNull(mealTimes) && mealTimes.size() > 0) {
                    for (int i = 0; i < mealTimes.size(); i++) {
                        String timeFrame = mealTimes.get(i).getTimeFrame();
                        String typeId = mealTimes.get(i).getTypeId();
                        // Entries with a null or empty frame or type id are skipped and leave the
                        // matching field as it was.
                        if (StringUtils.isNotNull(timeFrame) && StringUtils.isNotEmpty(timeFrame) && StringUtils.isNotNull(typeId) && StringUtils.isNotEmpty(typeId)) {
                            // A frame such as "9.5-11.5" splits into a start part and an end part;
                            // only the end part is used for types 1 and 2.
                            String[] strings = timeFrame.split("-");
                            if ("1".equals(typeId)) {
                                if (strings != null && strings.length >= 2) {
                                    //存在 . 说明值是小数点的形式的时间  当做小时和分钟这种形式处理  如9.30
                                    if (StringUtils.contains(strings[1], ".")){
                                        LogUtils.d("hhhhhh",strings[1]);

                                        // allFloat and min are only logged; the minutes come from
                                        // the BigDecimal calculation below.
                                        float allFloat =Float.parseFloat(strings[1]);
                                        LogUtils.d("hhhhhh",allFloat+"全部");

                                        int lastPoint = strings[1].lastIndexOf(".");
                                        int intgerVal = Integer.valueOf(strings[1].substring(0,lastPoint));

                                        LogUtils.d("hhhhhh",intgerVal+"整数");

                                        float min = allFloat - intgerVal;
                                        LogUtils.d("hhhhhh",min+"小数点");

                                        // The fractional part is read as a fraction of an hour and
                                        // rounded down: "11.5" gives 11 and 0.5*60=30, so "11:30";
                                        // "9.33" gives 0.33*60=19.8, floored to 19.
                                        int finalMin = new BigDecimal(strings[1].trim()).subtract(new BigDecimal(intgerVal))
                                                .multiply(new BigDecimal(60)).setScale(0, RoundingMode.FLOOR).intValue();

                                        // Minutes under 10 get a leading zero, for example 6
                                        // becomes "9:06".
                                        lunchEndTime  = intgerVal+":"+(finalMin < 10 ? "0" + finalMin : String.valueOf(finalMin));

                                    } else {
                                        // A whole-hour end such as "11" becomes "11:00".
                                        lunchEndTime = strings[1] + ":00";
                                    }
                                } else {
                                    // A frame without "-" falls back to a fixed end time.
                                    lunchEndTime = "9:00";
                                }
                            }

                            if ("2".equals(typeId)) {
                                if (strings != null && strings.length >= 2) {
                                    dinnerEndTime = strings[1] + ":00";
                                } else {
                                    dinnerEndTime = "15:00";
                                }
                            }

                            // Type 4 sets both the start and the end, and both appear in the first
                            // label.
                            if ("4".equals(typeId)) {
                                if (strings != null && strings.length >= 2) {
                                    bfEndTime = strings[1] + ":00";
                                    bfStartTime = strings[0] + ":00";
                                } else {
                                    bfStartTime = "18:00";
                                    bfEndTime = "5:00";
                                }
                            }
                        }
                    }
                }

                // Written even when the list is empty or null, so untouched fields show as empty,
                // giving a label like "早餐下单时间：-".
                tvBreakfastTime.setText("早餐下单时间：" + bfStartTime + "-" + bfEndTime);
                tvLunchTime.setText("中餐下单时间：00:00-" + lunchEndTime);
                tvDinnerTime.setText("晚餐下单时间：00:00-" + dinnerEndTime);
            }

            // Failures and loading states leave the labels as the layout defines them.
            @Override
            public void onError(String msg) {

            }

            @Override
            public void onLoading() {

            }
        });
    }

}
