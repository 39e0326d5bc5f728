/*
 * Shows the patients queued in the user's chosen CT check rooms, grouped under room headers and
 * filtered by status, and checks a patient in when a barcode arrives. initEvents restores the
 * saved room choice from preferences and loads the room list. It then either fetches patients or
 * opens the room picker. initViews wires the list, the spinners, the floating menu,
 * pull-to-refresh and an RxBus barcode subscription. Barcodes from that bus or from the camera
 * capture screen reach requestCheck, which looks the code up in the last fetched list, shows the
 * patient and submits a pre-check through CheckPatientVM.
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
import android.widget.LinearLayout;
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
import cn.drarodex.module_medical.domain.CtPatintBean;
import cn.drarodex.module_medical.domain.SectionCheckPatient;
import cn.drarodex.module_medical.domain.Status;
import cn.drarodex.module_medical.ui.adapter.CtPatientCheckListAdapter;
import cn.drarodex.module_medical.ui.adapter.PatientSpinnerSelectAdapter;
import cn.drarodex.module_medical.ui.adapter.PatientStatusSelectAdapter;
import cn.drarodex.module_medical.ui.view.PatientCheckDialog;
import cn.drarodex.module_medical.viewmodel.CheckPatientVM;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.ajguan.library.EasyRefreshLayout;
import com.ajguan.library.LoadModel;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.noober.menu.FloatMenu;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@Route(path = "/medical/CT_PatientListActivity")
public class CTPatientListActivity extends BaseScanActivity {

    /**
     * Preference key under which onStop stores the current time in milliseconds.
     */
    public static final String TIMESTAMP = "timestamp";

    /**
     * Request code for the camera capture screen; onActivityResult acts only on results carrying
     * this code.
     */
    public static final int REQUEST_CODE = 1002;

    @BindView(R.id.spinnerMRI)
    Spinner               spinnerMRI;
    @BindView(R.id.spinnerFilter)
    Spinner               spinnerFilter;
    @BindView(R.id.recycler_view)
    RecyclerView          recyclerView;
    @BindView(R.id.ll_spinnerMRI)
    LinearLayout          llSpinnerMRI;
    @BindView(R.id.easylayout)
    EasyRefreshLayout     easylayout;
    @BindView(R.id.btn_exit)
    FloatingActionButton  exitButton;
    /**
     * Found in initEvents; room loading, patient loading and the pre-check all use it, so none of
     * them may run before initEvents.
     */
    private CheckPatientVM vm;

    /**
     * Built over listPatientsFilter itself, so the list is changed in place and then notified
     * rather than replaced.
     */
    private CtPatientCheckListAdapter mPatientCheckListAdapter;

    private PatientSpinnerSelectAdapter roomInfoAdapter;
    private PatientStatusSelectAdapter  statusAdapter;

    private PatientCheckDialog mPatientCheckDialog;

    /**
     * Rebuilt from mSelectRoom at the start of every getData call.
     */
    private List<Integer> mRoomIdList   = new ArrayList<>();
    /**
     * Rooms the user picked, persisted as JSON under check_type_room_id_list and restored in
     * initEvents.
     */
    private List<CheckRoomInfo> mSelectRoom = new ArrayList<>();

    /**
     * Full sectioned list: a header entry for each run of equal room names, followed by that
     * room's patients.
     */
    private List<SectionCheckPatient> listPatients       = new ArrayList<>();
    /**
     * Adapter-backed copy of listPatients narrowed by filter(); it is cleared and refilled, never
     * reassigned, because the adapter holds this exact object.
     */
    private List<SectionCheckPatient> listPatientsFilter = new ArrayList<>();

    /**
     * Rooms returned for TYPE_NAME in server order; indexes chosen in the room dialog point into
     * this list.
     */
    private List<CheckRoomInfo> mCheckRoomInfos = new ArrayList<>();
    /**
     * Set by the spinnerFilter listener and read by filter().
     */
    private Status mStatus;

    /**
     * Time in milliseconds of the last accepted requestCheck call; 0 means none yet.
     */
    private long mLastTime = 0;

    /**
     * 1000 * 60 * 60 = 3,600,000 ms, one hour.
     */
    private static final long THRESHOLD = 1000 * 60 * 60;

    /**
     * Check type sent to the server when loading rooms.
     */
    private static final String TYPE_NAME = "CT";

    private String mRoomIdListStr = "";

    /**
     * Last ungrouped patient list from the server, kept so getListPatient can find a patient's
     * room id by check number.
     */
    private List<CheckPatient> mCheckPatientList = new ArrayList<>();

    /**
     * A barcode must start with one of these prefixes to be processed, e.g. "CT123" passes and
     * "XR1" is rejected.
     */
    private static final String[] mArray = {"MR", "CT", "CR"};

    /**
     * Sets up views, adapters and listeners only; data loading starts in initEvents.
     */
    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.m_med_fragment_pend_call);
        initScanView(true);
        // Appends the name from UserData.getUser() to the title only when a base user is present.
        if (UserData.getBaseUser() != null) {
            setTitleName("患者核对--(" + UserData.getUser().getName() + ")");
        } else {
            setTitleName("患者核对");
        }
        // The room spinner row is hidden; rooms are chosen through the floating menu's dialog
        // instead.
        llSpinnerMRI.setVisibility(View.GONE);

        mPatientCheckListAdapter = new CtPatientCheckListAdapter(listPatientsFilter);
        // The empty view appears whenever listPatientsFilter is empty, including after a load
        // error clears it.
        mPatientCheckListAdapter.setEmptyView(BaseUtils.getEmptyView());


        roomInfoAdapter = new PatientSpinnerSelectAdapter(this, mCheckRoomInfos);
        statusAdapter = new PatientStatusSelectAdapter(this);
        spinnerMRI.setAdapter(roomInfoAdapter);
        spinnerFilter.setAdapter(statusAdapter);

        recyclerView.setAdapter(mPatientCheckListAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Item spacing of 4 dp, converted to pixels for the current screen density.
        recyclerView.addItemDecoration(new SpaceItemDecoration(ToolUtils.dp2px(this, 4.0f)));
        mPatientCheckListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });

        // Menu anchored to the floating button: index 0 opens the room picker and index 1 asks
        // before logging out.
        final FloatMenu floatMenu = new FloatMenu(this, exitButton);
        floatMenu.items("选择房间", "退出账号");
        floatMenu.setOnItemClickListener(new FloatMenu.OnItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                if (position == 0) {
                    showMultipleChoiceRoomDialog();
                } else if (position == 1) {
                    // Only the negative button performs the logout; the positive button just
                    // dismisses the dialog.
                    new MaterialDialog.Builder(CTPatientListActivity.this)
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
                                    // The user module's service is resolved by route path; when it
                                    // is null the logout only logs an error.
                                    IUserService userService = (IUserService) RouterUtils.getModuleService("/user/service");
                                    if (userService != null) {
                                        userService.userExit(CTPatientListActivity.this);
                                    } else {
                                        LogUtils.e(TAG, "userService -> error");
                                    }
                                }
                            })
                            .show();
                }
            }
        });

        exitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                floatMenu.show();
            }
        });
        // Pull-down refresh reloads with isRefresh true, so the refresh indicator is used instead
        // of the progress dialog.
        easylayout.addEasyEvent(new EasyRefreshLayout.EasyEvent() {
            @Override
            public void onLoadMore() {
            }

            @Override
            public void onRefreshing() {
                getData(true);
            }
        });
        // Load-more is turned off because the whole list comes back in one request.
        easylayout.setLoadMoreModel(LoadModel.NONE);


        spinnerMRI.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        spinnerFilter.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @RequiresApi(api = Build.VERSION_CODES.N)
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The spinner position indexes Status.getStatuList(), so the status adapter must
                // list statuses in the same order.
                mStatus = Status.getStatuList().get(position);
                // Starting again from the full list lets a new status widen the view as well as
                // narrow it.
                listPatientsFilter.clear();
                listPatientsFilter.addAll(listPatients);
                filter();
                notifyAdapter();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Barcode events posted on RxBus take the same path as camera scans.
        addSubscription(RxBus.getDefault().register(EventBarcode.class, new Consumer<EventBarcode>() {
            @Override
            public void accept(EventBarcode eventBarcode) throws Exception {
                requestCheck(eventBarcode.getBarcodeData());
            }
        }));
    }

    /**
     * Narrows listPatientsFilter in place to the selected status and leaves it untouched when the
     * "全部" (all) entry is chosen. It expects the list to hold a full copy of listPatients when
     * called. Headers are always kept, so a room with no matching patient still shows its header.
     * Each patient's state code is mapped through Status.getCommonNameByCode and compared with the
     * selected status's common name.
     */
    private void filter() {

        if (!mStatus.getNameCommon().equals("全部")) {

            List<SectionCheckPatient> listTmp = new ArrayList<>();
            for (SectionCheckPatient section : listPatientsFilter) {
                if (section.isHeader) {
                    listTmp.add(section);
                    continue;
                }
                if (Status.getCommonNameByCode(section.t.getState()).equals(mStatus.getNameCommon())) {
                    listTmp.add(section);
                }
            }

            listPatientsFilter.clear();
            listPatientsFilter.addAll(listTmp);

        }
    }

    private void notifyAdapter() {
        mPatientCheckListAdapter.notifyDataSetChanged();
    }

    /**
     * When isVisible is false the icon resource is 0, but the click listener is still attached.
     */
    private void initScanView(boolean isVisible) {
        setToolbarRight(null, isVisible ? R.drawable.m_med_ic_scan : 0, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getCameraPermission();
            }
        });


    }

    /**
     * Camera permission gates the capture screen. The hub scan service is stopped before the
     * capture screen opens, and onActivityResult restarts it.
     */
    private void getCameraPermission() {
        BaseActivity.requestPermissions(new String[]{Manifest.permission.CAMERA},
                new IPermissionListener() {
                    @Override
                    public void onGranted() {
                        HubUtil.stopScanService();
                        Intent intent = new Intent(CTPatientListActivity.this, MyCaptureActivity.class);
                        startActivityForResult(intent, REQUEST_CODE);
                    }

                    @Override
                    public void onDenied(List<String> deniedPermissions) {
                        ShowUtils.showToast("未获取使用摄像头权限！");
                    }
                });
    }

    @Override
    protected void initEvents() {

        // Must come first, since getCheckRoomList below goes through vm.
        vm = findViewModel(CheckPatientVM.class);

        mRoomIdListStr = (String) SPUtils.get(this, "check_type_room_id_list", "");
        LogUtils.d(TAG, "initEvents mRoomIdListStr = " + mRoomIdListStr);
        Gson gson = new Gson();
        // When the stored JSON parses to null, the check below substitutes an empty list, so
        // mSelectRoom is never null afterwards.
        mSelectRoom = gson.fromJson(mRoomIdListStr, new TypeToken<List<CheckRoomInfo>>() {
        }.getType());
        if (mSelectRoom == null) {
            mSelectRoom = new ArrayList<>();
        }

        // Rooms are loaded first so the selection dialog has items. The error callback only shows
        // a message, so on failure neither the data load nor the dialog runs.
        getCheckRoomList(new CallBack() {
            @Override
            public void OnSuccess() {
                if (mSelectRoom != null && mSelectRoom.size() != 0) {
                    getData(false);
                } else {
                    showMultipleChoiceRoomDialog();
                }
            }
        });

    }

    /**
     * Needs mCheckRoomInfos to be loaded; with no rooms it only shows a toast.
     */
    private void showMultipleChoiceRoomDialog() {
        if (mCheckRoomInfos == null || mCheckRoomInfos.size() == 0) {
            ShowUtils.showToast("房间列表出错");
            return;
        }
        // Preselection is matched by room name, not id; a saved room whose name no longer exists
        // is left out of selectArray.
        String[] items = new String[mCheckRoomInfos.size()];
        for (int i = 0; i < mCheckRoomInfos.size(); i++) {
            items[i] = mCheckRoomInfos.get(i).getRoomName();
        }
        // Left null when nothing is saved, so the dialog opens with no preselection. Example:
        // rooms [A, B, C] and saved [C, A] give selectArray [2, 0].
        Integer[] selectArray = null;
        if (mSelectRoom != null && mSelectRoom.size() > 0) {
            List<Integer> selectList = new ArrayList<>();
            for (int i = 0; i < mSelectRoom.size(); i++) {
                for (int j = 0; j < mCheckRoomInfos.size(); j++) {
                    if (mCheckRoomInfos.get(j).getRoomName().equals(mSelectRoom.get(i).getRoomName())) {
                        LogUtils.d(TAG, "index = " + j);
                        selectList.add(j);
                        break;
                    }
                }
            }
            selectArray = selectList.toArray(new Integer[0]);
        }
        LogUtils.d(TAG, "showMultipleChoiceRoomDialog selectArray = " + selectArray);
        new MaterialDialog.Builder(this)
                .title("请选择房间")
                .theme(Theme.LIGHT)
                .items(items)
                .itemsCallbackMultiChoice(selectArray,
                        new MaterialDialog.ListCallbackMultiChoice() {
                            // Replaces mSelectRoom with the checked rooms, saves them as JSON and
                            // reloads the patients with the progress dialog. Indexes of -1 are
                            // skipped. If no room is checked, an empty list is stored and the load
                            // runs with no room ids.
                            @Override
                            public boolean onSelection(MaterialDialog dialog, Integer[] which, CharSequence[] text) {
                                LogUtils.d(TAG, "which = " + Arrays.toString(which));
                                mSelectRoom.clear();
                                for (Integer index : which) {
                                    if (index != -1) {
                                        mSelectRoom.add(mCheckRoomInfos.get(index));
                                    }
                                }
                                Gson gson = new Gson();
                                String selectStr = gson.toJson(mSelectRoom);
                                LogUtils.d(TAG, "selectStr = " + selectStr);
                                SPUtils.put(CTPatientListActivity.this, "check_type_room_id_list", selectStr);
                                getData(false);
                                return true;
                            }
                        })
                .canceledOnTouchOutside(false)
                .positiveText("确定")
                .negativeText("取消")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        dialog.dismiss();
                    }
                })
                .build()
                .show();
    }

    /**
     * Replaces mCheckRoomInfos in place, because roomInfoAdapter shares that list, and then runs
     * the callback. On error it only shows the message and never calls the callback.
     */
    private void getCheckRoomList(final CallBack callBack) {
        vm.getCheckRoomInfoList(TYPE_NAME).observe(this, new BaseObserver<List<CheckRoomInfo>>() {
            @Override
            public void onLoading() {

            }

            @Override
            public void onSuccess(List<CheckRoomInfo> checkRoomInfos) {
                mCheckRoomInfos.clear();
                mCheckRoomInfos.addAll(checkRoomInfos);
                roomInfoAdapter.notifyDataSetChanged();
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
     * Hook run once the room list has loaded successfully.
     */
    public interface CallBack {
        void OnSuccess();
    }

    /**
     * Fetches patients for the ids of the selected rooms and rebuilds both sectioned lists.
     * isRefresh picks the indicator: true ends the pull-to-refresh and false shows and hides the
     * progress dialog.
     */
    private void getData(final boolean isRefresh) {
        mRoomIdList.clear();
        for (CheckRoomInfo info : mSelectRoom) {
            mRoomIdList.add(info.getRoomId());
        }
        vm.getCheckPatientListByRoomIDList(mRoomIdList).observe(this, new BaseObserver<List<CheckPatient>>() {
            @Override
            public void onLoading() {
                if (!isRefresh) {
                    showProgressDialog();
                }
            }

            @Override
            public void onSuccess(List<CheckPatient> checkPatients) {
                if (isRefresh) {
                    easylayout.refreshComplete();
                } else {
                    hideProgressDialog();
                }
                // The raw list is kept for barcode lookup, apart from the sectioned lists.
                mCheckPatientList.clear();
                mCheckPatientList.addAll(checkPatients);
                listPatients.clear();
                listPatientsFilter.clear();
                CheckPatient old = null;
                for (CheckPatient checkPatient : checkPatients) {

                    String roomName = checkPatient.getRoom();
                    // A header is added only when the room name differs from the previous entry,
                    // so grouping depends on server order. For example, rooms A, A, B give two
                    // headers, while A, B, A give three.
                    if (old == null || !StringUtils.equals(old.getRoom(), checkPatient.getRoom())) {
                        listPatients.add(new SectionCheckPatient(true, roomName));
                        listPatientsFilter.add(new SectionCheckPatient(true, roomName));
                    }
                    for (CheckPatient.PatientBean patientBean : checkPatient.getPatient()) {
                        listPatients.add(new SectionCheckPatient(patientBean));
                        listPatientsFilter.add(new SectionCheckPatient(patientBean));
                    }
                    old = checkPatient;
                }
                // Reapplies the current status to the fresh data before notifying.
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
                // Clears only the displayed list, so the adapter shows its empty view while
                // listPatients and mCheckPatientList keep the earlier data.
                listPatientsFilter.clear();
                notifyAdapter();
                ShowUtils.showToast(msg);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Records the time only when the screen is being hidden, not when it is finishing.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (!isFinishing()) {
            SPUtils.put(this, TIMESTAMP, System.currentTimeMillis());
        }
    }

    /**
     * Restarts the hub scan service for every result with this request code, whether or not a code
     * was read. A result_type of 1 carries the text in result_string, and 2 means decoding failed.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE) {
            HubUtil.startScanService();
            //处理扫描结果（在界面上显示）
            if (null != data) {
                Bundle bundle = data.getExtras();
                if (bundle == null) {
                    return;
                }
                int type = bundle.getInt("result_type");
                if (type == 1) {
                    String result = bundle.getString("result_string");
                    //更新患者信息
                    requestCheck(result);
                    LogUtils.d(TAG, "result = " + result);
                } else if (type == 2) {
                    ShowUtils.showToast("解析二维码失败");
                }
            }
        }
    }

    /**
     * Calls within 1000 ms of the last accepted call are dropped. For example, with mLastTime at
     * 10,000 a call at 10,600 is ignored and one at 11,000 is accepted. mLastTime is updated
     * before the empty and prefix checks, so rejected barcodes also start the window.
     */
    private void requestCheck(String barcodedata) {

        /*防止重复请求*/
        if (mLastTime != 0 && System.currentTimeMillis() - mLastTime < 1000) {
            LogUtils.d(TAG, "requestCheck 时间太短");
            return;
        } else {
            mLastTime = System.currentTimeMillis();
        }

        if (StringUtils.isStrEmpty(barcodedata)) {
            return;
        }

        boolean isContained = false;
        for (int i = 0; i < mArray.length; i++) {
            if (barcodedata.startsWith(mArray[i])) {
                isContained = true;
                break;
            }
        }
        if (!isContained) {
            ShowUtils.showToast("暂不支持除了MR,CT,CR开头的二维码");
            return;
        }

        // Looks only in the last loaded list, so patients of rooms that are not selected are
        // reported as not found.
        final CtPatintBean patientBean = getListPatient(barcodedata);
        if (patientBean != null) {
            // The dialog appears before the status check, so the patient is shown even when the
            // pre-check is refused.
            showPatientDialog(patientBean);
            // If the state cannot be parsed, status stays 0 and passes the range check below.
            int status = 0;
            try {
                status = Integer.parseInt(patientBean.getPatientBean().getState());
            } catch (Exception e) {
                e.printStackTrace();
            }
            // States 5 through 8 are refused with a toast naming the status; every other value
            // goes on to the pre-check.
            if (4 < status && status < 9) {
                ShowUtils.showToast("该患者状态为：" + Status.getNameByCode(patientBean.getPatientBean().getState()));
                return;
            }

            // Submits the room id found for the patient together with the scanned barcode. A
            // return code of 0 reloads the list as a refresh; any other code shows the server's
            // message in a dialog.
            vm.setPatientPreCheck(patientBean.getRoomid(), barcodedata)
                    .observe(this, new BaseObserver<SubmitResult>() {
                        @Override
                        public void onLoading() {

                        }

                        @Override
                        public void onSuccess(SubmitResult result) {
                            if (result.getReturnCode() == 0) {
                                if (patientBean != null) {
                                    getData(true);
                                }
                            } else {
                                new MaterialDialog.Builder(CTPatientListActivity.this)
                                        .title("提示")
                                        .content(result.getReturnMessage())
                                        .negativeText("知道了")
                                        .theme(Theme.LIGHT)
                                        .show();
                            }
                        }

                        @Override
                        public void onError(String msg) {
                            new MaterialDialog.Builder(CTPatientListActivity.this)
                                    .title("提示")
                                    .content(msg)
                                    .negativeText("知道了")
                                    .theme(Theme.LIGHT)
                                    .show();
                        }
                    });
        } else {
            ShowUtils.showToast("找不到该患者!!");
        }
    }

    /**
     * Returns the first patient whose check number equals the barcode exactly, wrapped with its
     * room id and name, or null when there is none.
     */
    private CtPatintBean getListPatient(String barcodedata) {

        for (CheckPatient checkPatient : mCheckPatientList) {
            int roomid = checkPatient.getRoomId();
            for (CheckPatient.PatientBean patientBean : checkPatient.getPatient()) {
                if (barcodedata.equals(patientBean.getCheckNo())) {
                    return new CtPatintBean(patientBean, roomid, checkPatient.getRoom());
                }
            }
        }
        return null;
    }


    /**
     * One dialog is reused: the first call creates and shows it, and later calls only update its
     * room name and patient.
     */
    private void showPatientDialog(CtPatintBean ctPatintBean) {
        if (mPatientCheckDialog == null) {
            mPatientCheckDialog = new PatientCheckDialog(this, ctPatintBean.getPatientBean());
            mPatientCheckDialog.setRoomName(ctPatintBean.getRoomName());
            mPatientCheckDialog.show();
        } else {
            mPatientCheckDialog.setRoomName(ctPatintBean.getRoomName());
            mPatientCheckDialog.update(ctPatintBean.getPatientBean());
        }
    }
}
