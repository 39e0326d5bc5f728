/*
 * Lists the user's meal orders, lets each be cancelled from its row, and shows a tip giving the
 * latest hour for cancelling breakfast, lunch and dinner. initData looks up the view model from
 * the holding activity and loads the meal times once. onResume reloads the orders each time the
 * fragment resumes. The orders live in orderList, which the adapter displays, and a successful
 * cancel reloads that list.
 */
package cn.drarodex.module_logistics.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.drarodex.core.base.BaseFragment;
import cn.drarodex.core.base.BaseObserver;
import cn.drarodex.core.utils.BaseUtils;
import cn.drarodex.core.utils.ShowUtils;
import cn.drarodex.core.utils.StringUtils;
import cn.drarodex.module_hub.domain.SubmitResult;
import cn.drarodex.module_logistics.R;
import cn.drarodex.module_logistics.R2;
import cn.drarodex.module_logistics.domain.MealTime;
import cn.drarodex.module_logistics.domain.Order;
import cn.drarodex.module_logistics.ui.adapter.MealOderAdapter;
import cn.drarodex.module_logistics.viewmodel.LogisticsViewModel;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;

import java.util.ArrayList;
import java.util.List;

public class MealOderHisFragment extends BaseFragment {

    @BindView(R2.id.rvMealHis)
    RecyclerView rvMealHis;
    @BindView(R2.id.tvTip)
    TextView tvTip;

    private LogisticsViewModel viewModel;
    /**
     * The same list instance is handed to the adapter, so it is refilled in place rather than
     * replaced.
     */
    private List<Order> orderList = new ArrayList<>();
    private MealOderAdapter mealOderAdapter;
    /**
     * Hours parsed from the meal-time list; each stays an empty string if no entry for its meal
     * type comes back.
     */
    private String bfStartTime = "", bfEndTime = "", lunchEndTime = "", dinnerEndTime = "";


    public static MealOderHisFragment newInstance(String info) {
        Bundle args = new Bundle();
        MealOderHisFragment fragment = new MealOderHisFragment();
        args.putString("info", info);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.m_log_fragment_meal_order_his;
    }

    @Override
    protected void initViewAndEvents(View view, Bundle savedInstanceState) {
        isShowToolBar(false);
        mealOderAdapter = new MealOderAdapter(orderList);
        rvMealHis.setAdapter(mealOderAdapter);
        rvMealHis.setLayoutManager(new LinearLayoutManager(getHoldingActivity()));
        // The empty view appears while orderList has no items.
        mealOderAdapter.setEmptyView(BaseUtils.getEmptyView());
        rvMealHis.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // position indexes orderList directly because it is the list the adapter shows;
                // only a click on the row's cancel button leads to an action.
                Order order = orderList.get(position);
                int id = view.getId();
                if (id == R.id.btnCancelOrder) {
                    cancelOrder(order.getOrderId());
                }
            }
        });

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        viewModel = findViewModel(getHoldingActivity(), LogisticsViewModel.class);
        getMealTime();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetches the orders each time the fragment resumes, not just once at creation.
        getMealOder();
    }

    private void getMealOder() {
        viewModel.getOrderList().observe(this, new BaseObserver<List<Order>>() {

            @Override
            public void onSuccess(List<Order> orders) {
                hideProgressDialog();
                // Clearing before adding makes repeated loads replace the rows instead of
                // duplicating them.
                orderList.clear();
                orderList.addAll(orders);
                mealOderAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(String message) {
                hideProgressDialog();
                ShowUtils.showToast(message);
            }

            @Override
            public void onLoading() {
                showProgressDialog();
            }
        });
    }


    private void cancelOrder(int orderId) {
        viewModel.cancelOrder(orderId).observe(this, new BaseObserver<SubmitResult>() {
            @Override
            public void onSuccess(SubmitResult result) {
                hideProgressDialog();
                // A return code of 0 triggers a reload of the orders; any other code shows the
                // server's message and leaves the list as is.
                if (result.getReturnCode().intValue() == 0) {
                    // 取消成功，查飯訂單
                    getMealOder();
                } else {
                    ShowUtils.showToast(result.getReturnMessage());
                }
            }

            @Override
            public void onError(String message) {
                ShowUtils.showToast(message);
            }

            @Override
            public void onLoading() {

            }
        });
    }

    private void getMealTime() {
        viewModel.getMealTime("").observe(this, new BaseObserver<List<MealTime>>() {
            @Override
            public void onSuccess(List<MealTime> mealTimeList) {
                // The tip is only rewritten when at least one meal-time entry comes back;
                // otherwise it keeps the text it already had.
                if (StringUtils.isNotNull(mealTimeList) && mealTimeList.size() > 0) {
                    for (int i = 0; i < mealTimeList.size(); i++) {
                        String timeFrame = mealTimeList.get(i).getTimeFrame();
                        String typeId = mealTimeList.get(i).getTypeId();
                        // Entries whose time frame or type id is null or empty are skipped.
                        if (StringUtils.isNotNull(timeFrame) && StringUtils.isNotEmpty(timeFrame) &&
                                StringUtils.isNotNull(typeId) && StringUtils.isNotEmpty(typeId)) {
                            // The frame is read as start-end; e.g. "6-9" splits into "6" and "9",
                            // and the second part becomes that meal's cutoff. A frame with no dash
                            // yields a single part, so the fixed fallback below is used.
                            String[] ss = timeFrame.split("-");
                            if ("1".equals(typeId)) {
                                // 午餐
                                if (ss != null && ss.length >= 2) {
                                    lunchEndTime = ss[1];
                                } else {
                                    lunchEndTime = "9";
                                }
                            }
                            if ("2".equals(typeId)) {
                                // 晚餐
                                if (ss != null && ss.length >= 2) {
                                    dinnerEndTime = ss[1];
                                } else {
                                    dinnerEndTime = "15";
                                }
                            }
                            // This type is the only one that also keeps the start of its frame.
                            if ("4".equals(typeId)) {
                                // 早餐
                                if (ss != null && ss.length >= 2) {
                                    bfEndTime = ss[1];
                                    bfStartTime = ss[0];
                                } else {
                                    bfStartTime = "18";
                                    bfEndTime = "5";
                                }
                            }
                        }
                    }
                    // Built after the loop, so a later entry with the same type id overrides an
                    // earlier one; e.g. types 4, 1 and 2 with frames 6-9, 11-13 and 17-19 give
                    // cutoffs 9, 13 and 19.
                    tvTip.setText("【早餐" + bfEndTime + "点前，" + "午餐" + lunchEndTime + "点前，" + "晚餐" + dinnerEndTime + "点前】可取消预约");
                }
            }

            @Override
            public void onError(String message) {

            }

            @Override
            public void onLoading() {

            }
        });
    }
}
