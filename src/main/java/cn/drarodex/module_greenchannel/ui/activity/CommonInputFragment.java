/*
 * Abstract base fragment that lists one workflow's patient items in a RecyclerView and uploads
 * each entry to the server. Item configs come from the activity-scoped XtzxViewMode. They are
 * filtered into the lists that the subclass owns, and a ScanMemberEvent then announces the result.
 * Input reaches dealOnFinish three ways: tapping an item, long-press back-fill on time items, and
 * RxBus scan events. Each path builds an IputView and uploads an UploadRecord built from mPBI. On
 * success the bean is updated, and the patient state and an SMS prompt may follow. mPBI is set
 * only by the patient LiveData observer, so uploads need a patient to have been emitted first.
 */
package cn.drarodex.module_greenchannel.ui.activity;

import android.arch.lifecycle.Observer;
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
import cn.drarodex.module_greenchannel.db.GreenChannelDatabase;
import cn.drarodex.module_greenchannel.domain.ExecutableBean;
import cn.drarodex.module_greenchannel.domain.ItemConfig;
import cn.drarodex.module_greenchannel.domain.PatientBaseInfo;
import cn.drarodex.module_greenchannel.domain.ResultModel;
import cn.drarodex.module_greenchannel.domain.ScanMemberEvent;
import cn.drarodex.module_greenchannel.domain.UploadRecord;
import cn.drarodex.module_greenchannel.domain.event.EventScanResult;
import cn.drarodex.module_greenchannel.ui.activity.xt.XtzxViewMode;
import cn.drarodex.module_greenchannel.ui.adapter.CommonInputAdapter;
import cn.drarodex.module_greenchannel.ui.view.AddRecordView;
import cn.drarodex.module_greenchannel.ui.view.WrapContentLinearLayoutManager;
import cn.drarodex.module_greenchannel.ui.view.xtview.IInputView;
import cn.drarodex.module_greenchannel.ui.view.xtview.IputView;
import cn.drarodex.module_greenchannel.ui.view.xtview.ViewContext;
import cn.drarodex.module_greenchannel.utils.MyUtils;
import cn.drarodex.module_hub.UserData;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildLongClickListener;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * 各种输入模块的BaseFragment，派生于此类
 */
public abstract class CommonInputFragment extends BaseFragment {

  public static final String INTENT_PBI = "INTENT_PBI";

  /**
   * Assigned by CommonInputFragment_ViewBinding from the inflated layout.
   */
  @BindView(R.id.rvInput) RecyclerView rvInput;

  protected CommonInputAdapter mAdapter;

  /**
   * Full, unfiltered config list for the workflow; it is replaced wholesale on every successful
   * load, and initBeanList derives the visible items from it.
   */
  protected List<ItemConfig> configList = new ArrayList<>();

  /**
   * Obtained against the holding activity in initData, and used by every load, upload and SMS call
   * below.
   */
  private XtzxViewMode xtzxViewMode;

  protected PatientBaseInfo mPBI;

  @Override protected int getLayoutId() {
    return R.layout.m_gc_fragment_common_input;
  }

