/*
 * Runs a pad screen that lets a user pick an examination room, lists that room's patients and
 * polls for critical-value patients. getCheckRoomList fills listRooms, and each room choice goes
 * through selectRoom, which stores the room id, loads its patients with initPatientData and logs
 * into the room. Loaded patients land in listPatients, and listPatientsFilter, the list the
 * adapter shows, is rebuilt from them by the status spinner. A successful load, or an RxBus event,
 * restarts a 300-second poll; mergeList attaches its results to the shown patients and raises a
 * snackbar. CheckPatientVM carries the selected patient to page 1 of the holding activity.
 */
package cn.drarodex.module_medical.ui.fragment;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.Observer;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import butterknife.BindView;

import cn.drarodex.core.base.BaseFragment;
import cn.drarodex.core.base.BaseObserver;
import cn.drarodex.core.base.recyclerview.SpaceItemDecoration;
import cn.drarodex.core.model.Resource;
import cn.drarodex.core.publics.RxHelp;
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
import cn.drarodex.basebusiness.utils.RouterUtils;
import cn.drarodex.module_medical.R;
import cn.drarodex.module_medical.R2;
import cn.drarodex.module_medical.domain.CheckPatient;
import cn.drarodex.module_medical.domain.CheckRoomInfo;
import cn.drarodex.module_medical.domain.Status;
import cn.drarodex.module_medical.domain.WJZPatient;
import cn.drarodex.module_medical.domain.eventbus.EventLunXunWJZPatient;
import cn.drarodex.module_medical.ui.activity.patientcheck.PatientActivityForPad;
import cn.drarodex.module_medical.ui.adapter.PatientCheckRoomInfoAdapter;
import cn.drarodex.module_medical.ui.adapter.PatientCheckStatusAdapter;
import cn.drarodex.module_medical.ui.adapter.PatientcheckListAdapterForPad;
import cn.drarodex.module_medical.ui.view.SelectCheckTypeDialog;
import cn.drarodex.module_medical.ui.view.UrgentReportRemindDialog;
import cn.drarodex.module_medical.viewmodel.CheckPatientVM;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.ajguan.library.EasyRefreshLayout;
import com.ajguan.library.LoadModel;
import com.noober.menu.FloatMenu;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class PatientCheckListFragmentForPad extends BaseFragment {

    /**
     * SPUtils key under which selectRoom saves the chosen room id and from which initViewAndEvents
     * reads it back.
     */
    public static final String CHECK_ROOM_ID = "checkRoomId";

    @BindView(R2.id.fab_exit)
    FloatingActionButton exitButton;
    @BindView(R2.id.easylayout)
    EasyRefreshLayout easylayout;
    @BindView(R2.id.spinner_MRI)
    Spinner spinnerMRI;

    /**
     * Id of the current room. A value of 0 means no room is chosen, and initPatientData then
     * refuses to load.
     */
    int checkRoom;
    @BindView(R2.id.spinner_filter)
    Spinner spinnerFilter;
    @BindView(R2.id.rv_check_patient)
    RecyclerView rvCheckPatient;
    @BindView(R2.id.iv_room_type)
    ImageView ivRoomType;
    @BindView(R2.id.tv_sqd_name)
    TextView tvSqdName;
    CheckPatientVM vm;
    /**
     * Full patient list of the current room as last received. The status filter rebuilds the shown
     * list from this full data rather than from the shown list itself.
     */
    List<CheckPatient.PatientBean> listPatients = new ArrayList<>();
    /**
     * List the patient adapter was built with, so it is what the RecyclerView shows and what item
     * positions index. It is only ever changed in place, and each change is followed by
     * notifyDataSetChanged.
     */
    List<CheckPatient.PatientBean> listPatientsFilter = new ArrayList<>();
    /**
     * Backing list of the room spinner's adapter, refilled by getCheckRoomList. Spinner positions
     * index into it.
     */
    List<CheckRoomInfo> listRooms = new ArrayList<>();
    PatientcheckListAdapterForPad mAdapter;
    private PatientCheckStatusAdapter statusAdapter;
    private PatientCheckRoomInfoAdapter roomInfoAdapter;
    /**
     * Handle of the running poll. stopLunxuWZJPatient disposes it, so at most one interval runs at
     * a time.
     */
    private Disposable dLunxunWJZPatient;
    /**
     * LiveData from the latest poll tick. It is kept so its observers can be removed before the
     * next tick observes a new one.
     */
    private LiveData<Resource<List<WJZPatient>>> liveWJZPatient;
    /**
     * Examination type read from storage in initData. "MR" selects the MRI icon and any other
     * non-empty value selects the CT icon.
     */
    private String checkType;

    /**
     * Set true after a successful patient load and false after a failed one.
     */
    private boolean autoRefesh = true;

    public static PatientCheckListFragmentForPad newInstance() {
        return new PatientCheckListFragmentForPad();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.m_med_fragment_patientcheck_control_pad;
    }

    @Override
    protected void initViewAndEvents(View rootView, Bundle savedInstanceState) {
        isShowToolBar(false);

        setHasOptionsMenu(true);

        // The title shows the logged-in user's name when a base user exists, and the plain title
        // otherwise.
        if (UserData.getBaseUser() != null) {
            getHoldingActivity().setTitleName("机房控制台--(" + UserData.getBaseUser().getName() + ")");
        } else {
            getHoldingActivity().setTitleName("机房控制台");
        }

        // Restores the room saved by selectRoom, or 0 when nothing was saved.
        checkRoom = (int) SPUtils.get(getHoldingActivity(), CHECK_ROOM_ID, 0);

        // The patient adapter is bound to listPatientsFilter, not listPatients, so filtering only
        // changes what is shown.
        mAdapter =new PatientcheckListAdapterForPad(getHoldingActivity(),listPatientsFilter);
        roomInfoAdapter = new PatientCheckRoomInfoAdapter(getHoldingActivity(), listRooms);
        statusAdapter = new PatientCheckStatusAdapter(getHoldingActivity());
        spinnerMRI.setAdapter(roomInfoAdapter);
        spinnerFilter.setAdapter(statusAdapter);

        rvCheckPatient.setAdapter(mAdapter);
        rvCheckPatient.setLayoutManager(new LinearLayoutManager(getHoldingActivity()));
        // Puts 6 dp of space between patient cards.
        rvCheckPatient.addItemDecoration(new SpaceItemDecoration(ToolUtils.dp2px(getHoldingActivity(), 6)));
        mAdapter.setEmptyView(BaseUtils.getEmptyView());
        // 设置是否选择过检查类型
        if(StringUtils.isNotEmpty(checkType)){
            // Runs only when checkType already holds a value at this point. Otherwise the icon
            // stays unchanged and no room list is requested here.
            if("MR".equals(checkType)) {
                ivRoomType.setImageResource(R.drawable.m_med_ic_mri);
            }else{
                ivRoomType.setImageResource(R.drawable.m_med_ic_ct);
            }
            // 刷新Spinner的房间数据
            getCheckRoomList(checkType, null);

        }

        // Load-more is off, so the empty onLoadMore never does anything. Pull-to-refresh reloads
        // with isRefresh set to true, which ends with refreshComplete instead of the progress
        // dialog.
        easylayout.setLoadMoreModel(LoadModel.NONE);
        easylayout.addEasyEvent(new EasyRefreshLayout.EasyEvent() {
            @Override
            public void onLoadMore() {
            }

            @Override
            public void onRefreshing() {
                initPatientData(true);
            }
        });
        // The position indexes the filtered list, which matches what the user sees. The view
        // model's loaded patient data is cleared before the current patient is switched by check
        // number. The cast requires the holding activity to be a PatientActivityForPad.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // 根据选择的患者信息跳转到对应页面进行显示
            CheckPatient.PatientBean bean = listPatientsFilter.get(position);
            // 将原先加载的患者信息全部置空
            vm.setLiveCheckPatientAll(null);
            // 置空之后再更新当前患者
            vm.updateCurrentPatient(bean.getCheckNo());
            // 跳转到患者页面
            ((PatientActivityForPad)getHoldingActivity()).goToPage(1);
        });
        // Every user selection in the room spinner, and every setSelection call that changes the
        // position, goes through selectRoom.
        spinnerMRI.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                selectRoom(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        spinnerFilter.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @RequiresApi(api = Build.VERSION_CODES.N)
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The spinner position is used directly as an index into Status.getStatuList(), so
                // that list must be in the same order as the status adapter's rows. removeIf needs
                // API 24, hence the annotation.
                Status status = Status.getStatuList().get(position);
                // 在筛选之前，先将原先列表中的全部信息复制到过滤列表中
                listPatientsFilter.clear();
                listPatientsFilter.addAll(listPatients);
                // "全部" means no filter. Otherwise a patient stays only when the common name for
                // its state code equals the chosen one. For example, with five patients of which
                // two match, the shown list shrinks to two.
                if (!status.getNameCommon().equals("全部")) {
                    listPatientsFilter.removeIf(
                            bean -> !Status.getCommonNameByCode(bean.getState()).equals(status.getNameCommon()));
                }
                mAdapter.notifyDataSetChanged(); // 强制更新一波
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Initial load without refresh, which shows the progress dialog. It only shows a toast
        // when no room is stored yet.
        initPatientData(false);

        // The three menu items map to positions 0 (unlock), 1 (switch type) and 2 (log out) in the
        // listener below.
        FloatMenu floatMenu = new FloatMenu(getHoldingActivity(), exitButton);
        floatMenu.items(new String[]{"扫描解锁", "切换科室", "退出账号"});
        floatMenu.setOnItemClickListener((view, position) -> {
            // The positive button is labelled as cancel and only dismisses. The negative button
            // unlocks whatever room is in checkRoom at the moment it is pressed.
            if (position == 0) {
                // 确认解锁对话框
                new MaterialDialog.Builder(getHoldingActivity())
                        .title("提示")
                        .content("解锁前请确定该房间没有正在检查的患者！！！（是否有患者未点击完成）")
                        .positiveText("取消")
                        .negativeText("解锁")
                        .theme(Theme.LIGHT)
                        .cancelable(false)
                        .onPositive((dialog, which) -> dialog.dismiss())
                        .onNegative((dialog, which) -> {
                            vm.unlockByRoomId(checkRoom)
                                    .observe(PatientCheckListFragmentForPad.this, new BaseObserver<SubmitResult>() {
                                        @Override
                                        public void onLoading() {
                                            showProgressDialog();
                                        }

                                        @Override
                                        public void onSuccess(SubmitResult submitResult) {
                                            hideProgressDialog();
                                            // A return code of 0 counts as success. Any other code
                                            // shows the server's message.
                                            if (submitResult.getReturnCode() == 0) {
                                                ShowUtils.showToast("解锁成功");
                                            } else {
                                                ShowUtils.showToast(submitResult.getReturnMessage());
                                            }
                                        }

                                        @Override
                                        public void onError(String errorMsg) {
                                            hideProgressDialog();
                                            ShowUtils.showToast(errorMsg);
                                        }
                                    });
                        })
                        .show();
            } else if (position == 1) {
                // 科室切换
                SelectCheckTypeDialog dialog = new SelectCheckTypeDialog(getHoldingActivity(), getHoldingActivity(),
                        getHoldingActivity());
                // The lambda's checkType parameter hides the field, so the field keeps its earlier
                // value while the rooms for the new type are loaded.
                dialog.setOnClick(checkType -> {
                    // 刷新Spinner的房间数据
                    getCheckRoomList(checkType, new CallBack() {
                        @Override
                        public void OnSuccess() {
                            // An empty room list clears both patient lists and the shown list, but
                            // checkRoom keeps the previous room id.
                            if (listRooms.size() > 0) {
                                // Spinner does not call onItemSelected when position 0 is already
                                // selected. That is why the room is stored, loaded and logged into
                                // directly here.
                                spinnerMRI.setSelection(0);
                                selectRoom(0);
                                // The icon follows the newly chosen type: "MR" gives the MRI icon,
                                // and anything else gives the CT icon.
                                if ("MR".equals(checkType)) {
                                    ivRoomType.setImageResource(R.drawable.m_med_ic_mri);
                                } else {
                                    ivRoomType.setImageResource(R.drawable.m_med_ic_ct);
                                }
                            } else {
                                listPatientsFilter.clear();
                                listPatients.clear();
                                mAdapter.notifyDataSetChanged();
                                ShowUtils.showToast("房间列表无数据！");
                            }
                        }
                    });
                });
                dialog.show();
            } else if (position == 2) {
                // 退出程序
                new MaterialDialog.Builder(getHoldingActivity())
                        .title("提示")
                        .content("确定退出程序")
                        .positiveText("取消")
                        .negativeText("退出")
                        .theme(Theme.LIGHT)
                        .cancelable(false)
                        .onPositive((dialog, which) -> dialog.dismiss())
                        .onNegative((dialog, which) -> {
                            // 退出
                            IUserService userService = (IUserService) RouterUtils
                                    .getModuleService("/user/service");
                            // The user service is looked up by route path. When it can't be
                            // resolved, logging out only writes an error log.
                            if (userService != null) {
                                userService.userExit(getHoldingActivity());
                            } else {
                                LogUtils.e(TAG, "userService -> error");
                            }
                        })
                        .show();
            }
        });
        // The exit button only opens the float menu; the actions live in the menu's listener.
        exitButton.setOnClickListener(v -> {
            floatMenu.show();
        });

    }

    @Override
    protected void initData(Bundle bundle) {

        // Every request and all shared patient state in this class go through vm, which is
        // obtained here from the holding activity.
        vm = findViewModel(getHoldingActivity(), CheckPatientVM.class);
        checkRoom = (int) SPUtils.get(getHoldingActivity(), "CHECK_ROOM", 0);
        // An empty stored type opens the type dialog. The chosen type only reloads the room list
        // and is not written back to checkType here.
        checkType = SPUtils.getAsString(getHoldingActivity(), "check_type");
        // 进行检查类型的选择
        if (StringUtils.isStrEmpty(checkType)) {
            SelectCheckTypeDialog dialog = new SelectCheckTypeDialog(getHoldingActivity(), this, this);
            dialog.setOnClick(checkType -> {
                        // 刷新Spinner的房间数据
                        getCheckRoomList(checkType, null);
            });
            dialog.show();
        }

        // 更新患者检查列表
        vm.getLiveListPatient().observe(this, new Observer<List<CheckPatient.PatientBean>>() {
            @RequiresApi(api = Build.VERSION_CODES.N)
            @Override
            public void onChanged(@Nullable List<CheckPatient.PatientBean> patientBeans) {
                // A null list leaves both lists as they were but still refreshes the adapter. The
                // current status filter is reapplied, so a pushed list does not undo the user's
                // filter.
                if (patientBeans != null) {
                    LogUtils.d("fragmentVM", "刷新列表");
                    listPatients.clear();
                    listPatients.addAll(patientBeans);
                    listPatientsFilter.clear();
                    listPatientsFilter.addAll(patientBeans);
                    Status s = (Status) spinnerFilter.getSelectedItem();
                    if (s != null && !s.getNameCommon().equals("全部")) {
                        listPatientsFilter.removeIf(bean -> !Status.getCommonNameByCode(bean.getState()).equals(s.getNameCommon()));
                    }
                }
                mAdapter.notifyDataSetChanged();
            }
        });

        //监听危急值报告是否处理事件
        Disposable dWJZEvent = RxBus.getDefault()
                .register(EventLunXunWJZPatient.class, new Consumer<EventLunXunWJZPatient>() {
                    @Override
                    public void accept(EventLunXunWJZPatient eventLunXunWJZPatient) throws Exception {
                        startLunxunWZJPatient();
                    }
                });
        // Any EventLunXunWJZPatient posted on the bus restarts the poll. The subscription is
        // handed to addSubscription with the others.
        addSubscription(dWJZEvent);
    }

    /**
     * Stores the room at this spinner position, loads its patients and logs into it.
     */
    private void selectRoom(int position) {
        // position must be a valid index into listRooms. The id is saved before loading so that
        // initViewAndEvents can read it back later.
        checkRoom = listRooms.get(position).getRoomId();
        SPUtils.put(getHoldingActivity(), CHECK_ROOM_ID, checkRoom);
        // 加载患者列表并登录到指定房间
        initPatientData(false);
        // Login success is only logged. A failure shows a toast but does not affect the patient
        // load already started.
        vm.loginInWorkRoom(checkRoom)
                .observe(PatientCheckListFragmentForPad.this, new BaseObserver<SubmitResult>() {
                    @Override
                    public void onLoading() {

                    }

                    @Override
                    public void onSuccess(SubmitResult submitResult) {
                        LogUtils.i("LoginInWorkRoom Sucess");
                    }

                    @Override
                    public void onError(String errorMsg) {
                        ShowUtils.showToast(errorMsg);
                    }
                });
    }

    /**
     * Replaces the room list. If the current room id is in the new list, it is selected again. The
     * callback runs only on success; errors are shown as a toast and the callback is not called.
     */
    final void getCheckRoomList(String checkType, PatientCheckListFragmentForPad.CallBack callback) {
        vm.getCheckRoomInfoList(checkType).observe(this, new BaseObserver<List<CheckRoomInfo>>() {
            @Override
            public void onSuccess(List<CheckRoomInfo> checkRoomInfos) {
                // The spinner adapter is refreshed before the reselection, so the index passed to
                // setSelection refers to the new rows.
                listRooms.clear();
                listRooms.addAll(checkRoomInfos);
                roomInfoAdapter.notifyDataSetChanged();
                // 有默认选中的房间号码
                if (checkRoom != 0) {
                    // Reselects the current room by id. For example, with rooms 12, 15 and 18 and
                    // checkRoom 15, the spinner moves to position 1. If checkRoom is 0 or missing
                    // from the new list, the selection is left to the spinner.
                    for (CheckRoomInfo roomInfo : checkRoomInfos) {
                        if (roomInfo.getRoomId() == checkRoom) {
                            // setSelection() -> onItemSelected
                            spinnerMRI.setSelection(listRooms.indexOf(roomInfo));
                            break;
                        }
                    }
                }
                // The callback runs after the list and any reselection are in place, and it is
                // optional.
                if (callback != null) {
                    callback.OnSuccess();
                }
            }

            @Override
            public void onError(String errorMsg) {
                ShowUtils.showToast(errorMsg);
            }

            @Override
            public void onLoading() {

            }
        });
    }

    final void initPatientData(boolean isRefresh) {
        // With no room there is no request; the user is asked to pick one.
        if (checkRoom == 0) {
            ShowUtils.showToast("请先选择房间");
            return;
        }
        vm.getCheckPatientList(checkRoom)
                .observe(this, new BaseObserver<CheckPatient>() {
                    @Override
                    public void onLoading() {
                        // A pull-to-refresh already shows its own indicator, so the dialog appears
                        // only for non-refresh loads. The same flag decides which indicator is
                        // closed on success or error.
                        if (!isRefresh) {
                            showProgressDialog();
                        }
                    }

                    @RequiresApi(api = Build.VERSION_CODES.N)
                    @Override
                    public void onSuccess(CheckPatient checkPatient) {
                        if (isRefresh) {
                            easylayout.refreshComplete();
                        } else {
                            hideProgressDialog();
                        }
                        // A null result keeps the previous lists. A non-null one replaces them and
                        // reapplies the current status filter, the same way as the LiveData
                        // observer in initData does.
                        if (checkPatient != null) {
                            listPatients.clear();
                            listPatients.addAll(checkPatient.getPatient());
                            listPatientsFilter.clear();
                            listPatientsFilter.addAll(checkPatient.getPatient());
                            Status s = (Status) spinnerFilter.getSelectedItem();
                            if (s != null && !s.getNameCommon().equals("全部")) {
                                listPatientsFilter.removeIf(bean -> !Status.getCommonNameByCode(bean.getState()).equals(s.getNameCommon()));
                            }
                        }
                        mAdapter.notifyDataSetChanged();

                        // 轮询危急值患者
                        startLunxunWZJPatient();

                        // Each successful load restarts the critical-value poll just before this
                        // flag is set, however many patients came back.
                        autoRefesh = true;
                    }

                    @Override
                    public void onError(String errorMsg) {
                        if (isRefresh) {
                            easylayout.refreshComplete();
                        } else {
                            hideProgressDialog();
                        }

                        // A failure empties both lists and clears the view model's patient data,
                        // so no patients of the earlier request remain in the list or in vm.
                        listPatients.clear();
                        listPatientsFilter.clear();
                        autoRefesh = false;
                        // 此时需要将机房的患者列表信息置空
                        vm.setLiveCheckPatientAll(null);
                        mAdapter.notifyDataSetChanged();
                        ShowUtils.showToast(errorMsg);
                    }
                });
    }

    /**
     * Success hook for getCheckRoomList; it is never called on error.
     */
    public interface CallBack {
        void OnSuccess();
    }

    /*
     * 方法名称:startLunxunWZJPatient
     * 功能描述: 轮询危急值患者
     */
    private void startLunxunWZJPatient() {
        // Disposing first keeps only one interval alive, so repeated loads or bus events do not
        // stack polls.
        stopLunxuWZJPatient();
        // The first tick fires at once, then one fires every 300 seconds.
        dLunxunWJZPatient = Observable.interval(0, 300, TimeUnit.SECONDS)
                .compose(RxHelp.io_main())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        LogUtils.i("轮询危急值患者");
                        // Each tick registers a new observer on the LiveData returned for that
                        // tick, so the previous tick's observer is removed first.
                        if (liveWJZPatient != null) {
                            liveWJZPatient.removeObservers(PatientCheckListFragmentForPad.this);
                        }
                        // Each tick asks for critical-value patients of the room in checkRoom at
                        // that moment, so switching rooms redirects the next tick.
                        liveWJZPatient = vm.getWJPatients(checkRoom);
                        liveWJZPatient.observe(PatientCheckListFragmentForPad.this, new BaseObserver<List<WJZPatient>>() {
                            @Override
                            public void onLoading() {

                            }

                            @Override
                            public void onSuccess(List<WJZPatient> wjzPatients) {
                                // A null or empty result stops polling; a later successful load or
                                // bus event starts it again. Errors are ignored, and the interval
                                // keeps running.
                                if (null != wjzPatients && wjzPatients.size() >= 1) {
                                    //保存到LiveData
                                    vm.setLiveListWJZ(wjzPatients);
                                    //合并框处理
                                    mergeList(wjzPatients);
                                } else {
                                    LogUtils.d("HHH", "没有危急值患者");
                                    stopLunxuWZJPatient();
                                }
                            }

                            @Override
                            public void onError(String errorMsg) {
                            }
                        });
                    }
                });
        // Each start adds its handle to the fragment's subscriptions.
        addSubscription(dLunxunWJZPatient);
    }

    /*
     * 方法名称:stopLunxuWZJPatient
     * 功能描述: 停止轮询
     */
    private void stopLunxuWZJPatient() {
        if (dLunxunWJZPatient != null && !dLunxunWJZPatient.isDisposed()) {
            dLunxunWJZPatient.dispose();
        }
    }

    /*
     * 方法名称:mergeList
     * 功能描述: 合并框处理
     */
    private void mergeList(List<WJZPatient> wjzPatients) {
        // isAllHandle stays true only when every entry has a non-empty handling doctor name, and
        // polling stops only in that case.
        boolean isAllHandle = true;
        // Collects patients that still need a reminder: those the adapter reports state -1 for and
        // that have no phone notification time.
        final List<WJZPatient> listRemand = new ArrayList<>();
        for (WJZPatient wjzPatient : wjzPatients) {
            // 客户端轮询到危急值患者合并框处理
            if (!StringUtils.isNotEmpty(wjzPatient.getHandleDoctorName())) {
                // Going by the code, one entry without a handling doctor name keeps polling running.
                isAllHandle = false;
            }
            if (-1 == mAdapter.getWJZState(wjzPatient) && wjzPatient.getPhoneNotifyTime() == null) {
                listRemand.add(wjzPatient);
            }
            // Only beans in the shown, filtered list receive the critical-value info, and the
            // first match by check number wins. Both lists hold the same bean objects, so matched
            // beans carry the info in listPatients too, but beans hidden by the filter do not.
            for (CheckPatient.PatientBean patientBean : listPatientsFilter) {
                if (wjzPatient.getCheckNo().equals(patientBean.getCheckNo())) {
                    patientBean.setWjzInfo(wjzPatient);
                    break;
                }
            }
        }
        // For example, three entries with two named handling doctors and one empty name keep
        // polling. Once all three have names, polling stops after this merge.
        if (isAllHandle) {
            //如果已经达到关闭轮询的条件就停止轮询
            stopLunxuWZJPatient();
        }
        //刷新列表
        mAdapter.notifyDataSetChanged();
        // 弹出提示框
        if (listRemand.size() > 0) {
            // Only the first pending patient is named in the snackbar.
            ShowUtils.showSnackbarWithClick(getHoldingActivity().getCoordinatorLayout(),
                    "危急患者【" + listRemand.get(0).getPatientName() + "】报告未处理",
                    "查看", ShowUtils.Alert, new ShowUtils.IButtonClickCallBack() {
                        @Override
                        public void onClink() {
                            // The snackbar action opens the reminder dialog for that same first
                            // pending patient; the other entries in listRemand are not shown here.
                            new UrgentReportRemindDialog(getHoldingActivity(), listRemand.get(0)).show();
                        }
                    }).show();
        }
    }


}
