/*
 * Shows the meal orders of one inpatient and lets the user cancel them. The list reloads from the
 * view model each time the screen resumes. Pressing a row's cancel button sends a cancel request
 * for that order. On success the list reloads and EventWardId is posted for the ward stored in
 * SPUtils, so other screens can refresh.
 */
package cn.drarodex.module_logistics.ui.activity;

import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import cn.drarodex.core.base.BaseActivity;
import cn.drarodex.core.base.BaseObserver;
import cn.drarodex.core.utils.BaseUtils;
import cn.drarodex.core.utils.RxBus;
import cn.drarodex.core.utils.SPUtils;
import cn.drarodex.core.utils.ShowUtils;
import cn.drarodex.core.utils.StringUtils;
import cn.drarodex.module_hub.domain.SubmitResult;
import cn.drarodex.module_logistics.R;
import cn.drarodex.module_logistics.domain.Order;
import cn.drarodex.module_logistics.event.EventWardId;
import cn.drarodex.module_logistics.ui.adapter.MealOderAdapter;
import cn.drarodex.module_logistics.viewmodel.LogisticsViewModel;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 查看病人的订单列表
 */

public class PatientOrderHisActivity extends BaseActivity {
    /**
     * Intent extra key for the inpatient id, passed as a string.
     */
    public static final String INPATIENTID = "inpatientId";

    @BindView(R.id.rvCommon)
    RecyclerView rvCommon;
    @BindView(R.id.fabtnAdd)
    FloatingActionButton fabtnAdd;
    @BindView(R.id.rlBg)
    RelativeLayout rlBg;

    /**
     * Backing list of the adapter; each load clears and refills it in place.
     */
    private List<Order> orderList = new ArrayList<>();
    private MealOderAdapter mealOderAdapter;

    /**
     * Stays 0 when the intent has no usable id.
     */
    private int inpatientId;
    private LogisticsViewModel viewModel;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_recyclerview);
        setTitleName("病人订单历史");

        String inpatientIdString = getIntent().getStringExtra(INPATIENTID);
        // The id is parsed only when the extra is present and non-empty. A non-numeric value would
        // still make parseInt throw.
        if (StringUtils.isNotEmpty(inpatientIdString) && StringUtils.isNotNull(inpatientIdString)) {
            inpatientId = Integer.parseInt(inpatientIdString);
        }

        viewModel = findViewModel(LogisticsViewModel.class);

        // Gives this screen a gray background behind the order cards.
        rlBg.setBackgroundColor(getResources().getColor(R.color.gray_q));
        mealOderAdapter = new MealOderAdapter(orderList);

        rvCommon.setAdapter(mealOderAdapter);
        rvCommon.setLayoutManager(new LinearLayoutManager(this));

        // Shown when the patient has no orders.
        mealOderAdapter.setEmptyView(BaseUtils.getEmptyView());
    }

    @Override
    protected void initEvents() {
        // position indexes orderList; only the cancel button in a row triggers an action.
        rvCommon.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Order order = orderList.get(position);
                if (view.getId() == R.id.btnCancelOrder) {
                    cancelOrder(order.getOrderId());
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (StringUtils.isNotNull(inpatientId)) {
            // Reloads on every resume, so the list stays current after returning from other
            // screens.
            getPatientOrderList(inpatientId);
        } else {
            ShowUtils.showToast("inpatientId为空");
        }
    }

    private void getPatientOrderList(int inpatientId) {
        viewModel.getPatientOrderList(inpatientId)
                .observe(this, new BaseObserver<List<Order>>() {
                    @Override
                    public void onLoading() {
                        // Shows a progress dialog until the list loads or the request fails.
                        showProgressDialog();
                    }

                    @Override
                    public void onSuccess(List<Order> orders) {
                        hideProgressDialog();
                        orderList.clear();
                        // The new result replaces the old list entirely.
                        orderList.addAll(orders);
                        mealOderAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(String errorMessage) {
                        hideProgressDialog();
                        ShowUtils.showToast(errorMessage);
                    }

                });
    }

    /**
     * Cancels one order by id. On success it reloads the list and tells ward-level screens to
     * refresh.
     */
    private void cancelOrder(int orderId) {
        viewModel.cancelPatientOrder(orderId)
                .observe(this, new BaseObserver<SubmitResult>() {
                    @Override
                    public void onLoading() {

                    }

                    @Override
                    public void onSuccess(SubmitResult submitResult) {
                        hideProgressDialog();
                        // A return code of 0 means success; any other code shows the server's
                        // message.
                        if (submitResult.getReturnCode() == 0) {
                            getPatientOrderList(inpatientId);

                            // The ward id comes from SPUtils and must be a numeric string, or
                            // parseInt throws.
                            int wardId = Integer.parseInt(SPUtils.getAsString("wardId"));
                            RxBus.getDefault().post(new EventWardId(wardId));
                        } else {
                            ShowUtils.showToast(submitResult.getReturnMessage());
                        }
                    }

                    @Override
                    public void onError(String errorMessage) {
                        // A failed cancel only shows the error; the list is not reloaded.
                        ShowUtils.showToast(errorMessage);
                    }

                });
    }
}
