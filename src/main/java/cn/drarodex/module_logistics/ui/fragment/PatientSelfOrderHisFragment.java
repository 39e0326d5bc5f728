/*
 * Lists an inpatient's meal orders and lets the user cancel one. initData reads the patient ID
 * from the arguments and looks up the view model; each onResume then requests the orders and
 * replaces orderList, which backs the adapter. Tapping a row's cancel button sends a cancel
 * request for that order and, when it succeeds, loads the whole list again.
 */
package cn.drarodex.module_logistics.ui.fragment;

import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import cn.drarodex.core.base.BaseFragment;
import cn.drarodex.core.base.BaseObserver;
import cn.drarodex.core.utils.BaseUtils;
import cn.drarodex.core.utils.ShowUtils;
import cn.drarodex.core.utils.StringUtils;
import cn.drarodex.module_hub.domain.SubmitResult;
import cn.drarodex.module_logistics.R;
import cn.drarodex.module_logistics.R2;
import cn.drarodex.module_logistics.domain.Order;
import cn.drarodex.module_logistics.ui.adapter.MealOderAdapter;
import cn.drarodex.module_logistics.viewmodel.LogisticsViewModel;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description     住院订餐历史查询界面Fragment
 * @ClassPath       cn.drarodex.module_logistics.ui.fragment.PatientSelfOrderHisFragment
 */
public class PatientSelfOrderHisFragment extends BaseFragment {

    @BindView(R2.id.rvCommon)
    RecyclerView rvCommon;
    @BindView(R2.id.rlBg)
    RelativeLayout rlBg;
    @BindView(R2.id.fabtnAdd)
    FloatingActionButton fabtnAdd;

    private LogisticsViewModel viewModel;

    /**
     * Patient whose orders are listed, read from the arguments; reused when the list is reloaded
     * after a cancel.
     */
    private int inpatientId;
    private MealOderAdapter mealOderAdapter;
    /**
     * Backing list of mealOderAdapter; cleared and refilled in place on each load.
     */
    private List<Order> orderList = new ArrayList<>();

    /**
     * The key must match the one initData reads back.
     */
    public static PatientSelfOrderHisFragment newInstance(int inpatientId) {
        Bundle bundle = new Bundle();
        PatientSelfOrderHisFragment fragment = new PatientSelfOrderHisFragment();
        bundle.putInt("inpatientId", inpatientId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recyclerview;
    }


    /**
     * @Description     初始化控件和点击事件
     */
    @Override
    protected void initViewAndEvents(View rootView, Bundle savedInstanceState) {
        isShowToolBar(false);
        rlBg.setBackgroundColor(getResources().getColor(R.color.gray_q));
        mealOderAdapter = new MealOderAdapter(orderList);
        rvCommon.setAdapter(mealOderAdapter);
        rvCommon.setLayoutManager(new LinearLayoutManager(getHoldingActivity()));
        // The empty view shows until the first load returns orders.
        mealOderAdapter.setEmptyView(BaseUtils.getEmptyView());

        // 词条点击事件
        rvCommon.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter,View view, int position) {
                Order order = orderList.get(position);
                // 取消订单按钮点击事件
                if(view.getId() == R.id.btnCancelOrder){
                    cancelOrder(order.getOrderId());
                }
            }
        });

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // A missing key reads as 0.
        inpatientId = getArguments().getInt("inpatientId");
        viewModel = findViewModel(getHoldingActivity(), LogisticsViewModel.class);
    }

    /**
     * @Description     启动界面的生命周期，获取网络订单数据
     */
    @Override
    public void onResume() {
        super.onResume();
        if (StringUtils.isNotNull(inpatientId)){
            // Runs on every resume, so coming back to this screen always shows freshly loaded
            // orders.
            getPatientOrderList(inpatientId);
        }else {
            ShowUtils.showToast("inpatientId为空");
        }
    }

    /**
     * @Description     查询指定住院病人的订单
     * @Param           inpatientId 住院病人ID
     **/
    private void getPatientOrderList(int inpatientId) {
        viewModel.getPatientOrderList(inpatientId)
                .observe(this, new BaseObserver<List<Order>>() {
                    @Override
                    public void onLoading() {
                    }

                    @Override
                    public void onSuccess(List<Order> response) {
                        // The response replaces all orders, then the adapter redraws.
                        orderList.clear();
                        orderList.addAll(response);
                        mealOderAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(String errorMsg) {
                        ShowUtils.showToast(errorMsg);
                    }
                });
    }

    /**
     * @Description     对指定订单id进行取消
     * @Param           orderId
     **/
    private void cancelOrder(int orderId) {
        viewModel.cancelPatientOrder(orderId)
                .observe(this, new BaseObserver<SubmitResult>() {
                    @Override
                    public void onLoading() {
                    }

                    @Override
                    public void onSuccess(SubmitResult response) {
                        hideProgressDialog();
                        // Return code 0 is success; the list is then fetched again from the server
                        // instead of the row being removed locally.
                        if (response.getReturnCode() == 0){
                            // 订单取消成功后，重新刷新数据
                            getPatientOrderList(inpatientId);
                        }else{
                            // On failure the list is left unchanged and the server's message is
                            // shown.
                            ShowUtils.showToast(response.getReturnMessage());
                        }
                    }

                    @Override
                    public void onError(String errorMsg) {
                        ShowUtils.showToast(errorMsg);
                    }
                });
    }

}
