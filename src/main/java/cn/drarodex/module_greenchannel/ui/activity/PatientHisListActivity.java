/*
 * Shows the patients of one disease category whose hospital arrival falls in a chosen date range,
 * grouped under one header row per arrival day. initData sets a default three-day window ending
 * today, builds the adapter, reads the disease code from SPUtils and requests the list through
 * GreenChannelVM. onResume requests the list again, and so does any change of the start or end
 * date in the picker. Each response is filtered by disease code, turned into header and patient
 * rows in sectionedHisList, and shown by refreshView. Tapping a patient row opens the chest pain,
 * stroke or digestive tract screen, chosen by the patient's disease code.
 */
package cn.drarodex.module_greenchannel.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.drarodex.core.base.BaseActivity;
import cn.drarodex.core.base.BaseObserver;
import cn.drarodex.core.utils.DateUtils;
import cn.drarodex.core.utils.LogUtils;
import cn.drarodex.core.utils.SPUtils;
import cn.drarodex.core.utils.ShowUtils;
import cn.drarodex.core.utils.StringUtils;
import cn.drarodex.module_greenchannel.AppContants;
import cn.drarodex.module_greenchannel.R;
import cn.drarodex.module_greenchannel.domain.PatientBaseInfo;
import cn.drarodex.module_greenchannel.domain.SectionedPatHis;
import cn.drarodex.module_greenchannel.ui.activity.ncz.CerebralApoplexyActivity;
import cn.drarodex.module_greenchannel.ui.activity.xhd.EnteronActivity;
import cn.drarodex.module_greenchannel.ui.activity.xt.XtzxActivity;
import cn.drarodex.module_greenchannel.ui.adapter.PatHisAdapter;
import cn.drarodex.module_greenchannel.ui.view.DatePickerView;
import cn.drarodex.module_greenchannel.ui.view.WrapContentLinearLayoutManager;
import cn.drarodex.module_greenchannel.ui.view.calendar.CalendarDay;
import cn.drarodex.module_greenchannel.utils.MyUtils;
import cn.drarodex.module_greenchannel.viewmodel.GreenChannelVM;
import cn.drarodex.module_hub.UserData;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 搜索历史病人(按入院时间)
 * 先选中三天查看病人
 */
@SuppressWarnings("ALL")
public class PatientHisListActivity extends BaseActivity {
    @BindView(R.id.tvStartDate)
    TextView tvStartDate;
    @BindView(R.id.tvStartDateZ)
    TextView tvStartDateZ;
    @BindView(R.id.line1)
    TextView line1;
    @BindView(R.id.llStartDate)
    RelativeLayout llStartDate;
    @BindView(R.id.tvSumDay)
    TextView tvSumDay;
    @BindView(R.id.tvEndDate)
    TextView tvEndDate;
    @BindView(R.id.tvEndDateZ)
    TextView tvEndDateZ;
    @BindView(R.id.line2)
    TextView line2;
    @BindView(R.id.llEndDate)
    RelativeLayout llEndDate;
    @BindView(R.id.llDateZone)
    LinearLayout llDateZone;
    @BindView(R.id.llDateSelect)
    RelativeLayout llDateSelect;
    @BindView(R.id.rvPatient)
    RecyclerView rvPatient;
    @BindView(R.id.tvTip)
    TextView tvTip;

    /**
     * startYMD and endYMD hold the range as yyyy-MM-dd strings; they build the request bounds and
     * decide whether a new picker selection needs a refetch; currYMD is set to today's date.
     */
    private String startYMD, endYMD, currYMD;
    /**
     * The last chosen range and day count, handed back to the picker so it opens with the current
     * selection; initDateZone builds the defaults from Calendar fields, whose month is zero-based.
     */
    private CalendarDay startDateParam = null, endDateParam = null;
    private int dayCountParam;
    private GreenChannelVM vm;
    /**
     * Read from SPUtils under DIEASE_CODE; only patients whose disease code equals it are listed.
     */
    private String mDieaseCode;
    /**
     * Holds a copy of the last successful response, including patients of other disease codes.
     */
    private List<PatientBaseInfo> pbiHisList = new ArrayList<>();
    /**
     * Rows shown by the adapter, with header and patient rows interleaved; the list is cleared and
     * refilled in place and never reassigned, and the item click handler indexes it by adapter
     * position.
     */
    private List<SectionedPatHis> sectionedHisList = new ArrayList<>();

    private PatHisAdapter mAdapter;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // The view model must exist before initData, which issues the first request through it.
        vm = findViewModel(GreenChannelVM.class);

        initView();

