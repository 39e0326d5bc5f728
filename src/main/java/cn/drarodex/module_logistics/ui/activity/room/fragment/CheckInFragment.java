/*
 * Shows orders grouped under the first letter of each customer's pinyin, with a letter side bar,
 * and runs the check-in flow for them. Setup builds the list, pull-to-refresh and a CheckEvent
 * subscription, then loads the order list and the day's check-in time window. A check-in starts
 * either from a row's button or from a bus event. It goes through chooseBed, which opens
 * CheckInDialog, and ends in confirmCheckIn, which reloads the list. mOrderInfoList is the one
 * list the adapter reads, and refreshData refills it in place before notifying the adapter.
 */
package cn.drarodex.module_logistics.ui.activity.room.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.drarodex.core.base.BaseFragment;
import cn.drarodex.core.base.BaseObserver;
import cn.drarodex.core.base.recyclerview.DividerListItemDecoration;
import cn.drarodex.core.utils.LogUtils;
import cn.drarodex.core.utils.RxBus;
import cn.drarodex.core.utils.ShowUtils;
import cn.drarodex.core.utils.StringUtils;
import cn.drarodex.module_hub.domain.SubmitResult;
import cn.drarodex.module_logistics.R;
import cn.drarodex.module_logistics.R2;
import cn.drarodex.module_logistics.domain.room.ChooseBed;
import cn.drarodex.module_logistics.domain.room.MyOrderSection;
import cn.drarodex.module_logistics.domain.room.OrderInfo;
import cn.drarodex.module_logistics.domain.room.RoomTimeInfo;
import cn.drarodex.module_logistics.event.CheckEvent;
import cn.drarodex.module_logistics.ui.activity.room.RoomManagementMainActivity;
import cn.drarodex.module_logistics.ui.adapter.room.CheckInInfoAdapter;
import cn.drarodex.module_logistics.ui.view.SideBar;
import cn.drarodex.module_logistics.ui.view.checkin.CheckInDialog;
import cn.drarodex.module_logistics.viewmodel.RoomViewModel;

