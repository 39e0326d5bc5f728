/*
 * Hosts canteen ordering as a bottom navigation bar linked to a pager, in one of two modes chosen
 * by an intent extra. In staff mode it builds three pages straight away: canteen, order history,
 * and card records built from the card id and balance extras. Otherwise it drops the card-records
 * tab and looks up the patient by the bound card number, or uses fixed values in debug mode. It
 * then starts a ward check and builds the two patient pages. Tab taps and EventGoTo events both
 * switch pages and retitle the toolbar, and leaving patient mode clears the patient cart.
 */
package cn.drarodex.module_logistics.ui.activity;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.support.design.bottomnavigation.LabelVisibilityMode;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import cn.drarodex.core.base.BaseActivity;
import cn.drarodex.core.base.BaseObserver;
import cn.drarodex.core.utils.RxBus;
import cn.drarodex.core.utils.ShowUtils;
import cn.drarodex.core.utils.StringUtils;
import cn.drarodex.core.views.MyViewPage;
import cn.drarodex.module_hub.UserData;
import cn.drarodex.module_hub.domain.SubmitResult;
import cn.drarodex.module_hub.utils.HubUtil;
import cn.drarodex.basebusiness.utils.RouterUtils;
import cn.drarodex.module_logistics.R;
import cn.drarodex.module_logistics.R2;
import cn.drarodex.module_logistics.data.MealData;
import cn.drarodex.module_logistics.domain.InPatientBaseInfo;
import cn.drarodex.module_logistics.event.EventGoTo;
import cn.drarodex.module_logistics.ui.fragment.CanteenFragment;
import cn.drarodex.module_logistics.ui.fragment.CardRecordsFragment;
import cn.drarodex.module_logistics.ui.fragment.MealOderHisFragment;
import cn.drarodex.module_logistics.ui.fragment.PatientSelfOrderFragment;
import cn.drarodex.module_logistics.ui.fragment.PatientSelfOrderHisFragment;
import cn.drarodex.module_logistics.viewmodel.LogisticsViewModel;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;

/**
 * ARouter opens this activity by this path, and only a TYPE extra equal to "staff" gives the staff
 * layout.
 */
@Route(path = "/logistics/CardMainActivity")
public class CardMainActivity extends BaseActivity {

    @BindView(R2.id.navigation)
    BottomNavigationViewEx bottomNavigationView;
    @BindView(R2.id.viewpager)
    MyViewPage viewpager;

    public static final String YKT_ID = "yktId";
    public static final String YKT_BALANCE = "yktBalance";
    /**
     * Serves both as the intent key and as the value that selects staff mode, so the extra stored
     * under "staff" must itself read "staff".
     */
    public static final String TYPE = "staff";
    private long yktId;
    private String balance;

    /**
     * Indexed by pager position to retitle the toolbar; patient mode has only two pages, so index
     * 2 is reached only in staff mode.
     */
    private final String[] titles = new String[]{"食堂点餐", "我的订单", "饭卡记录"};
    private FragmentPagerAdapter fragmentPagerAdapter;

