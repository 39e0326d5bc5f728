/*
 * Lets an inpatient pick meals for an area, keeps a running cart count and price, and submits the
 * order. initData reads the patient, ward and area from the arguments and fetches the menu through
 * the view model. A non-empty menu is cached in MealData as a shop cart, copied into listMeal and
 * grouped into breakfast, lunch and dinner sections for the adapter. Changing an amount on a row
 * marks its meal chosen, and update() recomputes the count, the total and the selected meals put
 * into patientMealList. showCart writes listMeal into the cached cart before opening the cart
 * screen, and onResume reads the cache back into listMeal; a successful submit clears the choices
 * and posts EventGoTo.
 */
package cn.drarodex.module_logistics.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.drarodex.basebusiness.domain.bus_model.EventPayComplate;
import cn.drarodex.core.base.BaseFragment;
import cn.drarodex.core.base.BaseObserver;
import cn.drarodex.core.base.recyclerview.DividerListItemDecoration;
import cn.drarodex.core.utils.BaseUtils;
import cn.drarodex.core.utils.LogUtils;
import cn.drarodex.core.utils.RxBus;
import cn.drarodex.core.utils.ShowUtils;
import cn.drarodex.core.utils.StringUtils;
import cn.drarodex.module_hub.utils.HubUtil;
import cn.drarodex.module_logistics.R;
import cn.drarodex.module_logistics.R2;
import cn.drarodex.module_logistics.data.MealData;
import cn.drarodex.module_logistics.domain.Meal;
import cn.drarodex.module_logistics.domain.PatientMealList;
import cn.drarodex.module_logistics.domain.PatientMealShopCart;
import cn.drarodex.module_logistics.domain.ReturnResultOther;
import cn.drarodex.module_logistics.domain.SectionedMeal;
import cn.drarodex.module_logistics.event.EventGoTo;
import cn.drarodex.module_logistics.ui.activity.ShopCartDialogActivity;
import cn.drarodex.module_logistics.ui.adapter.ShoppingAdapter;
import cn.drarodex.module_logistics.ui.view.AddCartAnimation;
import cn.drarodex.module_logistics.ui.view.AmountView;
import cn.drarodex.module_logistics.viewmodel.LogisticsViewModel;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;

import io.reactivex.functions.Consumer;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * @Description     住院订餐Fragment
 * @ClassPath       cn.drarodex.module_logistics.ui.fragment.PatientSelfOrderFragment
 */
public class PatientSelfOrderFragment extends BaseFragment {

    @BindView(R2.id.llLocation)
    LinearLayout llLocation;
    @BindView(R2.id.rvShop)
    RecyclerView rvShop;
    @BindView(R2.id.tvTotalPrice)
    TextView tvTotalPrice;
    @BindView(R2.id.tvCardBalance)
    TextView tvCardBalance;
    @BindView(R2.id.tvBill)
    TextView tvBill;
    @BindView(R2.id.shopping_cart_bottom)
    LinearLayout shoppingCartBottom;
    @BindView(R2.id.iv_shop_cart)
    ImageView ivShopCart;
    @BindView(R2.id.shopping_cart_layout)
    FrameLayout shoppingCartLayout;
    @BindView(R2.id.tv_num)
    TextView tvNum;
    @BindView(R2.id.container)
    RelativeLayout container;

    private LogisticsViewModel viewModel;

    /**
     * Ward ID from the arguments; in this class it is only forwarded, as a string, to the cart
     * screen.
     */
    private int mWardId = 0;
    /**
     * Menu area from the arguments; the menu is only requested when it is non-empty, and it is
     * copied into every order and into the cart bundle.
     */
    private String area = "";

    /**
     * Backing list of shoppingAdapter, so it is cleared and refilled in place rather than
     * replaced; click positions index into it, header rows included.
     */
    private List<SectionedMeal> sectionedMeals = new ArrayList<>();   // 分节的菜单列表
    private ShoppingAdapter shoppingAdapter;
    /**
     * Holds every menu meal, chosen or not; update() reads choices only from this list, so a row
     * edit counts only when the row holds one of these Meal objects.
     */
    private List<Meal> listMeal = new ArrayList<>();            // 购物车中的总食物列表
    /**
     * Sum of the chosen meals' amounts, recomputed by update(); the cart opens only while it is
     * above zero.
     */
    private int mCount = 0;                                     // 购物车内的食物数量
    /**
     * Sum of price times amount over the chosen meals, recomputed by update(); the bill button
     * submits only while it is above zero.
     */
    private Double mTotalPrice = 0.0;                           // 购物车内的食物价格总计
    private int mInpatientId;                                      // 患者就诊ID
    /**
     * Order request reused for every submission; update() sets its meal list, and each submit path
     * sets patient, area and remark just before sending.
     */
    private PatientMealList patientMealList = new PatientMealList();