        initData();
    }

    private void initView() {
        setContentView(R.layout.m_gc_activity_patient_his_list);

        setTitleName("历史病人（按入院时间）");
    }

    @Override
    protected void onResume() {
        // Refetches with the current range on every resume; until initData has built the adapter
        // the call returns at once.
        super.onResume();

        getHisPatListByNet();
    }

    private void initData() {
        // Without a staff record everything below is skipped: the adapter is never created, so
        // getHisPatListByNet keeps returning early and the screen stays empty.
        if (UserData.getStaff() == null) {
            LogUtils.e(TAG, "initData UserData.getStaff()->error");
            return;
        }
        // Must run before the fetch, because it sets startYMD and endYMD, from which the request
        // bounds are built.
        initDateZone();

        mAdapter = new PatHisAdapter(sectionedHisList);
        rvPatient.setAdapter(mAdapter);
        rvPatient.setLayoutManager(new WrapContentLinearLayoutManager(this));

        mDieaseCode = SPUtils.getAsString("DIEASE_CODE");

        getHisPatListByNet();
    }

    @Override
    protected void initEvents() {
        llDateZone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new picker is created on each click, and the three setters restore the
                // previous selection.
                DatePickerView dateRangePicker = new DatePickerView();
                //传入上一次选中的日期
                dateRangePicker.setStartDate(startDateParam);
                dateRangePicker.setEndDate(endDateParam);
                dateRangePicker.setDayCount(dayCountParam);
                dateRangePicker.setAfterDateRangeSelected(new DatePickerView.AfterDateRangeSelected() {
                    @Override
                    public void setDayRange(CalendarDay startDay, CalendarDay endDay, String dayCount) {
                        // The old strings are kept so the refetch below happens only when a bound
                        // actually changed; a null day leaves that bound as it was.
                        String old_start = startYMD, old_end = endYMD;
                        if (startDay != null) {
                            startDateParam = startDay;
                            int y1 = startDay.getYear();
                            int m1 = startDay.getMonth();
                            int d1 = startDay.getDay();
                            tvStartDate.setText(MyUtils.getFormatYearMonDay(y1, m1, d1));
                            tvStartDateZ.setText("周" + DateUtils.getWeekday(y1, m1, d1));

                            startYMD = MyUtils.getFormatYearMonDay2(y1, m1, d1);
                        }
                        if (endDay != null) {
                            endDateParam = endDay;
                            int y2 = endDay.getYear();
                            int m2 = endDay.getMonth();
                            int d2 = endDay.getDay();
                            tvEndDate.setText(MyUtils.getFormatYearMonDay(y2, m2, d2));
                            tvEndDateZ.setText("周" + DateUtils.getWeekday(y2, m2, d2));

                            endYMD = MyUtils.getFormatYearMonDay2(y2, m2, d2);
                        }
                        if (dayCount != null) {
                            // dayCount must be a decimal integer string; it only seeds the next
                            // picker and does not by itself trigger a refetch.
                            dayCountParam = Integer.parseInt(dayCount);
                            tvSumDay.setText("共" + dayCount + "天");
                        }

                        //日期发生变化，重新获取历史病人数据
                        if (!StringUtils.equals(old_start, startYMD) || !StringUtils.equals(old_end, endYMD)) {
                            getHisPatListByNet();
                        }
                    }
                });
                //show
                dateRangePicker.show(getFragmentManager(), AppContants.TAG_DATA_PICKER);
            }
        });

        rvPatient.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes sectionedHisList directly, so header rows count toward it; a
                // row carrying no patient in t is ignored.
                PatientBaseInfo patient = sectionedHisList.get(position).t;
                if (patient == null) {
                    return;
                }

                //胸痛
                if ("胸痛".equals(patient.getDiseaseCode())) {
                    Intent intent = new Intent(PatientHisListActivity.this, XtzxActivity.class);
                    intent.putExtra("patient_baseinfo", patient);
                    if (StringUtils.isNotEmpty(patient.getBrbh()))
                        intent.putExtra("INTENT_LSBRBH", patient.getBrbh());
                    startActivity(intent);
                }

                //脑卒中
                if ("脑卒中".equals(patient.getDiseaseCode())) {
                    Intent intent = new Intent(PatientHisListActivity.this, CerebralApoplexyActivity.class);
                    intent.putExtra("INTENT_PATIENT", patient);
                    if (StringUtils.isNotEmpty(patient.getBrbh()))
                        intent.putExtra("INTENT_LSBRBH", patient.getBrbh());
                    startActivity(intent);
                } else if ("消化道".equals(patient.getDiseaseCode())) {//消化道
                    Intent intent = new Intent(PatientHisListActivity.this, EnteronActivity.class);
                    intent.putExtra("INTENT_PATIENT", patient);
                    if (StringUtils.isNotEmpty(patient.getBrbh()))
                        intent.putExtra("INTENT_LSBRBH", patient.getBrbh());
                    startActivity(intent);
                }

            }


        });
    }

    /**
     * 初始化日历zone
     */
    private void initDateZone() {
        // The default range is today and the two days before it, three days inclusive; run on the
        // 10th it covers the 8th to the 10th, and Calendar.add rolls back across month and year
        // ends.
        currYMD = DateUtils.getCurrentTime("yyyy-MM-dd");
        endYMD = currYMD;
        //终点 ： 当前日期 格式化
        Calendar calendar = Calendar.getInstance();
        int y_end = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based (January is 0) and is passed unchanged to getWeekday, the
        // formatter and CalendarDay.
        int m_end = calendar.get(Calendar.MONTH);
        int d_end = calendar.get(Calendar.DATE);
        //周几
        String endWeekday = "周" + DateUtils.getWeekday(y_end, m_end, d_end);
        //格式化
        String endDate = MyUtils.getFormatYearMonDay(y_end, m_end, d_end);
        //end daterRange
        endDateParam = new CalendarDay(y_end, m_end, d_end);
        //view set
        tvEndDate.setText(endDate);
        tvEndDateZ.setText(endWeekday);

        //起点 ： 提前两天 格式化
        Calendar calendar2 = Calendar.getInstance();
        calendar2.add(Calendar.DATE, -2);
        int y_start = calendar2.get(Calendar.YEAR);
        int m_start = calendar2.get(Calendar.MONTH);
        int d_start = calendar2.get(Calendar.DATE);
        //周几
        String startWeekday = "周" + DateUtils.getWeekday(y_start, m_start, d_start);
        //格式化
        String startDate = MyUtils.getFormatYearMonDay(y_start, m_start, d_start);
        // startYMD comes from the shifted Calendar, while endYMD was taken from getCurrentTime
        // above; both use yyyy-MM-dd.
        startYMD = DateUtils.getDateToString(calendar2.getTimeInMillis(), "yyyy-MM-dd");
        //start daterRange
        startDateParam = new CalendarDay(y_start, m_start, d_start);
        //view set
        tvStartDate.setText(startDate);
        tvStartDateZ.setText(startWeekday);

        //总天数
        tvSumDay.setText("共3天");
        // Matches the text set just above; the picker receives it as the initial day count.
        dayCountParam = 3;
    }

    //获得历史病人列表 startTime endTime
    private void getHisPatListByNet() {
        // mAdapter stays null until initData has passed the staff check, and refreshView in the
        // success handler uses it.
        if (mAdapter == null) {
            return;
        }

        // The time parts make both bounds inclusive whole days, so the default request spans from
        // two days ago at 00:00:00 to today at 23:59:59.
        String startTime = startYMD + " 00:00:00";
        String endTime = endYMD + " 23:59:59";
        LogUtils.d(TAG, "getHisPatListByNet startTime = " + startTime + " endTime = " + endTime);
        // Each call registers a new observation with this activity as lifecycle owner.
        vm.getHisPatList(startTime, endTime).observe(this, new BaseObserver<List<PatientBaseInfo>>() {
            @Override
            public void onLoading() {
                showProgressDialog(false);
            }

            @Override
            public void onSuccess(List<PatientBaseInfo> data) {
                // Both lists are cleared before the null check, so a null or empty result empties
                // the screen and shows the tip.
                pbiHisList.clear();
                sectionedHisList.clear();
                if (data == null || data.isEmpty()) {
                    //无历史病人
                } else {
                    pbiHisList.addAll(data);

                    //按日期进行整合
                    PatientBaseInfo latestInfo = null;
                    // A header is added whenever a kept patient's day differs from the previous
                    // kept patient's day, so grouping relies on the response order. Kept days A,
                    // A, B give header A, p1, p2, header B, p3; days A, B, A give a second A
                    // header. Skipped patients do not update latestInfo.
                    for (PatientBaseInfo info : pbiHisList) {
                        //只要指定病种的历史病人
                        if (!StringUtils.equals(mDieaseCode, info.getDiseaseCode())) continue;

                        String date = DateUtils.formatDate(info.getArriveHospTime(), "yyyy-MM-dd");
                        if (latestInfo == null) {
                            sectionedHisList.add(new SectionedPatHis(true, date));
                            sectionedHisList.add(new SectionedPatHis(info));
                        } else {
                            String lastDate = DateUtils.formatDate(latestInfo.getArriveHospTime(), "yyyy-MM-dd");
                            if (!StringUtils.equals(lastDate, date)) {
                                sectionedHisList.add(new SectionedPatHis(true, date));
                            }
                            sectionedHisList.add(new SectionedPatHis(info));
                        }
                        latestInfo = info;
                    }
                }
                hideProgressDialog();
                refreshView();
            }

            @Override
            public void onError(String msg) {
                // On failure the previous rows stay on screen, and refreshView is not called.
                hideProgressDialog();
                ShowUtils.showToast("数据初始化失败" + msg);
            }
        });

    }

    private void refreshView() {
        // The tip replaces the list when there are no rows; notifyDataSetChanged runs only in the
        // non-empty branch, just before the list is made visible again.
        if (sectionedHisList.isEmpty()) {
            tvTip.setVisibility(View.VISIBLE);
            rvPatient.setVisibility(View.GONE);
        } else {
            tvTip.setVisibility(View.GONE);
            rvPatient.setVisibility(View.VISIBLE);

            mAdapter.notifyDataSetChanged();
        }
    }
}
