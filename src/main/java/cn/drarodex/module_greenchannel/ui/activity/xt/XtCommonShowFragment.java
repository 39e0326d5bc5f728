/*
 * Shows one page of executable items for the patient held in a shared XtzxViewMode, and records
 * and uploads a value for any of them. Subclasses supply the list behind the adapter (getBeanList)
 * and a page number (getSubVal); the full item configuration from the view model is filtered into
 * that list by page index. Tapping a row opens an input view through ViewContext, and a scan event
 * on RxBus builds an input programmatically; both end in dealOnFinish. dealOnFinish uploads an
 * UploadRecord and, on success, updates the row, may move the patient to a new state and push it
 * back into the view model, and may offer to send a text message. Patients already messaged are
 * remembered in SPUtils as one comma-joined string of patient numbers.
 */
package cn.drarodex.module_greenchannel.ui.activity.xt;

import android.app.Activity;
import android.arch.lifecycle.Observer;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import cn.drarodex.core.base.BaseFragment;
import cn.drarodex.core.base.BaseObserver;
import cn.drarodex.core.utils.DateUtils;
import cn.drarodex.core.utils.LogUtils;
import cn.drarodex.core.utils.RxBus;
import cn.drarodex.core.utils.SPUtils;
import cn.drarodex.core.utils.ShowUtils;
import cn.drarodex.core.utils.StringUtils;
import cn.drarodex.module_greenchannel.AppContants;
import cn.drarodex.module_greenchannel.R;
import cn.drarodex.module_greenchannel.R2;
import cn.drarodex.module_greenchannel.domain.ExecutableBean;
import cn.drarodex.module_greenchannel.domain.PatientBaseInfo;
import cn.drarodex.module_greenchannel.domain.ResultModel;
import cn.drarodex.module_greenchannel.domain.UploadRecord;
import cn.drarodex.module_greenchannel.domain.event.EventScanResult;
import cn.drarodex.module_greenchannel.domain.event.EventUri;
import cn.drarodex.module_greenchannel.domain.event.EventXtRefresh;
import cn.drarodex.module_greenchannel.ui.adapter.XtzxCommonShowAdapter;
import cn.drarodex.module_greenchannel.ui.view.WrapContentLinearLayoutManager;
import cn.drarodex.module_greenchannel.ui.view.xtview.IInputView;
import cn.drarodex.module_greenchannel.ui.view.xtview.IputView;
import cn.drarodex.module_greenchannel.ui.view.xtview.ViewContext;
import cn.drarodex.module_greenchannel.utils.MyUtils;
import cn.drarodex.module_hub.UserData;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.ajguan.library.EasyRefreshLayout;
import com.ajguan.library.LoadModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildLongClickListener;
import com.zhihu.matisse.Matisse;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * Base for pages of the same screen that differ only in which page index they show and which list
 * instance backs their adapter.
 */
public abstract class XtCommonShowFragment extends BaseFragment {