import com.ajguan.library.EasyRefreshLayout;
import com.ajguan.library.LoadModel;
import com.chad.library.adapter.base.BaseQuickAdapter;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class CheckInFragment extends BaseFragment {
  @BindView(R2.id.recycler_view)
  RecyclerView recyclerView;
  @BindView(R2.id.empty_view)
  TextView    emptyView;
  @BindView(R2.id.sideBar)
  SideBar     sideBar;
  @BindView(R2.id.tv_side)
  TextView    tv_side;
  @BindView(R2.id.tv_tip_time)
  TextView    tv_tip_time;
  @BindView(R2.id.easylayout)
  EasyRefreshLayout    easylayout;

  private CheckInInfoAdapter mCheckInInfoAdapter;
  /**
   * Header letters in list order, rebuilt by getMyOrderSection and handed to the side bar.
   */
  private List<Character>               charList           = new ArrayList<>();
  /**
   * The adapter keeps this same list object, so it must be changed in place and never replaced;
   * refreshData clears and refills it.
   */
  private List<MyOrderSection>          mOrderInfoList     = new ArrayList<>();

  private RoomViewModel roomViewModel;

  /**
   * Kept in a field so that confirmCheckIn can close the dialog that started the confirmation. It
   * is set anew on each successful chooseBed that has an order.
   */
  CheckInDialog checkInDialog;

  public static CheckInFragment newInstance() {
    return new CheckInFragment();
  }

  @Override
  protected int getLayoutId() {
    return R.layout.m_log_activity_check_in_page;
  }

  @Override
  protected void initData(Bundle savedInstanceState) {

  }

  @Override
  protected void initViewAndEvents(View view, Bundle savedInstanceState) {
    setLazyLoad(true);
    isShowToolBar(false);

    /***
     * View Model
     */
    roomViewModel = findViewModel(this, RoomViewModel.class);

    // The adapter is built on mOrderInfoList itself, so the click handler's index into that list
    // matches the row position.
    mCheckInInfoAdapter = new CheckInInfoAdapter(mOrderInfoList);
    mCheckInInfoAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
      @Override
      public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        int id = view.getId();
        if (id == R.id.tv_check) {
          // Guards against a click arriving after the list was cleared or shrank.
          if (mOrderInfoList.size() > position) {
            MyOrderSection myOrderSection = mOrderInfoList.get(position);
            // The row button passes the customer id with mode 3, so chooseBed sends it as a
            // customer id rather than a rykId.
            chooseBed(myOrderSection.t.getCustomerId() + "", RoomManagementMainActivity.CLICK_MODE);
          } else {
            LogUtils.d(TAG, "onItemChildClick check button error");
          }
        }
      }
    });
    recyclerView.setAdapter(mCheckInInfoAdapter);
    recyclerView.setLayoutManager(new LinearLayoutManager(getHoldingActivity()));
    recyclerView.addItemDecoration(new DividerListItemDecoration(DividerListItemDecoration.VERTICAL));
    // The side bar shows its current letter in tv_side and scrolls recyclerView. It stays
    // invisible until getMyOrderSection supplies letters.
    sideBar.setTextView(tv_side);
    sideBar.setCheckInListView(recyclerView);
    sideBar.setVisibility(View.INVISIBLE);

    iniRefreshLayout();

    // Initial load; the same call serves pull-to-refresh and the reload after a check-in.
    getCheckInUserList();

    registerCheckEventCallBack();

    requestBaseRoomTimeInfo();
  }

  /**
   * 初始化刷新控件
   */
  private void iniRefreshLayout() {
    // Only pull-to-refresh is used: load-more is turned off, so onLoadMore stays empty.
    easylayout.setLoadMoreModel(LoadModel.NONE);

    easylayout.addEasyEvent(new EasyRefreshLayout.EasyEvent() {
      @Override
      public void onLoadMore() {

      }

      @Override
      public void onRefreshing() {
        getCheckInUserList();
      }
    });


  }

  /**
   * 请求签到用户列表
   */
  private void getCheckInUserList() {

    roomViewModel.getAllOrderList().observe(this, new BaseObserver<List<OrderInfo>>() {
      @Override
      public void onLoading() {

      }

      @Override
      public void onSuccess(List<OrderInfo> orderInfoList) {
        // Ends the refresh spinner on both success and error, so a pull does not stay stuck.
        easylayout.refreshComplete();
        // A null or empty result becomes null here, and refreshData then shows the empty view.
        List<MyOrderSection> myOrderSectionList = getMyOrderSection(orderInfoList);
        refreshData(myOrderSectionList);

      }

      @Override
      public void onError(String errMsg) {
        easylayout.refreshComplete();
        ShowUtils.showToast(errMsg);
      }
    });

  }


  /**
   * 请求当日签到开始与截止时间
   */
  private void requestBaseRoomTimeInfo() {
    roomViewModel.getBaseRoomInfo("").observe(this, new BaseObserver<List<RoomTimeInfo>>() {
      @Override
      public void onLoading() {

      }

      @Override
      public void onSuccess(List<RoomTimeInfo> roomTimeInfoList) {
        // Both start empty, so a missing key hides the tip line below.
        String start_time = "";
        String end_time = "";
        if (roomTimeInfoList == null) {
          LogUtils.e(TAG, "requestBaseRoomTimeInfo roomTimeInfoList->error");
          return;
        }
        // Key 01 fills the start time and key 02 the end time; other keys are ignored. If a key
        // occurs more than once, the last entry wins.
        for (RoomTimeInfo roomTimeInfo : roomTimeInfoList) {
          if ("01".equals(roomTimeInfo.getBaseInfoKey())) {
            start_time = roomTimeInfo.getBaseInfoValue();
          } else if ("02".equals(roomTimeInfo.getBaseInfoKey())) {
            end_time = roomTimeInfo.getBaseInfoValue();
          }
        }

        // The tip is shown only when both times were found; otherwise it is removed from the
        // layout.
        if (StringUtils.isNotEmpty(start_time) && StringUtils.isNotEmpty(end_time)) {
          tv_tip_time.setVisibility(View.VISIBLE);
          tv_tip_time.setText("当日开始签到时间:" + start_time + " 签到截止时间: " + end_time);
        } else {
          tv_tip_time.setVisibility(View.GONE);
        }

      }

      // Errors leave the tip line untouched.
      @Override
      public void onError(String errMsg) {

      }
    });

  }


  /**
   * 注册签到事件监听
   */
  private void registerCheckEventCallBack() {
    // Subscribes to check events on the shared bus. Mode 0 events start a check-in with the id and
    // source mode they carry, and any other mode is only logged.
    addSubscription(RxBus.getDefault().register(CheckEvent.class, new Consumer<CheckEvent>() {
      @Override
      public void accept(CheckEvent checkEvent) throws Exception {
        if (checkEvent == null) {
          LogUtils.e(TAG, "registerCheckEventCallBack checkEvent ->error");
          return;
        }
        if (checkEvent.getMode() == 0) {
          chooseBed(checkEvent.getRykid(), checkEvent.getModeFrom());
        } else {
          LogUtils.d(TAG, "registerCheckEventCallBack nonsupport");
        }
      }
    }));
  }

  /**
   * 选择床位
   * @param user_id
   * @param mode
   */
  private void chooseBed(String user_id, int mode) {
    // Modes 1 and 2 treat user_id as a rykId and mode 3 as a customer id. Any other mode sends
    // 0 for both. Integer.valueOf throws NumberFormatException for a non-numeric id, which the
    // empty check does not catch.
    if (TextUtils.isEmpty(user_id)) {
      LogUtils.e(TAG, "chooseBed user_id->empty");
      return;
    }

    // isUser is set only on the click path and is passed to CheckInDialog together with user_id.
    boolean isUser = false;
    int rykId = 0;
    int customerId = 0;
    if (mode == RoomManagementMainActivity.NFC_MODE) {
      rykId = Integer.valueOf(user_id);
    } else if (mode == RoomManagementMainActivity.SCAN_MODE) {
      rykId = Integer.valueOf(user_id);
    } else if (mode == RoomManagementMainActivity.CLICK_MODE) {
      isUser = true;
      customerId = Integer.valueOf(user_id);
    }

    // A final copy is needed because the anonymous observer below cannot capture isUser, which is
    // reassigned above.
    final boolean finalIsUser = isUser;
    roomViewModel.chooseBed(customerId, rykId).observe(this, new BaseObserver<ChooseBed>() {
      @Override
      public void onLoading() {
        // The progress dialog opened here is closed in both onSuccess and onError.
        showProgressDialog("正在签到...");
      }

      @Override
      public void onSuccess(ChooseBed chooseBed) {
        hideProgressDialog();
        // An order id of 0 counts as no bed choice, so only a nonzero id opens the dialog;
        // otherwise a failure toast is shown.
        if (chooseBed != null && chooseBed.getOrderId() != 0) {
          checkInDialog = new CheckInDialog(getHoldingActivity(), user_id, chooseBed, finalIsUser);
          checkInDialog.setDialogOnclickListener(new CheckInDialog.DialogOnClickListener() {

            @Override
            public void OnConfirmClick(int id, int roomID, int bedID) {
              // The dialog's confirm id goes on as the booking id, together with the chosen room
              // and bed.
              confirmCheckIn(id, roomID, bedID);
            }
          });
          checkInDialog.show();
        } else {
          ShowUtils.showToast("签到出错");
        }

      }

      @Override
      public void onError(String errMsg) {
        hideProgressDialog();
        ShowUtils.showToast(errMsg);
      }
    });
  }

  /***
   * 确认选择病床
   * @param bookId
   * @param roomID
   * @param bedID
   */
  private void confirmCheckIn(int bookId, int roomID, int bedID) {
    roomViewModel.checkInOrder(bookId, roomID, bedID).observe(this, new BaseObserver<SubmitResult>() {
      @Override
      public void onLoading() {

      }

      @Override
      public void onSuccess(SubmitResult result) {
        // Only return code 0 closes the dialog. The server message is shown and the list reloaded
        // whatever the code.
        if (result.getReturnCode() == 0) {
          //签到成功 刷新
          checkInDialog.disMiss();
        }

        ShowUtils.showToast(result.getReturnMessage());
        getCheckInUserList();

      }

      @Override
      public void onError(String errMsg) {
        ShowUtils.showToast(errMsg);
      }
    });
  }

  /**
   * Turns the flat order list into header and item sections by first pinyin letter, comparing each
   * row only with the one before it, so the input must already be in letter order. For example,
   * pinyin Li, Liu, Wang gives [L, Li, Liu, W, Wang] and side bar letters L, W. A letter that
   * comes back after a different one gets a second header and a second side bar entry.
   */
  private List<MyOrderSection> getMyOrderSection(List<OrderInfo> orderInfoList) {
    MyOrderSection myOrderSection = null;
    // Cleared before the empty check, so letters from an earlier load never carry over into this
    // one.
    charList.clear();
    if (orderInfoList == null || orderInfoList.size() == 0) {
      return null;
    }

    List<MyOrderSection> mMyOrderSectionList = new ArrayList<>();
    OrderInfo lastOrderInfo = null;
    for (OrderInfo orderInfo : orderInfoList) {

      // charAt(0) needs a non-empty pinyin on every order.
      String py_i = String.valueOf(orderInfo.getCustomerPy().charAt(0));

      // For the first row py_o is "", but the lastOrderInfo == null check already opens a group on
      // its own.
      String py_o = String.valueOf(lastOrderInfo == null ? "" : lastOrderInfo.getCustomerPy().charAt(0));

      if (lastOrderInfo == null || !StringUtils.equals(py_o, py_i)) {
        /**
         * 首字母分组
         */
        myOrderSection = new MyOrderSection(true, py_i);
        mMyOrderSectionList.add(myOrderSection);
        charList.add(py_i.toCharArray()[0]);
      }

      // Every order gets an item section right after its group's header or its predecessor.
      myOrderSection = new MyOrderSection(orderInfo);
      mMyOrderSectionList.add(myOrderSection);

      lastOrderInfo = orderInfo;
    }

    // Copies the boxed letters into the char array that the side bar takes.
    char[] chars = new char[charList.size()];
    for (int i = 0; i < charList.size(); i++) {
      chars[i] = charList.get(i);
    }
    sideBar.setCharArr(chars);
    // The side bar becomes visible only once at least one group exists.
    sideBar.setVisibility(View.VISIBLE);

    return mMyOrderSectionList;
  }

  private void refreshData(List<MyOrderSection> orderInfoList) {
    // Null or empty input shows the empty view and hides the list.
    if (orderInfoList == null || orderInfoList.size() == 0) {
      emptyView.setVisibility(View.VISIBLE);
      recyclerView.setVisibility(View.GONE);
      mOrderInfoList.clear();
    } else {
      emptyView.setVisibility(View.GONE);
      recyclerView.setVisibility(View.VISIBLE);
      mOrderInfoList.clear();
      mOrderInfoList.addAll(orderInfoList);

    }
    // Called on both branches, so the adapter redraws after the in-place change.
    mCheckInInfoAdapter.notifyDataSetChanged();
  }
}
