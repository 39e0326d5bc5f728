/*
 * Lists checked-in orders grouped under room-name headers and runs check-out for them. Setup hides
 * the letter side bar, builds the list, subscribes to CheckEvent and loads orders. Pull-to-refresh
 * and a successful check-out both reload the list. Orders are sorted by room name, then filtered
 * by state and grouped, and refreshData refills the adapter's list in place. A check-out starts
 * either from a row's button or from a mode 1 bus event.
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
import cn.drarodex.module_logistics.domain.room.MyOrderSection;
import cn.drarodex.module_logistics.domain.room.OrderInfo;
import cn.drarodex.module_logistics.event.CheckEvent;
import cn.drarodex.module_logistics.ui.adapter.room.CheckOutInfoAdapter;
import cn.drarodex.module_logistics.ui.view.SideBar;
import cn.drarodex.module_logistics.viewmodel.RoomViewModel;

import com.ajguan.library.EasyRefreshLayout;
import com.ajguan.library.LoadModel;
import com.chad.library.adapter.base.BaseQuickAdapter;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class CheckOutFragment extends BaseFragment {
  @BindView(R2.id.recycler_view)
  RecyclerView recyclerView;
  @BindView(R2.id.empty_view)
  TextView    emptyView;
  @BindView(R2.id.sideBar)
  SideBar     sideBar;
  @BindView(R2.id.tv_side)
  TextView    tv_side;
  @BindView(R2.id.easylayout)
   EasyRefreshLayout    easylayout;


  /**
   * Reads mOrderInfoList directly, so that list is refilled in place rather than replaced.
   */
  CheckOutInfoAdapter mCheckOutAdapter;
  private List<MyOrderSection> mOrderInfoList = new ArrayList<>();
  private RoomViewModel roomViewModel;

  public static CheckOutFragment newInstance() {
    return new CheckOutFragment();
  }

  @Override
  protected int getLayoutId() {
    // Shares the check-in page layout, so its view ids match those of CheckInFragment.
    return R.layout.m_log_activity_check_in_page;
  }

  @Override
  protected void initData(Bundle savedInstanceState) {

  }

  @Override
  protected void initViewAndEvents(View view, Bundle savedInstanceState) {

    isShowToolBar(false);

    // Grouping is by room name rather than letter, so the side bar and its letter hint stay
    // hidden.
    sideBar.setVisibility(View.GONE);
    tv_side.setVisibility(View.GONE);

    roomViewModel = findViewModel(this, RoomViewModel.class);

    mCheckOutAdapter = new CheckOutInfoAdapter(mOrderInfoList);
    mCheckOutAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
      @Override
      public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        int id = view.getId();
        if (id == R.id.tv_check) {
          // Guards against a click arriving after the list shrank.
          if (mOrderInfoList.size() > position) {
            MyOrderSection orderSection = mOrderInfoList.get(position);
            // The row's customer id is sent as the id to check out.
            checkOut(orderSection.t.getCustomerId() + "", 2);
          } else {
            LogUtils.d(TAG, "onItemChildClick check button error");
          }
        }
      }
    });

    recyclerView.setAdapter(mCheckOutAdapter);
    recyclerView.setLayoutManager(new LinearLayoutManager(getHoldingActivity()));
    recyclerView.addItemDecoration(new DividerListItemDecoration(DividerListItemDecoration.VERTICAL));

    /**
     * 注册事件
     */
    registerCheckEventCallBack();

    iniRefreshLayout();
    getCheckOutUserList();
  }

  /**
   * 请求已经办理入住用户列表
   * <p>
   * 按病房名排序
   */
  private void getCheckOutUserList() {

    roomViewModel.getAllOrderList().observe(this, new BaseObserver<List<OrderInfo>>() {
      @Override
      public void onLoading() {

      }

      @Override
      public void onSuccess(List<OrderInfo> orderInfoList) {
        // Sorting first puts each room's orders next to each other, which the grouping needs
        // because it compares only neighbouring rows. Null or empty room names sort first as empty
        // strings. The sort is stable, so rows in the same room keep their server order, and the
        // list passed in is reordered in place.
        Collections.sort(orderInfoList, new Comparator<OrderInfo>() {
          @Override
          public int compare(OrderInfo o1, OrderInfo o2) {
            return (StringUtils.isStrEmpty(o1.getRoomName()) ? "" : o1.getRoomName()).compareTo(StringUtils.isStrEmpty(o2.getRoomName()) ? "" : o2.getRoomName());
          }
        });

        List<MyOrderSection> myOrderSectionList = getMyOrderSection(orderInfoList);

        // The spinner ends on success and on error alike.
        easylayout.refreshComplete();
        refreshData(myOrderSectionList);
      }

      @Override
      public void onError(String errMsg) {
        easylayout.refreshComplete();
        ShowUtils.showToast(errMsg);
      }
    });
  }


  private void refreshData(List<MyOrderSection> orderInfoList) {
    // Null or empty input shows the empty view, including when every order was filtered out by
    // state.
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
    // Redraws after the in-place change on both branches.
    mCheckOutAdapter.notifyDataSetChanged();
  }


  /***
   * 这里分组与签到不一样
   * 退签按照病房分组
   *
   * @param orderInfoList
   * @return
   */
  private List<MyOrderSection> getMyOrderSection(List<OrderInfo> orderInfoList) {
    MyOrderSection myOrderSection = null;
    // Returns null for no input; refreshData treats that the same as empty.
    if (orderInfoList == null || orderInfoList.size() == 0) {
      return null;
    }

    List<MyOrderSection> mMyOrderSectionList = new ArrayList<>();
    OrderInfo lastOrderInfo = null;
    for (OrderInfo orderInfo : orderInfoList) {

      /**
       * 跳过0 1 两种状态
       */
      if (orderInfo.getState() == OrderInfo.REST_ROOM_STATE_CANCEL || orderInfo.getState() == OrderInfo.REST_ROOM_STATE_ORDER) {
        continue;
      }

      // Skipped rows never become lastOrderInfo, so a new header depends only on the previous kept
      // row. For example, rooms A, A, B give [A, a1, a2, B, b1].
      String roomName = orderInfo.getRoomName();

      String lastRoomName = lastOrderInfo == null ? "" : lastOrderInfo.getRoomName();

      // A header opens for the first kept row and whenever the room name differs from that of the
      // previous kept row.
      if (lastOrderInfo == null || !StringUtils.equals(lastRoomName, roomName)) {
        myOrderSection = new MyOrderSection(true, roomName);
        mMyOrderSectionList.add(myOrderSection);

      }

      myOrderSection = new MyOrderSection(orderInfo);
      mMyOrderSectionList.add(myOrderSection);

      lastOrderInfo = orderInfo;
    }


    return mMyOrderSectionList;
  }


  private void registerCheckEventCallBack() {
    // Only mode 1 events start a check-out, using the id they carry; CheckInFragment takes mode 0
    // events from the same bus.
    addSubscription(RxBus.getDefault().register(CheckEvent.class, new Consumer<CheckEvent>() {
      @Override
      public void accept(CheckEvent checkEvent) throws Exception {
        if (checkEvent == null) {
          LogUtils.e(TAG, "registerCheckEventCallBack checkEvent ->error");
          return;
        }
        if (checkEvent.getMode() == 1) {
          checkOut(checkEvent.getRykid(), checkEvent.getModeFrom());
        } else {
          LogUtils.d(TAG, "registerCheckEventCallBack nonsupport");
        }
      }
    }));
  }


  /**
   * 初始化刷新控件
   */
  private void iniRefreshLayout() {
    // Load-more is disabled, so only pull-to-refresh reloads.
    easylayout.setLoadMoreModel(LoadModel.NONE);

    easylayout.addEasyEvent(new EasyRefreshLayout.EasyEvent() {
      @Override
      public void onLoadMore() {

      }

      @Override
      public void onRefreshing() {
        getCheckOutUserList();

      }
    });

  }

  /**
   * Does nothing on an empty id. Otherwise it parses the id and sends it as the second argument
   * with 0 as the first, showing progress while the request runs.
   */
  private void checkOut(String userId, int checkMode) {
    if (TextUtils.isEmpty(userId)) {
      LogUtils.e(TAG, "checkOut userId->empty");
      return;
    }


    // Integer.valueOf throws NumberFormatException on a non-numeric id.
    roomViewModel.checkOut(0, Integer.valueOf(userId)).observe(this, new BaseObserver<SubmitResult>() {
      @Override
      public void onLoading() {
        showProgressDialog("正在退签...");
      }

      @Override
      public void onSuccess(SubmitResult submitResult) {

        hideProgressDialog();
        // Only return code 0 reloads the list; the server message is shown either way.
        if (submitResult.getReturnCode() == 0) {
          //退签成功 刷新
          getCheckOutUserList();
        }
        ShowUtils.showToast(submitResult.getReturnMessage());


      }

      @Override
      public void onError(String errMsg) {
        // The progress dialog is closed on error too.
        hideProgressDialog();
        ShowUtils.showToast(errMsg);
      }
    });

  }
}