    @BindView(R2.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Built once over getBeanList(), so refilling that list in place and calling
     * notifyDataSetChanged is how rows are updated.
     */
    XtzxCommonShowAdapter xtzxCommonShowAdapter;

    /**
     * Looked up against the holding activity rather than this fragment, so patient and
     * configuration data come from the activity-level instance.
     */
    protected XtzxViewMode xtzxViewMode;

    /**
     * Latest patient pushed by the view model; it stays null until the first emission, and
     * createUploadRecord, dealOnFinish and sendMsgByNet all dereference it.
     */
    protected PatientBaseInfo mPBI;

    @BindView(R2.id.easy_layout)
    EasyRefreshLayout easy_layout;

    /**
     * 全部可执行项目配置列表
     */
    protected List<ExecutableBean> mExecutableBeans = new ArrayList<>();

    public static final String INTENT_PBI = "info";


    /**
     * Must return the same mutable list on every call: the adapter keeps the instance passed at
     * construction, and initBeanList clears and refills whatever this returns.
     */
    abstract protected List<ExecutableBean> getBeanList();

    /**
     * Compared with equals against each bean's page index, so values match by number; a null
     * return matches no bean.
     */
    abstract protected Integer getSubVal();

    @Override
    protected int getLayoutId() {
        return R.layout.m_gc_fragment_xt_common_show;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        xtzxViewMode = findViewModel(getHoldingActivity(), XtzxViewMode.class);

        // Only caches the patient; nothing is redrawn here when it changes.
        xtzxViewMode.getLivePatient().observe(this, new Observer<PatientBaseInfo>() {
            @Override
            public void onChanged(@Nullable PatientBaseInfo patientBaseInfo) {
                mPBI = patientBaseInfo;
            }
        });
    }


    @Override
    protected void initViewAndEvents(View view, Bundle savedInstanceState) {
        // initAdapter has to run before initListener, which registers the click listener on the
        // adapter it creates.
        isShowToolBar(false);
        initConfigList();
        initAdapter();
        initListener();
        handleScanResultRxbus();
    }

    private void initConfigList() {
        // Observed with the activity as owner, so each new configuration list replaces the local
        // copy and re-filters this page for as long as the activity lives.
        xtzxViewMode.getLiveExecutableBeanAllList().observe(getHoldingActivity(), new Observer<List<ExecutableBean>>() {
            @Override
            public void onChanged(@Nullable List<ExecutableBean> executableBeans) {
                mExecutableBeans.clear();
                mExecutableBeans.addAll(executableBeans);
                initBeanList();
            }
        });


        // Load-more is switched off; pull-to-refresh only posts an EventXtRefresh of type 1, and
        // the spinner is stopped by the type 2 handler in handleScanResultRxbus.
        easy_layout.setLoadMoreModel(LoadModel.NONE);
        easy_layout.addEasyEvent(new EasyRefreshLayout.EasyEvent() {
            @Override
            public void onLoadMore() {

            }

            @Override
            public void onRefreshing() {
                RxBus.getDefault().post(new EventXtRefresh(1));
            }
        });
    }

    /**
     * Keeps the beans whose page index equals getSubVal, in configuration order, skipping beans
     * with no page index. Example: subVal 2 and page indexes 1, 2, null, 2 keep the second and
     * fourth beans.
     */
    private void initBeanList() {
        getBeanList().clear();
        for (ExecutableBean bean : mExecutableBeans) {
            if (null != bean.getPageIndex()) {
                if (bean.getPageIndex().equals(getSubVal())) {
                    getBeanList().add(bean);
                }
            }
        }
        LogUtils.d(TAG, "initBeanList");
        xtzxCommonShowAdapter.notifyDataSetChanged();
    }


    private void initListener() {
        xtzxCommonShowAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Position indexes getBeanList directly because the adapter is backed by that same
                // list.
                final ExecutableBean bean = getBeanList().get(position);
                final ViewContext context = new ViewContext(getHoldingActivity(),
                        XtCommonShowFragment.this, bean, "", getFragmentManager(),
                        xtzxViewMode, mPBI);
                context.setOnFinishCallBack(new IInputView.OnFinishClick() {
                    @Override
                    public void onFinish(IputView inputWidget) {
                        // The upload runs before the input view is destroyed, so the values read
                        // from inputWidget are still available.
                        dealOnFinish(bean, inputWidget);
                        context.destroy();
                    }
                });
                context.showView();
            }
        });

        recyclerView.addOnItemTouchListener(new OnItemChildLongClickListener() {
            @Override
            public void onSimpleItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });

    }


    private void initAdapter() {
        // Today's date is formatted once when the adapter is built, so the adapter keeps the date
        // from when the fragment created its views.
        xtzxCommonShowAdapter = new XtzxCommonShowAdapter(getBeanList(),
                DateUtils.formatDate(DateUtils.getCurrentTime(), "yyyy-MM-dd"));

        recyclerView.setAdapter(xtzxCommonShowAdapter);
        recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(getHoldingActivity()));
    }


    /**
     * Joins the patient's two identifiers, the item code, the two input values and the logged-in
     * user's number and name into one record; mPBI must already be set.
     */
    private UploadRecord createUploadRecord(ExecutableBean bean, String selectValue1,
                                            String selectValue2, String pushTime, String opType) {
        UploadRecord uploadRecord = new UploadRecord();

        uploadRecord.setLsbrbh(mPBI.getBrbh());
        uploadRecord.setRzid(mPBI.getRzid());
        uploadRecord.setItemCode(bean.getCode());
        uploadRecord.setItemVal(selectValue1);
        uploadRecord.setItemVal1(selectValue2);
        uploadRecord.setOpID(UserData.getBaseUser().getNo());
        uploadRecord.setOpName(UserData.getBaseUser().getName());
        uploadRecord.setOpTime(pushTime);
        uploadRecord.setOpType(opType);

        return uploadRecord;
    }


    private void dealOnFinish(final ExecutableBean bean, final IputView inputWidget) {
        // The operation time is the server time at the moment of submission, not a time chosen in
        // the input view.
        final UploadRecord uploadRecord = createUploadRecord(bean, inputWidget.getValue1(),
                inputWidget.getValue2(), MyUtils.getCurrServerTime(), inputWidget.getOpType());

        xtzxViewMode.uploadExecRecord(uploadRecord).observe(getHoldingActivity(), new BaseObserver<ResultModel>() {
            @Override
            public void onLoading() {
                showProgressDialog("请稍后...");
            }

            @Override
            public void onSuccess(ResultModel resultModel) {
                hideProgressDialog();
                // Only a RESULT_OK response changes the bean or the patient; any other state
                // leaves both as they were.
                if (resultModel.getState() == AppContants.RESULT_OK) {
                    // An empty first value clears the state, so saving an empty input reverts a
                    // row that was complete.
                    bean.setState(StringUtils.isNotEmpty(inputWidget.getValue1()) ? "完成" : "");

                    // The server's extra text takes priority over the second input value. Example:
                    // extra empty and value2 "B:123" gives " (B:123)"; extra "x" gives " (x)"
                    // whatever value2 holds.
                    final String extraInfo = getExtraInfo(resultModel.getExtra(),
                            inputWidget.getValue2());

                    // With value1 "08:30" and extra info " (B:123)", the row shows "08:30
                    // (B:123)".
                    bean.setValue(inputWidget.getValue1() + extraInfo);
                    // Server time is read again here, so the shown time can differ slightly from
                    // the uploaded opTime.
                    bean.setTime(MyUtils.getCurrServerTime());

                    xtzxCommonShowAdapter.notifyDataSetChanged();

                    // The step codes come from SPUtils, and the chain is else-if, so at most one
                    // branch changes the patient state; items matching none of them leave the
                    // state untouched. Each branch pushes the changed patient back with
                    // setLivePatient(mPBI, true).
                    if (SPUtils.getAsString("NCZ_PAT_NEXT_STEP_CODE")
                            .equals(bean.getCode())) {
                        /**
                         * 送导管室则病人流程未结束（状态1），否则结束（状态2）
                         */
                        if ("送导管室".equals(inputWidget.getValue1())) {
                            mPBI.setState(AppContants.QJZK_GOING);
                        } else {
                            mPBI.setState(AppContants.QJZK_COMPLETED);
                        }
                        xtzxViewMode.setLivePatient(mPBI, true);
                    } else if (SPUtils.getAsString("NCZ_PAT_END_STEP_CODE")
                            .equals(bean.getCode())) {
                        // Reaching this end step always completes the patient, whatever value was
                        // entered.
                        mPBI.setState(AppContants.QJZK_COMPLETED);
                        xtzxViewMode.setLivePatient(mPBI, true);
                    } else if (SPUtils.getAsString("XHD_PAT_END_STEP_CODE")
                            .equals(bean.getCode())) {
                        // Same rule as the step above, for the other configured end-step code.
                        mPBI.setState(AppContants.QJZK_COMPLETED);
                        xtzxViewMode.setLivePatient(mPBI, true);
                    } else if ("D08".equals(bean.getCode())) {
                        /**
                         去导管室则病人流程未结束（状态1），否则结束（状态2）
                         */
                        if ("导管室".equals(inputWidget.getValue1())) {
                            mPBI.setState(AppContants.QJZK_GOING);
                        } else {
                            mPBI.setState(AppContants.QJZK_COMPLETED);
                        }
                        xtzxViewMode.setLivePatient(mPBI, true);
                    } else if ("F30".equals(bean.getCode())) {
                        /**
                         有输入值则结束病人流程（状态2），否则未结束（状态1）
                         */
                        if (StringUtils.isNotEmpty(inputWidget.getValue1())) {
                            mPBI.setState(AppContants.QJZK_COMPLETED);
                        } else {
                            mPBI.setState(AppContants.QJZK_GOING);
                        }
                        xtzxViewMode.setLivePatient(mPBI, true);
                    }

                    // Tapped inputs show the toast only if the input view asks for it; scanned
                    // inputs always set it to true.
                    if (inputWidget.isShowToast()) {
                        ShowUtils.showToast("【" + bean.getName() + "】输入成功");
                    }

                    // The state check sees the state just set above, so an item that both
                    // completes the patient and matches the message code never offers the message.
                    // bean.getValue() already includes any extra info appended above.
                    if (SPUtils.getAsString("NCZ_SEND_MSG_CODE")
                            .equals(bean.getCode())
                            && StringUtils.isNotEmpty(bean.getValue())
                            && !AppContants.QJZK_COMPLETED.equals(mPBI.getState())) {
                        //未结束病人，且本病人未发送过短信
                        final String str = SPUtils.getAsString("AC_MSG_SEND_OK");
                        if (StringUtils.isStrEmpty(str)) {
                            showSendMsgTip();
                        } else {
                            // Both sides are wrapped in commas so only whole entries match.
                            // Example: stored "12,345" and patient "34" test whether ",12,345,"
                            // contains ",34,", which it does not, so the tip is shown.
                            if (!StringUtils.contains("," + str + ",", "," + mPBI.getBrbh() + ",")) {
                                //本次就诊未发送过
                                showSendMsgTip();
                            }
                        }
                    }
                } else {
                    // The bean keeps its previous value and time, so the row still shows the old
                    // data.
                    ShowUtils.showToast("数据提交失败：" + resultModel.getMessage());
                }
            }

            @Override
            public void onError(String error) {
                hideProgressDialog();
                ShowUtils.showToast(error);
            }
        });
    }


    private void showSendMsgTip() {
        // Only the positive button sends; declining or cancelling records nothing, so the tip
        // appears again the next time the message item is saved for this patient.
        new MaterialDialog.Builder(getHoldingActivity())
                .title("【发短信】通知相关人员")
                .content("1. 确认该病人为卒中病人\n2. 确认【发病时间】【到院时间】时间准确")
                .positiveText("确认发送")
                .negativeText("暂时不发")
                .theme(Theme.LIGHT)
                .canceledOnTouchOutside(false)
                .cancelable(true)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        sendMsgByNet();
                    }
                }).show();
    }

    private void sendMsgByNet() {
        // The message request is keyed by the patient's rzid, while the sent list stores brbh.
        xtzxViewMode.sendMsg(mPBI.getRzid()).observe(getHoldingActivity(), new BaseObserver<ResultModel>() {
            @Override
            public void onLoading() {
                showProgressDialog();
            }

            @Override
            public void onSuccess(ResultModel resultModel) {
                hideProgressDialog();
                if (resultModel.getState() == AppContants.RESULT_OK) {
                    // A patient number is recorded only after a RESULT_OK response, so a failed
                    // send offers the tip again later.
                    String str = SPUtils.getAsString("AC_MSG_SEND_OK");
                    if (StringUtils.isStrEmpty(str)) {
                        // First entry is stored without commas; later entries are appended after a
                        // comma, e.g. "" then "12" then "12,34".
                        str = mPBI.getBrbh();
                        SPUtils.putAsString("AC_MSG_SEND_OK", str);
                    } else {
                        // Same whole-entry comma check as in dealOnFinish, so a patient is never
                        // appended twice.
                        if (!StringUtils.contains("," + str + ",", "," + mPBI.getBrbh() + ",")) {
                            str += "," + mPBI.getBrbh();
                            SPUtils.putAsString("AC_MSG_SEND_OK", str);
                        }
                    }
                    ShowUtils.showToast("短信发送成功");
                } else {
                    ShowUtils.showToast("短信发送失败");
                }
            }

            @Override
            public void onError(String error) {
                hideProgressDialog();
                ShowUtils.showToast("短信发送失败:" + error);
            }
        });
    }

    /**
     * Returns an empty string when both inputs are empty, so the bean value is then just the first
     * input value.
     */
    private String getExtraInfo(String extra, String myValue2) {
        String extraInfo = "";
        if (StringUtils.isNotEmpty(extra)) {
            extraInfo = " (" + extra + ")";
        } else {
            if (StringUtils.isNotEmpty(myValue2)) {
                extraInfo = " (" + myValue2 + ")";
            }
        }
        return extraInfo;
    }


    private void handleScanResultRxbus() {
        // Both bus subscriptions go through addSubscription, tying their lifetime to this
        // fragment.
        addSubscription(RxBus.getDefault().register(EventScanResult.class, new Consumer<EventScanResult>() {
            @Override
            public void accept(EventScanResult scanResult) throws Exception {
                // A page with no items ignores scans entirely.
                if (getBeanList().isEmpty()) {
                    return;
                }

                // Scans that carry no selected item are ignored; otherwise the first bean whose
                // code equals the scanned item code is used, and a scan for an item on another
                // page does nothing here.
                if (scanResult.getSelectBean() != null) {
                    ExecutableBean executableBean = null;
                    for (ExecutableBean em : getBeanList()) {
                        if (StringUtils.equals(em.getCode(), scanResult.getSelectBean().getItemCode())) {
                            executableBean = em;
                            break;
                        }
                    }
                    if (executableBean != null) {
                        // The input view is only filled in code and never shown; its first value
                        // is the current server time and its op type marks it as a scan.
                        final IputView inputWidget = new IputView();
                        if (StringUtils.isNotEmpty(scanResult.getZsm())) {
                            inputWidget.setValue1(MyUtils.getCurrServerTime());//用户没有手动输入时间，取系统时间
                            // The scanned code is stored with a "B:" prefix, which getExtraInfo
                            // then shows in brackets after the time.
                            inputWidget.setValue2("B:" + scanResult.getZsm());
                            inputWidget.setOpType("扫描");
                            inputWidget.setShowToast(true);

                            dealOnFinish(getBeanList().get(0), inputWidget);
                        } else {
                            inputWidget.setValue1(MyUtils.getCurrServerTime());//用户没有手动输入时间，取系统时间
                            inputWidget.setValue2("");
                            inputWidget.setOpType("扫描");
                            inputWidget.setShowToast(true);

                            dealOnFinish(executableBean, inputWidget);
                        }
                    }
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // Errors from the scan stream are only shown as a toast.
                ShowUtils.showToast(throwable.getMessage());
            }
        }));

        addSubscription(RxBus.getDefault().register(EventXtRefresh.class, new Consumer<EventXtRefresh>() {
            @Override
            public void accept(EventXtRefresh eventXtRefresh) throws Exception {
                // Type 1 is what this fragment posts when refreshing, so only type 2 ends the
                // refresh animation.
                if (eventXtRefresh != null && eventXtRefresh.getType() == 2) {
                    easy_layout.refreshComplete();
                }
            }
        }));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 相册返回结果
        super.onActivityResult(requestCode, resultCode, data);
        List<Uri> mSelectedAlbums;
        // Request code CHOOSE_PICTURE is the album picker. Only the first selected image is
        // forwarded, over the bus.
        if (resultCode == Activity.RESULT_OK && requestCode == AppContants.CHOOSE_PICTURE) {
            // The album picker's result is read through Matisse, which returns the chosen images
            // as a list of Uris.
            mSelectedAlbums = Matisse.obtainResult(data);
            RxBus.getDefault().post(new EventUri(mSelectedAlbums.get(0)));
        }
    }
}
