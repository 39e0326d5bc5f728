/*
 * Shows the patients waiting for checks in one room and submits a check for each scanned code. On
 * start, initEvents restores the saved room id and check type. It asks for a check type if none is
 * stored, and getCheckRoomList then fills the room spinner. Choosing a room saves its id and calls
 * getData, which reloads listPatients (the full server list) and listPatientsFilter (the adapter's
 * rows narrowed to the status picked in the second spinner). Codes arrive as RxBus barcode events
 * or from the camera capture screen, and both go through requestCheck. requestCheck throttles
 * repeats, checks the prefix, finds the patient in the loaded list, shows a dialog and posts the
 * check for the current room.
 */
package cn.drarodex.module_medical.ui.activity.patientcheck;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

import androidx.annotation.RequiresApi;

import butterknife.BindView;

import cn.drarodex.basebusiness.activity.MyCaptureActivity;
import cn.drarodex.core.base.BaseActivity;
import cn.drarodex.core.base.BaseObserver;
import cn.drarodex.core.base.BaseScanActivity;
import cn.drarodex.core.base.IPermissionListener;
import cn.drarodex.core.base.recyclerview.SpaceItemDecoration;
import cn.drarodex.core.model.bus_model.EventBarcode;
import cn.drarodex.core.utils.BaseUtils;
import cn.drarodex.core.utils.LogUtils;
import cn.drarodex.core.utils.RxBus;
import cn.drarodex.core.utils.SPUtils;
import cn.drarodex.core.utils.ShowUtils;
import cn.drarodex.core.utils.StringUtils;
import cn.drarodex.core.utils.ToolUtils;
import cn.drarodex.module_hub.UserData;
import cn.drarodex.module_hub.domain.SubmitResult;
import cn.drarodex.module_hub.service.IUserService;
import cn.drarodex.module_hub.utils.HubUtil;
import cn.drarodex.basebusiness.utils.RouterUtils;
import cn.drarodex.module_medical.R;
import cn.drarodex.module_medical.domain.CheckPatient;
import cn.drarodex.module_medical.domain.CheckRoomInfo;
import cn.drarodex.module_medical.domain.Status;
import cn.drarodex.module_medical.ui.adapter.PatientCheckListAdapter;
import cn.drarodex.module_medical.ui.adapter.PatientSpinnerSelectAdapter;
import cn.drarodex.module_medical.ui.adapter.PatientStatusSelectAdapter;
import cn.drarodex.module_medical.ui.view.PatientCheckDialog;
import cn.drarodex.module_medical.ui.view.SelectCheckTypeDialog;
import cn.drarodex.module_medical.viewmodel.CheckPatientVM;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.ajguan.library.EasyRefreshLayout;
import com.ajguan.library.LoadModel;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.noober.menu.FloatMenu;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * Registered with ARouter under this path, so other modules can open the screen by path.
 */
@Route(path = "/medical/FSK_PatientListActivity")
public class CheckPatientListActivity extends BaseScanActivity {

    /**
     * Preference key that onStop writes the current time to whenever the activity stops without
     * finishing.
     */
    public static final String TIMESTAMP = "timestamp";
    private static final long THRESHOLD = 60 * 60 * 1000;
    private static final String TYPE_NAME = "MR";
    /**
     * The only prefixes requestCheck accepts; the match is a case-sensitive startsWith on the
     * scanned code.
     */
    private static final String[] mArray = {"MR", "CT", "CR"};
    /**
     * Request code for the camera capture screen; onActivityResult only handles results that carry
     * it.
     */
    public static final int REQUEST_CODE = 1002;
    /**
     * Check type read from preferences in initEvents; when it is empty the user must pick one
     * before any rooms load.
     */
    private String mCheckType;

