/*
 * Shows a ward's patients and their meal orders in a list, lets the user filter it by bed number,
 * highlight and scroll to patients, and open meal history, add-meal or patient web pages. The
 * intent's type extra picks the first load: a ward-select dialog, a direct ward load with bed
 * numbers, or a lookup by inpatient number that finds the ward first. Each of these ends in
 * getWardMealOrderByWardId, which replaces patientDetailList and refills currPatientDetails, the
 * list the adapter shows. Filtering and scrolling work only on those two lists. RxBus events can
 * trigger reloads later, and a camera scan result is handed to a routed service.
 */
package cn.drarodex.module_logistics.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import cn.drarodex.basebusiness.activity.MyCaptureActivity;
import cn.drarodex.core.base.BaseActivity;
import cn.drarodex.core.base.BaseObserver;
import cn.drarodex.core.base.IPermissionListener;
import cn.drarodex.core.utils.BaseUtils;
import cn.drarodex.core.utils.LogUtils;
import cn.drarodex.core.utils.RxBus;
import cn.drarodex.core.utils.SPUtils;
import cn.drarodex.core.utils.ShowUtils;
import cn.drarodex.core.utils.StringUtils;
import cn.drarodex.module_hub.domain.SubmitResult;
import cn.drarodex.module_hub.service.IStartCodeHandleService;
import cn.drarodex.module_hub.utils.HubUtil;
import cn.drarodex.basebusiness.utils.RouterUtils;
import cn.drarodex.module_logistics.R;
import cn.drarodex.module_logistics.domain.InPatientBaseInfo;
import cn.drarodex.module_logistics.domain.WardInfo;
import cn.drarodex.module_logistics.domain.WardOrder;
import cn.drarodex.module_logistics.event.EventPatientID;
import cn.drarodex.module_logistics.event.EventWardId;
import cn.drarodex.module_logistics.event.EventWardXCCode;
import cn.drarodex.module_logistics.ui.adapter.PatientWardOrderAdapter;
import cn.drarodex.module_logistics.ui.view.WardSelectDialog;
import cn.drarodex.module_logistics.viewmodel.LogisticsViewModel;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/logistics/PatientOrderMealActivity")
public class PatientOrderMealActivity extends BaseActivity {
    public static final String TAG = "PatientOrderMealActivityDebug";

    /**
     * Matched in onActivityResult to pick out the result of the scanner screen started by
     * getCameraPermission.
     */
    public static final int REQUEST_CODE = 100;
    /**
     * Serves both as an intent extra key and as the SPUtils key under which the chosen ward id is
     * saved.
     */
    public static final String WARDID = "wardId";
    public static final String BEDNUMS = "bedNums";
    public static final String INPATIENTNO = "inpatientNo";
    /**
     * SPUtils key whose stored value is the string "true" or "false", written by canOrderWard.
     */
    public static final String ISCANORDER = "isCanOrder";
    public static final String TYPE = "type";

    private WardSelectDialog dialog;

    @BindView(R.id.edtBedSearch)
    EditText edtBedSearch;
    @BindView(R.id.tvSearchBed)
    TextView btnSearchBed;
    @BindView(R.id.rvPatientOrder)
    RecyclerView rvPatientOrder;
    @BindView(R.id.fabtnAdd)
    FloatingActionButton fabtnAdd;

