/*
 * Shows the canteen meal menu in sections, lets the user set quantities and a delivery address,
 * and submits the order against a prepaid card balance. initData starts the address-type,
 * address-list and card-balance requests, and onResume loads meals for the current campus. Meal
 * results are merged with the cart kept in MealData, then flattened into sectionedMeals for
 * ShoppingAdapter. Each quantity change calls update(), which recomputes count and total and
 * rewrites both the order payload mealList and the MealData cart. The bill button checks card
 * state, total and address, shows a confirmation dialog, and then either submits directly or, when
 * HubUtil's debug flag is set, pays first and submits after a successful EventPayComplate.
 */
package cn.drarodex.module_logistics.ui.fragment;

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

import cn.drarodex.basebusiness.activity.PayActivity;
import cn.drarodex.basebusiness.domain.bus_model.EventPayComplate;
import cn.drarodex.basebusiness.utils.PayUtils.PayInfo;
import cn.drarodex.basebusiness.utils.PayUtils.PayType;
import cn.drarodex.core.base.BaseFragment;
import cn.drarodex.core.base.BaseObserver;
import cn.drarodex.core.base.recyclerview.DividerListItemDecoration;
import cn.drarodex.core.utils.BaseUtils;
import cn.drarodex.core.utils.RxBus;
import cn.drarodex.core.utils.SPUtils;
import cn.drarodex.core.utils.ShowUtils;
import cn.drarodex.core.utils.StringUtils;
import cn.drarodex.module_hub.domain.SubmitResult;
import cn.drarodex.module_hub.utils.HubUtil;
import cn.drarodex.module_logistics.R;
import cn.drarodex.module_logistics.R2;
import cn.drarodex.module_logistics.data.MealData;
import cn.drarodex.module_logistics.db.LogisticsDatabase;
import cn.drarodex.module_logistics.domain.Address;
import cn.drarodex.module_logistics.domain.AddressType;
import cn.drarodex.module_logistics.domain.CardBalance;
import cn.drarodex.module_logistics.domain.Meal;
import cn.drarodex.module_logistics.domain.MealList;
import cn.drarodex.module_logistics.domain.MealShopCart;
import cn.drarodex.module_logistics.domain.SectionedMeal;
import cn.drarodex.module_logistics.event.EventGoTo;
import cn.drarodex.module_logistics.ui.activity.ShopCartDialogActivity;
import cn.drarodex.module_logistics.ui.adapter.ShoppingAdapter;
import cn.drarodex.module_logistics.ui.view.AddCartAnimation;
import cn.drarodex.module_logistics.ui.view.AddressSelectDialog;
import cn.drarodex.module_logistics.ui.view.AmountView;
import cn.drarodex.module_logistics.ui.view.CheckOderDialog;
import cn.drarodex.module_logistics.ui.view.MealTimeTipDialog;
import cn.drarodex.module_logistics.viewmodel.LogisticsViewModel;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.google.gson.Gson;

import io.reactivex.functions.Consumer;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 食堂餐
 */
public class CanteenFragment extends BaseFragment {
    /**
     * Sent as the order remark and passed to the cart screen; it is not reassigned anywhere in
     * this class.
     */
    private String remark = "";
    @BindView(R2.id.tvLocation)
    TextView tvLocation;
    @BindView(R2.id.llLocation)
    LinearLayout llLocation;

    @BindView(R2.id.rvShop)
    RecyclerView rvShop;

    @BindView(R2.id.tvTotalPrice)
    TextView tvTotalPrice;
    @BindView(R2.id.tvBill)
    TextView tvBill;

    @BindView(R2.id.shopping_cart_bottom)
    LinearLayout shoppingCartBottom;
    @BindView(R2.id.iv_shop_cart)
    ImageView ivShopCart;
    @BindView(R2.id.shopping_cart_layout)
    FrameLayout shoppingCartLayout;
    @BindView(R2.id.lineView)
    TextView lineView;
    @BindView(R2.id.tv_num)
    TextView tvNum;
    @BindView(R2.id.container)
    RelativeLayout container;
    //当前预存余额
    @BindView(R2.id.tvCardBalance)
    TextView tvCardBalance;
    //提示
    @BindView(R2.id.ivTip)
    ImageView ivTip;


