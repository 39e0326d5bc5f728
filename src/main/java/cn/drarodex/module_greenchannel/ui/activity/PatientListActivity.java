/*
 * Shows the patients of the last 24 hours for one disease code and lets the user refresh them,
 * delete one, scan a barcode, or open a patient's disease-specific screen. initViews reads the
 * disease code from the launching intent, then getMergeDataByNet asks the view model for base
 * info, item config and the patient list. Each path that changes data (list load, inpatient lookup
 * by scan, delete) edits pbiList, the list handed to the adapter, then calls showView, which
 * filters it in place to the disease code and switches between list and empty tip. Barcode events
 * are received only between onStart and onStop.
 */
package cn.drarodex.module_greenchannel.ui.activity;

import android.arch.lifecycle.Observer;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import cn.drarodex.core.base.BaseScanActivity;
import cn.drarodex.core.base.BaseObserver;
import cn.drarodex.core.model.Resource;
import cn.drarodex.core.net.exception.ApiException;
import cn.drarodex.core.publics.RxHelp;
import cn.drarodex.core.utils.LogUtils;
import cn.drarodex.core.utils.RxBus;
import cn.drarodex.core.utils.SPUtils;
import cn.drarodex.core.utils.ShowUtils;
import cn.drarodex.core.utils.StringUtils;
import cn.drarodex.module_greenchannel.AppContants;
import cn.drarodex.module_greenchannel.R;
import cn.drarodex.module_greenchannel.db.GreenChannelDatabase;
import cn.drarodex.core.model.bus_model.EventBarcode;
import cn.drarodex.module_greenchannel.domain.ItemConfig;
import cn.drarodex.module_greenchannel.domain.PatientBaseInfo;
import cn.drarodex.module_greenchannel.domain.ResultModel;
import cn.drarodex.module_greenchannel.repo.net.ApiMethods;
import cn.drarodex.module_greenchannel.ui.activity.ncz.CerebralApoplexyActivity;
import cn.drarodex.module_greenchannel.ui.activity.xhd.EnteronActivity;
import cn.drarodex.module_greenchannel.ui.activity.xt.XtzxActivity;
import cn.drarodex.module_greenchannel.ui.adapter.PatientAdapter;
import cn.drarodex.module_greenchannel.ui.view.SwipeLayout;
import cn.drarodex.module_greenchannel.utils.MyBiz;
import cn.drarodex.module_greenchannel.viewmodel.GreenChannelVM;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.ajguan.library.EasyRefreshLayout;
import com.ajguan.library.LoadModel;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * 病人列表页面
 */
@Route(path = "/gc/PatientListActivity")
public class PatientListActivity extends BaseScanActivity {

    private static final String TAG = "PatientListActivity";
    /**
     * Used both as the intent extra key for the disease code and as the SPUtils key it is saved
     * under.
     */
    public static final String AC_DIEASE_CODE = "DIEASE_CODE";
    private static final int WRITE_EXTERNAL_STORAGE = 1;
    @BindView(R.id.pbSyncProgress)
    ProgressBar pbSyncProgress;
    @BindView(R.id.rvPatient)
    RecyclerView rvPatient;
    @BindView(R.id.tvTip)
    TextView tvTip;
    @BindView(R.id.dlBG)
    DrawerLayout drawerLayout;
    @BindView(R.id.easylayout)
    EasyRefreshLayout easylayout;
    private PatientAdapter mAdapter;
    /**
     * Handed to the adapter at creation and only ever changed in place in this class (clear,
     * addAll, add, remove), never reassigned, so the adapter and the click positions keep pointing
     * at the same rows.
     */
    private List<PatientBaseInfo> pbiList = new ArrayList<>();
    /**
     * Scratch buffer for showView's filtering; cleared before each use.
     */
    private List<PatientBaseInfo> tempPbiList = new ArrayList<>();
    private GreenChannelVM greenChannelVM;
    private Disposable scanSN;
    private String mDieaseCode;
    /**
     * Blocks a second pull-to-refresh from starting another list request while one is running;
     * endRefresh clears it on both success and error.
     */
    private volatile boolean isDataLoading = false; //是否刷新数据中

    @Override
    protected void initViews(Bundle savedInstanceState) {
        greenChannelVM = findViewModel(GreenChannelVM.class);
        // The layout must be set before initAdapter, which uses rvPatient.
        initView();
        initAdapter();
        Intent intent = getIntent();
        mDieaseCode = intent.getStringExtra(AC_DIEASE_CODE);
        // With no extra the code is null, and showView then shows every patient unfiltered.
        SPUtils.putAsString(AC_DIEASE_CODE, mDieaseCode);
        LogUtils.d(TAG, "initViews mDieaseCode = " + mDieaseCode);
        // The first load shows only the thin progress bar, not the progress dialog.
        getMergeDataByNet();
    }