    /**
     * Full patient list of the last loaded ward and the source for bed filtering; a null list from
     * the server is replaced by an empty one, so after a load it is never null.
     */
    private List<WardOrder.PatientDetail> patientDetailList = new ArrayList<>();
    /**
     * Visible subset of patientDetailList. The adapter holds this same list object, so it is
     * always cleared and refilled in place, never reassigned, and each change is followed by a
     * notify call.
     */
    private List<WardOrder.PatientDetail> currPatientDetails = new ArrayList<>();
    private PatientWardOrderAdapter mAdpter;
    /**
     * Last loaded ward order; its area is passed on when opening the add-meal screen.
     */
    private WardOrder mWardOrder;
    private LogisticsViewModel viewModel;
    private String wardId;
    private String bednums;
    private String type;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.m_log_activity_patient_order_meal);
        setToolbarRight(null, R.drawable.m_log_ic_scan, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getCameraPermission();
            }
        });

        // The adapter is given currPatientDetails itself, which is why later code mutates that
        // list rather than building a new one.
        mAdpter = new PatientWardOrderAdapter(currPatientDetails);
        rvPatientOrder.setAdapter(mAdpter);
        rvPatientOrder.setLayoutManager(new LinearLayoutManager(this));
        mAdpter.setEmptyView(BaseUtils.getEmptyView());

        viewModel = findViewModel(LogisticsViewModel.class);

        // Type "1", any unknown value and a missing extra all open the ward dialog. "2" loads a
        // given ward, and "3" resolves a ward from an inpatient number.
        type = getIntent().getStringExtra(TYPE);
        LogUtils.d(TAG, "initViews type = " + type);
        if ("1".equals(type)) {
            showWardSelectDialog();
        } else if ("2".equals(type)) {
            wardId = getIntent().getStringExtra(WARDID);
            // May hold several bed numbers joined by underscores; scrollToBed splits them and
            // highlights each.
            bednums = getIntent().getStringExtra(BEDNUMS);
            //保存对应的wardId
            SPUtils.putAsString(WARDID, "" + wardId);
            getWardMealOrderByWardId(wardId, bednums, "");
        } else if ("3".equals(type)) {
            String inpatientNo = getIntent().getStringExtra(INPATIENTNO);
            getPatientBaseInfoByInpatientNo(inpatientNo);
        } else {
            showWardSelectDialog();
        }

        registerGetMealCallback();
        registerXCTOScrollCallback();
        registerWDTOScrollCallback();
    }

    @Override
    protected void initEvents() {
        rvPatientOrder.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes currPatientDetails, the adapter's own list, so it stays
                // correct while a bed filter is active.
                final WardOrder.PatientDetail patientDetail = currPatientDetails.get(position);
                final TextView btnMore = (TextView) view.findViewById(R.id.btnMore);
                // Rows with an inpatientId of 0 ignore every child click.
                if (patientDetail.getInpatientId() == 0) {
                    return;
                }
                if (view.getId() == R.id.btnMore) {
                    // The tag is compared with boxed Integers. A tag of 1 opens order history, 2
                    // opens add-meal with the same extras as a row click, and any other tag does
                    // nothing.
                    if (btnMore.getTag().equals(1)) {
                        //跳转历史订餐
                        startCOActivity(PatientOrderHisActivity.class, "inpatientId", "" + patientDetail.getInpatientId());
                    } else if (btnMore.getTag().equals(2)) {
                        //添加订餐
                        Bundle bundle = new Bundle();
                        bundle.putString("inpatientId", "" + patientDetail.getInpatientId());
                        bundle.putString("area", mWardOrder.getArea());
                        // Bed number, the bed character, then name; bed "12" gives "12床" followed
                        // by the name.
                        bundle.putString("INPATIENTINFO", patientDetail.getBedNo() + "床" + patientDetail.getName());
                        startCOActivity(PatientAddMealActivity.class, bundle);
                    }
                } else if (view.getId() == R.id.llOrderMeal) {
                    Bundle bundle = new Bundle();
                    bundle.putString("inpatientId", "" + patientDetail.getInpatientId());
                    bundle.putString("area", mWardOrder.getArea());
                    bundle.putString("INPATIENTINFO", patientDetail.getBedNo() + "床" + patientDetail.getName());
                    startCOActivity(PatientAddMealActivity.class, bundle);
                } else if (view.getId() == R.id.btnPatient) {
                    String url;
                    // The base address depends on the debug flag; card number and patient name are
                    // appended as query values, and the page opens through the router's news
                    // activity.
                    String baseUrl = HubUtil.getIsDebug() ? " http://www.app.example/wx/debug/" : " https://d.app.example/Show/";
                    url = baseUrl + "inpatientmeal/home/?cardNum=" + patientDetail.getCarNum() + "&userName=" + patientDetail.getName();
                    RouterUtils.start("/message/newsActivity", "WEB_URL", url);
                }
            }
        });

        fabtnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showWardSelectDialog();
            }
        });

        // Filtering runs on every keystroke; the search button reruns the same filter on the
        // current text.
        edtBedSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String input = s.toString();
                searchWardMealOrderByInput(input);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        btnSearchBed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String input = edtBedSearch.getText().toString();
                searchWardMealOrderByInput(input);
            }
        });
    }

    /**
     * A return code of 0 stores "true", any other code stores "false", and an error leaves the
     * earlier stored value untouched.
     */
    private void canOrderWard(String wardId) {
        viewModel.canOrderWard(Integer.parseInt(wardId)).observe(this, new BaseObserver<SubmitResult>() {

            @Override
            public void onLoading() {
            }

            @Override
            public void onSuccess(SubmitResult result) {
                if (result.getReturnCode() == 0) {
                    SPUtils.putAsString(ISCANORDER, "true");
                } else {
                    SPUtils.putAsString(ISCANORDER, "false");
                }
            }

            @Override
            public void onError(String message) {
            }
        });
    }

    /**
     * 根据wardId获取病区订餐列表
     *
     * @param wardId wardId
     */
    private void getWardMealOrderByWardId(String wardId, final String bedNums, final String inpatientNo) {
        LogUtils.d(TAG, "getWardMealOrderByWardId wardId = " + wardId);
        // The id string is parsed to an int before the request.
        viewModel.getWardMealOrderByWardId(Integer.parseInt(wardId)).observe(this, new BaseObserver<WardOrder>() {

            @Override
            public void onLoading() {
                showProgressDialog();
            }

            @Override
            public void onSuccess(WardOrder wardOrder) {
                LogUtils.d(TAG, "getWardMealOrderByWardId onSuccess ");
                hideProgressDialog();
                // A null result leaves the previously shown list on screen.
                if (StringUtils.isNotNull(wardOrder)) {
                    mWardOrder = wardOrder;
                    setTitleName(mWardOrder.getWardName());

                    patientDetailList = wardOrder.getWardOrderList();
                    if (patientDetailList == null) {
                        patientDetailList = new ArrayList<>();
                    }

                    currPatientDetails.clear();
                    if (patientDetailList.size() > 0) {
                        currPatientDetails.addAll(patientDetailList);
                    } else {
                        LogUtils.e(TAG, "getWardMealOrderByWardId onSuccess 1 ");
                    }
                    mAdpter.notifyDataSetChanged();

                    // Every caller passes at most one of inpatientNo and bedNums. If both were
                    // set, the bed scroll would run last and clear the patient highlight.
                    if (StringUtils.isNotEmpty(inpatientNo)) {
                        LogUtils.e(TAG, "inpatientNo=" + inpatientNo);
                        scrollToOne(inpatientNo);
                    }

                    if (StringUtils.isNotEmpty(bedNums)) {
                        LogUtils.e(TAG, "bedNums=" + bedNums);
                        scrollToBed(bedNums);
                    }
                } else {
                    LogUtils.e(TAG, "getWardMealOrderByWardId onSuccess 2");
                }
            }

            @Override
            public void onError(String message) {
                LogUtils.d(TAG, "getWardMealOrderByWardId onError" + message);
                hideProgressDialog();
                ShowUtils.showToast(message);
            }
        });
    }

    /**
     * 通过输入床号查找对应的病人
     *
     * @param input 输入的床号
     */
    private void searchWardMealOrderByInput(String input) {
        // Substring match on bed number: input "1" keeps beds "1", "10" and "21". Empty input
        // restores the full list.
        if (StringUtils.isNotEmpty(input)) {
            currPatientDetails.clear();
            for (int i = 0; i < patientDetailList.size(); i++) {
                WardOrder.PatientDetail patientDetail = patientDetailList.get(i);
                if (patientDetail.getBedNo().contains(input)) {
                    currPatientDetails.add(patientDetail);
                }
            }
            mAdpter.notifyDataSetChanged();
        } else {
            currPatientDetails.clear();
            currPatientDetails.addAll(patientDetailList);
            mAdpter.notifyDataSetChanged();
        }
    }

    /**
     * 选择病区
     */
    private void showWardSelectDialog() {
        // A new dialog is built on every call. Only a selection with a non-empty id saves the
        // ward, checks whether it can order, and loads it with no highlight.
        dialog = new WardSelectDialog(this, viewModel);
        dialog.setOnClick(new WardSelectDialog.OnBtnClick() {
            @Override
            public void onClick(WardInfo bean) {
                String id = bean.getDepartmentId();
                if (StringUtils.isNotEmpty(id) && StringUtils.isNotNull(id)) {
                    wardId = bean.getDepartmentId();
                    //保存对应的wardId
                    SPUtils.putAsString(WARDID, "" + wardId);
                    canOrderWard(wardId);
                    getWardMealOrderByWardId(wardId, "", "");
                }
            }
        });
        dialog.show();
    }

    private void registerXCTOScrollCallback() {
        // Reloads the event's ward and, once loaded, highlights and scrolls to the event's bed
        // numbers.
        addSubscription(RxBus.getDefault().register(EventWardXCCode.class, new Consumer<EventWardXCCode>() {
            @Override
            public void accept(EventWardXCCode event) throws Exception {
                int wardId = event.getWardId();
                String bedNums = event.getBedNums();
                getWardMealOrderByWardId("" + wardId, bedNums, "");
            }
        }));
    }

    /**
     * 收到病人事件后定位该病人
     */
    private void registerWDTOScrollCallback() {
        addSubscription(RxBus.getDefault().register(EventPatientID.class, new Consumer<EventPatientID>() {
            @Override
            public void accept(EventPatientID event) throws Exception {
                // The event's inpatientId is used as an inpatient number in both calls.
                String inpatientId = event.getInpatientId();
                // Highlights within the list already shown, then looks the patient up, loads that
                // patient's ward and highlights again after the reload.
                if (currPatientDetails.size() > 0) {
                    scrollToOne(inpatientId);
                }

                getPatientBaseInfoByInpatientNo(inpatientId);
            }
        }));
    }

    private void registerGetMealCallback() {
        // Reloads the event's ward with no highlight.
        addSubscription(RxBus.getDefault().register(EventWardId.class, new Consumer<EventWardId>() {
            @Override
            public void accept(EventWardId event) throws Exception {
                getWardMealOrderByWardId("" + event.getWardId(), "", "");
            }
        }));
    }

    /**
     * 通过床号定位
     *
     * @param input 床号
     */
    private void scrollToBed(String input) {
        // "3_5_7" scrolls to bed "3" and selects beds 3, 5 and 7. The length check only fails for
        // inputs made of underscores alone, such as "_", which split to an empty array.
        String[] bedNums = input.split("_");
        if (bedNums.length > 0) {
            // For each row, clear any old selection, scroll if it is the first requested bed, and
            // select it if it matches any requested bed.
            for (int i = 0; i < currPatientDetails.size(); i++) {
                WardOrder.PatientDetail patientDetail = currPatientDetails.get(i);
                if (patientDetail.isSelect()) {
                    patientDetail.setSelect(false);
                    mAdpter.notifyItemChanged(i);
                }
                if (StringUtils.equals(patientDetail.getBedNo(), bedNums[0])) {
                    if (i != -1) {
                        rvPatientOrder.scrollToPosition(i);
                        LinearLayoutManager mLayoutManager = (LinearLayoutManager) rvPatientOrder.getLayoutManager();
                        // scrollToPositionWithOffset with offset 0 puts the row at the top,
                        // whereas scrollToPosition alone only brings it into view.
                        mLayoutManager.scrollToPositionWithOffset(i, 0);
                    }
                }

                for (int j = 0; j < bedNums.length; j++) {
                    if (StringUtils.equals(patientDetail.getBedNo(), bedNums[j])) {
                        patientDetail.setSelect(true);
                        mAdpter.notifyItemChanged(i);
                    }
                }
            }
        }
    }

    /**
     * 通过inpatientNo定位
     *
     * @param inpatientNo 住院号
     */
    private void scrollToOne(String inpatientNo) {
        for (int i = 0; i < currPatientDetails.size(); i++) {
            WardOrder.PatientDetail patientDetail = currPatientDetails.get(i);
            if (patientDetail.isSelect()) {
                patientDetail.setSelect(false);
                mAdpter.notifyItemChanged(i);
            }

            // Compares the string form of each row's inpatient number. A match is selected and
            // moved to the top; if several rows match, the last one ends up on top.
            if (StringUtils.isNotEmpty(inpatientNo) && StringUtils.equals("" + patientDetail.getInpatientNo(), inpatientNo)) {
                if (i != -1) {
                    patientDetail.setSelect(true);
                    mAdpter.notifyItemChanged(i);

                    rvPatientOrder.scrollToPosition(i);
                    LinearLayoutManager mLayoutManager = (LinearLayoutManager) rvPatientOrder.getLayoutManager();
                    mLayoutManager.scrollToPositionWithOffset(i, 0);
                }
            }
        }
    }

    /**
     * 根据住院号获取病人信息
     *
     * @param inpatientNo 住院号
     */
    private void getPatientBaseInfoByInpatientNo(final String inpatientNo) {
        viewModel.getPatientBaseInfoByInpatientNo(inpatientNo)
                .observe(this, new BaseObserver<InPatientBaseInfo>() {
                    @Override
                    public void onLoading() {

                    }

                    @Override
                    public void onSuccess(InPatientBaseInfo inPatientBaseInfo) {
                        if (StringUtils.isNotNull(inPatientBaseInfo)) {
                            // The wardId field is overwritten with the patient's ward, and the
                            // reload carries inpatientNo so that patient's row is highlighted.
                            wardId = inPatientBaseInfo.getWardID();
                            getWardMealOrderByWardId(wardId, "", inpatientNo);
                        }
                    }

                    @Override
                    public void onError(String message) {
                        ShowUtils.showToast(message);
                    }
                });
    }

    private void getCameraPermission() {
        BaseActivity.requestPermissions(new String[]{"android.permission.CAMERA"}, new IPermissionListener() {
            @Override
            public void onGranted() {
                // The hub scan service is stopped while the camera screen is open;
                // onActivityResult starts it again.
                HubUtil.stopScanService();
                Intent intent = new Intent(PatientOrderMealActivity.this, MyCaptureActivity.class);
                startActivityForResult(intent, REQUEST_CODE);
            }

            @Override
            public void onDenied(List<String> deniedPermissions) {
                ShowUtils.showToast("未获取使用摄像头权限！");
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE) {
            // Restarted for every result with this request code, including cancels and missing
            // data, to pair with the stop in getCameraPermission.
            HubUtil.startScanService();
            if (null != data) {
                Bundle bundle = data.getExtras();
                if (bundle == null) {
                    return;
                }
                // Type 1 passes the scanned string to the service routed at "/app/service" when
                // one is found. Type 2 shows a parse-failure toast, and other types are ignored.
                if (bundle.getInt("result_type") == 1) {
                    String result = bundle.getString("result_string");
                    IStartCodeHandleService startCode = (IStartCodeHandleService) RouterUtils.getModuleService("/app/service");
                    if (startCode != null) {
                        startCode.startService(result);
                    }
                    LogUtils.d(TAG, "result = " + result);
                } else if (bundle.getInt("result_type") == 2) {
                    ShowUtils.showToast("解析二维码失败");
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