    /**
     * Any value other than "staff", including a missing extra, takes the patient path.
     */
    private String type;//staff / patient
    /**
     * wardId, area and inpatientId stay 0, "" and 0 until the patient lookup fills them, and
     * setupViewPager reads them when it creates the patient fragments.
     */
    private int wardId = 0;
    private LogisticsViewModel viewModel;
    private String area = "";// 区域
    private int inpatientId;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.m_log_activity_card_main);
        setTitleName("食堂点餐");

        type = getIntent().getStringExtra(TYPE);

        if (TYPE.equals(type)) {
            yktId = getIntent().getLongExtra(YKT_ID,0);
            balance = getIntent().getStringExtra(YKT_BALANCE);
            setupViewPager(viewpager);
        } else {
            // 隐藏饭卡记录
            bottomNavigationView.getMenu().removeItem(R.id.navigation_card_records);
            // The view model is created only on this path, and both patient requests use it, so
            // they must not be reached in staff mode.
            viewModel = findViewModel(LogisticsViewModel.class);
            // Patient pages are built only once the lookup returns data, so until then the pager
            // has no adapter, and it keeps none on failure or when no card is bound.
            getPatientBaseInfoByCarNum();
        }

        // 始终显示标签
        bottomNavigationView.setLabelVisibilityMode(LabelVisibilityMode.LABEL_VISIBILITY_LABELED);
        bottomNavigationView.setItemHorizontalTranslationEnabled(false);

        bottomNavigationView.setupWithViewPager(viewpager, true);

        //  导航栏图片、文字颜色
        int[][] colorStates = new int[][]{
                new int[]{-android.R.attr.state_checked},
                new int[]{android.R.attr.state_checked}
        };
        int[] colors = new int[]{
                getResources().getColor(R.color.font_gray2),
                getResources().getColor(R.color.app_base_color)
        };
        // ColorStateList pairs the two arrays by index and picks the first state set that matches,
        // so unchecked items get font_gray2 and the selected item gets app_base_color, for both
        // text and icons.
        ColorStateList colorList = new ColorStateList(colorStates, colors);
        bottomNavigationView.setItemTextColor(colorList);
        bottomNavigationView.setItemIconTintList(colorList);

        viewpager.setScroll(false);
    }

    @Override
    protected void initEvents() {
        // Maps the three menu ids to pages 0, 1 and 2; returning true lets the tapped item show as
        // selected, and false for any other id leaves the selection unchanged.
        bottomNavigationView.setOnNavigationItemSelectedListener(item -> {
            if (item.getItemId() == R.id.navigation_canteen) {
                viewpager.setCurrentItem(0);
                setTitleName(titles[bottomNavigationView.getCurrentItem()]);
                return true;
            }

            if (item.getItemId() == R.id.navigation_order_his) {
                viewpager.setCurrentItem(1);
                setTitleName(titles[bottomNavigationView.getCurrentItem()]);
                return true;
            }

            if (item.getItemId() == R.id.navigation_card_records) {
                viewpager.setCurrentItem(2);
                setTitleName(titles[bottomNavigationView.getCurrentItem()]);
                return true;
            }
            return false;
        });

        // Any EventGoTo posted on RxBus jumps to page 1, the order history; the subscription is
        // handed to addSubscription rather than kept here.
        addSubscription(RxBus.getDefault().register(EventGoTo.class,new Consumer<EventGoTo>() {
            @Override
            public void accept(EventGoTo eventGoTo) throws Exception {
                viewpager.setCurrentItem(1);
                setTitleName(titles[bottomNavigationView.getCurrentItem()]);
            }
        }));
    }

    /**
     * Setting the offscreen limit to the page count minus one (2 for three pages, 1 for two) keeps
     * every page alive once created. Patient fragments capture inpatientId, wardId and area when
     * they are created here, so this must run after those fields are set.
     */
    private void setupViewPager(ViewPager viewPager) {
        ArrayList<Fragment> fragments;
        if (TYPE.equals(type)) {
            fragments = new ArrayList<>(3);
            fragments.add(CanteenFragment.newInstance(""));
            fragments.add(MealOderHisFragment.newInstance(""));
            fragments.add(CardRecordsFragment.newInstance(yktId, balance));
            viewPager.setOffscreenPageLimit(2);
        } else {
            fragments = new ArrayList<>(2);
            fragments.add(PatientSelfOrderFragment.newInstance(inpatientId, wardId, area));
            fragments.add(PatientSelfOrderHisFragment.newInstance(inpatientId));
            viewPager.setOffscreenPageLimit(1);
        }
        fragmentPagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        };
        viewPager.setAdapter(fragmentPagerAdapter);
    }

    /**
     * Without a bound card number it only shows a toast. With one it fills the patient fields,
     * starts the ward check and builds the pages, taking the values from the lookup reply, or from
     * fixed values in debug mode.
     */
    private void getPatientBaseInfoByCarNum() {
        String cardNum = UserData.getCardInfo().getCardNum();
        if (StringUtils.isNotEmpty(cardNum)) {
            // 获取病人ID、病区区域等信息
            if (HubUtil.getIsDebug()) {
                area = "02";
                inpatientId = 1492768;
                wardId = 3040;
                canOrderWard(wardId);
                setupViewPager(viewpager);
            } else {
                viewModel.getPatientBaseInfoByCarNum(cardNum).observe(this, new BaseObserver<InPatientBaseInfo>() {
                    @Override
                    public void onSuccess(InPatientBaseInfo inPatientBaseInfo) {
                        if (StringUtils.isNotNull(inPatientBaseInfo)) {
                            area = inPatientBaseInfo.getArea();
                            inpatientId = inPatientBaseInfo.getInpatientID();
                            String wardID = inPatientBaseInfo.getWardID();
                            // The reply carries the ward id as text, which is parsed to int for
                            // both the ward check and the patient fragment. The ward check is not
                            // awaited, and the pages are built at once.
                            wardId = Integer.parseInt(wardID);
                            canOrderWard(wardId);// 判断病人所在病区是否可用

                            // 请求成功再设置
                            setupViewPager(viewpager);
                        }
                    }

                    @Override
                    public void onError(String errorMessage) {
                        ShowUtils.showToast(errorMessage);
                    }

                    @Override
                    public void onLoading() {

                    }
                });
            }
        } else {
            ShowUtils.showToast("请先绑定就诊卡！");
        }
    }

    /**
     * The toolbar button is added whenever the request succeeds, whatever its return code. The
     * code is checked only on tap: 0 opens the web meal page, and any other code shows the server
     * message as a toast. On error no button is added.
     */
    private void canOrderWard(int wardId) {
        viewModel.canOrderWard(wardId).observe(this, new BaseObserver<SubmitResult>() {
            @Override
            public void onSuccess(SubmitResult submitResult) {
                setToolbarRight("病人点餐", null, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (submitResult.getReturnCode() == 0) {
                            String returnUrl = " http://www.hospital.example/wx/debug/inpatientmeal/home/?cardNum=";
                            if (!HubUtil.getIsDebug()) {
                                returnUrl = " https://d.hospital.example/Show/inpatientmeal/home/?cardNum=";
                            }
                            // Appends the card number and user name as query parameters, so card
                            // "123" for user "A" ends the URL with ?cardNum=123&userName=A.
                            returnUrl += UserData.getCardInfo().getCardNum() + "&userName=" + UserData.getCardInfo().getUserName();
                            RouterUtils.start("/message/newsActivity", "WEB_URL", returnUrl);
                        } else {
                            ShowUtils.showToast(submitResult.getReturnMessage());
                        }
                    }
                });
            }

            @Override
            public void onError(String errorMessage) {

            }

            @Override
            public void onLoading() {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The cart is cleared only for the exact "patient" type, and staff mode never touches it.
        if ("patient".equals(type)){
            MealData.destroyPatientShopCart();
        }
    }
}
