/*
 * Lets staff order meals for one inpatient: it loads the menu for the area given in the intent,
 * shows it grouped into breakfast, lunch and supper sections, tracks the quantity chosen on each
 * row, and submits the chosen meals as one order. The meal list is shared with the cart screen
 * through the patient cart held by MealData. getFoodList stores a new cart, showCart writes the
 * current choices into it before opening ShopCartDialogActivity, onResume reads it back, and
 * onDestroy clears it. Every quantity change must go through update, so that the count, total and
 * patientMealList match the rows before the bill button submits.
 */
package cn.drarodex.module_logistics.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.drarodex.core.base.BaseActivity;
import cn.drarodex.core.base.BaseObserver;
import cn.drarodex.core.base.recyclerview.DividerListItemDecoration;
import cn.drarodex.core.utils.BaseUtils;
import cn.drarodex.core.utils.LogUtils;
import cn.drarodex.core.utils.RxBus;
import cn.drarodex.core.utils.SPUtils;
import cn.drarodex.core.utils.ShowUtils;
import cn.drarodex.core.utils.StringUtils;
import cn.drarodex.module_logistics.R;
import cn.drarodex.module_logistics.data.MealData;
import cn.drarodex.module_logistics.domain.Meal;
import cn.drarodex.module_logistics.domain.PatientMealList;
import cn.drarodex.module_logistics.domain.PatientMealShopCart;
import cn.drarodex.module_logistics.domain.ReturnResultOther;
import cn.drarodex.module_logistics.domain.SectionedMeal;
import cn.drarodex.module_logistics.event.EventWardId;
import cn.drarodex.module_logistics.ui.adapter.ShoppingAdapter;
import cn.drarodex.module_logistics.ui.view.AddCartAnimation;
import cn.drarodex.module_logistics.ui.view.AmountView;
import cn.drarodex.module_logistics.viewmodel.LogisticsViewModel;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 替病人点餐
 *
 */
public class PatientAddMealActivity extends BaseActivity {
    /**
     * Log tag passed to LogUtils.
     */
    private static final String TAG = "PatientAddMealActivity";

    /**
     * Intent extra keys; INPATIENTID and AREA are also reused as keys in the bundle sent to the
     * cart screen.
     */
    public static final String INPATIENTID = "inpatientId";
    public static final String INPATIENTINFO = "INPATIENTINFO";
    public static final String AREA = "area";

    @BindView(R.id.llLocation)
    LinearLayout llLocation;
    @BindView(R.id.rvShop)
    RecyclerView rvShop;
    @BindView(R.id.tvTotalPrice)
    TextView tvTotalPrice;
    @BindView(R.id.tvCardBalance)
    TextView tvCardBalance;
    @BindView(R.id.tvBill)
    TextView tvBill;

    @BindView(R.id.shopping_cart_bottom)
    LinearLayout shoppingCartBottom;
    @BindView(R.id.iv_shop_cart)
    ImageView ivShopCart;
    @BindView(R.id.shopping_cart_layout)
    FrameLayout shoppingCartLayout;
    @BindView(R.id.lineView)
    TextView lineView;
    @BindView(R.id.tv_num)
    TextView tvNum;

    @BindView(R.id.container)
    RelativeLayout container;

    /**
     * Ward id read from SPUtils at start; it is passed on to the order screen and posted in
     * EventWardId after a successful order.
     */
    private int mWardId = 0;
    private String area = "";
    private int mInpatientId;
    private ShoppingAdapter shoppingAdapter;
    /**
     * Backing list of the adapter, built from listMeal with header rows added; getMealSection
     * clears and refills it in place so the adapter's reference stays valid.
     */
    private List<SectionedMeal> sectionedMeals = new ArrayList<>();
    /**
     * Full menu for the area; each Meal object carries its own choice state (choosed flag and
     * mealNum), which update reads.
     */
    private List<Meal> listMeal = new ArrayList<>();
    /**
     * Total units chosen over all meals; together with mTotalPrice it is recomputed from scratch
     * by update.
     */
    private int mCount = 0;
    private Double mTotalPrice = 0D;
    /**
     * Request body for the order; its meal list is set in update, and the inpatient, area and
     * remark are set when the bill button is pressed.
     */
    private PatientMealList patientMealList = new PatientMealList();
    private List<Meal> selectedMeal = new ArrayList<>();
    private LogisticsViewModel viewModel;

