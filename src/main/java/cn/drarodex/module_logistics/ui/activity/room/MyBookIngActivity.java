/*
 * Shows the user's room bookings, grouped under customer-name headers, and lets them add, cancel
 * or prove a booking. initViews builds the adapter over mOrderInfoList, then loads orders through
 * RoomViewModel; dealOrderInfoList turns the flat order list into header and item sections and
 * copies them into that adapter list. The add menu opens a ReservationDialog whose add-user button
 * routes to a contact search, and picked users come back as RXRoomChooseUser events on RxBus,
 * which initEvents subscribes to. Subclasses change behaviour only through mIsHistory,
 * mIsShowQrCode and isShowRoomTimeInfo, and the two flags are read during initViews.
 */
package cn.drarodex.module_logistics.ui.activity.room;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.drarodex.core.base.BaseActivity;
import cn.drarodex.core.base.BaseObserver;
import cn.drarodex.core.base.recyclerview.DividerListItemDecoration;
import cn.drarodex.core.utils.DateUtils;
import cn.drarodex.core.utils.LogUtils;
import cn.drarodex.core.utils.RxBus;
import cn.drarodex.core.utils.ShowUtils;
import cn.drarodex.core.utils.StringUtils;
import cn.drarodex.module_hub.UserData;
import cn.drarodex.module_hub.domain.SubmitResult;
import cn.drarodex.module_hub.event.RXRoomChooseUser;
import cn.drarodex.module_hub.utils.DialogUtils;
import cn.drarodex.basebusiness.utils.RouterUtils;
import cn.drarodex.module_logistics.R;
import cn.drarodex.module_logistics.R2;
import cn.drarodex.module_logistics.domain.room.CancelOrderList;
import cn.drarodex.module_logistics.domain.room.MyOrderSection;
import cn.drarodex.module_logistics.domain.room.OrderInfo;
import cn.drarodex.module_logistics.domain.room.QrCodeInfo;
import cn.drarodex.module_logistics.domain.room.RoomTimeInfo;
import cn.drarodex.module_logistics.ui.adapter.room.MyRoomOrderAdapter;
import cn.drarodex.module_logistics.ui.view.ReservationDialog;
import cn.drarodex.module_logistics.ui.view.RoomOpHistoryDialog;
import cn.drarodex.module_logistics.viewmodel.RoomViewModel;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的预约
 */
@Route(path = "/logistics/MyBookingActivity")
public class MyBookIngActivity extends BaseActivity {
    @BindView(R2.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R2.id.tv_tip_time)
    TextView tv_tip_time;

    private MyRoomOrderAdapter mMyRoomOrderAdapter;
    /**
     * The list the adapter was built with; it is cleared and refilled in place so the adapter
     * keeps seeing the same instance.
     */
    private List<MyOrderSection> mOrderInfoList = new ArrayList<>();
    private RoomViewModel roomViewModel;
    private ReservationDialog dialog;
    /**
     * Scratch buffer for the sections built by dealOrderInfoList, rebuilt on each load before
     * being copied into mOrderInfoList.
     */
    List<MyOrderSection> myOrderSectionList = new ArrayList<>();
    //控制是否显示已完成订单
    protected boolean mIsHistory = false;
    //控制是否可生成二维码
    protected boolean mIsShowQrCode = true;
    /**
     * Pending orders for the current item section; addLastOne and addLastOrderInfo flush it into a
     * section and clear it, so it is empty between loads.
     */
    List<OrderInfo> orderHistoryList = new ArrayList<>();

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setTitleName("我的预约");
        roomViewModel = findViewModel(RoomViewModel.class);

