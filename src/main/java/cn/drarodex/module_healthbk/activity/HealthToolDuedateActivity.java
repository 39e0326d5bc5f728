/*
 * Lets the user pick a date, then shows a date 280 days later (through MyUtils.getNextDay) and how
 * many days remain until it. It also shows the Chinese zodiac animal and the star sign for that
 * result date. The date field starts as today and is replaced whenever the picker reports a
 * choice. A calculation is refused while the picker button still shows its placeholder text.
 * getZodiac and getStar read the result string by fixed character positions.
 */
package cn.drarodex.module_healthbk.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import cn.drarodex.core.base.BaseActivity;
import cn.drarodex.core.utils.BaseUtils;
import cn.drarodex.core.utils.DateUtils;
import cn.drarodex.core.utils.ShowUtils;
import cn.drarodex.module_healthbk.R;
import cn.drarodex.module_healthbk.R2;
import cn.drarodex.module_healthbk.utils.MyUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;

import java.text.SimpleDateFormat;
import java.util.Date;

@Route(path = "/bk/HealthToolDuedateActivity")
public class HealthToolDuedateActivity extends BaseActivity {

    @BindView(R2.id.mDatePicker)
    Button mDatePicker;
    @BindView(R2.id.btnCalculation)
    Button btnCalculation;
    @BindView(R2.id.tvTitle)
    TextView tvTitle;
    @BindView(R2.id.tvBirth)
    TextView tvBirth;
    @BindView(R2.id.tvLeaveBirth)
    TextView tvLeaveBirth;
    @BindView(R2.id.tvContent)
    TextView tvContent;