    /**
     * Sent as the order remark and passed to the cart screen under the key REMARK.
     */
    private String remark = "";


    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Uses the canteen layout, so the location row and card balance it contains are hidden
        // below.
        setContentView(R.layout.m_log_fragment_canteen);
        setTitleName("替" + getIntent().getStringExtra(INPATIENTINFO) + "点餐");
        area = getIntent().getStringExtra(AREA);
        // The caller must pass inpatientId as a numeric string; a missing or non-numeric extra
        // makes Integer.parseInt throw here.
        mInpatientId = Integer.parseInt(getIntent().getStringExtra(INPATIENTID));
        // The same holds for the ward id stored under "wardId": it must be a numeric string.
        mWardId = Integer.parseInt(SPUtils.getAsString("wardId"));

        llLocation.setVisibility(View.GONE);
        tvCardBalance.setVisibility(View.GONE);

        shoppingAdapter = new ShoppingAdapter(sectionedMeals);
        rvShop.setAdapter(shoppingAdapter);
        rvShop.setLayoutManager(new LinearLayoutManager(this));
        rvShop.addItemDecoration(new DividerListItemDecoration(DividerListItemDecoration.VERTICAL));
        // The empty view shows whenever sectionedMeals has no rows, for example before the menu
        // arrives or when area is empty.
        shoppingAdapter.setEmptyView(BaseUtils.getEmptyView());

        viewModel = findViewModel(LogisticsViewModel.class);