    /**
     * Rebuilt from scratch by each update() and then handed to patientMealList as its meal list.
     */
    private List<Meal> selectedMeal = new ArrayList<>();   // 选择的食物
    /**
     * Sent with the order and passed to the cart screen under the REMARK key.
     */
    private String remark = "";

    /**
     * Stores patient, ward and area in the argument bundle; initData reads them back under the
     * same keys, so both places must keep the keys in step.
     */
    public static PatientSelfOrderFragment newInstance(int inpatientId, int wardId, String area) {
        Bundle bundle = new Bundle();
        PatientSelfOrderFragment fragment = new PatientSelfOrderFragment();
        bundle.putInt("inpatientId",inpatientId);
        bundle.putInt("wardId",wardId);
        bundle.putString("area",area);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.m_log_fragment_canteen;
    }


    @Override
    protected void initViewAndEvents(View rootView, Bundle savedInstanceState) {
        isShowToolBar(false);
        llLocation.setVisibility(View.GONE);

        // 透传 不需要默认的饭卡余额
        tvCardBalance.setVisibility(View.GONE);

        // The adapter wraps sectionedMeals directly, so changes to that list appear only after
        // notifyDataSetChanged.
        shoppingAdapter = new ShoppingAdapter(sectionedMeals);
        rvShop.setAdapter(shoppingAdapter);
        rvShop.setLayoutManager(new LinearLayoutManager(getHoldingActivity()));
        rvShop.addItemDecoration(new DividerListItemDecoration(DividerListItemDecoration.VERTICAL));
        shoppingAdapter.setEmptyView(BaseUtils.getEmptyView());

        // 购物车的增减
        rvShop.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter,
                                               final View view, int position) {
                // position indexes sectionedMeals, the same list the adapter shows, so header rows
                // are counted in it.
                final Meal good = sectionedMeals.get(position).t;
                final AmountView av = (AmountView) view.findViewById(R.id.avMealAmount);
                av.setOnAmountChangeListener(new AmountView.OnAmountChangeListener() {
                    @Override
                    public void onAmountChange(View view, int amount) {
                        // The fly-to-cart animation runs only when the change came from an
                        // ImageView, and it always starts at the increase button even when the
                        // amount went down.
                        if (view instanceof ImageView) {
                            AddCartAnimation.AddToCart(av.getBtnIncrease(), ivShopCart, getActivity(), container, 1);
                        }
                        // An amount of zero or below unselects the meal and resets its count to 0,
                        // so update() leaves it out of count and total.
                        if (amount > 0) {
                            good.setChoosed(true);
                            good.setMealNum(amount);
                        } else {
                            good.setChoosed(false);
                            good.setMealNum(0);
                        }
                        // 修改数量后需要实时更新购物车中数量
                        update();
                    }
                });
            }
        });

        // 点击结算，提交订单
        tvBill.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 判断购物车中是否有商品
                if(mTotalPrice > 0){
                    // 填充remark
                    patientMealList.setInpatientId(mInpatientId);
                    patientMealList.setArea(area);
                    patientMealList.setRemark(remark);
                    // 插入患者订单
                    addPatientMeal(patientMealList);
                }else{
                    ShowUtils.showToast("请先选择套餐！");
                }
            }
        });

        // 底部购物车布局点击事件
        shoppingCartBottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bottom bar and the cart icon below open the cart under the same rule: only
                // when at least one item is chosen.
                if (mCount > 0) {
                    showCart();
                }
            }
        });

        // 购物车图片点击事件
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
    protected void initData(Bundle savedInstanceState) {
        // Reads the keys written by newInstance; a missing int key reads as 0.
        mInpatientId = getArguments().getInt("inpatientId");
        mWardId = getArguments().getInt("wardId");
        area = getArguments().getString("area");
        viewModel = findViewModel(getHoldingActivity(), LogisticsViewModel.class);
        // 获取 PatientMealList
        if (StringUtils.isNotEmpty(area)){
            getFoodList();
        }
        // The payment-result listener is registered only when HubUtil.getIsDebug() returns true.
        if (HubUtil.getIsDebug()) {
            registerPayCallback();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // 从购物车返回时，直接将购物车中的数据重新赋予listMeal，清空selectedMeal
        // 并由listMeal集合生成按餐次分节的列表
        PatientMealShopCart patientShopCart = MealData.getPatientShopCart();
        if (StringUtils.isNotNull(patientShopCart)){
            // Replaces the whole menu with the cached cart's list, so the chosen flags and amounts
            // held there drive the recomputed count and total shown here.
            listMeal.clear();
            listMeal.addAll(patientShopCart.getMealList());
            // 更新购物车数据
            update();
            // 通过更新过后的listMeal集合，获取按餐次分节的列表
            getMealSection();
            shoppingAdapter.notifyDataSetChanged();
        }else{
            LogUtils.d(TAG,"onResume() mealShopCart 为空");
        }
    }


    /**
     * On a successful trade it shows a dialog with the trade details and, on confirm, submits the
     * order carrying the cashier trade number as pay flow ID; a failed trade only shows a toast
     * with the trade message.
     */
    private void registerPayCallback() {
        addSubscription(RxBus.getDefault().register(EventPayComplate.class, new Consumer<EventPayComplate>() {
            @Override
            public void accept(final EventPayComplate eventPayComplate) throws Exception {
                if (eventPayComplate == null) {
                    return;
                }
                if (eventPayComplate.isTradeState()) {
                    new MaterialDialog.Builder(getHoldingActivity())
                            .titleGravity(GravityEnum.CENTER)
                            .title("TradeMsg返回" + eventPayComplate.getTradeMsg())
                            .content("eventPayComplate.getTradeNumber()返回" + eventPayComplate.getTradeNumber() + "    eventPayComplate.getCashierTradeNumber返回" + eventPayComplate.getCashierTradeNumber())
                            .theme(Theme.LIGHT)
                            .positiveText("确定")
                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    dialog.dismiss();
                                    // 插入患者订单
                                    patientMealList.setInpatientId(mInpatientId);
                                    patientMealList.setArea(area);
                                    patientMealList.setRemark(remark);
                                    patientMealList.setPayChannel("");
                                    patientMealList.setPayFlowId(eventPayComplate.getCashierTradeNumber());
                                    addPatientMeal(patientMealList);

                                }
                            })
                            .build().show();
                } else {
                    ShowUtils.showToast("充值失败:" + eventPayComplate.getTradeMsg());
                }
            }
        }));
    }

    /**
     * @Description     网络请求，获取食物列表
     **/
    private void getFoodList() {
        // Does nothing when area is empty, whoever calls it.
        if (StringUtils.isNotEmpty(area)) {
            LogUtils.d(TAG,"getFoodList()" + area);
            viewModel.getPatientMealList(area)
                    .observe(this, new BaseObserver<List<Meal>>() {
                        @Override
                        public void onLoading() {
                        }

                        @Override
                        public void onSuccess(List<Meal> response) {
                            LogUtils.d(TAG,"getFoodList()  onSuccess");
                            // A null or empty response leaves listMeal, the adapter and the cache
                            // as they were.
                            if (response != null && response.size() > 0){
                                // A fresh cart built from the response is cached so that showCart
                                // and onResume can find it; showCart expects this cache to exist.
                                PatientMealShopCart patientShopCart = new PatientMealShopCart();
                                patientShopCart.setMealList(response);
                                patientShopCart.setArea(area);
                                patientShopCart.setInpatientId(mInpatientId);
                                MealData.setPatientShopCart(patientShopCart);
                                listMeal.clear();
                                listMeal.addAll(response);
                                getMealSection();
                                shoppingAdapter.notifyDataSetChanged();
                            }
                        }

                        @Override
                        public void onError(String errorMsg) {
                            ShowUtils.showToast(errorMsg);
                        }

                    });
        }
    }

    /**
     * @Description     将食物列表按餐次（早餐、中餐、晚餐）分节并给出标题
     */
    private void getMealSection(){
        // Three passes over listMeal emit breakfast (type "4"), lunch ("1") and then dinner ("2"),
        // each led by one header showing the deadline of the first meal of that type, and meals of
        // any other type are dropped. Example: types [1, 4, 1] give breakfast header, meal 2,
        // lunch header, meal 1, meal 3.
        sectionedMeals.clear();
        if (!listMeal.isEmpty()){
            // isFirst is reset before each pass, so every type gets exactly one header and a type
            // with no meals gets none.
            boolean isFirst = true;
            for (Meal bean : listMeal) {
                if (StringUtils.equals(bean.getType(), "4")){
                    if (isFirst){
                        isFirst = false;
                        sectionedMeals.add(new SectionedMeal(true, "早餐  （" + bean.getLastTime() + "截止提交)"));
                    }
                    sectionedMeals.add(new SectionedMeal(bean));
                }
            }
            isFirst = true;
            for (Meal bean : listMeal) {
                if (StringUtils.equals(bean.getType(), "1")){
                    if (isFirst){
                        isFirst = false;
                        sectionedMeals.add(new SectionedMeal(true, "中餐  （" + bean.getLastTime() + "截止提交)"));
                    }
                    sectionedMeals.add(new SectionedMeal(bean));
                }
            }
            isFirst = true;
            for (Meal bean : listMeal) {
                if (StringUtils.equals(bean.getType(), "2")){
                    if (isFirst){
                        isFirst = false;
                        sectionedMeals.add(new SectionedMeal(true, "晚餐  （" + bean.getLastTime() + "截止提交)"));
                    }
                    sectionedMeals.add(new SectionedMeal(bean));
                }
            }
        }
    }

    /**
     * @Description     提交患者订餐数据
     */
    private void addPatientMeal(PatientMealList patientMealList) {
        viewModel.addPatientMeal(patientMealList)
                .observe(this, new BaseObserver<ReturnResultOther>() {
                    @Override
                    public void onLoading() {
                        // The progress dialog shown here is hidden on both the success and error
                        // paths.
                        showProgressDialog("正在提交订单");
                    }

                    @Override
                    public void onSuccess(ReturnResultOther response) {
                        hideProgressDialog();
                        // Return code 0 means accepted; a positive money value only turns the
                        // toast into a balance warning, and the cart is cleared in both cases.
                        if (response.getReturnCode() == 0){
                            if (response.getMoney() > 0){
                                ShowUtils.showToast("请确保卡内余额大于订单金额，否则确认订单会失败！");
                            }else{
                                ShowUtils.showToast("订单提交成功！");
                            }
                            // 订单提交成功后将购物车数据清除
                            for (int i = 0; i < listMeal.size(); i++) {
                                if (listMeal.get(i).isChoosed()){
                                    listMeal.get(i).setChoosed(false);
                                    listMeal.get(i).setMealNum(0);
                                }
                            }
                            // 重新更新数量和价格
                            update();
                            getMealSection();
                            shoppingAdapter.notifyDataSetChanged();
                            RxBus.getDefault().post(new EventGoTo());    // 提交订单成功后，跳转到下一个界面
                        }else{
                            // On a non-zero return code the cart is kept as it was, so the user
                            // can submit again.
                            ShowUtils.showToast(response.getReturnMessage());
                        }
                    }

                    @Override
                    public void onError(String errorMsg) {
                        hideProgressDialog();
                        ShowUtils.showToast(errorMsg);
                    }
                });
    }

    private void update() {
        // Counters and selectedMeal are reset first, so each call rebuilds them purely from the
        // current flags in listMeal.
        mCount = 0;
        mTotalPrice = 0.0;
        selectedMeal.clear();
        for (int i = 0; i < listMeal.size(); i++) {
            if (listMeal.get(i).isChoosed()) {
                selectedMeal.add(listMeal.get(i));
                mCount = mCount + listMeal.get(i).getMealNum();
                // Example: two of a 12.5 meal and one of an 8 meal give mCount 3 and mTotalPrice
                // 33.0.
                mTotalPrice = mTotalPrice + listMeal.get(i).getPrice() * listMeal.get(i).getMealNum();
            }
        }
        // The count badge is hidden when nothing is chosen instead of showing 0.
        if (mCount > 0) {
            tvNum.setText(String.valueOf(mCount));
            tvNum.setVisibility(View.VISIBLE);
        } else {
            tvNum.setVisibility(View.GONE);
        }
        // "##.##" rounds to at most two decimals and drops trailing zeros, so 33.0 shows as 33 and
        // 33.456 as 33.46.
        DecimalFormat decimalFormat = new DecimalFormat("##.##");
        String finalPrice = decimalFormat.format(mTotalPrice);
        tvTotalPrice.setText("总价: ¥" + finalPrice);
        patientMealList.setMealList(selectedMeal);
    }

    /**
     * @Description     创建对话框显示已选商品
     */
    private void showCart() {
        // 先将listMeal集合中的所有购物车信息存入缓存中，购物车界面再从缓存中取
        PatientMealShopCart patientShopCart = MealData.getPatientShopCart();
        // Assumes getFoodList has already cached a cart; it overwrites that cart's count, total
        // and meal list with the current state before the cart screen reads it.
        patientShopCart.setMealAccount(mCount);
        patientShopCart.setMealTotalPrice(mTotalPrice);
        patientShopCart.getMealList().clear();
        patientShopCart.getMealList().addAll(listMeal);
        MealData.setPatientShopCart(patientShopCart);
        Bundle bundle = new Bundle();
        // Every extra goes out as a string, the numeric IDs included, and TYPE is always "2" from
        // this screen.
        bundle.putString("TYPE", "2");
        bundle.putString("REMARK", remark);
        bundle.putString("inpatientId", mInpatientId + "");
        bundle.putString("area", area);
        bundle.putString("wardId", mWardId + "");
        startCOActivity(ShopCartDialogActivity.class, bundle);
    }
}