    /**
     * Picked date as a "yyyy-MM-dd" string. It holds today's date until the picker sets a new one.
     */
    private String date;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.m_bk_activity_healthbk_tool_duedate);
        setTitleName("预产期自测");

        // The calculate button starts non-clickable; onDateSet makes it clickable. The
        // placeholder-text check inside the listener also blocks calculation before a date is
        // picked.
        btnCalculation.setClickable(false);
        Date nowDate = new Date();
        // Uses the default locale and time zone, giving the same pattern that the picker callback
        // writes.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        date = format.format(nowDate);
    }

    @Override
    protected void initEvents() {
        mDatePicker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getTime();
            }
        });
        btnCalculation.setOnClickListener(new View.OnClickListener() {
            // Field of the anonymous listener that is overwritten on every click.
            private String lastPeriodDay;

            @Override
            public void onClick(View v) {
                // The literal must match the button's initial text from the layout. onDateSet
                // replaces that text, which is what lets this check pass.
                if ("选择时间".equals(mDatePicker.getText().toString())) {
                    ShowUtils.showToast("请先选择时间！");
                    return;
                }
                // lastPeriodDay is the picked date passed through getNextDay with an offset of
                // "0". It therefore comes from the same helper and format as the result date.
                lastPeriodDay = MyUtils.getNextDay(date, "0");
                // The displayed due date is getNextDay(lastPeriodDay, "280"), and the same 280 is used for
                // the days-left figure.
                String nextDay = MyUtils.getNextDay(lastPeriodDay, "280");
                tvBirth.setText(nextDay);
                // count is 280 minus getTwoDay(today, lastPeriodDay). For example, a result of 100 shows
                // 180 days.
                int count = 280 - MyUtils.getTwoDay(MyUtils.getToday(), lastPeriodDay);
                tvTitle.setText("准妈妈，您预产期将是");
                tvLeaveBirth.setText("距宝宝出生还有" + count + "天");
                // nextDay must keep the "yyyy-MM-dd" layout because both helpers slice it by
                // position.
                tvContent.setText("宝宝的生肖将是：" + getZodiac(nextDay) + "\r\n宝宝的星座将是：" + getStar(nextDay));
            }
        });
    }

    /**
     * Builds and shows a year-month-day picker themed with the module's base colour. The picker is
     * added to the support fragment manager under the tag "year_month_day".
     */
    private void getTime() {
        TimePickerDialog dialog = new TimePickerDialog.Builder().setTitleStringId("时间")
                .setType(Type.YEAR_MONTH_DAY).setThemeColor(BaseUtils.getResColor(R.color.m_bk_app_base_color))
                .setCallBack(new OnDateSetListener() {
                    @Override
                    public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
                        // Writes the same formatted date to the button label and to the date
                        // field. That keeps the visible choice and the calculation input in step.
                        mDatePicker.setText(DateUtils.getDateToString(millseconds, "yyyy-MM-dd"));
                        date = DateUtils.getDateToString(millseconds, "yyyy-MM-dd");
                        btnCalculation.setClickable(true);
                    }
                }).build();
        dialog.show(getSupportFragmentManager(), "year_month_day");
    }

    /**
     * Only the four-digit year decides the animal; month and day are ignored. Worked examples:
     * 2024 % 12 = 8 gives 龙, 2020 % 12 = 4 gives 鼠, and 2028 % 12 = 0 gives 猴.
     */
    private String getZodiac(String s){
        String ssZodiac = "";
        String year = s.substring(0,4);
        // Integer.parseInt throws NumberFormatException if the first four characters are not
        // digits.
        int intY = Integer.parseInt(year) % 12;
        switch(intY) {
            case 0:
                ssZodiac = "猴";
                break;
            case 1:
                ssZodiac = "鸡";
                break;
            case 2:
                ssZodiac = "狗";
                break;
            case 3:
                ssZodiac = "猪";
                break;
            case 4:
                ssZodiac = "鼠";
                break;
            case 5:
                ssZodiac = "牛";
                break;
            case 6:
                ssZodiac = "虎";
                break;
            case 7:
                ssZodiac = "兔";
                break;
            case 8:
                ssZodiac = "龙";
                break;
            case 9:
                ssZodiac = "蛇";
                break;
            case 10:
                ssZodiac = "马";
                break;
            case 11:
                ssZodiac = "羊";
                break;
        }
        return ssZodiac;
    }

    /**
     * Reads the month from characters 5–7 and the day from 8–10. Each month has a cutoff day:
     * earlier days get the first sign and the rest get the second. For example, "2024-03-20" has
     * day 20 < 21, giving 双鱼座, while "2024-03-21" gives 白羊座. A month outside 1–12 returns "".
     */
    private String getStar(String s) {
        String xZodiac = "";
        String month = s.substring(5, 7);
        String day = s.substring(8, 10);
        int intM = Integer.parseInt(month);
        int intD = Integer.parseInt(day);
        switch(intM) {
            case 1:
                xZodiac = (intD < 21) ? "摩羯座" : "水瓶座";
                break;
            case 2:
                xZodiac = (intD < 20) ? "水瓶座" : "双鱼座";
                break;
            case 3:
                xZodiac = (intD < 21) ? "双鱼座" : "白羊座";
                break;
            case 4:
                xZodiac = (intD < 21) ? "白羊座" : "金牛座";
                break;
            case 5:
                xZodiac = (intD < 22) ? "金牛座" : "双子座";
                break;
            case 6:
                xZodiac = (intD < 22) ? "双子座" : "巨蟹座";
                break;
            case 7:
                xZodiac = (intD < 23) ? "巨蟹座" : "狮子座";
                break;
            case 8:
                xZodiac = (intD < 24) ? "狮子座" : "处女座";
                break;
            case 9:
                xZodiac = (intD < 23) ? "处女座" : "天秤座";
                break;
            case 10:
                xZodiac = (intD < 24) ? "天秤座" : "天蝎座";
                break;
            case 11:
                xZodiac = (intD < 23) ? "天蝎座" : "射手座";
                break;
            case 12:
                xZodiac = (intD < 22) ? "射手座" : "摩羯座";
                break;
        }
        return xZodiac;
    }

}