        // The menu request is async; the list fills in later, in the observer.
        getFoodList();
    }

    @Override
    protected void initEvents() {
        // A child click on a row binds a quantity listener to that row's AmountView, so quantity
        // changes are tracked only for rows the user has touched.
        rvShop.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes sectionedMeals, header rows included; t is the Meal of a
                // non-header row.
                final Meal good = sectionedMeals.get(position).t;
                final AmountView amountView = (AmountView) view.findViewById(R.id.avMealAmount);
                amountView.setOnAmountChangeListener(new AmountView.OnAmountChangeListener() {
                    @Override
                    public void onAmountChange(View view, int amount) {
                        // Only a change that comes from an ImageView plays the fly-to-cart
                        // animation, from the increase button to the cart icon.
                        if (view instanceof ImageView) {
                            AddCartAnimation.AddToCart(amountView.getBtnIncrease(), ivShopCart, getBaseContext(), container, 1);
                        }
                        // A positive amount marks the meal chosen. Zero or less clears it and sets
                        // its count to 0, so update leaves it out.
                        if (amount > 0) {
                            good.setChoosed(true);
                            good.setMealNum(amount);
                        } else {
                            good.setChoosed(false);
                            good.setMealNum(0);
                        }
                        // Recomputes the count, total and selected list after every change.
                        update();
                    }
                });
            }
        });

        tvBill.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Submission needs a positive total; with nothing chosen the user only sees a
                // prompt.
                if (mTotalPrice > 0) {
                    // Identity, area and remark are filled only here. The meal list was already
                    // set by the latest update call.
                    patientMealList.setInpatientId(mInpatientId);
                    patientMealList.setArea(area);
                    patientMealList.setRemark(remark);

                    // 这里判断套餐数量 不能大于 十个
                    if (patientMealList.getMealList().size() <= 10) {
                        // The limit counts selected meal entries, not units: two meals with
                        // quantities 3 and 9 make a list of size 2, which passes.
                        addPatientMeal(patientMealList);
                    } else {
                        ShowUtils.showToast("套餐数量不能大于10！");
                    }
                } else {
                    ShowUtils.showToast("请先选择套餐！");
                }
            }
        });

        // The cart bar and the cart icon both open the cart only when at least one unit is chosen.
        shoppingCartBottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCount > 0) {
                    showCart();
                }
            }
        });

        shoppingCartLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCount > 0) {
                    showCart();
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // When the user returns from the cart screen, the cart holds the list that showCart
        // stored. Copying it into listMeal, then calling update and rebuilding the sections,
        // brings the totals and rows in line with it.
        PatientMealShopCart shoppingCart = MealData.getPatientShopCart();
        // No cart exists until the menu has loaded with at least one meal, so early resumes only
        // log.
        if (StringUtils.isNotNull(shoppingCart)) {
            listMeal.clear();
            listMeal.addAll(shoppingCart.getMealList());
            update();
            getMealSection();
            shoppingAdapter.notifyDataSetChanged();
        } else {
            LogUtils.d(TAG, "onResume() mealShopCart 为空");
        }
    }

    private void getFoodList() {
        // Without an area no request is made and the screen stays empty.
        if (StringUtils.isNotEmpty(area)) {
            LogUtils.d(TAG, "getFoodList()" + area);
            viewModel.getPatientMealList(area)
                    .observe(this, new BaseObserver<List<Meal>>() {
                        @Override
                        public void onSuccess(List<Meal> mealList) {
                            LogUtils.d(TAG, "getFoodList()  onSuccess");
                            // A null or empty result leaves the screen unchanged and stores no
                            // cart.
                            if (mealList != null && mealList.size() > 0) {
                                // The new cart is stored first, so onResume and showCart can find
                                // the menu.
                                PatientMealShopCart patientMealShopCart = new PatientMealShopCart();
                                patientMealShopCart.setMealList(mealList);
                                patientMealShopCart.setArea(area);
                                patientMealShopCart.setInpatientId(mInpatientId);
                                MealData.setPatientShopCart(patientMealShopCart);

                                listMeal.clear();
                                listMeal.addAll(mealList);
                                getMealSection();
                                shoppingAdapter.notifyDataSetChanged();
                            }
                        }

                        @Override
                        public void onError(String errorMessage) {
                            ShowUtils.showToast(errorMessage);
                        }

                        // No loading indicator is shown for the menu request.
                        @Override
                        public void onLoading() {

                        }
                    });
        }
    }

    /**
     * Builds the rows in three passes over listMeal, taking type "4" under the breakfast header,
     * then "1" under lunch, then "2" under supper. Each header is added before the first meal of
     * its type and shows that meal's last time. Meals of any other type get no row. Example: types
     * [1, 4, 1] give [breakfast header, meal of type 4, lunch header, first type 1 meal, second
     * type 1 meal].
     */
    private void getMealSection() {
        boolean isFastFirst = true;
        boolean isLunchFirst = true;
        boolean isSupperFirst = true;
        // The list is cleared even when listMeal is empty, so a reload with no meals shows the
        // empty view.
        sectionedMeals.clear();
        if (!listMeal.isEmpty()) {
            for (Meal meal : listMeal) {
                if (StringUtils.equals(meal.getType(), "4")) {
                    if (isFastFirst) {
                        isFastFirst = false;
                        sectionedMeals.add(new SectionedMeal(true, "早餐  （" + meal.getLastTime() + "截止提交)"));
                    }
                    sectionedMeals.add(new SectionedMeal(meal));
                }
            }

            for (Meal meal : listMeal) {
                if (StringUtils.equals(meal.getType(), "1")) {
                    if (isLunchFirst) {
                        isLunchFirst = false;
                        sectionedMeals.add(new SectionedMeal(true, "中餐  （" + meal.getLastTime() + "截止提交)"));
                    }
                    sectionedMeals.add(new SectionedMeal(meal));
                }
            }

            for (Meal meal : listMeal) {
                if (StringUtils.equals(meal.getType(), "2")) {
                    if (isSupperFirst) {
                        isSupperFirst = false;
                        sectionedMeals.add(new SectionedMeal(true, "晚餐  （" + meal.getLastTime() + "截止提交)"));
                    }
                    sectionedMeals.add(new SectionedMeal(meal));
                }
            }
        }
    }

    /**
     * 替病人点餐通用方法
     */
    private void addPatientMeal(PatientMealList patientMealList) {
        // Sends the order and handles the result on the observer's callbacks.
        viewModel.addPatientMeal(patientMealList)
                .observe(this, new BaseObserver<ReturnResultOther>() {
                    @Override
                    public void onLoading() {
                        // The dialog stays up until onSuccess or onError hides it.
                        showProgressDialog("正在提交订单");
                    }

                    @Override
                    public void onSuccess(ReturnResultOther returnResultOther) {
                        hideProgressDialog();
                        // A return code of 0 means success. Any other code shows the server's
                        // message and keeps the screen open so the user can retry.
                        if (returnResultOther.getReturnCode() == 0) {
                            ShowUtils.showToast("订单提交成功！");
                            Bundle extras = new Bundle();
                            // Opens the ward's order screen with type "2" and the ward id passed
                            // as a string.
                            extras.putString("type", "2");
                            extras.putString("wardId", mWardId + "");
                            startCOActivity(PatientOrderMealActivity.class, extras);

                            // Tells subscribers that orders changed for this ward, then closes
                            // this screen.
                            RxBus.getDefault().post(new EventWardId(mWardId));
                            finish();
                        } else {
                            ShowUtils.showToast(returnResultOther.getReturnMessage());
                        }
                    }

                    @Override
                    public void onError(String errorMessage) {
                        hideProgressDialog();
                        ShowUtils.showToast(errorMessage);
                    }

                });
    }

    /**
     * Rebuilds the selection from the choice state on listMeal. Example: meal A at price 12.5 with
     * mealNum 2 and meal B at price 8 with mealNum 1 give mCount 3, a total of 33, and the text
     * "总价: ¥33".
     */
    private void update() {
        mCount = 0;
        mTotalPrice = 0D;
        selectedMeal.clear();

        for (int i = 0; i < listMeal.size(); i++) {
            if (listMeal.get(i).isChoosed()) {
                selectedMeal.add(listMeal.get(i));
                mCount = mCount + listMeal.get(i).getMealNum();
                mTotalPrice = mTotalPrice + (listMeal.get(i).getPrice() * listMeal.get(i).getMealNum());
            }
        }

        // The badge on the cart icon shows only when at least one unit is chosen.
        if (mCount > 0) {
            tvNum.setText(String.valueOf(mCount));
            tvNum.setVisibility(View.VISIBLE);
        } else {
            tvNum.setVisibility(View.GONE);
        }

        // "##.##" keeps at most two decimals and drops trailing zeros, so 33.0 shows as "33" and
        // 25.5 as "25.5".
        DecimalFormat df = new DecimalFormat("##.##");
        String tempPrice = df.format(mTotalPrice);
        tvTotalPrice.setText("总价: ¥" + tempPrice);

        patientMealList.setMealList(selectedMeal);
    }

    /**
     * mCount > 0 is checked before each call. listMeal is only filled after a cart has been stored
     * or read, so the cart is expected to exist here.
     */
    private void showCart() {
        PatientMealShopCart patientMealShopCart = MealData.getPatientShopCart();
        patientMealShopCart.setMealAccount(mCount);
        patientMealShopCart.setMealTotalPrice(mTotalPrice);
        // Replaces the cart's contents with the full menu and its current choice state, not only
        // the selected meals.
        patientMealShopCart.getMealList().clear();
        patientMealShopCart.getMealList().addAll(listMeal);
        MealData.setPatientShopCart(patientMealShopCart);

        // Passes the ordering context to the cart screen so it can act for the same patient, area
        // and ward.
        Bundle bundle = new Bundle();
        bundle.putString("TYPE", "2");
        bundle.putString("REMARK", remark);// 点餐备注
        bundle.putString(INPATIENTID, mInpatientId + "");
        bundle.putString(AREA, area);
        bundle.putString("wardId", mWardId + "");

        startCOActivity(ShopCartDialogActivity.class, bundle);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the shared cart so the next patient's screen does not start from this one's
        // choices.
        MealData.destroyPatientShopCart();
    }

}