    /**
     * Header rows plus meal rows in display order. ShoppingAdapter is given this exact instance,
     * so getMealSection clears and refills it in place rather than replacing it.
     */
    private List<SectionedMeal> sectionedMeals = new ArrayList<>();
    private ShoppingAdapter shoppingAdapter;

    /**
     * The latest meal list from the server; both the sections and the totals in update() are
     * computed from it.
     */
    private List<Meal> listMeal = new ArrayList<>();

    private AddressSelectDialog dialog;

    /**
     * Total units across chosen meals, recomputed by update(); the cart views open only when it is
     * above zero.
     */
    private int mCount = 0;
    /**
     * Sum of price times quantity over chosen meals. A value of 0 blocks submission with the
     * "choose a meal first" toast.
     */
    private Double mTotalPrice = 0.0;

    private LogisticsViewModel viewModel;

    /**
     * Order payload: update() sets its meal list, and the submit paths set the address id and
     * remark just before addMeal.
     */
    private MealList mealList = new MealList();
    /**
     * Reused list that update() clears and refills; it is the same instance handed to mealList, so
     * later updates change the pending order too.
     */
    private List<Meal> selectedMeal = new ArrayList<>();

    /**
     * Prepaid balance; it stays 0.0 until a card-balance response with state >= 0 arrives.
     */
    private Double balance = 0.0;
    //当前预存卡状态
    private int cardBalanceType = -1;
    //支付用的预存卡号
    private String preCardNum;

    /**
     * SPUtils key; it is not read or written in this class.
     */
    public static final String MEAL_UPDATE_TIME = "MEAL_UPDATE_TIME";//套餐目录更新时间
    /**
     * SPUtils key under which getAddressType stores the address-type list as JSON.
     */
    public static final String ADDRESS_TYPE = "ADDRESS_TYPE";//地址类型
    /**
     * SPUtils key that stores the campus of the last chosen address, restored in
     * initViewAndEvents.
     */
    public static final String AREA = "AREA";//校区编号
    /**
     * Campus sent with the meal request; it stays "2" unless SPUtils holds an AREA value or the
     * user picks an address in another area.
     */
    private String campus = "2";//默认

    private CheckOderDialog checkOderDialog;

    /**
     * Stores the given string under the "info" argument key.
     */
    public static CanteenFragment newInstance(String info) {
        Bundle args = new Bundle();
        CanteenFragment fragment = new CanteenFragment();
        args.putString("info", info);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.m_log_fragment_canteen;
    }

