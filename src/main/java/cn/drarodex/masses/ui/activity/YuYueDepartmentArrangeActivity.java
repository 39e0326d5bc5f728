/*
 * Shows a department's bookable schedule slots and lets the user narrow them before booking.
 * getDepartmentArrangeDate loads the slots once into copyTempData, the untouched master copy, and
 * into listDepartmentArrange, the list the adapter displays. Each filter copies from copyTempData,
 * trims the copy, then refills listDepartmentArrange and notifies the adapter. The popup filters
 * (date, half-day, campus) and the title buttons each reset the other's state, so the two kinds of
 * filter never combine. Tapping a slot may show a confirmation dialog, and start2Activity then
 * writes the slot into the shared YuYueInfo and opens the doctor schedule screen.
 */
package cn.drarodex.masses.ui.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;

import cn.drarodex.core.base.BaseActivity;
import cn.drarodex.core.base.BaseObserver;
import cn.drarodex.core.base.recyclerview.SpaceItemDecoration;
import cn.drarodex.core.utils.DateUtils;
import cn.drarodex.core.utils.ShowUtils;
import cn.drarodex.core.utils.StringUtils;
import cn.drarodex.core.utils.ToolUtils;
import cn.drarodex.masses.R;
import cn.drarodex.masses.data.YuYueData;
import cn.drarodex.masses.domain.DepartmentPB;
import cn.drarodex.masses.domain.YuYueInfo;
import cn.drarodex.masses.ui.adapter.DepartmentArrangeAdapter;
import cn.drarodex.masses.viewmodel.YuYueViewModel;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class YuYueDepartmentArrangeActivity extends BaseActivity {

    public static final String DEPARTMENT_ID = "department_id";
    public static final String DEPARTMENT_NAME = "department_name";
    public static final String DEPARTMENT_INFO = "department_info";

    private String depertmentId;
    private String depertmentName;
    private String depertmentInfo;
    private DepartmentArrangeAdapter adapter;
    /**
     * Backs the adapter directly, so it is only cleared and refilled, never reassigned; a new list
     * object would no longer reach the RecyclerView.
     */
    private List<DepartmentPB> listDepartmentArrange = new ArrayList<DepartmentPB>();
    /**
     * Master copy of the loaded slots; every filter starts from it, and the filter helpers only
     * ever receive copies of it.
     */
    private List<DepartmentPB> copyTempData = new ArrayList<DepartmentPB>();
    /**
     * Scratch list reused by onDoctorButtonClick for the title filter.
     */
    private List<DepartmentPB> selectDocttorData = new ArrayList<DepartmentPB>();
    private PopupWindow popup;
    private String[] ampmStrings = {"全天", "上午", "下午"};
    private String[] yuanquStrings = {"全院", "新院", "老院"};
    /**
     * Records which header button opened the popup, so the shared popup item handler knows which
     * array the clicked position indexes.
     */
    private int tag = R.id.btnSelectAMPM;// 判断是哪个按钮显示
    private ArrayAdapter<String> adapterAmPmArrayList = null; //全天选择
    private ArrayAdapter<String> adapterYuanQuArrayList = null; //院区选择
    private ArrayAdapter<String> adapterDateArrayList = null; //日期选择
    private ListView lv_Popup;
    private String date, day, hospital;
    /**
     * Filled lazily on the first date pick and then reused for the rest of the activity's life.
     */
    private List<String> dateStr;
    /**
     * Tag of the highlighted title button; empty means no title filter is active.
     */
    private String ysTag = ""; //点击其他医生的那个标签的背景高亮显示

    @BindView(R.id.rvDepartmentArrange)
    RecyclerView rvDepartmentArrange;
    @BindView(R.id.departIntrodution)
    TextView tvDepartIntrodution;
    @BindView(R.id.tvIntrodution_more)
    TextView tvIntrodutionMore;
    @BindView(R.id.btnSelectTime)
    Button btnSelectTime;
    @BindView(R.id.btnSelectAMPM)
    Button btnSelectAMPM;
    @BindView(R.id.btnSelectYuanQu)
    Button btnSelectYuanQu;
    @BindView(R.id.btnZhuRen)
    Button btnZhuRen;
    @BindView(R.id.btnFuZhuRen)
    Button btnFuZhuRen;
    @BindView(R.id.btnZhuZhi)
    Button btnZhuZhi;
    @BindView(R.id.btnZhuYuan)
    Button btnZhuYuan;
    @BindView(R.id.btnMingYi)
    Button btnMingYi;

    @BindView(android.R.id.empty)
    TextView empty;

    private YuYueViewModel viewModel;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_yu_yue_department_arrange);

        depertmentId = getIntent().getStringExtra(DEPARTMENT_ID);
        depertmentName = getIntent().getStringExtra(DEPARTMENT_NAME);
        depertmentInfo = getIntent().getStringExtra(DEPARTMENT_INFO);
        setTitleName(depertmentName);
        //科室简介
        if (!StringUtils.isStrEmpty(depertmentInfo)) {
            tvDepartIntrodution.setText(Html.fromHtml(depertmentInfo));
        }
        //科室排班信息
        init();
    }

    @Override
    protected void initEvents() {
        // 科室详情文字显示
        tvIntrodutionMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (tvDepartIntrodution.getVisibility() == View.VISIBLE) {
                    tvDepartIntrodution.setVisibility(View.GONE);
                    tvIntrodutionMore.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources()
                            .getDrawable(R.drawable.ic_expand_less), null);
                } else {
                    tvDepartIntrodution.setVisibility(View.VISIBLE);
                    tvIntrodutionMore.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources()
                            .getDrawable(R.drawable.ic_expand_more), null);
                }
            }
        });
        // adapter and lv_Popup are created in init, which initViews calls, so this method relies
        // on running after initViews.
        adapter.setOnItemClickListener(new MyOnItemClickListener());

        // 弹出框 上、下选择
        lv_Popup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                // A popup choice cancels any title filter: every title button goes back to the
                // 30dp height and ysTag is cleared.
                LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ToolUtils
                        .dp2px(YuYueDepartmentArrangeActivity.this, 30));
                ((Button) findViewById(R.id.btnZhuRen)).setLayoutParams(param);
                ((Button) findViewById(R.id.btnFuZhuRen)).setLayoutParams(param);
                ((Button) findViewById(R.id.btnZhuZhi)).setLayoutParams(param);
                ((Button) findViewById(R.id.btnZhuYuan)).setLayoutParams(param);
                ((Button) findViewById(R.id.btnMingYi)).setLayoutParams(param);
                ysTag = "";

                List<DepartmentPB> dateList = new ArrayList<DepartmentPB>();
                dateList.clear();
                List<DepartmentPB> arrayList=new ArrayList<DepartmentPB>();
                arrayList.clear();
                // Filtering starts from a fresh copy of copyTempData, because filterDay and
                // filterHostpitaList remove from the list they are given.
                arrayList.addAll(copyTempData);
                // The current button texts supply the two filters not being changed; the branch
                // below then overwrites the one just picked.
                date=btnSelectTime.getText().toString();
                day=btnSelectAMPM.getText().toString();
                hospital=btnSelectYuanQu.getText().toString();
                if (tag == R.id.btnSelectTime) {
                if (dateStr==null)dateStr=DateUtils.getDatePeriod(new Date(),20);
                // The popup position indexes dateStr, so this relies on getDatePeriod listing its
                // days in the same order and count as getDateAndWeekPeriod, whose entries fill the
                // date popup.
                date=dateStr.get(position).toString();
                btnSelectTime.setText(date);
                } else if (tag == R.id.btnSelectAMPM) {
                    day = ampmStrings[position];
                    btnSelectAMPM.setText(day);
                } else {
                    hospital = yuanquStrings[position];
                    btnSelectYuanQu.setText(hospital);
                }

                // Date chosen: keep slots whose start time begins with that date (the leading ten
                // characters), then apply the half-day and campus filters in turn. If a step
                // leaves nothing, the rest are skipped and the empty list is shown.
                if (arrayList.size() > 0 && !date.equals("全部日期")) {
                    for (int i = 0; i < arrayList.size(); i++) {
                        if (date.equals(arrayList.get(i).getStartTime().substring(0, 10).trim())) dateList.add(
                                arrayList.get(i));
                    }
                    if (dateList.size() > 0 && !day.equals("全天")) arrayList = filterDay(dateList,
                            day);
                    else arrayList = dateList;
                    if (arrayList.size() > 0 && !hospital.equals("全院")) arrayList = filterHostpitaList(arrayList, hospital);
                } else {
                    // No date chosen, or nothing loaded: apply only the half-day and campus
                    // filters. When the list is empty the half-day branch swaps in the still-empty
                    // dateList.
                    if (!day.equals("全天")) {
                        if (arrayList.size() > 0 && !day.equals("全天")) {
                            arrayList = filterDay(arrayList, day);
                        } else arrayList = dateList;
                        if (arrayList.size() > 0 && !hospital.equals("全院")) arrayList = filterHostpitaList(
                                arrayList, hospital);
                    } else if (!hospital.equals("全院")) {
                        arrayList = filterHostpitaList(arrayList, hospital);
                    }
                }

                // Refilling the adapter's own list in place is what makes notifyDataSetChanged
                // show the new result.
                listDepartmentArrange.clear();
                listDepartmentArrange.addAll(arrayList);
                adapter.notifyDataSetChanged();
                popup.dismiss();
            }
        });
    }

    /**
     * 过滤出来选择的上下午数据
     *
     * @param arrayList 排班数据
     * @param day       上午/下午
     * @return 过滤后的排班数据
     */
    private List<DepartmentPB> filterDay(List<DepartmentPB> arrayList, String day) {
        // Walks backwards so that removing an entry does not shift the entries still to be
        // checked. Entries are removed from the passed list itself, which is also the list
        // returned.
        for (int i = arrayList.size() - 1; i >= 0; i--) {
            // The threshold is the slot's own date plus 11:59:59. A slot starting at 14:00 on that
            // date is later than the threshold, so it is removed under 上午 and kept under 下午. Any
            // other day value removes nothing.
            String amvalue = arrayList.get(i).getStartTime().substring(0, 10) + " 11:59:59";// 上午值
            if (day.equals("上午")) {
                if (DateUtils.isStartMoreTimeEndTime(arrayList.get(i).getStartTime(), amvalue))// 开始时间晚于上午
                    arrayList.remove(arrayList.get(i));
            } else if (day.equals("下午"))
                if (!DateUtils.isStartMoreTimeEndTime(arrayList.get(i).getStartTime(), amvalue)) arrayList.remove(
                        arrayList.get(i));
        }
        return arrayList;
    }


    /**
     * Handles taps on a slot. A dialog appears when the slot has a ZBYY speciality text or a fee
     * of 50 or more, and confirming it books through start2Activity. A slot with neither, for
     * example a fee of 30 and empty ZBYY, books at once.
     */
    class MyOnItemClickListener implements BaseQuickAdapter.OnItemClickListener {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
            // The index is valid here because the adapter displays this same list.
            final DepartmentPB arrange = listDepartmentArrange.get(i);
            // Checked from most to least specific: speciality and high fee together, then
            // speciality alone, then high fee alone (the dialog then shows the case type instead).
            if (StringUtils.isNotEmpty(arrange.getZBYY()) && arrange.getFee() >= 50) {
                new MaterialDialog.Builder(YuYueDepartmentArrangeActivity.this).title("提示")
                        .content("本排班专看【"
                                + arrange.getZBYY() + "】，挂号费为【" + arrange.getFee() + "】元 确定要预约吗？\n\n注意:具体金额以医院提供的票据为准").positiveText(
                        "确定").negativeText("取消").theme(Theme.LIGHT).cancelable(true).onPositive(
                        new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                start2Activity(arrange);
                            }
                        }).show();
            } else if (StringUtils.isNotEmpty(arrange.getZBYY())) {
                new MaterialDialog.Builder(YuYueDepartmentArrangeActivity.this).title("提示").content(
                        "本排班专看【"
                                + arrange.getZBYY() + "】,确定要预约吗？").positiveText("确定").negativeText(
                        "取消").theme(Theme.LIGHT).cancelable(true).onPositive(
                        new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                start2Activity(arrange);
                            }
                        }).show();
            } else if (arrange.getFee() >= 50) {
                new MaterialDialog.Builder(YuYueDepartmentArrangeActivity.this).title("提示").content(
                        "本排班为【"
                                + arrange.getCaseType() + "】，挂号费为【" + arrange.getFee() + "】元 确定要预约吗？\n\n注意:具体金额以医院提供的票据为准").positiveText(
                        "确定").negativeText("取消").theme(Theme.LIGHT).cancelable(true).onPositive(
                        new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                start2Activity(arrange);
                            }
                        }).show();
            } else {
                start2Activity(arrange);
            }
        }
    }

    /**
     * 过滤出来选择的院区数据
     *
     * @param arrayList 排班数据
     * @param hospital  院区
     * @return 过滤后的排班数据
     */
    private List<DepartmentPB> filterHostpitaList(List<DepartmentPB> arrayList, String hospital) {
        // Every value other than 老院 maps to area code 02. 全院 also maps there, but the guard below
        // returns the list unchanged for 全院, and for an empty list.
        String areaCode = hospital.equals("老院") ? "01" : "02";
        if (arrayList.size() > 0 && !hospital.equals("全院")) {
            for (int i = arrayList.size() - 1; i >= 0; i--) {
                // Entries whose area is null or any other code are removed, again in place and
                // back to front.
                if (!areaCode.equals(arrayList.get(i).getHospitalArea())) {
                    arrayList.remove(arrayList.get(i));
                }
            }
        }
        return arrayList;
    }

    private void init() {
        viewModel = findViewModel(YuYueViewModel.class);

        // The adapter wraps listDepartmentArrange itself; see the field note on why it is refilled
        // rather than replaced.
        adapter = new DepartmentArrangeAdapter(this, listDepartmentArrange);
        rvDepartmentArrange.setAdapter(adapter);
        rvDepartmentArrange.setLayoutManager(new LinearLayoutManager(this));
        rvDepartmentArrange.addItemDecoration(new SpaceItemDecoration(ToolUtils.dp2px(this, 6)));
        rvDepartmentArrange.setItemAnimator(new DefaultItemAnimator());

        //获取科室排班数据
        getDepartmentArrangeDate();

        //popup初始化
        adapterAmPmArrayList = new ArrayAdapter<String>(this, R.layout.arrary_item, ampmStrings);
        adapterYuanQuArrayList = new ArrayAdapter<String>(this, R.layout.arrary_item, yuanquStrings);
        // The date popup lists 20 days starting from today, with weekdays; picks are mapped back
        // through dateStr.
        adapterDateArrayList = new ArrayAdapter<String>(this, R.layout.arrary_item,
                DateUtils.getDateAndWeekPeriod(new Date(), 20));
        View popupView = getLayoutInflater().inflate(R.layout.yuyue_popup, null);
        // Any touch on the popup's root view dismisses it. Returning false leaves the touch
        // unconsumed.
        popupView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                popup.dismiss();
                return false;
            }
        });
        // Starts as a square one third of the screen width wide; onPopupButtonClick resizes it
        // before each showing.
        popup = new PopupWindow(popupView, ToolUtils.getScreenWidth(this) / 3, ToolUtils.getScreenWidth(this) / 3);
        popup.setFocusable(true);// 抓住焦点
        popup.setOutsideTouchable(true);// 点击弹出框外部时关闭
        lv_Popup = (ListView) popupView.findViewById(R.id.lvPopupSelect);
    }

    /**
     * 头部选择全部
     *
     * @param v
     */
    public void onPopupButtonClick(View v) {
        // Sets tag and the matching list before showing the popup, because the item handler reads
        // tag. Any other view id leaves tag and the list as they were and still shows the popup.
        switch (v.getId()) {
            case R.id.btnSelectTime:// 全部日期
                tag = R.id.btnSelectTime;
                lv_Popup.setAdapter(adapterDateArrayList);
                // Integer arithmetic: on a 1080px-wide screen the date popup is 1080/12*5 = 450px
                // by 540px, and the other two are 1080/18*5 = 300px by 360px.
                popup.setWidth(ToolUtils.getScreenWidth(this) / 12 * 5);
                popup.setHeight(ToolUtils.getScreenWidth(this) / 2);
                break;
            case R.id.btnSelectAMPM:// 上午/下午
                tag = R.id.btnSelectAMPM;
                lv_Popup.setAdapter(adapterAmPmArrayList);
                popup.setWidth(ToolUtils.getScreenWidth(this) / 18 * 5);
                popup.setHeight(ToolUtils.getScreenWidth(this) / 3);
                break;
            case R.id.btnSelectYuanQu:// 全院/新院/老院
                tag = R.id.btnSelectYuanQu;
                lv_Popup.setAdapter(adapterYuanQuArrayList);
                popup.setWidth(ToolUtils.getScreenWidth(this) / 18 * 5);
                popup.setHeight(ToolUtils.getScreenWidth(this) / 3);
                break;
            default:
                break;
        }
        popup.showAsDropDown(v);
    }

    /**
     * 职称选择
     *
     * @param v
     */
    public void onDoctorButtonClick(View v) {
        // Always filters from the full master copy, so any earlier popup filter is discarded; the
        // three header buttons are reset to their defaults below to match.
        selectDocttorData.clear();
        selectDocttorData.addAll(copyTempData);
        // Tapping the highlighted button again clears ysTag and shows every slot unfiltered. The
        // button's tag must be non-null, since toString is called on it.
        if (ysTag.equals(v.getTag().toString())) {//已经高亮显示；点击后取消高亮显示
            ysTag = "";
        } else {
            ysTag = v.getTag().toString();//之前未高亮显示；点击后高亮显示，并刷新列表显示信息
            // Keeps slots whose title contains the button tag, removing by index from the end.
            // With tag 住院, a title of exactly 中医师 is also kept.
            for (int i = selectDocttorData.size() - 1; i >= 0; i--) {
                if (!("住院".equals(v.getTag().toString()) && "中医师".equals(selectDocttorData.get(i).getTitle()))) {
                    if (!(selectDocttorData.get(i).getTitle().contains(v.getTag().toString()))) {
                        selectDocttorData.remove(i);
                    } else {
                        // Titles containing 副 are dropped under 主任: 副主任医师 contains 主任, so without
                        // this check it would be listed under 主任.
                        if ("主任".equals(v.getTag().toString()) && selectDocttorData.get(i).getTitle().contains("副")) {
                            selectDocttorData.remove(i);
                        }
                    }
                }
            }
        }
        listDepartmentArrange.clear();
        listDepartmentArrange.addAll(selectDocttorData);
        btnSelectTime.setText("全部日期");
        btnSelectAMPM.setText("全天");
        btnSelectYuanQu.setText("全院");

        // All title buttons go back to 30dp first, so at most one stays enlarged after the switch
        // below.
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ToolUtils
                .dp2px(this, 30));
        ((Button) findViewById(R.id.btnZhuRen)).setLayoutParams(param);
        ((Button) findViewById(R.id.btnFuZhuRen)).setLayoutParams(param);
        ((Button) findViewById(R.id.btnZhuZhi)).setLayoutParams(param);
        ((Button) findViewById(R.id.btnZhuYuan)).setLayoutParams(param);
        ((Button) findViewById(R.id.btnMingYi)).setLayoutParams(param);

        adapter.notifyDataSetChanged();
        // Nothing is highlighted when the filter was just cleared.
        if (ysTag.equals("")) return;
        // The selected title button is marked by growing it to 40dp.
        LinearLayout.LayoutParams paramHeight = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ToolUtils
                .dp2px(this, 40));
        switch (v.getId()) {
            case R.id.btnZhuRen:
                ((Button) findViewById(R.id.btnZhuRen)).setLayoutParams(paramHeight);
                break;
            case R.id.btnFuZhuRen:
                ((Button) findViewById(R.id.btnFuZhuRen)).setLayoutParams(paramHeight);
                break;
            case R.id.btnZhuZhi:
                ((Button) findViewById(R.id.btnZhuZhi)).setLayoutParams(paramHeight);
                break;
            case R.id.btnZhuYuan:
                ((Button) findViewById(R.id.btnZhuYuan)).setLayoutParams(paramHeight);
                break;
            case R.id.btnMingYi:
                ((Button) findViewById(R.id.btnMingYi)).setLayoutParams(paramHeight);
                break;
        }
    }

    /**
     * 获取科室排班数据
     */
    private void getDepartmentArrangeDate() {
        // The observer receives the load, success and error states in turn. The progress dialog
        // shown on loading is hidden in both the success and error paths.
        viewModel.getDepartmentArrangeDate(depertmentId).observe(this, new BaseObserver<List<DepartmentPB>>() {
            @Override
            public void onLoading() {
                showProgressDialog();
            }

            @Override
            public void onSuccess(List<DepartmentPB> departmentPBS) {
                hideProgressDialog();
                // A null or empty result leaves both lists and the screen unchanged.
                if (departmentPBS != null && departmentPBS.size() > 0) {
                    copyTempData.clear();
                    copyTempData.addAll(departmentPBS);
                    // Appends without clearing, so the displayed list holds just this result only
                    // because this is its first fill.
                    listDepartmentArrange.addAll(departmentPBS);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(String msg) {
                hideProgressDialog();
                ShowUtils.showToast(msg);
            }
        });
    }

    /**
     * Fills the shared booking record from the chosen slot, stores it back, and opens the doctor
     * schedule screen.
     */
    public void start2Activity(DepartmentPB arrange) {
        YuYueInfo yuYueInfo = YuYueData.getYuYueInfo();
        String yuYueHospitalArea = arrange.getHospitalArea();
        // Maps area codes the same way filterHostpitaList does (01 for 老院, 02 for 新院). An empty or
        // unknown code leaves whatever area the record already held.
        if (StringUtils.isNotEmpty(yuYueHospitalArea)) {
            if (yuYueHospitalArea.equalsIgnoreCase("01")) yuYueInfo.setYuYueArea("老院");
            if (yuYueHospitalArea.equalsIgnoreCase("02")) yuYueInfo.setYuYueArea("新院");
        }
        yuYueInfo.setDoctorId(arrange.getDoctorId());
        yuYueInfo.setDoctorName(arrange.getDoctorName());
        yuYueInfo.setPbid(arrange.getSchedulingId());
        yuYueInfo.setDepartmentName(depertmentName);
        yuYueInfo.setSbsj(arrange.getStartTime());
        yuYueInfo.setIntroduction(arrange.getIntroduction());
        YuYueData.setYuYueInfo(yuYueInfo);
        startCOActivity(YuYueDoctorArrangeActivity.class);
    }
}