        setContentView(R.layout.m_log_activity_my_booking);
        mMyRoomOrderAdapter = new MyRoomOrderAdapter(mOrderInfoList);
        mMyRoomOrderAdapter.setHistory(mIsHistory);
        mMyRoomOrderAdapter.setShowMyQrCode(mIsShowQrCode);
        recyclerView.setAdapter(mMyRoomOrderAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DividerListItemDecoration(DividerListItemDecoration.VERTICAL));
        mMyRoomOrderAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                int id = view.getId();
                // The position indexes mOrderInfoList directly because that list is the adapter's
                // data, so headers and items share one index space.
                if (id == R.id.show_details) {
                    //显示历史记录详情
                    new RoomOpHistoryDialog(MyBookIngActivity.this, mOrderInfoList.get(position)).show();
                } else if (id == R.id.cancel_book) {
                    //取消预约
                    showCancelDialog(mOrderInfoList.get(position));
                } else if (id == R.id.show_qr_code) {
                    QrCodeInfo codeInfo = new QrCodeInfo();
                    // String concatenation turns the user number into the text the QR payload
                    // expects.
                    codeInfo.setUserId("" + UserData.getBaseUser().getNo());
                    codeInfo.setRykid(UserData.getBaseUser().getAlias());
                    codeInfo.setUserName(UserData.getBaseUser().getName());
                    // The QR text is QrCodeInfo.toString of the user's number, alias, name and the
                    // timestamp returned by getTimeStampAfter(30).
                    codeInfo.setTimeStamp(DateUtils.getTimeStampAfter(30));
                    DialogUtils.showQrCodeIamgeDialog(MyBookIngActivity.this, codeInfo.toString(), "入住凭证");
                }
            }
        });

        initMyOrderList();
        requestBaseRoomTimeInfo();
    }

    @Override
    protected void initEvents() {
        //获取用户信息
        registerRXRoomChooseUser();
    }

    private void registerRXRoomChooseUser(){
        addSubscription(RxBus.getDefault().register(RXRoomChooseUser.class, new Consumer<RXRoomChooseUser>() {
            @Override
            public void accept(RXRoomChooseUser rxRoomChooseUser) throws Exception {
                LogUtils.d(TAG,"registerRXRoomChooseUser ");
                if (rxRoomChooseUser == null){
                    LogUtils.e(TAG," rxRoomChooseUser ->error");
                    return;
                }

                // The dialog is only created by showReservationDialog, so a chosen user arriving
                // before the add menu was used is ignored.
                if (dialog != null){
                    dialog.addUser(rxRoomChooseUser);
                }
            }
        }));
    }

    private void initMyOrderList() {
        roomViewModel.getMyOrderList(mIsHistory).observe(this, new BaseObserver<List<OrderInfo>>() {
            @Override
            public void onLoading() {
            }

            @Override
            public void onSuccess(List<OrderInfo> orderInfoList) {
                dealOrderInfoList(orderInfoList);
            }

            @Override
            public void onError(String message) {
                ShowUtils.showToast(message);
            }
        });
    }

    private void showReservationDialog() {
        dialog = new ReservationDialog(this);
        dialog.setDialogClickListener(new ReservationDialog.DialogClickListener() {
            @Override
            public void addUserClick() {
                RouterUtils.start("/contact/SearchContactActivity");
            }

            @Override
            public void OnConfirm() {
                // A return code of 0 counts as success: the dialog closes and the order list is
                // requested again; the server message is shown in every non-null case.
                roomViewModel.orderConfirm(dialog.getmUserList()).observe(MyBookIngActivity.this, new BaseObserver<SubmitResult>() {
                    @Override
                    public void onLoading() {
                        showProgressDialog("正在确认预约...");
                    }

                    @Override
                    public void onSuccess(SubmitResult submitResult) {
                        hideProgressDialog();
                        if (submitResult == null) {
                            ShowUtils.showToast("出现异常");
                        } else {
                            if (submitResult.getReturnCode() == 0) {
                                dialog.dismiss();
                                initMyOrderList();
                            }
                            ShowUtils.showToast(submitResult.getReturnMessage());
                        }
                    }

                    @Override
                    public void onError(String message) {
                        LogUtils.d(TAG, "orderConfirm onError");
                        hideProgressDialog();
                        ShowUtils.showToast(message);
                    }
                });
            }
        });

        dialog.show();
    }

    private void requestBaseRoomTimeInfo() {
        // Subclasses that return false skip this request, so the cutoff banner keeps its layout
        // default.
        if (!isShowRoomTimeInfo()){
            return;
        }

        roomViewModel.getBaseRoomInfo("").observe(this, new BaseObserver<List<RoomTimeInfo>>() {
            @Override
            public void onLoading() {

            }

            @Override
            public void onSuccess(List<RoomTimeInfo> roomTimeInfoList) {
                if (roomTimeInfoList == null) {
                    LogUtils.e(TAG, "requestBaseRoomTimeInfo roomTimeInfoList->error");
                    return;
                }
                String bookTime = "";
                String cancelTime = "";
                // If a key appears more than once, the last matching entry wins.
                for (RoomTimeInfo roomTimeInfo : roomTimeInfoList) {
                    // The entry keyed "03" supplies the booking cutoff and "04" the cancel cutoff,
                    // as the banner text below labels them.
                    if ("03".equals(roomTimeInfo.getBaseInfoKey())) {
                        bookTime = roomTimeInfo.getBaseInfoValue();
                    } else if ("04".equals(roomTimeInfo.getBaseInfoKey())) {
                        cancelTime = roomTimeInfo.getBaseInfoValue();
                    }
                }

                // The banner is shown only when both cutoffs were found and are non-empty;
                // otherwise it is hidden.
                if (StringUtils.isNotEmpty(bookTime) && StringUtils.isNotEmpty(cancelTime)) {
                    tv_tip_time.setVisibility(View.VISIBLE);
                    tv_tip_time.setText("当日预约截止:" + bookTime + " 取消预约截止: " + cancelTime);
                }else {
                    tv_tip_time.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(String message) {

            }
        });
    }


    //设置菜单
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The toolbar menu supplies the add and history actions handled in onOptionsItemSelected.
        getMenuInflater().inflate(R.menu.m_log_my_book_toolbar, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_add) {
            //到预约页面
            showReservationDialog();
        } else if (id == R.id.action_history) {
            //到历史页面
            startCOActivity(MyBookHistoryActivity.class);
        }
        // Returning true consumes every menu item, including ones not matched above.
        return true;
    }

    private void showCancelDialog(MyOrderSection orderInfo) {
        new MaterialDialog.Builder(this)
                .theme(Theme.LIGHT)
                .content("确认取消预约?")
                .positiveText("确认")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull final MaterialDialog dialog, @NonNull DialogAction which) {
                        List<Integer> integerList = new ArrayList<>();
                        // The cancel request always carries a single order id, taken from the
                        // section's wrapped order.
                        integerList.add(orderInfo.t.getOrderId());
                        CancelOrderList cancelOrderList = new CancelOrderList(integerList);
                        roomViewModel.cancelOrder(cancelOrderList).observe(MyBookIngActivity.this, new BaseObserver<SubmitResult>() {
                            @Override
                            public void onLoading() {

                            }

                            @Override
                            public void onSuccess(SubmitResult submitResult) {
                                // Code 0 removes this item section from the local list and
                                // refreshes the adapter instead of reloading from the server; its
                                // customer header stays in place.
                                if (submitResult.getReturnCode() == 0) {
                                    mOrderInfoList.remove(orderInfo);
                                    mMyRoomOrderAdapter.notifyDataSetChanged();
                                    dialog.dismiss();
                                }
                                ShowUtils.showToast(submitResult.getReturnMessage());
                            }

                            @Override
                            public void onError(String message) {
                                ShowUtils.showToast(message);
                            }
                        });
                    }
                })
                .negativeText("取消")
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        dialog.dismiss();
                    }
                }).build().show();
    }

    /**
     * 格式化数据
     *
     * @param orderInfoList
     */
    private void dealOrderInfoList(List<OrderInfo> orderInfoList) {
        // Trace for non-history orders A(d1), A(d1), A(d2), B(d1), where A's orders share one
        // customer id and B's differs: header A; item A#2 holding [A#1, A#2] flushed when the date
        // changes; item A#3 holding [A#3] flushed when the name changes; header B; item B#1
        // holding [B#1] flushed after the loop.
        myOrderSectionList.clear();
        if (orderInfoList != null) {
            String lastCustomerName = "";
            OrderInfo orderInfo = null;
            OrderInfo lastOrderInfo = null;
            // Grouping depends on input order: orders for the same customer name that are not
            // adjacent produce a second header.
            for (int i = 0; i < orderInfoList.size(); i++) {
                orderInfo = orderInfoList.get(i);
                // lastCustomerName starts empty, so the first order always opens a header;
                // addLastOne(null) is harmless here because the pending list is empty.
                if (!lastCustomerName.equals(orderInfo.getCustmerName())) {
                    //不一样 进行最后一次Id合并
                    addLastOne(lastOrderInfo);
                    myOrderSectionList.add(new MyOrderSection(true, orderInfo.getCustmerName()));
                }

                // Runs after the header so a date change within one customer flushes the previous
                // order's pending entries before the current order is added.
                addLastOrderInfo(lastOrderInfo, orderInfo);

                //已完成订单
                if (mIsHistory) {
                    // History mode adds one entry per recorded operation instead of the order
                    // itself.
                    addOtherStatus(orderInfo);
                } else {
                    orderHistoryList.add(orderInfo);
                }

                lastCustomerName = orderInfo.getCustmerName();
                lastOrderInfo = orderInfo;
            }

            // Flushes whatever is still pending for the final order, which no later name change
            // would trigger.
            addLastOne(lastOrderInfo);
            mOrderInfoList.clear();
            mOrderInfoList.addAll(myOrderSectionList);
            mMyRoomOrderAdapter.notifyDataSetChanged();
        } else {
            LogUtils.e(TAG, "initMyOrderList orderInfoList->error");
        }
    }

    /**
     * Turns the pending orders into one item section represented by the previous order; does
     * nothing when nothing is pending.
     */
    private void addLastOne(OrderInfo lastOrderInfo) {
        if (orderHistoryList.size() != 0) {
            MyOrderSection myOrderSection = new MyOrderSection(lastOrderInfo);
            myOrderSection.setOrderInfoHistoryList(orderHistoryList);
            myOrderSectionList.add(myOrderSection);
            orderHistoryList.clear();
        }
    }

    /**
     * Splits one customer's orders into separate item sections by order date, comparing each order
     * with the one before it.
     */
    private void addLastOrderInfo(OrderInfo lastOrderInfo, OrderInfo orderInfo) {
        if (lastOrderInfo == null) {
            LogUtils.d(TAG, "addLastOrderInfo lastOrderInfo ->null");
            return;
        }

        if (lastOrderInfo.getCustomerId() == orderInfo.getCustomerId() && !lastOrderInfo.getOrderDate().equals(orderInfo.getOrderDate())) {
            MyOrderSection myOrderSection = new MyOrderSection(lastOrderInfo);
            myOrderSection.setOrderInfoHistoryList(orderHistoryList);
            myOrderSectionList.add(myOrderSection);
            orderHistoryList.clear();
        }
    }

    /**
     * Adds a clone for each non-empty operation time, in the order booking, cancel, check-in,
     * check-out, each with its own state; an order with none of these times adds nothing. Cloning
     * lets each entry carry a different state without changing the source order.
     */
    private void addOtherStatus(OrderInfo orderInfo) {
        OrderInfo otherOrderInfo;
        if (!TextUtils.isEmpty(orderInfo.getOrderOpTime())) {
            otherOrderInfo = (OrderInfo) orderInfo.clone();
            otherOrderInfo.setState(OrderInfo.REST_ROOM_STATE_ORDER);//新增预约
            orderHistoryList.add(otherOrderInfo);
        }

        if (!TextUtils.isEmpty(orderInfo.getCancelOpTime())) {
            otherOrderInfo = (OrderInfo) orderInfo.clone();
            otherOrderInfo.setState(OrderInfo.REST_ROOM_STATE_CANCEL);
            orderHistoryList.add(otherOrderInfo);
        }

        if (!TextUtils.isEmpty(orderInfo.getCheckinTime())) {
            otherOrderInfo = (OrderInfo) orderInfo.clone();
            otherOrderInfo.setState(OrderInfo.REST_ROOM_STATE_CHECK_IN);
            orderHistoryList.add(otherOrderInfo);
        }

        if (!TextUtils.isEmpty(orderInfo.getCheckoutTime())) {
            otherOrderInfo = (OrderInfo) orderInfo.clone();
            otherOrderInfo.setState(OrderInfo.REST_ROOM_STATE_CHECK_OUT);
            orderHistoryList.add(otherOrderInfo);
        }
    }

    /**
     * Hook for subclasses; the base screen shows the booking and cancel cutoff banner.
     */
    protected boolean isShowRoomTimeInfo(){
        return true;
    }
}
