/*
 * Lets the user pick a date, then opens HealthBKVaccineAllActivity for either all vaccines or
 * vaccines matching that date. date starts as today in yyyy-MM-dd form, is replaced each time the
 * picker reports a choice, and is read only when the near button is tapped, so the value sent is
 * whatever was set last.
 */
package cn.drarodex.module_healthbk.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;

import cn.drarodex.core.base.BaseActivity;
import cn.drarodex.core.utils.BaseUtils;
import cn.drarodex.core.utils.DateUtils;
import cn.drarodex.module_healthbk.R;

import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;

import java.text.SimpleDateFormat;
import java.util.Date;

public class HealthBKVaccineDateActivity extends BaseActivity {

    @BindView(R.id.mDatePicker)
    Button mDatePicker;
    @BindView(R.id.btnAll)
    Button btnAll;
    @BindView(R.id.btnNear)
    Button btnNear;

    /**
     * Kept in yyyy-MM-dd form; the default and the picker result use the same pattern, and it is
     * sent as the birthday extra.
     */
    private String date;

    @SuppressLint("SimpleDateFormat")
    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.m_bk_activity_healthbk_vaccine_date);
        setTitleName("疫苗查询");
        Date currentTime = new Date();
        // Formats with the device's default time zone, so "today" follows the local calendar.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        date = formatter.format(currentTime);
    }




    @Override
    protected void initEvents() {
        mDatePicker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getTime();
            }
        });

        btnAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends only the mode, with no birthday, because the all-vaccines query takes no
                // date.
                startCOActivity(HealthBKVaccineAllActivity.class, HealthBKVaccineAllActivity.SEARCH_TYPE, "allByDate");
            }
        });


        btnNear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                // Passes the current date under the birthday key together with the "RecentByDate"
                // mode.
                bundle.putString(HealthBKVaccineAllActivity.BIRTHDAY, date);
                bundle.putString(HealthBKVaccineAllActivity.SEARCH_TYPE, "RecentByDate");
                startCOActivity(HealthBKVaccineAllActivity.class, bundle);
            }
        });

    }

    /**
     * 弹出日期选择框
     */
    private void getTime() {

        // Builds a year-month-day picker; its callback writes the chosen day both to the button
        // label and to date, in the same format.
        TimePickerDialog mDialogYearMonthDay = new TimePickerDialog.Builder()
                .setTitleStringId("选择时间")
                .setType(Type.YEAR_MONTH_DAY)
                .setThemeColor(BaseUtils.getResColor(R.color.m_bk_app_base_color))
                .setCallBack(new OnDateSetListener() {
                    @Override
                    public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
                        mDatePicker.setText(DateUtils.getDateToString(millseconds, "yyyy-MM-dd"));
                        date = DateUtils.getDateToString(millseconds, "yyyy-MM-dd");
                    }
                }).build();

        // Shows the picker as a fragment under the tag "year_month_day".
        mDialogYearMonthDay.show(getSupportFragmentManager(), "year_month_day");

    }
}
