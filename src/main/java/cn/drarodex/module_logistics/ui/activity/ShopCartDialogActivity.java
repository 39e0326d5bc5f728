/*
 * Shows the meals chosen in a shared cart as a panel docked to the bottom of the screen, lets the
 * user change their quantities, clear the cart, and submit an order. The "TYPE" extra picks one of
 * two modes. In "1" the order is charged against a prepaid balance and sent to a delivery address.
 * In "2" the order is placed for an inpatient in a ward area. initViews reads the extras and fills
 * the list from the shared MealData store, and initEvents wires the controls. After every change,
 * update() recomputes the count and price into the request object of the active mode, and
 * submission goes through LogisticsViewModel, whose observed result drives the progress dialog,
 * the toasts and the closing of the panel.
 */
package cn.drarodex.module_logistics.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.drarodex.core.base.BaseActivity;
import cn.drarodex.core.base.BaseObserver;
import cn.drarodex.core.base.recyclerview.DividerListItemDecoration;
import cn.drarodex.core.utils.RxBus;
import cn.drarodex.core.utils.ShowUtils;
import cn.drarodex.module_hub.domain.SubmitResult;
import cn.drarodex.module_logistics.R;
import cn.drarodex.module_logistics.R2;
import cn.drarodex.module_logistics.data.MealData;
import cn.drarodex.module_logistics.domain.IMealData;
import cn.drarodex.module_logistics.domain.Meal;
import cn.drarodex.module_logistics.domain.MealList;
import cn.drarodex.module_logistics.domain.MealShopCart;
import cn.drarodex.module_logistics.domain.PatientMealList;
import cn.drarodex.module_logistics.domain.ReturnResultOther;
import cn.drarodex.module_logistics.event.EventGoTo;
import cn.drarodex.module_logistics.ui.adapter.PopupMealAdapter;
import cn.drarodex.module_logistics.ui.view.AmountView;
import cn.drarodex.module_logistics.ui.view.CheckOderDialog;
import cn.drarodex.module_logistics.viewmodel.LogisticsViewModel;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class ShopCartDialogActivity extends BaseActivity {

    /**
     * Keys of the string extras read in initViews. ADDRESS_ID and BALANCE are read only in type
     * "1", and WARDID, INPATIENTID and AREA only in type "2"; TYPE and REMARK are read in both.
     */
    public static final String ADDRESS_ID   = "ADDRESS_ID";
    public static final String TYPE         = "TYPE";
    public static final String REMARK       = "REMARK";
    public static final String BALANCE      = "BALANCE";
    public static final String WARDID       = "wardId";
    public static final String INPATIENTID  = "inpatientId";
    public static final String AREA         = "area";

    @BindView(R2.id.clear_layout)
    LinearLayout clearLayout;
    @BindView(R2.id.rvGoods)
    RecyclerView rvGoods;
    @BindView(R2.id.tvTotalPrice)
    TextView tvTotalPrice;
    @BindView(R2.id.tvBill)
    TextView tvBill;
    @BindView(R2.id.shopping_cart_bottom)
    LinearLayout bottomLayout;
    @BindView(R2.id.shopping_cart_layout)
    FrameLayout shoppingCartLayout;
    @BindView(R2.id.tv_num)
    TextView tvTotalNum;//购物车icon右上角的显示此时选用的产品的数量
    @BindView(R2.id.tvCardBalance)
    TextView tvCardBalance;//预存余额

    /**
     * Rows shown in the list. initData adds the same Meal objects that the shared meal list holds,
     * so a quantity set on a row is seen through the shared list as well.
     */
    private List<Meal> listMeal = new ArrayList<>();
    private IMealData mealData;
    private PopupMealAdapter mealAdapter;
    /**
     * Request body for type "1" orders: update() sets its meal list, and the bill handler adds the
     * address id and remark before sending.
     */
    private MealList mealList = new MealList();
    /**
     * Request body for type "2" orders, filled the same way with the inpatient id, area and
     * remark.
     */
    private PatientMealList patientMealList = new PatientMealList();
    private String type;
    /**
     * Chosen rows gathered by update(); cleared and refilled in place on each call.
     */
    private List<Meal>  selectedMeal = new ArrayList<>();
    /**
     * Derived by update() from listMeal and written back into mealData after each quantity change.
     * totalPrice is also overwritten from the shared cart's stored total just before the balance
     * check.
     */
    private int totalCount;
    private Double totalPrice;

    private int addressId = 0;
    private String remark = "";
    private Double balance = 0.00;

    private int mWardId = 0;
    private int mInpatientId;
    private String area = "";
    private LogisticsViewModel viewModel;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.m_log_cart_popupview);

        Intent intent = getIntent();
        type = intent.getStringExtra(TYPE);
        remark = intent.getStringExtra(REMARK);
        viewModel = findViewModel(LogisticsViewModel.class);

        mToolbar.setVisibility(View.GONE);

        // Full width, wrap-content height and bottom gravity make the activity appear as a panel
        // docked at the bottom of the screen.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT); // 先设置window尺寸
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setWindowAnimations(R.style.m_log_anim_slide_bibo);

        mealAdapter = new PopupMealAdapter(listMeal);
        rvGoods.setAdapter(mealAdapter);
        rvGoods.setLayoutManager(new LinearLayoutManager(this));
        rvGoods.addItemDecoration(new DividerListItemDecoration(DividerListItemDecoration.VERTICAL));

        // Both branches need numeric string extras, because Integer.parseInt and
        // Double.parseDouble throw on a missing or non-numeric value. For any other type neither
        // branch runs: the ids stay 0, the area stays empty and the balance line stays visible.
        if ("1".equals(type)) {
            addressId = Integer.parseInt(getIntent().getStringExtra(ADDRESS_ID));
            balance = Double.parseDouble(getIntent().getStringExtra(BALANCE));
            tvCardBalance.setText("预存余额: " + balance + "元");
        } else if ("2".equals(type)) {
            area = getIntent().getStringExtra(AREA);
            String inpatientId = getIntent().getStringExtra(INPATIENTID);
            String wardId = getIntent().getStringExtra(WARDID);
            mInpatientId = Integer.parseInt(inpatientId);
            mWardId = Integer.parseInt(wardId);
            tvCardBalance.setVisibility(View.GONE);
        }

        // The totals stored in mealData are shown first, and update() below replaces them with
        // values recomputed from the chosen meals.
        mealData = MealData.getMeadData(type);
        tvTotalPrice.setVisibility(View.VISIBLE);
        tvTotalPrice.setText("总价: ¥" + mealData.getIMealTotalPrice());
        tvTotalNum.setVisibility(View.VISIBLE);
        tvTotalNum.setText(mealData.getIMealAccount()+"");

        // initData must fill listMeal before update() sums it.
        initData();
        update();
    }

    @Override
    protected void initEvents() {

        // When a child view in a row is clicked, the amount listener is attached to that row's
        // AmountView; the meal is taken from listMeal at the clicked position.
        rvGoods.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                final Meal meal = listMeal.get(position);
                AmountView amountView = (AmountView) view.findViewById(R.id.avAmount);

                amountView.setOnAmountChangeListener(new AmountView.OnAmountChangeListener() {
                    @Override
                    public void onAmountChange(View view, int amount) {
                        // A quantity of 0 unchecks the meal and drops it from listMeal, so
                        // update() no longer counts it. For example, lowering the only item from 1
                        // to 0 gives totals of 0, and the emptied list then closes the panel.
                        if (amount > 0) {
                            meal.setChoosed(true);
                            meal.setMealNum(amount);
                        } else {
                            meal.setChoosed(false);
                            meal.setMealNum(0);
                            listMeal.remove(meal);
                        }
                        update();
                        // Copies the new quantity to every shared entry with the same meal id. The
                        // totals from update() are then stored in mealData, so the ordering screen
                        // shows the same count and price.
                        for (int i = 0; i < mealData.getIMealList().size(); i++) {
                            if (mealData.getIMealList().get(i).getMealId() == meal.getMealId())
                                mealData.getIMealList().get(i).setMealNum(meal.getMealNum());

                        }

                        mealData.setIMealAccount(totalCount);
                        mealData.setIMealTotalPrice(totalPrice);
                        mealAdapter.notifyDataSetChanged();
                        // Closing once the last row is removed.
                        if (listMeal.size() < 1)
                            finish();
                    }
                });
            }
        });

        //清空购物车
        clearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every shared meal is set to quantity 0 before clearData(), so entries still
                // referenced elsewhere show no quantity; then the panel closes.
                for (int i = 0; i < mealData.getIMealList().size(); i++) {
                    mealData.getIMealList().get(i).setMealNum(0);
                }
                mealData.clearData();
                finish();
            }
        });
        //去下单
        tvBill.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Type "1" needs a non-zero address id in the shared shop cart. The order is sent
                // only after the CheckOderDialog button is pressed.
                if("1".equals(type)){
                    /**
                     * 判断是否有地址
                     */
                    if(MealData.getMealShopCart().getAddressId()!=0){//有地址
                        CheckOderDialog checkOderDialog = new CheckOderDialog(currentActivity);
                        checkOderDialog.setOnClick(new CheckOderDialog.OnBtnClick(){
                            @Override
                            public void onClick() {
                                // The price compared here is the shared cart's stored total, not
                                // the one computed by update() in this activity.
                                totalPrice = MealData.getMealShopCart().getMealTotalPrice();

                                // Orders only when the total does not exceed the balance; a
                                // total of 20.0 against a balance of 20.0 is accepted.
                                if (totalPrice.compareTo(balance) > 0) {
                                    ShowUtils.showToast("下单失败！预存余额不足！");
                                } else {
                                    // The address sent is the one read from the ADDRESS_ID extra.
                                    mealList.setAddressId(addressId);
                                    mealList.setRemark(remark);
                                    addMeal(mealList);
                                }

                            }
                        });
                        checkOderDialog.show();
                    }else{
                        ShowUtils.showToast("请先选择送餐地址！");
                    }
                } else if ("2".equals(type)) {
                    // Type "2" submits straight away, with no confirmation dialog and no balance
                    // check.
                    patientMealList.setInpatientId(mInpatientId);
                    patientMealList.setArea(area);
                    patientMealList.setRemark(remark);
                    addPatientMeal(patientMealList);
                }
            }
        });

        //空白关闭弹窗
        bottomLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //点击购物车关闭弹窗
        shoppingCartLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onDestroy(){
        super.onDestroy();
    }

    /**
     * Rebuilds listMeal from the shared list, keeping only the meals marked as chosen, in their
     * shared-list order.
     */
    private void initData() {
        listMeal.clear();
        for (int i = 0; i < mealData.getIMealList().size(); i++)
            if (mealData.getIMealList().get(i).isChoosed())
                listMeal.add(mealData.getIMealList().get(i));

        mealAdapter.notifyDataSetChanged();
    }

    /**
     * 价格结算
     */
    private void update() {

        //计算总数、总价
        totalCount = 0;
        // Example: two meals at 12.5 with quantity 2 and one at 8 with quantity 1 give totalCount
        // 3 and totalPrice 33.0.
        totalPrice = 0.0;
        selectedMeal.clear();
        for (int i = 0; i < listMeal.size(); i++) {
            if (listMeal.get(i).isChoosed()) {
                selectedMeal.add(listMeal.get(i));
                totalCount += listMeal.get(i).getMealNum();
                totalPrice += listMeal.get(i).getPrice() * listMeal.get(i).getMealNum();
            }
        }

        //设置底部栏显示内容
        if (totalCount > 0) {
            tvTotalNum.setText(String.valueOf(totalCount));
            tvTotalNum.setVisibility(View.VISIBLE);
        } else {
            tvTotalNum.setVisibility(View.GONE);
        }
        // "##.##" keeps at most two decimals and drops trailing zeros, so 33.0 shows as "33" and
        // 33.5 as "33.5".
        DecimalFormat df = new DecimalFormat("##.##");
        String totalPriceStr = df.format(totalPrice);
        tvTotalPrice.setText("总价: ¥" + totalPriceStr);

        // Only the request of the active mode receives the selection; for any other type neither
        // request is updated.
        if ("1".equals(type)) {
            mealList.setMealList(selectedMeal);
        } else if ("2".equals(type)) {
            patientMealList.setMealList(selectedMeal);
        }
    }

    private void addMeal(MealList mealList) {

        // The observer shows a progress dialog while loading and hides it on both success and
        // error.
        viewModel.addMeal(mealList).observe(this, new BaseObserver<SubmitResult>() {
            @Override
            public void onLoading() {
                showProgressDialog("正在提交订单");
            }

            @Override
            public void onSuccess(SubmitResult submitResult) {
                hideProgressDialog();
                // Return code 0 means the order was accepted. Any other code shows the server's
                // message and leaves the cart and the panel as they are.
                if (submitResult.getReturnCode() == 0) {
                    ShowUtils.showToast("订单提交成功！");
                    MealShopCart mealShopCart = MealData.getMealShopCart();
                    // Sets each meal count in the cart to 0 before clearing it, stores the emptied
                    // cart back, and posts EventGoTo to RxBus subscribers before closing.
                    for (int i = 0; i < mealShopCart.getMealList().size(); i++)
                        mealShopCart.getMealList().get(i).setMealNum(0);
                    mealShopCart.clear();
                    MealData.setMealShopCart(mealShopCart);
                    RxBus.getDefault().post(new EventGoTo());//点外卖下单成功后的回调，点餐返回
                    finish();
                } else {
                    ShowUtils.showToast(submitResult.getReturnMessage());
                }
            }

            @Override
            public void onError(String mesage) {
                hideProgressDialog();
                ShowUtils.showToast(mesage);
            }
        });
    }


    /**
     * 病人点餐提交
     */
    private void addPatientMeal(PatientMealList patientMealList) {

        viewModel.addPatientMeal(patientMealList).observe(this, new BaseObserver<ReturnResultOther>() {
            @Override
            public void onLoading() {
                showProgressDialog("正在提交订单");
            }

            @Override
            public void onSuccess(ReturnResultOther returnResultOther) {
                hideProgressDialog();
                // On success, opens PatientOrderMealActivity in type "2" for the same ward,
                // passing the ward id as a string, and closes this panel.
                if (returnResultOther.getReturnCode() == 0) {
                    ShowUtils.showToast("订单提交成功！");
                    Bundle b = new Bundle();
                    b.putString("type", "2");
                    b.putString("wardId", mWardId+"");
                    startCOActivity(PatientOrderMealActivity.class, b);
                    finish();
                } else {
                    ShowUtils.showToast(returnResultOther.getReturnMessage());
                }
            }

            @Override
            public void onError(String mesage) {
                hideProgressDialog();
                ShowUtils.showToast(mesage);
            }
        });
    }
}