    @BindView(R.id.easylayout)
    EasyRefreshLayout easylayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.spinner_MRI)
    Spinner spinnerMRI;
    @BindView(R.id.spinner_filter)
    Spinner spinnerFilter;
    @BindView(R.id.exit_button)
    FloatingActionButton exitButton;

    private PatientCheckListAdapter mPatientCheckListAdapter;
    private PatientSpinnerSelectAdapter roomInfoAdapter;
    private PatientStatusSelectAdapter statusAdapter;

    private CheckPatientVM vm;
    /**
     * 0 means no room chosen. It is restored from "check_type_room_id" and sent with both the
     * patient list request and the check submission.
     */
    int mRoomId = 0;
    /**
     * Unfiltered patients from the last successful load; scan lookups and status-filter changes
     * start from this list.
     */
    List<CheckPatient.PatientBean> listPatients = new ArrayList<>();
    /**
     * List handed to the list adapter at construction; the code always refills it in place with
     * clear/addAll and then calls notifyAdapter.
     */
    List<CheckPatient.PatientBean> listPatientsFilter = new ArrayList<>();
    /**
     * Backs the room spinner, so a spinner position is used directly as an index into this list.
     */
    List<CheckRoomInfo> mCheckRoomInfos = new ArrayList<>();

    /**
     * Created on the first scan that finds a patient and reused through update() afterwards.
     */
    private PatientCheckDialog mPatientCheckDialog;
    /**
     * Status picked in the filter spinner; filter() reads it, so it must be set before any load
     * finishes.
     */
    private Status mStatus;


    /**
     * Time in ms of the last scan that passed the throttle; 0 means no scan yet.
     */
    private long mLastTime = 0;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.m_med_fragment_pend_call);
        // Puts the scan icon on the toolbar; tapping it starts the camera permission flow.
        initScanView(true);
        // The title carries the logged-in user's name only when a base user exists.
        if (UserData.getBaseUser() != null) {
            setTitleName("患者核对--(" + UserData.getBaseUser().getName() + ")");
        } else {
            setTitleName("患者核对");
        }

        mPatientCheckListAdapter = new PatientCheckListAdapter(listPatientsFilter);
        mPatientCheckListAdapter.setEmptyView(BaseUtils.getEmptyView());
        roomInfoAdapter = new PatientSpinnerSelectAdapter(this, mCheckRoomInfos);
        statusAdapter = new PatientStatusSelectAdapter(this);
        spinnerMRI.setAdapter(roomInfoAdapter);
        spinnerFilter.setAdapter(statusAdapter);
        recyclerView.setAdapter(mPatientCheckListAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new SpaceItemDecoration(ToolUtils.dp2px(this, 4)));
        mPatientCheckListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });

        // Menu on the floating button: index 0 picks a new check type and reloads rooms, index 1
        // confirms and logs out.
        FloatMenu floatMenu = new FloatMenu(this, exitButton);
        floatMenu.items("切换科室", "退出账号");
        floatMenu.setOnItemClickListener(new FloatMenu.OnItemClickListener() {
            @Override
            public void onClick(View view, int index) {
                if (index == 0) {
                    SelectCheckTypeDialog checkTypeDialog = new SelectCheckTypeDialog(
                            CheckPatientListActivity.this, CheckPatientListActivity.this, CheckPatientListActivity.this);
                    // After a new type is chosen, the callback selects and saves the first room
                    // and loads its patients. If there are no rooms it empties both patient lists
                    // so no rows from the old type remain.
                    checkTypeDialog.setOnClick(type -> {
                        //开始查询房间列表
                        getCheckRoomList(type, new CallBack() {
                            @Override
                            public void OnSuccess() {
                                if (mCheckRoomInfos.size() > 0) {
                                    spinnerMRI.setSelection(0);
                                    mRoomId = mCheckRoomInfos.get(0).getRoomId();
                                    SPUtils.put(CheckPatientListActivity.this, "check_type_room_id", mRoomId);
                                    //开始查询逻辑方法
                                    getData(false);
                                } else {
                                    listPatientsFilter.clear();
                                    listPatients.clear();
                                    notifyAdapter();
                                    ShowUtils.showToast("房间列表无数据！");
                                }

                            }
                        });
                    });
                    checkTypeDialog.show();
                } else if (index == 1) {
                    // The positive button only dismisses the dialog and the negative button logs
                    // out; cancelable(false) forces one of the two.
                    new MaterialDialog.Builder(CheckPatientListActivity.this)
                            .title("提示")
                            .content("确定退出程序")
                            .positiveText("取消")
                            .negativeText("退出")
                            .theme(Theme.LIGHT)
                            .cancelable(false)
                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    dialog.dismiss();
                                }
                            })
                            .onNegative(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    // The user service is looked up by router path; if it is
                                    // missing the error is only logged and the dialog stays
                                    // dismissed.
                                    IUserService userService = (IUserService) RouterUtils.getModuleService("/user/service");
                                    if (userService != null) {
                                        userService.userExit(CheckPatientListActivity.this);
                                    } else {
                                        LogUtils.e(TAG, "userService -> error");
                                    }
                                }
                            }).show();
                }
            }
        });
        exitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                floatMenu.show();
            }
        });
        // Pull-to-refresh calls getData(true), so the refresh indicator is used instead of the
        // modal progress dialog; load-more is turned off just below.
        easylayout.addEasyEvent(new EasyRefreshLayout.EasyEvent() {
            @Override
            public void onLoadMore() {

            }

            @Override
            public void onRefreshing() {
                getData(true);
            }
        });
        easylayout.setLoadMoreModel(LoadModel.NONE);

        spinnerMRI.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                // Saving the id means the same room is reselected by getCheckRoomList the next
                // time the screen starts.
                mRoomId = mCheckRoomInfos.get(position).getRoomId();
                SPUtils.put(CheckPatientListActivity.this, "check_type_room_id", mRoomId);
                //开始查询逻辑方法
                getData(false);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // Each status change rebuilds the rows from the full list before filtering. Without this,
        // moving from a narrow status to a wider one could not bring back rows removed earlier.
        spinnerFilter.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @RequiresApi(api = Build.VERSION_CODES.N)
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                // The spinner position is used as an index into Status.getStatuList().
                mStatus = Status.getStatuList().get(position);

                listPatientsFilter.clear();
                listPatientsFilter.addAll(listPatients);
                filter();
                notifyAdapter();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        //注册RxBus扫码事件
        addSubscription(RxBus.getDefault().register(EventBarcode.class, new Consumer<EventBarcode>() {
            @Override
            public void accept(EventBarcode barcode) throws Exception {
                // Barcodes posted on RxBus take the same path as camera results, including the
                // one-second throttle.
                requestCheck(barcode.getBarcodeData());
            }
        }));
    }

    /**
     * Keeps only the rows whose status code maps to the same common name as mStatus, working in
     * place on listPatientsFilter, so callers refill that list first. The "全部" status leaves it
     * unchanged. Running it twice gives the same result.
     */
    private void filter() { //过滤
        if (!mStatus.getNameCommon().equals("全部")) {
            List<CheckPatient.PatientBean> arrayList = new ArrayList<>();

            for (CheckPatient.PatientBean patientBean : listPatientsFilter) {
                if (Status.getCommonNameByCode(patientBean.getState()).equals(mStatus.getNameCommon())) {
                    arrayList.add(patientBean);
                }
            }
            listPatientsFilter.clear();
            listPatientsFilter.addAll(arrayList);
        }
    }

    /**
     * Full redraw of the patient list; every change to listPatientsFilter ends with this call.
     */
    final void notifyAdapter() {
        mPatientCheckListAdapter.notifyDataSetChanged();
    }

    /**
     * 初始化扫描ui
     */
    private void initScanView(boolean show) {
        // An icon id of 0 is passed when show is false.
        setToolbarRight(null, show ? R.drawable.m_med_ic_scan : 0, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getCameraPermission();
            }
        });
    }

    private void getCameraPermission() {
        BaseActivity.requestPermissions(new String[]{Manifest.permission.CAMERA}, new IPermissionListener() {
            @Override
            public void onGranted() {
                // The scan service is stopped while the capture screen is open and restarted in
                // onActivityResult.
                HubUtil.stopScanService();
                Intent intent = new Intent(CheckPatientListActivity.this, MyCaptureActivity.class);
                startActivityForResult(intent, REQUEST_CODE);
            }

            @Override
            public void onDenied(List<String> deniedPermission) {
                ShowUtils.showToast("未获取使用摄像头权限！");
            }
        });
    }

    @Override
    protected void initEvents() {
        // The view model is only assigned here, and every load and submission below goes through
        // it.
        vm = findViewModel(CheckPatientVM.class);

        // The cast expects the stored value to be an int, as written by SPUtils.put with mRoomId.
        mRoomId = (int) SPUtils.get(this, "check_type_room_id", 0);
        mCheckType = SPUtils.getAsString(this, "check_type");
        // With no saved type the rooms load only after the dialog returns a type; otherwise they
        // load at once for the saved type. Neither path passes a callback.
        if (StringUtils.isStrEmpty(mCheckType)) {
            SelectCheckTypeDialog checkTypeDialog = new SelectCheckTypeDialog(this, this, this);
            checkTypeDialog.setOnClick(type -> {
                //开始查询房间列表
                getCheckRoomList(type, null);
            });
            checkTypeDialog.show();
        } else {
            getCheckRoomList(mCheckType, null);
        }
    }

    /**
     * Replaces the room list and redraws the spinner, then reselects the saved room by id. If
     * mRoomId is 0 or matches no room, the spinner keeps its current position. The optional
     * callback runs last, after the list is in place.
     */
    final void getCheckRoomList(String checkType, CallBack callBack) {
        vm.getCheckRoomInfoList(checkType).observe(this, new BaseObserver<List<CheckRoomInfo>>() {
            @Override
            public void onLoading() {

            }

            @Override
            public void onSuccess(List<CheckRoomInfo> checkRoomInfos) {
                mCheckRoomInfos.clear();
                mCheckRoomInfos.addAll(checkRoomInfos);
                roomInfoAdapter.notifyDataSetChanged();

                if (mRoomId != 0) {
                    for (CheckRoomInfo info : checkRoomInfos) {
                        if (info.getRoomId() == mRoomId) {
                            // Both lists hold the same objects, so indexOf gives the spinner
                            // position; a saved id matching the third room gives setSelection(2).
                            spinnerMRI.setSelection(mCheckRoomInfos.indexOf(info));
                            break;
                        }
                    }
                }
                if (callBack != null) {
                    callBack.OnSuccess();
                }
            }

            @Override
            public void onError(String msg) {
                ShowUtils.showToast(msg);
            }
        });
    }

    /**
     * isRefresh chooses how loading is shown: the pull-to-refresh indicator when true, the modal
     * progress dialog when false. Success and error both close whichever one was opened.
     */
    final void getData(final boolean isRefresh) {

        vm.getCheckPatientList(mRoomId).observe(this, new BaseObserver<CheckPatient>() {
            @Override
            public void onLoading() {
                if (!isRefresh) {
                    showProgressDialog();
                }
            }

            @Override
            public void onSuccess(CheckPatient checkPatient) {
                if (isRefresh) {
                    easylayout.refreshComplete();
                } else {
                    hideProgressDialog();
                }

                // A null result keeps the previous lists, but filtering and redrawing still run.
                if (checkPatient != null) {
                    listPatients.clear();
                    listPatients.addAll(checkPatient.getPatient());
                    listPatientsFilter.clear();
                    listPatientsFilter.addAll(checkPatient.getPatient());
                }
                filter();
                notifyAdapter();
            }

            @Override
            public void onError(String msg) {
                if (isRefresh) {
                    easylayout.refreshComplete();
                } else {
                    hideProgressDialog();
                }
                // Only the visible rows are cleared on error; listPatients keeps the last loaded
                // patients, so scans can still find them.
                listPatientsFilter.clear();
                notifyAdapter();
                ShowUtils.showToast(msg);
            }
        });
    }

    /**
     * Same room handling as getCheckRoomList, but for the fixed type TYPE_NAME, with a progress
     * dialog and no callback.
     */
    private void getRoomList() {
        vm.getCheckRoomInfoList(TYPE_NAME).observe(this, new BaseObserver<List<CheckRoomInfo>>() {
            @Override
            public void onLoading() {
                showProgressDialog();
            }

            @Override
            public void onSuccess(List<CheckRoomInfo> checkRoomInfos) {
                LogUtils.d(TAG, "getRoomList");
                hideProgressDialog();
                mCheckRoomInfos.clear();
                mCheckRoomInfos.addAll(checkRoomInfos);
                roomInfoAdapter.notifyDataSetChanged();

                if (mRoomId != 0) {
                    for (CheckRoomInfo info : checkRoomInfos) {
                        if (info.getRoomId() == mRoomId) {
                            spinnerMRI.setSelection(mCheckRoomInfos.indexOf(info));
                            break;
                        }
                    }
                }
            }

            @Override
            public void onError(String msg) {
                hideProgressDialog();
                ShowUtils.showToast(msg);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The time is recorded only when the activity stops without finishing, for example when it
        // moves to the background.
        if (!isFinishing()) {
            SPUtils.put(this, TIMESTAMP, System.currentTimeMillis());
        }
        LogUtils.d("ExitAccount", "重置时间 onStop isFinishing()->" + isFinishing());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE) {
            //处理扫描结果
            HubUtil.startScanService();

            if (null != data) {
                Bundle bundle = data.getExtras();
                if (bundle == null) {
                    return;
                }
                // result_type 1 carries the decoded string and 2 means decoding failed; any other
                // value is ignored.
                if (bundle.getInt("result_type") == 1) {
                    String result = bundle.getString("result_string");
                    requestCheck(result);
                    LogUtils.d(TAG, "result = " + result);
                } else if (bundle.getInt("result_type") == 2) {
                    ShowUtils.showToast("解析二维码失败");
                }
            }
        }
    }

    /**
     * Handles one scanned code in order: throttle, empty check, prefix check, local lookup and
     * status gate, then submission for the current room.
     */
    private void requestCheck(String code) {
        // Accepts a scan only if at least 1000 ms have passed: with mLastTime 10000, a scan at
        // 10600 gives 9600 < 10000 and is dropped, while one at 11200 passes. The time is stored
        // before the empty check, so an empty code also starts a new window.
        if (mLastTime == 0) {
        } else if ((System.currentTimeMillis() - 1000) < mLastTime) {
            LogUtils.d(TAG, "requestCheck 时间太短");
            return;
        }

        mLastTime = System.currentTimeMillis();
        if (StringUtils.isStrEmpty(code)) {
            return;
        }

        //判断是否包含mArray的前缀
        boolean isContained = false;
        for (int i = 0; i < mArray.length; i++) {
            if (code.startsWith(mArray[i])) {
                isContained = true;
                break;
            }
        }
        if (!isContained) {
            ShowUtils.showToast("暂不支持除了MR,CT,CR开头的二维码");
            return;
        }


        // Stays 0 when the patient is unknown or its state fails to parse, so the submission still
        // goes ahead.
        int state = 0;
        CheckPatient.PatientBean patientBean = getListPatient(code);
        if (patientBean != null) {
            // The dialog is shown before the state check, so a patient who is blocked below still
            // has their details shown.
            showPatientDialog(patientBean);
            try {
                state = Integer.parseInt(patientBean.getState());
            } catch (Exception e) {
                e.printStackTrace();
            }

            // States 5 through 8 stop the submission and only toast the status name.
            if (4 < state && state < 9) {
                ShowUtils.showToast("该患者状态为：" + Status.getNameByCode(patientBean.getState()));
                return;
            }
        }

        // Codes not found in the loaded list are still submitted; in that case the list is not
        // refreshed after success.
        vm.setPatientCheck(mRoomId, code).observe(this, new BaseObserver<SubmitResult>() {
            @Override
            public void onSuccess(SubmitResult submitResult) {
                // A return code of 0 counts as success; any other code shows the server message in
                // a dialog.
                if (submitResult.getReturnCode() == 0) {
                    if (patientBean != null) {
                        getData(true);
                    }
                } else {
                    new MaterialDialog.Builder(CheckPatientListActivity.this)
                            .title("提示")
                            .content(submitResult.getReturnMessage())
                            .negativeText("知道了")
                            .theme(Theme.LIGHT)
                            .show();
                }
            }

            @Override
            public void onError(String msg) {
                new MaterialDialog.Builder(CheckPatientListActivity.this)
                        .title("提示")
                        .content(msg)
                        .negativeText("知道了")
                        .theme(Theme.LIGHT)
                        .show();
            }

            @Override
            public void onLoading() {

            }
        });
    }

    /**
     * Linear search of the unfiltered list for the first matching check number. It searches
     * listPatients, so patients hidden by the status filter are still found. Returns null when
     * nothing matches.
     */
    private CheckPatient.PatientBean getListPatient(String code) {
        for (CheckPatient.PatientBean goodPatient : listPatients) {
            if (code.equals(goodPatient.getCheckNo())) {
                return goodPatient;
            }
        }
        return null;
    }

    private void showPatientDialog(CheckPatient.PatientBean patientBean) {
        // The first call builds and shows the dialog; later calls only update the existing one.
        if (mPatientCheckDialog == null) {
            mPatientCheckDialog = new PatientCheckDialog(this, patientBean);
            mPatientCheckDialog.show();
        } else {
            mPatientCheckDialog.update(patientBean);
        }
    }

    /**
     * Run by getCheckRoomList after the new rooms are in place; callers may pass null.
     */
    public interface CallBack {
        void OnSuccess();
    }

}
