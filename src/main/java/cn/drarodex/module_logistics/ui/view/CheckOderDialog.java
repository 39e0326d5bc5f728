/*
 * Shows an order confirmation dialog listing the chosen meals with the delivery address, item
 * count and total price. show() builds a new dialog, and initViews fills it from the IMealData
 * returned by MealData.getMeadData("1"). Only meals flagged as chosen are copied into the
 * adapter's list. The order button calls OnBtnClick and then closes the dialog, while the cancel
 * button only closes it.
 */
package cn.drarodex.module_logistics.ui.view;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.drarodex.core.base.BaseActivity;
import cn.drarodex.core.base.recyclerview.DividerListItemDecoration;
import cn.drarodex.module_logistics.R;
import cn.drarodex.module_logistics.data.MealData;
import cn.drarodex.module_logistics.domain.IMealData;
import cn.drarodex.module_logistics.domain.Meal;
import cn.drarodex.module_logistics.ui.adapter.MealOrderDetailAdapter;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;

import java.util.ArrayList;
import java.util.List;

public class CheckOderDialog {

    private MaterialDialog dialog;

    private BaseActivity mActivity;
    private OnBtnClick onBtnClick;

    private TextView tvAddress, tvTotalNum, tvTotalPrice;
    private Button btnCancelOrder, btnOrder;
    private RecyclerView rvMealOrder;

    private List<Meal> orderList = new ArrayList<>();
    private MealOrderDetailAdapter mealOrderDetailAdapter;
    private IMealData mealData;

    public CheckOderDialog(BaseActivity activity) {
        this.mActivity = activity;
    }

    private void build() {
        dialog = new MaterialDialog.Builder(mActivity)
          .customView(R.layout.m_log_dialog_check_order, false)
          .theme(Theme.LIGHT)
          .canceledOnTouchOutside(false)
          .build();
        initViews();
    }

    private void initViews() {

        tvAddress = (TextView) dialog.getCustomView().findViewById(R.id.tvAddress);
        tvTotalNum = (TextView) dialog.getCustomView().findViewById(R.id.tvTotalNum);
        tvTotalPrice = (TextView) dialog.getCustomView().findViewById(R.id.tvTotalPrice);
        btnCancelOrder = (Button) dialog.getCustomView().findViewById(R.id.btnCancelOrder);
        btnOrder = (Button) dialog.getCustomView().findViewById(R.id.btnOrder);
        rvMealOrder = (RecyclerView) dialog.getCustomView().findViewById(R.id.rvMealOrder);

        // The adapter shares orderList, which initData refills in place.
        mealOrderDetailAdapter = new MealOrderDetailAdapter(orderList);
        rvMealOrder.setAdapter(mealOrderDetailAdapter);
        rvMealOrder.setLayoutManager(new LinearLayoutManager(mActivity));
        rvMealOrder.addItemDecoration(new DividerListItemDecoration(LinearLayoutManager.VERTICAL));

        // This must run after the adapter exists, because it ends by calling notifyDataSetChanged
        // on it.
        initData();

        btnOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // setOnClick must have been called before the order button is tapped, and the
                // callback runs before the dialog is dismissed.
                onBtnClick.onClick();
                dialog.dismiss();
            }
        });
        btnCancelOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

    }

    private void initData() {
        // The data is fetched again on every show, so the dialog reflects the meal state at that
        // moment.
        mealData = MealData.getMeadData("1");
        tvAddress.setText(mealData.getIAddress());
        tvTotalNum.setText(mealData.getIMealAccount() + "");
        // The count and price shown come straight from the data object, not from a sum over
        // orderList.
        tvTotalPrice.setText("¥" + mealData.getIMealTotalPrice());
        // orderList is cleared first because it outlives each dialog, and without this, repeated
        // show calls would append duplicates.
        orderList.clear();
        for (int i = 0; i < mealData.getIMealList().size(); i++) {
            if (mealData.getIMealList().get(i).isChoosed()) {
                orderList.add(mealData.getIMealList().get(i));
            }
        }
        mealOrderDetailAdapter.notifyDataSetChanged();
    }

    public void show() {
        build();
        dialog.show();
    }

    public void setOnClick(OnBtnClick onClick) {
        onBtnClick = onClick;
    }

    public interface OnBtnClick {
        void onClick();
    }
}