  @Override protected void initViewAndEvents(View view, Bundle savedInstanceState) {
    mToolbar.setVisibility(View.GONE);

    initConfigList();

    // The adapter is given the subclass's bean list plus today's date formatted as yyyy-MM-dd.
    mAdapter =
        new CommonInputAdapter(getBeanList(), DateUtils.formatDate(DateUtils.getCurrentTime(), "yyyy-MM-dd"));
    rvInput.setAdapter(mAdapter);
    rvInput.setLayoutManager(new WrapContentLinearLayoutManager(getHoldingActivity()));

    mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The click position indexes getBeanList() directly, so the adapter's rows and the bean
        // list must stay in the same order.
        final ExecutableBean bean = getBeanList().get(position);
        final ViewContext context =
            new ViewContext(getHoldingActivity(), CommonInputFragment.this, bean, "", getFragmentManager(),
                xtzxViewMode, mPBI);
        context.setOnFinishCallBack(new IInputView.OnFinishClick() {
          @Override public void onFinish(IputView iputView) {
            CommonInputFragment.this.dealOnFinish(bean, iputView);
            // The view context is torn down as soon as its value is handed to dealOnFinish; the
            // upload itself continues asynchronously.
            context.destroy();
          }
        });
        context.showView();
      }
    });

    rvInput.addOnItemTouchListener(new OnItemChildLongClickListener() {
      @Override public void onSimpleItemChildLongClick(BaseQuickAdapter adapter, View view, final int position) {
        final ExecutableBean bean = getBeanList().get(position);
        // Only long-presses on the rlBG child react.
        if (view.getId() == R.id.rlBG) {
          // Only beans of type "0" can be back-filled; the toast tells the user that only time
          // items qualify.
          if ("0".equals(bean.getType())) {
            AddRecordView addRecordView = AddRecordView.getInstance();
            addRecordView.notShow();
            addRecordView.setListener(new AddRecordView.AddRecordListener() {
              @Override public void addRecordCallback(String time, String supplement) {
                // An empty time is ignored, and the position is rechecked because initBeanList may
                // have cleared and rebuilt the list while the dialog was open.
                if (StringUtils.isNotEmpty(time) && position < getBeanList().size()) {
                  IputView iputView = new IputView();
                  iputView.setValue1(time);
                  iputView.setOpType("补录");
                  // Back-fills suppress the success toast in dealOnFinish.
                  iputView.setShowToast(false);

                  // The bean is re-read at the position instead of reusing the one captured at
                  // long-press time.
                  dealOnFinish(getBeanList().get(position), iputView);
                }
              }
            });
            addRecordView.setTitle(bean.getName());
            addRecordView.show(CommonInputFragment.this.getFragmentManager(), AppContants.TAG_ADD_RECORD);
          } else {
            ShowUtils.showToast("只有时间项可补录");
          }
        }
      }
    });
  }

  @Override protected void initData(Bundle savedInstanceState) {
    // Until this LiveData emits, mPBI stays null, and createUploadRecord dereferences it.
    xtzxViewMode = findViewModel(getHoldingActivity(), XtzxViewMode.class);
    xtzxViewMode.getLivePatient().observe(this, new Observer<PatientBaseInfo>() {
      @Override public void onChanged(@Nullable PatientBaseInfo patientBaseInfo) {
        mPBI = patientBaseInfo;
      }
    });

    handleDetailInfoRxbus();
    handleScanResultRxbus();
  }

  //获取本业务下对应的项目列表
  private void initConfigList() {
    // The observer is tied to the activity's lifecycle, and each emission rebuilds the lists; a
    // null list is only logged, so the previous items stay on screen.
    xtzxViewMode.getAllConfigList().observe(getHoldingActivity(), new BaseObserver<List<ItemConfig>>() {
      @Override public void onSuccess(List<ItemConfig> itemConfigs) {
        if (itemConfigs != null) {
          configList.clear();
          configList.addAll(itemConfigs);
          initBeanList();
        } else {
          LogUtils.e("CommonInputFragment", "initConfigList itemConfigs->null");
        }
      }

      @Override public void onError(String errMsg) {
        //获取项目配置列表失败
        ShowUtils.showToast(errMsg);
      }

      @Override public void onLoading() {

      }
    });
  }

  //获取本业务下对应的项目列表：单独输入项目
  private void initBeanList() {
    // Both subclass lists are cleared and refilled in the same loop, so bean i always comes from
    // config i.
    getBeanList().clear();
    getCurConfigList().clear();
    for (ItemConfig config : configList) {
      // Configs whose item code does not match getSubVal() under StringUtils.contains are skipped.
      if (!StringUtils.contains(config.getItemCode(), getSubVal())) {
        continue;
      }
      getBeanList().add(createExecutableBean(config, ""));
      getCurConfigList().add(config);
    }

    //处理实体list之后的回调
    fillData();
    LogUtils.d("TestLxc", "initBeanList add");
    mAdapter.notifyDataSetChanged();

    // Subscribers receive the filtered configs together with this page's index.
    RxBus.getDefault().post(new ScanMemberEvent(getCurConfigList(), getCurrPageItem()));
  }

  private void handleScanResultRxbus() {
    addSubscription(RxBus.getDefault()
        .register(EventScanResult.class, new Consumer<EventScanResult>() {
          @Override public void accept(@NonNull EventScanResult event) throws Exception {
            // Events are ignored when no items are loaded or when the event carries no selected
            // item.
            if (getBeanList().isEmpty() || event.getSelectBean() == null) {
              return;
            }

            // A linear search by item code; the first matching bean wins.
            ExecutableBean selectBean = null;
            for (ExecutableBean bean : getBeanList()) {
              if (StringUtils.equals(bean.getCode(), event.getSelectBean().getItemCode())) {
                selectBean = bean;
                break;
              }
            }

            if (selectBean != null) {
              IputView iputView = new IputView();
              // For scans, value1 is the current server time instead of a user entry.
              iputView.setValue1(MyUtils.getCurrServerTime());
              iputView.setOpType("扫描");
              iputView.setShowToast(true);

              // value2 gets a "B:" prefix, which getExtraInfo later shows in parentheses when the
              // server returns no extra; for example, code 123 gives the value "<time> (B:123)".
              if (StringUtils.isNotEmpty(event.getZsm())) {
                iputView.setValue2("B:" + event.getZsm());
                //扫到追溯码时，记录提交到第一个项目
                dealOnFinish(getBeanList().get(0), iputView);
              } else {
                iputView.setValue2("");
                dealOnFinish(selectBean, iputView);
              }
            }
          }
        }, new Consumer<Throwable>() {
          @Override public void accept(@NonNull Throwable throwable) throws Exception {
            // Errors in the subscription surface only as a toast.
            ShowUtils.showToast(throwable.getMessage());
          }
        }));
  }

  //根据项目配置，生成“表盘”实体
  protected ExecutableBean createExecutableBean(ItemConfig config, String subItemCode) {
    return new ExecutableBean("", config.getItemOperater(), config.getItemCode(), config.getItemName(),
        subItemCode, config.getItemType(), config.getPageIndex());
  }

  /**
   * Must return the same mutable list on every call, because initBeanList clears it and fills it
   * in place through repeated calls, and click handlers index it by adapter position.
   */
  protected abstract List<ExecutableBean> getBeanList();

  /**
   * Hook called after the lists are filled and before notifyDataSetChanged.
   */
  protected abstract void fillData();

  /**
   * Called once from initData so a subclass can register its own RxBus handling.
   */
  protected abstract void handleDetailInfoRxbus();

  /**
   * Same stable-list rule as getBeanList; it is filled in step with the beans and then posted in
   * ScanMemberEvent.
   */
  protected abstract List<ItemConfig> getCurConfigList();

  /**
   * Page index sent along with ScanMemberEvent.
   */
  protected abstract int getCurrPageItem();

  /**
   * Key that initBeanList matches against each config's item code.
   */
  protected abstract String getSubVal();

  /**
   * Requires mPBI to be loaded and the staff number to be numeric, since Long.parseLong throws
   * NumberFormatException otherwise.
   */
  private UploadRecord createUploadRecord(ExecutableBean bean, String value1, String value2, String operTime,
      String opType) {
    UploadRecord record = new UploadRecord();
    record.setLsbrbh(mPBI.getBrbh());
    record.setRzid(mPBI.getRzid());
    record.setItemCode(bean.getCode());
    record.setItemVal(value1);
    record.setItemVal1(value2);
    record.setOpID(Long.parseLong(UserData.getStaff().getNo()));
    record.setOpName(UserData.getUser().getName());
    record.setOpTime(operTime);
    record.setOpType(opType);
    return record;
  }

  /**
   * The server's extra takes precedence over the scan value; for example, ret "" with scan "B:1"
   * gives " (B:1)", and both empty gives "".
   */
  private String getExtraInfo(String ret, String scan) {
    String result = "";
    if (StringUtils.isNotEmpty(ret)) {
      result = " (" + ret + ")";
    } else if (StringUtils.isNotEmpty(scan)) {
      result = " (" + scan + ")";
    }
    return result;
  }

  private void showSendMsgTip() {
    // The message is sent only on the positive button; dismissing the dialog or choosing not to
    // send does nothing.
    new MaterialDialog.Builder(getHoldingActivity()).title("【发短信】通知相关人员")
        .content("1. 确认该病人为卒中病人\n2. 确认【发病时间】【到院时间】时间准确")
        .positiveText("确认发送")
        .negativeText("暂时不发")
        .theme(Theme.LIGHT)
        .canceledOnTouchOutside(false)
        .cancelable(true)
        .onPositive(new MaterialDialog.SingleButtonCallback() {
          @Override public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
            // 发送消息
            sendMsgByNet();
          }
        })
        .show();
  }

  private void sendMsgByNet() {
    xtzxViewMode.sendMsg(mPBI.getRzid()).observe(getHoldingActivity(), new BaseObserver<ResultModel>() {
      @Override public void onLoading() {
        showProgressDialog();
      }

      @Override public void onSuccess(ResultModel resultModel) {
        hideProgressDialog();
        // On success the patient number is added to a comma-separated preference list so the
        // prompt is not shown again.
        if (resultModel.getState() == AppContants.RESULT_OK) {
          // 发送短信成功
          String key = "AC_MSG_SEND_OK";
          String sentList = SPUtils.getAsString(key);
          if (StringUtils.isStrEmpty(sentList)) {
            SPUtils.putAsString(key, mPBI.getBrbh());
          } else {
            // Both sides are wrapped in commas so whole entries match; with "12,34" stored, ",3,"
            // is not found in ",12,34,".
            if (!StringUtils.contains("," + sentList + ",", "," + mPBI.getBrbh() + ",")) {
              SPUtils.putAsString(key, sentList + "," + mPBI.getBrbh());
            }
          }
          ShowUtils.showToast("短信发送成功");
        } else {
          ShowUtils.showToast("短信发送失败");
        }
      }

      @Override public void onError(String errMsg) {
        hideProgressDialog();
        ShowUtils.showToast("短信发送失败:" + errMsg);
      }
    });
  }

  /**
   * Builds the record, uploads it through the view model, and then updates the row, the patient
   * state and the SMS prompt in that order.
   */
  private void dealOnFinish(final ExecutableBean bean, final IputView iputView) {
    //处理IputView中的value1,value2 bean opType
    final UploadRecord record = createUploadRecord(bean, iputView.getValue1(), iputView.getValue2(),
        MyUtils.getCurrServerTime(), iputView.getOpType());
    xtzxViewMode.uploadExecRecord(record).observe(getHoldingActivity(), new BaseObserver<ResultModel>() {
      @Override public void onLoading() {
        showProgressDialog("请稍后...");
      }

      @Override public void onSuccess(ResultModel resultModel) {
        hideProgressDialog();
        if (resultModel.getState() == AppContants.RESULT_OK) {
          // The state becomes "完成" only when value1 is non-empty, so an empty submission clears
          // it.
          bean.setState(StringUtils.isNotEmpty(iputView.getValue1()) ? "完成" : "");
          String extra = getExtraInfo(resultModel.getExtra(), iputView.getValue2());
          bean.setValue(iputView.getValue1() + extra);
          // The time shown is the server time when the upload succeeds; a back-filled time is
          // carried in value1 instead.
          bean.setTime(MyUtils.getCurrServerTime());//显示界面空格下的时间
          mAdapter.notifyDataSetChanged();

          // The step codes that change the patient state are read from preferences, so which items
          // end the flow depends on configuration.
          String nex_value = SPUtils.getAsString("NCZ_PAT_NEXT_STEP_CODE");
          String end_value = SPUtils.getAsString("NCZ_PAT_END_STEP_CODE");
          String xhd_end_value = SPUtils.getAsString("XHD_PAT_END_STEP_CODE");
          // 动态配置
          if (nex_value.equals(bean.getCode())) {
            // Answering "送导管室" leaves the state empty; any other value marks the patient
            // completed.
            if ("送导管室".equals(iputView.getValue1())) {
              mPBI.setState("");
            } else {
              mPBI.setState(AppContants.QJZK_COMPLETED);
            }
            xtzxViewMode.setLivePatient(mPBI, true);
          } else if (end_value.equals(bean.getCode())) {
            mPBI.setState(AppContants.QJZK_COMPLETED);
            xtzxViewMode.setLivePatient(mPBI, true);
          } else if (xhd_end_value.equals(bean.getCode())) {
            mPBI.setState(AppContants.QJZK_COMPLETED);
            xtzxViewMode.setLivePatient(mPBI, true);
          } else if (xhd_end_value.equals(bean.getCode())) {
            // 结束
            mPBI.setState(AppContants.QJZK_COMPLETED);
            GreenChannelDatabase.getInstance().greenChannelDao().updatePatientBaseInfo(mPBI);
          }

          // Only inputs that set showToast, such as scans, get a success toast.
          if (iputView.isShowToast()) {
            ShowUtils.showToast("【"+bean.getName()+"】" + "输入成功");
          }

          String code = SPUtils.getAsString("NCZ_SEND_MSG_CODE");
          // The prompt needs the configured SMS item, a non-empty value, and a patient not yet
          // completed; it sees the state as just updated above.
          if (code.equals(bean.getCode()) && StringUtils.isNotEmpty(bean.getValue()) && !AppContants.QJZK_COMPLETED.equals(
              mPBI.getState())) {
            // 判断是否已经发送消息
            String key = "AC_MSG_SEND_OK";
            String sentList = SPUtils.getAsString(key);
            // The same wrapped-comma check as in sendMsgByNet skips patients already messaged.
            if (StringUtils.isStrEmpty(sentList) || !StringUtils.contains("," + sentList + ",",
                "," + mPBI.getBrbh() + ",")) {
              // 显示发送短信提示
              showSendMsgTip();
            }
          }
        } else {
          // On a failed state, the bean and the patient are left unchanged.
          ShowUtils.showToast("数据提交失败：" + resultModel.getMessage());
        }
      }

      @Override public void onError(String errMsg) {
        hideProgressDialog();
        ShowUtils.showToast(errMsg);
      }
    });
  }
}
