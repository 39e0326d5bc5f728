/*
 * Shows a patient's inspection reports in two panes: a left list of report-type tabs with counts,
 * and a right list of the reports for the chosen tab. Tapping a report opens a detail dialog.
 * initData reads the patient from the arguments and requests the report list for a date window.
 * The success callback groups the reports into groupInspectionListsMap, adds an extra "ALL" key
 * holding every report, and rebuilds mTabKeys, the tab beans and the shown list. Tapping a report
 * sends one of two detail requests, whose callbacks store the parsed result in a field and then
 * call showInspectDetail. Both adapters wrap list objects created with the fragment, so those
 * lists are cleared and refilled, never replaced.
 */
package cn.drarodex.module_medical.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.drarodex.core.base.BaseFragment;
import cn.drarodex.core.base.BaseObserver;
import cn.drarodex.core.utils.DateUtils;
import cn.drarodex.core.utils.JsonUtils;
import cn.drarodex.core.utils.LogUtils;
import cn.drarodex.core.utils.SPUtils;
import cn.drarodex.core.utils.ShowUtils;
import cn.drarodex.core.utils.StringUtils;
import cn.drarodex.basebusiness.utils.RouterUtils;
import cn.drarodex.module_medical.R;
import cn.drarodex.module_medical.domain.BacteriaAssayDetail;
import cn.drarodex.module_medical.domain.CommonAssayDetail;
import cn.drarodex.module_medical.domain.InPatient;
import cn.drarodex.module_medical.domain.InspectionReportList;
import cn.drarodex.module_medical.domain.InspectionReportTabBean;
import cn.drarodex.module_medical.domain.SpecialInspectionDetail;
import cn.drarodex.module_medical.ui.adapter.InspectionReportListAdapter;
import cn.drarodex.module_medical.ui.adapter.InspectionReportTabAdapter;
import cn.drarodex.module_medical.ui.view.BacteriaAssayDetailDialog;
import cn.drarodex.module_medical.ui.view.CommonAssayDetailDialog;
import cn.drarodex.module_medical.ui.view.SpecialInspectionDetailDialog;
import cn.drarodex.module_medical.utils.GroupListUtil;
import cn.drarodex.module_medical.viewmodel.InPatientVM;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InPatientReportFragment extends BaseFragment {

    private static final String TAG = "InPatientReportFragment";

    private InPatient mInPatient;

    @BindView(R.id.rvInspectionReportTab)
    RecyclerView rvInspectionReportTab;

    @BindView(R.id.rvInspectionReport)
    RecyclerView rvInspectionReport;

    // 检查类型列表
    private List<Object> mTabKeys = new ArrayList<Object>();
    /**
     * Starts as "ALL" so the first load shows every report. It keeps the last tapped tab when data
     * is loaded again, unless the new data has no report of that type.
     */
    private Object currentTabKey = "ALL";
    @BindView(R.id.tv_empty)
    TextView tv_empty;
    InPatientVM mInPatientVM;
    InspectionReportTabAdapter leftAdapter;
    InspectionReportListAdapter rightAdapter;
    /**
     * Backing list of leftAdapter, built from mTabKeys in the same order, so a tapped tab position
     * indexes mTabKeys directly.
     */
    private List<InspectionReportTabBean> inspectionReportTabBeanList = new ArrayList<InspectionReportTabBean>();
    /**
     * Backing list of rightAdapter, holding the reports of the current tab; positions in report
     * click events index this list.
     */
    private List<InspectionReportList> groupedInspectionLists = new ArrayList<>();

    // 集合，使用{@link InspectionReportList#JCLX}来分组，将分组的子集合作为值
    private Map<String, List<InspectionReportList>> groupInspectionListsMap = new HashMap<String, List<InspectionReportList>>();
    private List<InspectionReportList> mInspectionReportLists = new ArrayList<InspectionReportList>();


    /**
     * Final fields initialised with literals count as constants, which lets them serve as case
     * labels in showInspectDetail; they pick a dialog and are not report type values.
     */
    private final String TYPE_SPECIAL_INSPECTION = "0";
    private final String TYPE_COMMON_ASSAY = "1";
    private final String TYPE_BACTERIA_ASSAY = "2";

    /**
     * Reports whose getJCLX equals this value take the assay detail path; every other type takes
     * the special inspection path.
     */
    public static final String INSPECTION_TYPE_HY = "检验";

    public InPatientReportFragment() {
    }

    /**
     * The key "mPatient" must match the one getBundle reads.
     */
    public static InPatientReportFragment newInstance(InPatient inPatient) {
        Bundle args = new Bundle();
        InPatientReportFragment fragment = new InPatientReportFragment();
        args.putParcelable("mPatient", inPatient);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.m_med_fragment_in_patient_report;
    }

    @Override
    protected void initViewAndEvents(View view, Bundle savedInstanceState) {
        isShowToolBar(false);

        // The adapters keep these list instances, so later updates must change them in place and
        // then notify.
        leftAdapter = new InspectionReportTabAdapter(inspectionReportTabBeanList);
        rvInspectionReportTab.setAdapter(leftAdapter);
        rvInspectionReportTab.setLayoutManager(new LinearLayoutManager(getHoldingActivity()));

        rightAdapter = new InspectionReportListAdapter(groupedInspectionLists);
        rvInspectionReport.setAdapter(rightAdapter);
        rvInspectionReport.setLayoutManager(new LinearLayoutManager(getHoldingActivity()));

        initListener();
    }

    private void initListener() {
        rvInspectionReportTab.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // currentTabKey is set before the comparison, so tapping the already active tab
                // only reassigns the same key and redraws nothing.
                currentTabKey = mTabKeys.get(position);
                if (!StringUtils.equals(leftAdapter.getCurrentTabKey(), currentTabKey.toString())) {
                    groupedInspectionLists.clear();
                    leftAdapter.setCurrentTabKey(currentTabKey.toString());
                    // Reads the group stored under the tapped key; "ALL" maps to the full list.
                    groupedInspectionLists.addAll(groupInspectionListsMap.get(currentTabKey));
                    leftAdapter.notifyDataSetChanged();
                    rightAdapter.notifyDataSetChanged();
                }
            }
        });

        rvInspectionReport.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                InspectionReportList item = groupedInspectionLists.get(position);
                String itemNo = item.getBGBS();
                // The title prefers getYZMLMC and falls back to the type when that is empty.
                String showTitle;
                if(StringUtils.isNotEmpty(item.getYZMLMC())){
                    showTitle = item.getYZMLMC();
                } else {
                    showTitle = item.getJCLX();
                }
                if (INSPECTION_TYPE_HY.equals(item.getJCLX())) {
                    getAssayDetailByNet(itemNo, showTitle);
                } else {
                    // The report's getBGBS value is the item number for both requests; this path
                    // also sends getGDM and getBGSJ.
                    getSpecialInspectionDetailByNet(itemNo, item.getGDM(), item.getBGSJ(), showTitle);
                }
            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Order matters: the view model must exist and mInPatient must be read before getData
        // sends the request.
        mInPatientVM = findViewModel(this, InPatientVM.class);
        getBundle();
        getData();
    }

    private void getBundle() {
        mInPatient = getArguments().getParcelable("mPatient");
    }

    private void getData() {
        if (mInPatient == null) {
            LogUtils.d(TAG, "getData mInPatient->error");
            return;
        }
        // Without an inpatient number no request is made and only a toast appears, so both lists
        // stay empty.
        if (StringUtils.isNotEmpty(mInPatient.getInpatientNO())) {
            getListDataFromServer();
        } else {
            ShowUtils.showToast("病人编号为空");
        }
    }

    private String mToken;

    /**
     * Reads the token from preferences on first use and caches it; an empty cached value is read
     * again on each call.
     */
    private String getToken() {
        if (StringUtils.isStrEmpty(mToken)) {
            mToken = SPUtils.getAsString("AC_ACCESSTOKEN2");
        }
        return mToken;
    }

    public void getListDataFromServer() {
        long pastTime = -15552000;// 180天的秒数
        String currentTime = DateUtils.getCurrentTime();
        // 60（秒）*60（分钟）*24（小时）*14（天）=1209600

        String startTime;
        if (StringUtils.isNotEmpty(mInPatient.getAdmissionTime())) {
            startTime = DateUtils.getNewTime(mInPatient.getAdmissionTime(), -1209600L);// 如果有入院时间取前14天
        } else {
            startTime = DateUtils.getNewTime(currentTime, pastTime);// 默认取前180天
        }
        String kssj = DateUtils.formatDate(startTime, "yyyy-MM-dd");
        String jssj = DateUtils.formatDate(currentTime, "yyyy-MM-dd");
        // The request body is a JSON object with the inpatient number and the start and end dates.
        String inspectionParam = String.format("{\"zyh\":\"%s\",\"KSSJ\":\"%s\",\"JSSJ\":\"%s\"}", mInPatient.getInpatientNO(), kssj, jssj);
        // This observer is bound to the fragment's lifecycle, like the detail observers below.
        mInPatientVM.getInspectionList(getToken(), "REPORT0002", inspectionParam).observe(this, new BaseObserver<String>() {
            @Override
            public void onSuccess(String s) {
                if (StringUtils.isStrEmpty(s)) {
                    LogUtils.d(TAG, "getListDataFromServer s->empty");
                    return;
                }
                // When the parsed list is null or empty, the tabs and reports already on screen
                // stay unchanged.
                List<InspectionReportList> list = JsonUtils.getJsonList(s, InspectionReportList.class);
                if (list != null && list.size() > 0) {
                    mInspectionReportLists.addAll(list);
                    // 按检查类型分组
                    groupInspectionListsMap.clear();
                    // Groups by the getter named "getJCLX", one map entry per distinct value.
                    GroupListUtil.listGroup2Map(list, groupInspectionListsMap, InspectionReportList.class, "getJCLX");
                    mTabKeys.clear();
                    // 给类型列表添加全部
                    mTabKeys.add("ALL");
                    // Keys are copied before "ALL" is put into the map, so "ALL" appears once, as
                    // the first tab. The other tabs follow the HashMap's iteration order, not the
                    // order of the response.
                    Object[] keys = groupInspectionListsMap.keySet().toArray();
                    mTabKeys.addAll(Arrays.asList(keys)); //初始化左边类型名称列表
                    // 将所有数据，存放到groupInspectionListsMap中
                    groupInspectionListsMap.put("ALL", list);
                    // 初始化右边表格
                    groupedInspectionLists.clear();
                    // If the new data lacks the kept type, both the field and the adapter's
                    // highlight fall back to "ALL".
                    if (!groupInspectionListsMap.containsKey(currentTabKey)) {
                        currentTabKey = "ALL";
                        leftAdapter.setCurrentTabKey(currentTabKey.toString());
                    }
                    groupedInspectionLists.addAll(groupInspectionListsMap.get(currentTabKey));
                    // 将侧边栏数据转化为适配器可用的集合
                    inspectionReportTabBeanList.clear();
                    // Must run after "ALL" is put into the map, since each tab's count is read
                    // from it.
                    inspectionReportTabBeanList.addAll(getVerticalTabMenu());
                    leftAdapter.notifyDataSetChanged();
                    rightAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(String e) {
                // Both lists are hidden and the empty text takes their place.
                LogUtils.d(TAG, "onError s = " + e);
                tv_empty.setText("服务暂不可用");
                tv_empty.setVisibility(View.VISIBLE);
                rvInspectionReport.setVisibility(View.GONE);
                rvInspectionReportTab.setVisibility(View.GONE);
            }

            @Override
            public void onLoading() {

            }
        });
    }

    public void getAssayDetailByNet(String item_no, String showTitle) {
        // Requests the assay detail by item number alone; the raw response decides which detail
        // type is parsed.
        mInPatientVM.getInspectionList(getToken(), "0001100004", item_no).observe(this, new BaseObserver<String>() {
            @Override
            public void onLoading() {
            }

            @Override
            public void onSuccess(String s) {
                if (StringUtils.isStrEmpty(s))
                    return;

                // A response holding both "XJ1": and "XJ2": keys is read as one bacteria detail
                // object; any other response is read as a list of common assay rows.
                if (StringUtils.isStringExist(s, "\"XJ1\":") && StringUtils.isStringExist(s, "\"XJ2\":")) {
                    bacteriaAssayDetail = JsonUtils.getJsonObject(s, BacteriaAssayDetail.class);
                    showInspectDetail(TYPE_BACTERIA_ASSAY, showTitle);//细菌类
                } else {
                    commonAssayDetails = JsonUtils.getJsonList(s, CommonAssayDetail.class);
                    showInspectDetail(TYPE_COMMON_ASSAY, showTitle);//常规
                }
            }

            @Override
            public void onError(String e) {

            }
        });
    }

    /**
     * The request callbacks set these fields and showInspectDetail reads them, so each holds the
     * most recent result of its kind.
     */
    private List<CommonAssayDetail> commonAssayDetails;
    private BacteriaAssayDetail bacteriaAssayDetail;

    private void getSpecialInspectionDetailByNet(String item_no, String bglb, String time, String showTitle) {
        // BGBH and BLK are sent empty; the report's item number goes in as JCH and its time as
        // BGSJ.
        String inspectionParam = String.format("{\"BGLB\":\"%s\",\"BGBH\":\"%s\",\"BGSJ\":\"%s\",\"JCH\":\"%s\",\"BLK\":\"%s\"}", bglb, "", time, item_no, "");
        mInPatientVM.getInspectionList(getToken(), "0001100002", inspectionParam).observe(this, new BaseObserver<String>() {
            @Override
            public void onLoading() {
            }

            @Override
            public void onSuccess(String s) {
                if (StringUtils.isNotEmpty(s)) {
                    LogUtils.e("特检详细: ", s);
                    specialInspectionDetail = JsonUtils.getJsonObject(s, SpecialInspectionDetail.class);
                    // The item number is stored on the detail so the image request in
                    // showInspectDetail can read it back.
                    specialInspectionDetail.setJCH(item_no);
                    showInspectDetail(TYPE_SPECIAL_INSPECTION, showTitle);
                }
            }

            @Override
            public void onError(String e) {

            }
        });
    }

    private SpecialInspectionDetail specialInspectionDetail;

    /**
     * Builds one tab bean per key with the size of its group. For example, three reports, two of
     * type A and one of type B, give ALL 3, A 2 and B 1.
     */
    private List<InspectionReportTabBean> getVerticalTabMenu() {

        List<InspectionReportTabBean> inspectionReportTabBeans = new ArrayList<InspectionReportTabBean>();
        for (Object tab : mTabKeys) {
            inspectionReportTabBeans.add(new InspectionReportTabBean(tab.toString(), groupInspectionListsMap.get(tab).size()));
        }
        return inspectionReportTabBeans;
    }

    /**
     * Shows the dialog for the given kind only when its detail field is set; if that field is
     * null, nothing appears.
     */
    private void showInspectDetail(String jclx, String showTitle) {
        switch (jclx) {
            case TYPE_SPECIAL_INSPECTION: {
                if (specialInspectionDetail != null) {
                    SpecialInspectionDetailDialog dialog = new SpecialInspectionDetailDialog(getHoldingActivity(), specialInspectionDetail, showTitle);
                    dialog.setOnGetImgClick(new SpecialInspectionDetailDialog.OnGetImgClick() {
                        @Override
                        public void onClick(boolean isShow) {
                            // specialInspectionDetail is read when the button is clicked, not when
                            // the dialog is built. The request sends its JCH, the first two
                            // characters of JCH as JCLX, and a fixed image type.
                            String jch = specialInspectionDetail.getJCH();
                            String jclx = specialInspectionDetail.getJCH().substring(0, 2);
                            String imageType = "KAYICOULD";
                            String inspectionParam = String.format("{\"JCH\":\"%s\",\"JCLX\":\"%s\",\"TYPE\":\"%s\"}", jch, jclx, imageType);
                            // InPatientReportFragment.this is the lifecycle owner because a plain
                            // this here would be the click listener.
                            mInPatientVM.getImgeUrl(getToken(),"REPURL0001", inspectionParam).observe(InPatientReportFragment.this, new BaseObserver<String>() {
                                @Override
                                public void onLoading() {
                                    // The progress dialog shown while loading is hidden on both
                                    // success and error.
                                    showProgressDialog();
                                }

                                @Override
                                public void onSuccess(String s) {
                                    hideProgressDialog();
                                    if (StringUtils.isNotEmpty(s)) {
                                        // A non-empty response is passed to the route as the
                                        // WEB_URL extra.
                                        RouterUtils.start("/message/newsActivity","WEB_URL",s);
                                    }
                                }

                                @Override
                                public void onError(String e) {
                                    hideProgressDialog();
                                    ShowUtils.showToast(e);
                                }
                            });
                        }
                    });
                    dialog.show();
                }
            }
            break;
            case TYPE_COMMON_ASSAY: {
                if (commonAssayDetails != null) {
                    // The inpatient number is passed along with the rows and title.
                    CommonAssayDetailDialog dialog = new CommonAssayDetailDialog(getHoldingActivity(), commonAssayDetails, showTitle, mInPatient.getInpatientNO());
                    dialog.show();
                }
            }
            break;
            case TYPE_BACTERIA_ASSAY: {
                if (bacteriaAssayDetail != null) {
                    new BacteriaAssayDetailDialog(getHoldingActivity(), bacteriaAssayDetail,showTitle).show();
                }
            }
            break;
        }
    }
}