    private void initView() {
        setContentView(R.layout.m_gc_activity_patient_list);
        setTitleName("24小时患者");
        setToolbarRight("历史病人", null, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startCOActivity(PatientHisListActivity.class);
            }
        });
        // Only pull-to-refresh is offered; there is no paging.
        easylayout.setLoadMoreModel(LoadModel.NONE);
    }

    private void initAdapter() {
        mAdapter = new PatientAdapter(pbiList);
        rvPatient.setAdapter(mAdapter);
        rvPatient.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void initEvents() {

        rvPatient.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mAdapter.notifyDataSetChanged();
            }
        });

        rvPatient.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(final BaseQuickAdapter adapter, View view, final int position) {
                // position indexes pbiList directly, the same list the adapter displays.
                final PatientBaseInfo patientBaseInfo = pbiList.get(position);
                if (view.getId() == R.id.rlPatient) {
                    // While any row's swipe menu is open, tapping a row only closes that menu; the
                    // patient screen opens only when no row is open.
                    BaseViewHolder nowOpen = mAdapter.getNowOpen();
                    if (nowOpen != null) {
                        View convertView = nowOpen.getConvertView();
                        SwipeLayout swipe = convertView.findViewById(R.id.swipe);
                        swipe.close();
                    } else {
                        gotoPatientView(patientBaseInfo, null);
                    }
                } else if (view.getId() == R.id.tvDelPat) {
                    // The dialog cannot be dismissed by tapping outside, so the user must confirm
                    // or cancel.
                    new MaterialDialog.Builder(PatientListActivity.this)
                            .title("提示")
                            .content("是否删除该病人")
                            .positiveText("确认")
                            .negativeText("取消")
                            .theme(Theme.LIGHT)
                            .cancelable(false)
                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    // The position captured at click time is the index delPatByNet
                                    // removes once the server confirms.
                                    delPatByNet(position);
                                    dialog.dismiss();
                                }
                            })
                            .onNegative(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    dialog.dismiss();
                                }
                            })
                            .show();
                }

            }
        });

        easylayout.addEasyEvent(new EasyRefreshLayout.EasyEvent() {
            @Override
            public void onLoadMore() {
            }

            @Override
            public void onRefreshing() {
                if (!isDataLoading) {
                    isDataLoading = true;
                    // A refresh shows the progress dialog and passes isCheckFetch false, unlike
                    // the first load, which passes true.
                    request24HPatList(true, false);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Paired with cancelBarCodeRxbus in onStop, so scans reach this screen only while it is
        // visible.
        handleBarCodeRxbus();
    }

    @Override
    protected void onStop() {
        cancelBarCodeRxbus();
        super.onStop();
    }

    /**
     * 处理扫描枪扫到的数据
     */
    private void handleBarCodeRxbus() {
        // The null check keeps repeated onStart calls from adding a second subscription.
        if (scanSN == null) {
            scanSN = RxBus.getDefault().toObservable(EventBarcode.class)
                    .subscribe(new Consumer<EventBarcode>() {
                        @Override
                        public void accept(EventBarcode message) throws Exception {
                            MyBiz.setAudio((AudioManager) getSystemService(Context.AUDIO_SERVICE));
                            checkBarCode(message.getBarcodeData());
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            ShowUtils.showToast(throwable.getMessage());
                        }
                    });
            addSubscription(scanSN);
        }

    }

    private void cancelBarCodeRxbus() {
        if (scanSN != null) {
            scanSN.dispose();
            // Reset to null so the next onStart subscribes again.
            scanSN = null;
        }
    }

    /**
     * Routes a scan: an empty code shows a toast; a code starting with "N" is an inpatient number
     * looked up on the server; any other code is matched against getBrbh of the currently shown,
     * already filtered rows, and the first match opens with the barcode passed along. For example
     * "N123" goes to getPatInfoByNet, while "123" is searched in pbiList and ends in "not found"
     * if no row has it.
     */
    private void checkBarCode(String barCode) {
        if (StringUtils.isNotEmpty(barCode)) {
            //以N开头的是病人的住院号
            if (barCode.startsWith("N")) {
                getPatInfoByNet(barCode);
                return;
            }
            //否则按病人编号在列表中查找
            for (PatientBaseInfo patientBaseInfo : pbiList) {
                if (barCode.equals(patientBaseInfo.getBrbh())) {
                    gotoPatientView(patientBaseInfo, barCode);
                    return;
                }
            }
            ShowUtils.showToast("该病人不存在" + barCode);
        } else {
            ShowUtils.showToast("条码信息为空");
        }
    }

    /**
     * 获取病人基本信息
     */
    private void requestPatBaseInfo() {
        // Any result is not observed or used here.
        greenChannelVM.getPatBaseInfo();
    }

    private void requestItemConfig() {
        // The observer only logs; the config list itself is not used in this class.
        greenChannelVM.getAllConfigList().observe(this, new Observer<Resource<List<ItemConfig>>>() {
            @Override
            public void onChanged(@Nullable Resource<List<ItemConfig>> listResource) {
                LogUtils.d(TAG, "requestItemConfig onChanged ");
            }
        });
    }

    /**
     * 获取24小时病人列表
     * @param isShowDialog 加载时是否显示进度框
     */
    private void request24HPatList(final boolean isShowDialog, boolean isCheckFetch) {
        // isShowDialog only controls whether the dialog is shown while loading; hideProgressDialog
        // is called on success and error either way.
        greenChannelVM.get24HPatList(isCheckFetch)
                .observe(this, new BaseObserver<List<PatientBaseInfo>>() {
                    @Override
                    public void onLoading() {
                        if (isShowDialog) {
                            showProgressDialog();
                        }
                    }

                    @Override
                    public void onSuccess(List<PatientBaseInfo> patientBaseInfos) {
                        hideProgressDialog();
                        // A null or empty result keeps the previous rows rather than clearing the
                        // screen.
                        if (patientBaseInfos != null && !patientBaseInfos.isEmpty()) {
                            pbiList.clear();
                            pbiList.addAll(patientBaseInfos);
                        }
                        // Re-applies the disease filter to the fresh rows.
                        showView();
                        endRefresh();
                    }

                    @Override
                    public void onError(String exception) {
                        hideProgressDialog();
                        endRefresh();
                        ShowUtils.showToast("获取病人数据失败" + exception);
                        LogUtils.d(TAG, "request24HPatList onError " + exception);
                    }
                });
    }

    /**
     * 获取病人基本信息、项目配置和24小时患者数据
     */
    private void getMergeDataByNet() {
        // Starts at 0; only the list request moves it, since endRefresh sets it to 100 and hides
        // it, while the base info and config requests never touch it.
        pbSyncProgress.setVisibility(View.VISIBLE);
        pbSyncProgress.setProgress(0);
        requestPatBaseInfo();
        requestItemConfig();
        request24HPatList(false, true);
    }

    /**
     * 根据病人所属病种，进入到对应页面
     */

    private void gotoPatientView(PatientBaseInfo patientBaseInfo, String labBarCode) {
        // Chooses the screen by disease code; a code matching none of the three branches does
        // nothing. The chest-pain screen gets only the patient; the stroke screen also gets the
        // scanned barcode as INTENT_LSBRBH when one is given; the third screen gets the patient's
        // own getBrbh under that key.
        if ("胸痛".equals(patientBaseInfo.getDiseaseCode())) {
            patientBaseInfo.setDiseaseCode("胸痛");
            Intent intent = new Intent(PatientListActivity.this, XtzxActivity.class);
            intent.putExtra("patient_baseinfo", patientBaseInfo);
            startActivity(intent);
        } else if ("脑卒中".equals(patientBaseInfo.getDiseaseCode())) {
            Intent intent = new Intent(PatientListActivity.this, CerebralApoplexyActivity.class);
            intent.putExtra("INTENT_PATIENT", patientBaseInfo);
            if (StringUtils.isNotEmpty(labBarCode)) {
                intent.putExtra("INTENT_LSBRBH", labBarCode);
            }
            startActivity(intent);
        } else if ("消化道".equals(patientBaseInfo.getDiseaseCode())) {
            Intent intent = new Intent(PatientListActivity.this, EnteronActivity.class);
            intent.putExtra("INTENT_PATIENT", patientBaseInfo);
            if (StringUtils.isNotEmpty(patientBaseInfo.getBrbh())) {
                intent.putExtra("INTENT_LSBRBH", patientBaseInfo.getBrbh());
            }
            startActivity(intent);
        }
    }

    /**
     * 通过住院号获取病人信息
     *
     * @param zyh 住院号
     */
    private void getPatInfoByNet(String zyh) {
        // Hidden in onError or onComplete, not in onNext.
        showProgressDialog();
        ApiMethods.getApi().getPatInfoByZYH(zyh)
                .compose(RxHelp.<PatientBaseInfo>io_main())
                .subscribe(new io.reactivex.Observer<PatientBaseInfo>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }

                    @Override
                    public void onNext(PatientBaseInfo patientBaseInfo) {
                        // The patient is appended and stored in the local database; showView then
                        // drops it from the list if its disease code differs from mDieaseCode,
                        // though the stored copy remains.
                        pbiList.add(patientBaseInfo);
                        GreenChannelDatabase.getInstance().greenChannelDao().insertPatientBaseInfo(patientBaseInfo);
                        showView();
                        // Scrolls to the last row after filtering.
                        rvPatient.scrollToPosition(pbiList.size() - 1);
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideProgressDialog();
                        if (e instanceof ApiException) {
                            String errMessage = e.getMessage();
                            // An error text such as "exists,rzid:42" splits into the message
                            // "exists" and "rzid:42"; substring(5) drops the five characters
                            // "rzid:" to leave 42, and the list scrolls to the row with that rzid
                            // if one is shown.
                            if (StringUtils.contains(e.getMessage(), ",rzid:")) {
                                String[] strings = e.getMessage().split(",");
                                errMessage = strings[0];
                                String rzid = strings[1];
                                long rzIdLong = Long.parseLong(rzid.substring(5));
                                for (int i = 0; i < pbiList.size(); i++) {
                                    PatientBaseInfo patientBaseInfo = pbiList.get(i);
                                    if (patientBaseInfo.getRzid() == rzIdLong) {
                                        rvPatient.scrollToPosition(pbiList.indexOf(patientBaseInfo));
                                        break;
                                    }
                                }
                            }

                            ShowUtils.showToast(errMessage);
                        } else {
                            // Errors other than ApiException are shown together with the throwable
                            // itself.
                            ShowUtils.showToast("插入住院病人失败" + e);
                        }

                    }

                    @Override
                    public void onComplete() {
                        hideProgressDialog();
                    }
                });
    }

    /**
     * 删除病人信息
     */
    private void delPatByNet(final int i) {
        // The row is read now; on success the same index is removed.
        PatientBaseInfo patientBaseInfo = pbiList.get(i);
        greenChannelVM.deletePat(patientBaseInfo.getRzid())
                .observe(this, new BaseObserver<ResultModel>() {
                    @Override
                    public void onLoading() {
                        showProgressDialog();
                    }

                    @Override
                    public void onSuccess(ResultModel resultModel) {
                        hideProgressDialog();
                        // Any state other than RESULT_OK leaves the list untouched and shows the
                        // server's message.
                        if (resultModel.getState() == AppContants.RESULT_OK) {
                            pbiList.remove(i);
                            showView();
                        } else {
                            ShowUtils.showToast("删除病人失败：" + resultModel.getMessage());
                        }
                    }

                    @Override
                    public void onError(String exception) {
                        hideProgressDialog();
                        ShowUtils.showToast("删除病人失败" + exception);
                    }
                });
    }

    /**
     * Called after both success and error of the list load, so the refresh flag, the thin bar and
     * the pull-to-refresh spinner are always reset together.
     */
    private void endRefresh() {
        isDataLoading = false;
        pbSyncProgress.setProgress(100);
        pbSyncProgress.setVisibility(View.GONE);
        easylayout.refreshComplete();
    }

    /**
     * 按病种过滤病人列表并刷新显示
     */
    private void showView() {
        // With a disease code, rows whose code differs are removed from pbiList itself, not only
        // hidden, so they return only on the next reload. For example, 5 rows with 2 matching
        // leave pbiList with 2.
        if (StringUtils.isNotEmpty(mDieaseCode)) {
            tempPbiList.clear();
            LogUtils.d(TAG, "showView 11 pbiList = " + pbiList.size());
            for (PatientBaseInfo pbi : pbiList) {
                if (mDieaseCode.equals(pbi.getDiseaseCode())) {
                    tempPbiList.add(pbi);
                }
            }
            pbiList.clear();
            pbiList.addAll(tempPbiList);
            LogUtils.d(TAG, "showView 222 pbiList = " + pbiList.size());
        }
        // On empty the tip replaces the list and the adapter is not notified, since the list is
        // hidden.
        if (pbiList.isEmpty()) {
            tvTip.setVisibility(View.VISIBLE);
            rvPatient.setVisibility(View.GONE);
        } else {
            tvTip.setVisibility(View.GONE);
            rvPatient.setVisibility(View.VISIBLE);
            mAdapter.notifyDataSetChanged();
        }
    }
}