    @Override
    protected void initViewAndEvents(View rootView, Bundle savedInstanceState) {
        isShowToolBar(false);

        // The adapter shares the sectionedMeals list, so notifyDataSetChanged after getMealSection
        // is enough to refresh it.
        shoppingAdapter = new ShoppingAdapter(sectionedMeals);
        rvShop.setAdapter(shoppingAdapter);
        rvShop.setLayoutManager(new LinearLayoutManager(getHoldingActivity()));
        rvShop.addItemDecoration(new DividerListItemDecoration(DividerListItemDecoration.VERTICAL));
        // Shown while sectionedMeals is empty, for example when no meal has type "4", "1" or "2".
        shoppingAdapter.setEmptyView(BaseUtils.getView(R.layout.m_log_empty_view));
        // Restores the address label from a cart kept in MealData from an earlier visit.
        if (StringUtils.isNotNull(MealData.getMealShopCart())) {
            tvLocation.setText(MealData.getMealShopCart().getAddress());
        }

        // An empty stored value keeps the current campus.
        String area = SPUtils.getAsString(AREA);
        if (StringUtils.isNotEmpty(area)) {
            campus = area;
        }

        //点击添加或删除
        rvShop.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes sectionedMeals, the adapter's own list, which also contains
                // header rows.
                SectionedMeal sectionedMeal = sectionedMeals.get(position);
                final Meal good = sectionedMeal.t;
                // The amount listener is installed only when a child view of the row is clicked,
                // so quantity changes are tracked from that click on.
                final AmountView amountView = (AmountView) view.findViewById(R.id.avMealAmount);
                amountView.setOnAmountChangeListener(new AmountView.OnAmountChangeListener() {
                    @Override
                    public void onAmountChange(View view, int amount) {
                        // The fly-to-cart animation, from the increase button to ivShopCart, runs
                        // only when the changing view is an ImageView.
                        if (view instanceof ImageView) {
                            AddCartAnimation.AddToCart(amountView.getBtnIncrease(), ivShopCart, getActivity(), container, 1);//添加购物车动画
                        }
                        // Any amount of 0 or less unselects the meal and stores 0. For example, 3
                        // marks it chosen with 3 units, and 0 clears it.
                        if (amount > 0) {
                            good.setChoosed(true);
                            good.setMealNum(amount);
                        } else {
                            good.setChoosed(false);
                            good.setMealNum(0);

                        }
                        // Recomputes the badge and total and writes the selection back to the
                        // shared cart.
                        update();
                    }
                });
            }
        });

        //选择送餐地址
        llLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAddressSelectDialog();
            }
        });

        //用餐时间提示
        ivTip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new dialog is built on each tap and given the shared viewModel.
                timeDialog = new MealTimeTipDialog(getHoldingActivity(), viewModel);
                timeDialog.show();
            }
        });

        //提交订单
        tvBill.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The value is -1 until the balance response arrives and stays negative for an
                // invalid card, so ordering is refused in both cases.
                if (cardBalanceType < 0) {
                    ShowUtils.showToast("预存卡无效！不能进行点餐！");
                    return;
                }
                if (mTotalPrice > 0) {
                    // An address id of 0 means no address has been chosen yet.
                    if (MealData.getMealShopCart().getAddressId() != 0) {

                        checkOderDialog = new CheckOderDialog(getHoldingActivity());
                        checkOderDialog.setOnClick(new CheckOderDialog.OnBtnClick() {
                            @Override
                            public void onClick() {
                                // An equal amount does not take this branch. With a total of 20.0
                                // and a balance of 20.0, the order is paid from the card.
                                if (mTotalPrice.compareTo(balance) > 0) { //总价大于预存金额时调用微信充值接口

                                    // With the debug flag off, a total above the balance only
                                    // shows the insufficient-balance toast.
                                    if (HubUtil.getIsDebug()) {
                                        // Without a card number nothing happens. The payment is
                                        // for the full total, not the shortfall: a 35.5 total
                                        // against a 20 balance requests 35.5, under a fresh UUID
                                        // each time.
                                        if (StringUtils.isNotEmpty(preCardNum) && StringUtils.isNotNull(preCardNum)) {
                                            PayInfo payInfo = new PayInfo.Builder("03", StringUtils.getNewUUID(), mTotalPrice, "示例医院-员工点餐 ")
                                                    .payInCode(preCardNum)
                                                    .type(PayType.WX)
                                                    .ycShowable(false)
                                                    .build();
                                            // The result comes back as an EventPayComplate, which
                                            // registerPayCallback subscribes to only under the
                                            // same debug flag.
                                            PayActivity.start(getHoldingActivity(), payInfo);
                                        }
                                    } else {
                                        ShowUtils.showToast("下单失败！预存余额不足！");
                                    }

                                } else {
                                    // The total does not exceed the balance, so the order is submitted
                                    // directly with the current selection.
                                    mealList.setAddressId(MealData.getMealShopCart().getAddressId());
                                    mealList.setRemark(remark);
                                    addMeal(mealList);
                                }
                            }
                        });
                        checkOderDialog.show();
                    } else {
                        ShowUtils.showToast("请先选择送餐地址！");
                    }
                } else {
                    ShowUtils.showToast("请先选择套餐！");
                }
            }
        });

        //查看购物车详情
        shoppingCartBottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty cart makes the tap do nothing.
                if (mCount > 0)
                    showCart();
            }
        });


        //购物车图标点击
        shoppingCartLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCount > 0)
                    showCart();
            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The view model is scoped to the holding activity, and the address and tip dialogs
        // receive this same instance.
        viewModel = findViewModel(getHoldingActivity(), LogisticsViewModel.class);

        // These three requests run independently, and their responses may arrive in any order.
        getAddressType();//请求地址类型,存入缓存
        getAddressList();//获取地址列表
        getCardBalance();//预存卡余额

        // The pay-complete subscription exists only in debug mode, matching the branch that starts
        // PayActivity.
        if (HubUtil.getIsDebug())
            registerPayCallback();
    }

    @Override
    public void onResume() {
        super.onResume();
        //请求套餐数据
        getFoodList(campus);
    }

    private void registerPayCallback() {
        addSubscription(RxBus.getDefault().register(EventPayComplate.class, new Consumer<EventPayComplate>() {
            @Override
            public void accept(EventPayComplate eventPayComplate) throws Exception {
                if (eventPayComplate == null) return;
                // A successful trade submits the current selection and cart address; a failed one
                // shows the trade message.
                if (eventPayComplate.isTradeState()) {
                    mealList.setAddressId(MealData.getMealShopCart().getAddressId());
                    mealList.setRemark(remark);
                    addMeal(mealList);
                } else {
                    ShowUtils.showToast("充值失败:" + eventPayComplate.getTradeMsg());
                }
            }
        }));
    }

    private void getFoodList(String campus) {
        viewModel.getMealList(campus).observe(this, new BaseObserver<List<Meal>>() {
            @Override
            public void onLoading() {
            }

            //套餐列表
            @Override
            public void onSuccess(List<Meal> data) {
                // A null or empty result leaves the list and cart untouched.
                if (data == null || data.size() <= 0) return;
                //查找内存中是否有数据,有说明是添加或删除了一个并未刷新列表
                MealShopCart mealShopCart = MealData.getMealShopCart();
                // An existing cart, even one created only by address selection, goes through the
                // merge so chosen counts survive the reload.
                if (StringUtils.isNotNull(mealShopCart)) {
                    refreshMealListAndMealShopCart(data, mealShopCart);
                } else {
                    // On the first load no update() runs, so the totals stay at their initial zero
                    // until a quantity changes.
                    mealShopCart = new MealShopCart();
                    mealShopCart.setMealAccount(0);
                    mealShopCart.setMealTotalPrice(0.0);
                    mealShopCart.setMealList(data);
                    MealData.setMealShopCart(mealShopCart);

                    listMeal.clear();
                    listMeal.addAll(data);
                    getMealSection();
                    shoppingAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(String message) {
                ShowUtils.showToast(message);
            }
        });
    }

    /**
     * Builds sections in a fixed order: breakfast (type "4"), lunch ("1"), dinner ("2"). Each
     * header shows the lastTime of the first meal of that type, and other types are left out. For
     * example, types [1,4,1] give breakfast header, meal 4, lunch header, meal 1, meal 1.
     */
    private void getMealSection() {
        sectionedMeals.clear();
        if (listMeal.isEmpty()) return;
        boolean isHeader = true;
        for (Meal meal : listMeal) {
            if (StringUtils.equals(meal.getType(), "4")) {
                if (isHeader == true) {
                    isHeader = false;
                    sectionedMeals.add(new SectionedMeal(true, "早餐" + "  （" + meal.getLastTime() + "截止提交)"));
                }
                sectionedMeals.add(new SectionedMeal(meal));
            }
        }

        isHeader = true;
        for (Meal meal : listMeal) {
            if (StringUtils.equals(meal.getType(), "1")) {
                if (isHeader == true) {
                    isHeader = false;
                    sectionedMeals.add(new SectionedMeal(true, "中餐" + "  （" + meal.getLastTime() + "截止提交)"));
                }
                sectionedMeals.add(new SectionedMeal(meal));
            }
        }

        isHeader = true;
        for (Meal meal : listMeal) {
            if (StringUtils.equals(meal.getType(), "2")) {
                if (isHeader == true) {
                    isHeader = false;
                    sectionedMeals.add(new SectionedMeal(true, "晚餐" + "  （" + meal.getLastTime() + "截止提交)"));
                }
                sectionedMeals.add(new SectionedMeal(meal));
            }
        }
    }

    //请求地址类型,存入缓存
    private void getAddressType() {
        // Requested with an empty argument; the list is cached in SPUtils as JSON rather than kept
        // in a field.
        viewModel.getAddressType("").observe(this, new BaseObserver<List<AddressType>>() {
            @Override
            public void onLoading() {
                showProgressDialog();
            }

            @Override
            public void onSuccess(List<AddressType> data) {
                hideProgressDialog();
                SPUtils.putAsString(ADDRESS_TYPE, new Gson().toJson(data));
            }

            @Override
            public void onError(String message) {
                hideProgressDialog();
                ShowUtils.showToast(message);
            }
        });
    }

    //获取地址列表
    private void getAddressList() {
        // The value from logisticsDao().getUpdateTimeMax() is sent with the request; the success
        // callback ignores the returned list in this fragment.
        String updateTimeMax = LogisticsDatabase.getInstance().logisticsDao().getUpdateTimeMax();
        viewModel.getAddressList(updateTimeMax).observe(this, new BaseObserver<List<Address>>() {
            @Override
            public void onLoading() {
            }

            @Override
            public void onSuccess(List<Address> data) {
            }

            @Override
            public void onError(String message) {
                ShowUtils.showToast(message);
            }
        });
    }

    //获取预存余额
    private void getCardBalance() {
        viewModel.getCardBalance().observe(this, new BaseObserver<CardBalance>() {
            @Override
            public void onLoading() {
            }

            @Override
            public void onSuccess(CardBalance cardBalance) {
                // The state is recorded even when negative so the bill button can refuse. The
                // balance and card number change only for a state of 0 or more.
                if (StringUtils.isNotNull(cardBalance)) {
                    cardBalanceType = cardBalance.getState();//记录预存卡状态
                    if (cardBalance.getState() >= 0) {
                        balance = cardBalance.getBalance();
                        preCardNum = cardBalance.getCardNum();
                        // The balance uses Double's default text, so 20.5 shows as "20.5".
                        tvCardBalance.setText("预存余额: " + cardBalance.getBalance() + "元");
                    } else {
                        ShowUtils.showToast("预存卡无效！不能进行点餐！");
                    }
                }
            }

            @Override
            public void onError(String message) {
                ShowUtils.showToast(message);
            }
        });
    }

    //提交订单
    private void addMeal(MealList mealList) {
        viewModel.addMeal(mealList).observe(this, new BaseObserver<SubmitResult>() {
            @Override
            public void onLoading() {
                showProgressDialog("正在提交订单");
            }

            @Override
            public void onSuccess(SubmitResult data) {
                hideProgressDialog();
                // A return code of 0 counts as success; any other code shows the server's message.
                if (data.getReturnCode() == 0) {
                    ShowUtils.showToast("订单提交成功！");

                    //清空数据
                    MealShopCart mealShopCart = MealData.getMealShopCart();
                    // The cart list holds the same Meal objects as listMeal, because update()
                    // refills it from listMeal. Zeroing them here also zeroes listMeal, so the
                    // next update() yields count 0 and total 0.
                    for (int i = 0; i < mealShopCart.getMealList().size(); i++) {
                        mealShopCart.getMealList().get(i).setMealNum(0);
                        mealShopCart.getMealList().get(i).setChoosed(false);
                    }
                    update();
                    shoppingAdapter.notifyDataSetChanged();
                    mealShopCart.clear();
                    MealData.setMealShopCart(mealShopCart);

                    //跳转订单
                    EventGoTo eventGoTo = new EventGoTo();
                    // Posts EventGoTo on RxBus; this fragment does not handle it.
                    RxBus.getDefault().post(eventGoTo);

                } else {
                    ShowUtils.showToast(data.getReturnMessage());
                }
            }

            @Override
            public void onError(String message) {
                hideProgressDialog();
                ShowUtils.showToast(message);
            }
        });
    }

    //对比刷新列表中isChoose数据,更新sectionedMeals
    private void refreshMealListAndMealShopCart(List<Meal> data, MealShopCart mealShopCart) {
        // For each cart meal, finds the fresh meal with the same mealId and copies its quantity,
        // marking it chosen when the quantity is non-zero. Cart meals missing from the fresh data
        // are dropped, and new meals keep the server's values. For example, cart id 7 with 2 units
        // makes the fresh id 7 chosen with 2.
        List<Meal> mealList = mealShopCart.getMealList();
        // The cart's meal list can be null when the cart was created by address selection before
        // any meals loaded.
        if (StringUtils.isNotNull(mealList) && !mealList.isEmpty()) {
            for (int i = 0; i < mealList.size(); i++) {
                int mealId = mealList.get(i).getMealId();
                for (int j = 0; j < data.size(); j++) {
                    if (mealId == data.get(j).getMealId()) {
                        data.get(j).setMealNum(mealList.get(i).getMealNum());//把选择的个数带过来
                        if (mealList.get(i).getMealNum() == 0) {
                            data.get(j).setChoosed(false);
                        } else {
                            data.get(j).setChoosed(true);
                        }
                    }
                }
            }
        }
        //重新更新数据
        mealShopCart.setMealList(data);
        listMeal.clear();
        listMeal.addAll(data);
        // Runs before the sections are rebuilt so the badge and total reflect the merged counts;
        // it also rewrites the cart list from the fresh listMeal.
        update();

        getMealSection();
        shoppingAdapter.notifyDataSetChanged();
    }

    /**
     * For example, A at 12.5 x2, B at 8 x1 and an unchosen C give count 3 and total 33.0, shown as
     * "总价: ¥33" because "##.##" drops trailing zeros and keeps at most two decimals.
     */
    private void update() {
        mCount = 0;
        mTotalPrice = 0.0;
        selectedMeal.clear();
        for (int i = 0; i < listMeal.size(); i++) {
            if (listMeal.get(i).isChoosed()) {
                selectedMeal.add(listMeal.get(i));
                mCount += listMeal.get(i).getMealNum();
                mTotalPrice += listMeal.get(i).getPrice() * listMeal.get(i).getMealNum();
            }
        }

        DecimalFormat format = new DecimalFormat("##.##");
        if (mCount > 0) {
            tvNum.setText(String.valueOf(mCount));
            tvNum.setVisibility(View.VISIBLE);
        } else {
            tvNum.setVisibility(View.GONE);
        }
        String price = format.format(mTotalPrice);
        tvTotalPrice.setText("总价: ¥" + price);

        //保存订单
        mealList.setMealList(selectedMeal);
        //保存下单信息到内存
        MealShopCart mealShopCart = MealData.getMealShopCart();
        // The cart in MealData must exist here, since its methods are called without a null check.
        mealShopCart.setMealAccount(mCount);
        mealShopCart.setMealTotalPrice(mTotalPrice);
        // The cart list is cleared and refilled in place with the current meals, keeping whatever
        // list instance the cart already holds.
        mealShopCart.getMealList().clear();
        mealShopCart.getMealList().addAll(listMeal);
        MealData.setMealShopCart(mealShopCart);
    }

    /**
     * The address id and balance are passed as strings built by concatenation, for example "12"
     * and "20.0".
     */
    private void showCart() {
        Bundle bundle = new Bundle();
        bundle.putString("TYPE", "1");
        bundle.putString("ADDRESS_ID", MealData.getMealShopCart().getAddressId() + "");
        bundle.putString("REMARK", remark);
        bundle.putString("BALANCE", balance + "");
        startCOActivity(ShopCartDialogActivity.class, bundle);
    }

    //送餐地址选择弹框
    private void showAddressSelectDialog() {
        // A new dialog is built on each tap with the shared viewModel.
        dialog = new AddressSelectDialog(getHoldingActivity(), viewModel);
        dialog.setOnClick(new AddressSelectDialog.OnBtnClick() {
            @Override
            public void onClick(String address, String area, int addressId) {
                // An address in a different area persists that area and reloads meals for it; the
                // cart merge then keeps chosen counts.
                if (!StringUtils.equals(campus, area)) {
                    SPUtils.putAsString(AREA, area);
                    campus = area;
                    getFoodList(campus);
                }

                // Without a cart yet, one is created holding only the address, and the later meal
                // load merges into it.
                MealShopCart mealShopCart = MealData.getMealShopCart();
                if (StringUtils.isNotNull(mealShopCart)) {
                    mealShopCart.setAddress(address);
                    mealShopCart.setAddressId(addressId);
                } else {
                    mealShopCart = new MealShopCart();
                    mealShopCart.setAddress(address);
                    mealShopCart.setAddressId(addressId);
                    MealData.setMealShopCart(mealShopCart);
                }
                tvLocation.setText(address);
            }
        });
        dialog.show();
    }

    /**
     * Holds the last tip dialog shown from ivTip.
     */
    private MealTimeTipDialog timeDialog;//用餐时间提示
}
