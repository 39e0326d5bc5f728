/*
 * Shows the user's health cards in a swipeable pager with one dot per card, plus a grid of service
 * menus, and routes each menu tap to a screen or a prompt. Cards come from a database observer
 * (getCardListFromDB). Each emission refills cardInfoList, rebuilds the dots and the pager
 * adapter, and writes the selected card to UserData. The menu handlers and the verification
 * prompts later read that card back from UserData. Selecting a page fetches that card's balance
 * and saves a changed value to the database. QR codes are fetched from the server or built on the
 * device, and are shown in one shared dialog.
 */
package cn.drarodex.masses.ui.fragment;

import android.arch.lifecycle.Observer;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.drarodex.basebusiness.domain.Menu;
import cn.drarodex.basebusiness.view.MenuView;
import cn.drarodex.basebusiness.viewModel.BaseUserViewModel;
import cn.drarodex.core.base.BaseFragment;
import cn.drarodex.core.base.BaseObserver;
import cn.drarodex.core.publics.RxAsyncTask;
import cn.drarodex.core.utils.AESUtil;
import cn.drarodex.core.utils.BaseUtils;
import cn.drarodex.core.utils.DateUtils;
import cn.drarodex.core.utils.FileUtils;
import cn.drarodex.core.utils.LogUtils;
import cn.drarodex.core.utils.QRCodeUtils;
import cn.drarodex.core.utils.ShowUtils;
import cn.drarodex.core.utils.StringUtils;
import cn.drarodex.core.utils.ToolUtils;
import cn.drarodex.masses.R;
import cn.drarodex.masses.data.UserData;
import cn.drarodex.masses.db.AppDatabase;
import cn.drarodex.masses.domain.CardBalance;
import cn.drarodex.masses.domain.CardQRCode;
import cn.drarodex.masses.domain.CommonMenu;
import cn.drarodex.masses.domain.VerificationCodeReturn;
import cn.drarodex.masses.ui.activity.CardBindingActivity;
import cn.drarodex.masses.ui.activity.WebViewActivity;
import cn.drarodex.masses.ui.adapter.CardPagerAdapter;
import cn.drarodex.masses.ui.adapter.holder.ViewCardHolder;
import cn.drarodex.masses.ui.adapter.holder.ViewPagerHolder;
import cn.drarodex.masses.ui.adapter.holder.ViewPagerHolderCreator;
import cn.drarodex.masses.ui.view.CardCodeShowDialog;
import cn.drarodex.masses.ui.view.CheckCodeDialog;
import cn.drarodex.masses.ui.view.CheckNameDialog;
import cn.drarodex.masses.utils.AESSFUtils;
import cn.drarodex.masses.utils.codeUtils.codeDomain.CardCodeInfo;
import cn.drarodex.masses.viewmodel.LoginViewModel;
import cn.drarodex.module_hub.RouterStore;
import cn.drarodex.module_hub.domain.CardInfo;
import cn.drarodex.basebusiness.utils.RouterUtils;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.bumptech.glide.Glide;
import com.umeng.analytics.MobclickAgent;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;

public class ServiceFragment extends BaseFragment {
    private static final String TAG = "ServiceFragment";
    @BindView(R.id.VFCard)
    ViewPager VFCard;
    @BindView(R.id.menuViewMedicl)
    MenuView menuViewMedicl;
    @BindView(R.id.rlCard)
    RelativeLayout rlCard;
    @BindView(R.id.viewGroupAD)
    LinearLayout viewGroupAD;
    @BindView(R.id.tvPrompt)
    TextView tvPrompt;

    /**
     * Set in initData. It is the source of card lists, QR codes, balances and every verification
     * request made here.
     */
    private LoginViewModel loginViewModel;

    private BaseUserViewModel baseUserViewModel;

    private String mInfo;

    boolean isReady = false;
    /**
     * Cleared in onResume and set in onStop, so a pager holder's getQrCode callback can skip work
     * while the fragment is not visible.
     */
    boolean mIsStop;//Activity，Fragment是否停止标志，主要用来控制图片的刷新
    /**
     * Replaced on every database emission by initViewPagerAdapter and then set on VFCard. Its
     * holders call back into this fragment for verification and QR display.
     */
    private CardPagerAdapter mCardPagerAdapter;

    /**
     * One dot view per card, in the same order and with the same length as cardInfoList, rebuilt
     * by initPointer. onPageSelected indexes both arrays with one position, so they must always be
     * rebuilt together.
     */
    private ImageView[] tips;
    private float startX;
    private int currentId = 0;
    /**
     * The fragment's copy of the latest database emission. It is cleared and refilled in place, so
     * the page listener, which reads the field and not a snapshot, sees the current cards. Its
     * entries are the same objects that later get checked, unchecked and updated.
     */
    private ArrayList<CardInfo> cardInfoList = new ArrayList<>();

    /**
     * Created on the first QR display and reused after that; later displays only replace its
     * bitmap, expiry date and pay flag.
     */
    private CardCodeShowDialog dialog;

    private ArrayList<CommonMenu> menuList = new ArrayList<>();
    private Integer position;
    /**
     * Zero-based index of the selected card in cardInfoList. It survives database re-emissions, so
     * the same card stays selected after the pager is rebuilt. It is reset to 0 if the list
     * shrinks below it.
     */
    private int mCurrentIndex = 0;

    /**
     * Stores the argument under the "info" key; initViewAndEvents reads it back into mInfo when
     * the arguments are present.
     */
    public static ServiceFragment newInstance(String info) {
        ServiceFragment fragment = new ServiceFragment();
        Bundle args = new Bundle();
        args.putString("info", info);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Cleared after the super call, so QR refreshes requested by pager holders proceed again
        // once the fragment is visible.
        mIsStop = false;
    }

    @Override
    public void onStop() {
        super.onStop();
        // While this is true, getQrCode returns before any network request, so a stopped fragment
        // neither fetches QR codes nor updates their images.
        mIsStop = true;
    }

    @Override
    protected void initViewAndEvents(View view, Bundle savedInstanceState) {
        isShowToolBar(false);
        if (getArguments() != null) {
            mInfo = getArguments().getString("info");
        }

        // Every tap first records an analytics event with the menu name and the user's number and
        // account type, then dispatches on the menu code. The route path is looked up from
        // RouterStore by menu code before the switch. Any exception thrown inside the try ends in
        // the "coming soon" toast at the bottom instead of a navigation.
        menuViewMedicl.setOnMenuItemClick(new MenuView.OnMenuViewItemClickListener() {
            @Override
            public void onItemClick(Menu menu) {
                Map<String, Object> map = new HashMap<String, Object>(3);
                map.put("Menu", menu.getMenuName());
                map.put("UserID", UserData.getBaseUser().getNo());
                map.put("UserType", UserData.getBaseUser().getAccType());
                MobclickAgent.onEventObject(getHoldingActivity(), "menuClickCountID", map);
                try {
                    String path = RouterStore.getMenuPaths().get(menu.getMenuCode());

                    //判断特殊响应的页面
                    switch (menu.getMenuCode()) {
                        // These four codes need a bound card (a non-null UserData card) whose
                        // permission is not "0". The bind prompt is checked first, so an unbound
                        // user never sees the verify prompt. Each failed check breaks out of the
                        // switch without navigating.
                        case "103FW002":
                        case "103FW004":
                        case "103FW005":
                        case "103FW021":
                            if (UserData.getCardInfo() == null) {
                                showIfBindCardDialog();
                                break;
                            }
                            if (StringUtils.equals(UserData.getCardInfo().getCardPermission(), "0")) {
                                showIfCheckCardDialog();
                                break;
                            }
                            // Once the card checks pass, 103FW002 and 103FW004 open the route with
                            // the menu URL as WEB_URL, or show a "coming soon" toast if there is
                            // no URL. 103FW021 opens only for a matching card state. 103FW005
                            // opens its route directly.
                            if (!"103FW002".equals(menu.getMenuCode()) && !"103FW004".equals(menu.getMenuCode())) {
                                if ("103FW021".equals(menu.getMenuCode())) {
                                    // Only the first character of the card state is compared: a
                                    // state of "21" opens the page, while "11" shows the toast. An
                                    // empty state makes substring throw, which the outer catch
                                    // turns into the "coming soon" toast.
                                    if (UserData.getCardInfo().getCardState().substring(0, 1).equals("2")) {
                                        RouterUtils.start(path);
                                    } else {
                                        ShowUtils.showToast("当前卡不在住院！");
                                    }
                                } else {
                                    RouterUtils.start(path);
                                }
                            } else {
                                if (StringUtils.isNotEmpty(menu.getUrl())) {
                                    RouterUtils.start(path, "WEB_URL", menu.getUrl());
                                } else {
                                    ShowUtils.showToast("敬请期待...");
                                }
                            }
                            break;
                        case "103FW001":
                        case "103FW006":
                        case "103FW008":
                        case "103FW009":
                        case "103FW020":
                            // The web-page codes need a non-empty URL, which is passed in a Bundle
                            // under WEB_URL. An empty URL shows a toast and returns from the
                            // listener, which has the same effect as breaking out here.
                            if (StringUtils.isStrEmpty(menu.getUrl())) {
                                ShowUtils.showToast("网页地址为空");
                                return;
                            }

                            Bundle bundle = new Bundle();
                            bundle.putString("WEB_URL", menu.getUrl());
                            RouterUtils.start(path, bundle);
                            break;

                        case "3108":
                            // Handled the same way as the web-page group above, under its own code
                            // and with its own Bundle.
                            if (StringUtils.isStrEmpty(menu.getUrl())) {
                                ShowUtils.showToast("网页地址为空");
                                return;
                            }

                            Bundle workWebBundle = new Bundle();
                            workWebBundle.putString("WEB_URL", menu.getUrl());
                            RouterUtils.start(path, workWebBundle);
                            break;
                        case "103FW010":
                            // Needs no card and no URL; the route always opens with TYPE set to
                            // "1".
                            Bundle medicalBundle = new Bundle();
                            medicalBundle.putString("TYPE", "1");
                            RouterUtils.start(path,medicalBundle);
                            break;

                        case "103FW007":
                            // Passes the URL under the lower-case key "url" rather than WEB_URL,
                            // and does not check the URL for emptiness first.
                            Bundle urlBundle = new Bundle();
                            urlBundle.putString("url", menu.getUrl());
                            RouterUtils.start(path, urlBundle);
                            break;

                        case "103FW024":
                            //跳转网页时附带由身份证号和时间戳加密生成的token
                            String idCard = UserData.getUser().getIdcard();
                            // A missing or empty ID number stops here with a toast, before any
                            // token is built or any page is opened.
                            if (StringUtils.isStrEmpty(idCard)) {
                                ShowUtils.showToast("暂无用户身份证信息");
                                break;
                            }

                            // Seconds, not milliseconds, go into the token: a clock reading of
                            // 1,234,567 ms gives 1234. The plaintext is the ID number and this
                            // value joined by '^', for example "ID123^1234".
                            long time = System.currentTimeMillis() / 1000;
                            String data = idCard + "^" + time;
                            LogUtils.d(TAG, "time->" + time);
                            String encryptAES = "";
                            // An encryption failure is only printed and leaves encryptAES empty.
                            // The check below turns that into an error toast instead of opening
                            // the page.
                            try {
                                encryptAES = AESSFUtils.encryptAES(data);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            if (StringUtils.isNotEmpty(encryptAES)) {
                                // The encrypted token is appended as a query parameter. The page
                                // opens in WebViewActivity directly, not through the router path
                                // looked up above.
                                String url = "https://203.0.113.10:7003/edc_patient/index.html?token=" + encryptAES;
                                startCOActivity(WebViewActivity.class, "WEB_URL", url);
                            } else {
                                ShowUtils.showToast("生成token信息错误");
                            }
                            break;

                        default:
                            //flag首位为1的菜单需要已绑定且已验证的健康卡
                            if (StringUtils.isNotEmpty(menu.getFlag()) && "1".equals(menu.getFlag().substring(0, 1))) {
                                // Uses the same bind-then-verify order as the card-only group
                                // above, and each failed check breaks without navigating.
                                if (UserData.getCardInfo() == null) {
                                    showIfBindCardDialog();
                                    break;
                                }

                                if (StringUtils.equals(UserData.getCardInfo().getCardPermission(), "0")) {
                                    showIfCheckCardDialog();
                                    break;
                                }

                                // With a URL, the menu opens the news activity route and passes
                                // the URL as WEB_URL; without one, it opens the router path for
                                // its code. The unflagged branch below does the same thing,
                                // without the card checks.
                                if (StringUtils.isNotEmpty(menu.getUrl())) {
                                    RouterUtils.start("/message/newsActivity", "WEB_URL", menu.getUrl());
                                } else {
                                    RouterUtils.start(path);
                                }
                                break;
                            }

                            if (StringUtils.isNotEmpty(menu.getUrl())) {
                                RouterUtils.start("/message/newsActivity", "WEB_URL", menu.getUrl());
                            } else {
                                RouterUtils.start(path);
                            }
                            break;
                    }
                } catch (Exception e) {
                    // Also covers card fields that throw during the checks above, such as an empty
                    // card state in the 103FW021 branch.
                    ShowUtils.showToast("敬请期待...");
                }
            }
        });

        VFCard.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The pager's page index is reduced modulo the card count to get a card index:
                // with 3 cards, page 302 maps to card 2. The parameter is reassigned here, so
                // every line below uses the card index.
                position = position % cardInfoList.size();
                LogUtils.d(TAG, "onPageSelected position = " + position);

                // Remembered so that the rebuild after the next database emission selects this
                // same card again.
                mCurrentIndex = position;

                CardInfo cardInfo = cardInfoList.get(position);
                if (cardInfo == null) {
                    LogUtils.e(TAG, "onPageSelected cardInfo is null");
                    return;
                } else {
                    cardInfoList.get(position).setChecked(true);
                }

                LogUtils.d(TAG, "onPageSelected UserName = " + cardInfo.getUserName());
                // Publishes the selected card globally. The menu handlers, the verification
                // prompts and their card checks read it back from UserData.
                UserData.setCardInfo(cardInfo);
                if (tips == null) {
                    LogUtils.e(TAG, "onPageSelected tips is null");
                    return;
                }

                // Focuses the selected card's dot and marks that card checked. Every other dot is
                // unfocused and its card unchecked, so exactly one card stays checked.
                for (int i = 0; i < tips.length; i++) {
                    tips[position].setBackgroundResource(R.drawable.page_indicator_focused);
                    if (position != i) {
                        cardInfoList.get(i).setChecked(false);
                        tips[i].setBackgroundResource(R.drawable.page_indicator_unfocused);
                    }
                }

                // The balance is refreshed on every selection, not only the first; see
                // getCardBalanceByBRBH.
                getCardBalanceByBRBH(cardInfo);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Visible only when the database holds no cards. It opens card binding with type "1", the
        // same target the bind prompt uses.
        tvPrompt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startCOActivity(CardBindingActivity.class, "type", "1");
            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        loginViewModel = findViewModel(this, LoginViewModel.class);
        baseUserViewModel = findViewModel(this, BaseUserViewModel.class);
        // The menu list is requested for the user type taken from a string resource, with a false
        // flag. On success, entries whose type code is "2" are removed before the list reaches the
        // menu view.
        baseUserViewModel.getMenu(BaseUtils.getResStr(R.string.user_type), false).observe(this, new BaseObserver<List<Menu>>() {
            @Override
            public void onSuccess(List<Menu> data) {
                // Removal goes through the iterator, so deleting entries during the walk does not
                // raise a concurrent-modification error.
                for (Iterator<Menu> iterator = data.iterator(); iterator.hasNext(); ) {
                    Menu next = iterator.next();
                    if ("2".equals(next.getTypeCode())) {
                        iterator.remove();
                    }
                }

                menuViewMedicl.setData(data);
            }

            @Override
            public void onError(String msg) {
                ShowUtils.showToast("初始化菜单失败：" + msg);
            }

            @Override
            public void onLoading() {

            }
        });

        // Both card sources are requested. Only the database observer fills cardInfoList and the
        // pager, and its handler runs again each time that source emits.
        getCardList();
        getCardListFromDB();
    }

    /**
     * Asks the user to verify the selected card, masking its number as "***" plus its last four
     * characters: 1234567890 becomes ***7890. The dialog appears only when both the card phone and
     * the user phone are non-empty; otherwise nothing is shown. On confirm, matching phones lead
     * to the name check and any other pair leads to the SMS code check.
     */
    private void showIfCheckCardDialog() {
        CardInfo cardInfo = UserData.getCardInfo();
        String checkNum = "***" + UserData.getCardInfo().getCardNum().substring(UserData.getCardInfo().getCardNum().length() - 4);
        if (StringUtils.isNotEmpty(cardInfo.getCardTel()) && StringUtils.isNotEmpty(UserData.getUser().getPhone()))
            new MaterialDialog.Builder(getHoldingActivity()).title("提示").titleGravity(GravityEnum.CENTER)
                    .canceledOnTouchOutside(false).content("该功能需要验证当前健康卡" + checkNum + "后才能使用,是否前往验证？").positiveText("确定")
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            if (StringUtils.equals(cardInfo.getCardTel(), UserData.getUser().getPhone()))
                                showUserNameDialog(cardInfo);
                            else
                                showCheckCodeDialog(cardInfo);
                        }
                    }).negativeText("取消")
                    .onNegative(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            dialog.dismiss();
                        }
                    }).theme(Theme.LIGHT).show();
    }

    /**
     * Confirming opens card binding with type "1", and cancelling only dismisses. Touches outside
     * the dialog do not close it.
     */
    private void showIfBindCardDialog() {
        new MaterialDialog.Builder(getHoldingActivity()).title("提示").titleGravity(GravityEnum.CENTER)
                .canceledOnTouchOutside(false).content("该功能需要绑定健康卡才能使用,是否前往绑卡页面？").positiveText("确定")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        startCOActivity(CardBindingActivity.class, "type", "1");
                    }
                }).negativeText("取消")
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        dialog.dismiss();
                    }
                }).theme(Theme.LIGHT).show();
    }

    /**
     * Requests the card list from the view model and shows any error as a toast. It is called
     * again after each successful code or name verification.
     */
    private void getCardList() {
        loginViewModel.getCardList().observe(this, new BaseObserver<List<CardInfo>>() {
            @Override
            public void onSuccess(List<CardInfo> list) {

            }

            @Override
            public void onError(String msg) {
                ShowUtils.showToast(msg);
            }

            @Override
            public void onLoading() {

            }
        });
    }

    /**
     * Requests a verification code for the phone, with the same purpose string that checkBindCard
     * sends. A return code of -1 shows the server's message; every other code is silent.
     */
    private void getYzm(String phone) {
        loginViewModel.getYzm(phone, "验证").observe(this, new BaseObserver<VerificationCodeReturn>() {
            @Override
            public void onSuccess(@NonNull VerificationCodeReturn data) {
                if (data.getReturnCode() == -1) {
                    ShowUtils.showToast(data.getReturnMessage());
                }
                switch (data.getReturnCode()) {
                    case 0:
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onError(String msg) {
                ShowUtils.showToast(msg);
            }

            @Override
            public void onLoading() {

            }
        });
    }

    /**
     * The only place where cardInfoList is filled and the pager is rebuilt. Each emission fully
     * replaces the previous cards, dots and adapter.
     */
    private void getCardListFromDB() {
        loginViewModel.getCardInfoList().observe(this, new Observer<List<CardInfo>>() {
            @Override
            public void onChanged(@Nullable List<CardInfo> cardInfoList) {
                LogUtils.d(TAG, "getCardListFromDB onChanged");
                // The parameter shadows the field, hence the qualified access. The field is
                // cleared before the empty check, so an empty emission leaves no stale cards
                // behind.
                ServiceFragment.this.cardInfoList.clear();
                if (cardInfoList == null || cardInfoList.size() == 0) {
                    // With no cards, the card area is hidden (INVISIBLE keeps its space in the
                    // layout) and the bind prompt is shown. mCurrentIndex is left unchanged.
                    rlCard.setVisibility(View.INVISIBLE);
                    tvPrompt.setVisibility(View.VISIBLE);
                    return;
                }
                ServiceFragment.this.cardInfoList.addAll(cardInfoList);
                rlCard.setVisibility(View.VISIBLE);
                tvPrompt.setVisibility(View.INVISIBLE);
                //卡片数量减少时，当前下标可能越界
                if (mCurrentIndex >= cardInfoList.size()) {
                    // For example, index 2 with a new list of 2 cards falls back to the first
                    // card.
                    mCurrentIndex = 0;
                }
                // Dots are built from the field before the adapter is built from the emitted list.
                // Both are based on mCurrentIndex, so they agree on which card is selected.
                initPointer();
                initViewPagerAdapter(cardInfoList);
                VFCard.setAdapter(mCardPagerAdapter);
                // Starts at a page congruent to the selected index: 3 cards with index 1 gives
                // page 301, and onPageSelected maps that back to card 1 because 301 % 3 is 1.
                VFCard.setCurrentItem(cardInfoList.size() * 100 + mCurrentIndex);
                // Published directly, so UserData holds the selected card as soon as the list
                // arrives, without waiting for a swipe.
                UserData.setCardInfo(cardInfoList.get(mCurrentIndex));
            }
        });
    }

    /**
     * Builds one dot per card in the activity's viewGroupAD container, clearing it first so
     * repeated emissions do not pile up dots. The dot at mCurrentIndex is focused and its card
     * checked; every other dot is unfocused and its card unchecked.
     */
    private void initPointer() {
        tips = new ImageView[cardInfoList.size()];
        ViewGroup pointerGroup = (ViewGroup) getHoldingActivity().findViewById(R.id.viewGroupAD);
        pointerGroup.removeAllViews();
        for (int i = 0; i < cardInfoList.size(); i++) {
            ImageView imageView = new ImageView(getHoldingActivity());
            // The 10x10 pixel params set here are replaced by the wrap-content params passed to
            // addView below. Only the 5-pixel side margins from those params apply.
            imageView.setLayoutParams(new ViewGroup.LayoutParams(10, 10));
            tips[i] = imageView;
            if (i == mCurrentIndex) {
                cardInfoList.get(i).setChecked(true);
                tips[i].setBackgroundResource(R.drawable.page_indicator_focused);
            } else {
                cardInfoList.get(i).setChecked(false);
                tips[i].setBackgroundResource(R.drawable.page_indicator_unfocused);
            }
            LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            layoutParam.leftMargin = 5;
            layoutParam.rightMargin = 5;
            pointerGroup.addView(imageView, layoutParam);
        }
    }

    private void initViewPagerAdapter(List<CardInfo> cardInfoList) {
        // Creates the adapter over the emitted list. Each holder it creates gets callbacks for the
        // verify button, for taps on its QR image, and for loading its inline QR code.
        mCardPagerAdapter = new CardPagerAdapter(cardInfoList, new ViewPagerHolderCreator() {
            @Override
            public ViewPagerHolder createViewHolder() {
                LogUtils.d(TAG, "createViewHolder");
                ViewCardHolder viewHolder = new ViewCardHolder(getHoldingActivity());
                viewHolder.setOnClickListener(new ViewCardHolder.OnClickListener() {
                    @Override
                    public void verifyButtonClick(CardInfo cardInfo) {
                        if (StringUtils.equals(cardInfo.getCardTel(), UserData.getUser().getPhone()))
                            showUserNameDialog(cardInfo);
                        else
                            showCheckCodeDialog(cardInfo);
                    }

                    @Override
                    public void cardQRCodeIvClick(CardInfo cardInfo) {
                        // A flag of "FALSE" means the QR code is built on the device by
                        // createUserQRCode; any other value fetches it from the server.
                        if (cardInfo.getIsQRCodeOnline().equals("FALSE")) {
                            createUserQRCode(cardInfo);
                        } else {
                            getCardQRCode(cardInfo);
                        }
                    }

                    @Override
                    public void getQrCode(ViewCardHolder viewCardHolder, CardInfo cardInfo) {
                        //如果停止，不更新界面
                        LogUtils.d(TAG, "getQrCode mIsStop = " + mIsStop);
                        if (mIsStop) {
                            return;
                        }

                        // Uses the same false flag as getCardQRCode. It is observed with the
                        // activity as lifecycle owner, so the observer is tied to the activity
                        // rather than to this fragment.
                        loginViewModel.getCardQRCode(cardInfo.getCardNum(), false).observe(getHoldingActivity(),
                                new BaseObserver<CardQRCode>() {
                                    @Override
                                    public void onSuccess(CardQRCode data) {
                                        viewCardHolder.setExpireDate(data.getExpireDate());
                                        // Card type 3 returns a Base64 image, which is decoded to
                                        // bytes and loaded through Glide. Every other type returns
                                        // text, which is encoded into a 120 dp QR bitmap on the
                                        // spot.
                                        if (cardInfo.getCardTypeFlag() != 3) {
                                            Bitmap qrImage = CodeUtils.createImage(data.getQrBase64()
                                                    , ToolUtils.dp2px(getHoldingActivity(), 120), ToolUtils.dp2px(getHoldingActivity(), 120), null);
                                            viewCardHolder.mAvi.hide();
                                            viewCardHolder.mIvCardQRCode.setImageBitmap(qrImage);
                                            viewCardHolder.mIvCardQRCode.setVisibility(View.VISIBLE);
                                        } else {
                                            byte[] imageBytes = Base64.decode(data.getQrBase64(), Base64.DEFAULT);
                                            new RxAsyncTask<Void, Integer, Bitmap>() {

                                                @Override
                                                protected Bitmap call(Void... voids) {
                                                    try {
                                                        //显示旋转动画
                                                        viewCardHolder.mAvi.show();
                                                        // get() blocks until Glide has decoded the bytes, so
                                                        // it is called inside call(). Either caught
                                                        // exception is printed and yields a null bitmap.
                                                        return Glide.with(getHoldingActivity()).asBitmap().load(imageBytes).submit().get();
                                                    } catch (ExecutionException e) {
                                                        e.printStackTrace();
                                                    } catch (InterruptedException e) {
                                                        e.printStackTrace();
                                                    }

                                                    return null;
                                                }

                                                @Override
                                                protected void onResult(Bitmap bitmap) {
                                                    super.onResult(bitmap);
                                                    //关闭旋转动画
                                                    viewCardHolder.mAvi.hide();
                                                    viewCardHolder.mIvCardQRCode.setImageBitmap(bitmap);
                                                    viewCardHolder.mIvCardQRCode.setVisibility(View.VISIBLE);
                                                }
                                            }.execute();
                                        }
                                    }

                                    @Override
                                    public void onError(String msg) {
                                        // On a fetch error the holder hides its QR image rather
                                        // than leaving an older code visible.
                                        viewCardHolder.mIvCardQRCode.setVisibility(View.GONE);
                                    }

                                    @Override
                                    public void onLoading() {

                                    }
                                });
                    }
                });

                return viewHolder;
            }
        });
    }

    private void showCheckCodeDialog(CardInfo cardInfo) {
        // Shows an SMS code dialog for the card's number and phone. Sending asks getYzm for a
        // code, and checking submits the entered code with the card number.
        CheckCodeDialog codeDialog = new CheckCodeDialog(getHoldingActivity(), cardInfo.getCardNum(), cardInfo.getCardTel());
        codeDialog.show();
        codeDialog.setOnClick(new CheckCodeDialog.OnBtnClick() {
            @Override
            public void onSendCode(String phone) {
                getYzm(phone);
            }

            @Override
            public void onCheck(String cardNum, String code) {
                loginViewModel.checkBindCard(code, "验证", cardNum).observe(getHoldingActivity(), new BaseObserver<VerificationCodeReturn>() {
                    @Override
                    public void onSuccess(@NonNull VerificationCodeReturn data) {
                        // The dialog closes on every successful response. A return code of 0 shows
                        // the message and refreshes the card list, -1 shows the message, and other
                        // codes are silent.
                        codeDialog.dismiss();
                        if (data.getReturnCode() == -1) {
                            ShowUtils.showToast(data.getReturnMessage());
                        }
                        switch (data.getReturnCode()) {
                            case 0:
                                ShowUtils.showToast(data.getReturnMessage());
                                getCardList();
                                break;
                            default:

                                break;
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        ShowUtils.showToast(msg);
                    }

                    @Override
                    public void onLoading() {

                    }
                });
            }
        });
    }

    private void showUserNameDialog(CardInfo cardInfo) {
        // Shows a name check dialog built with the card holder's name. Confirming calls
        // checkNameBindCard with the card number and closes the dialog straight away, without
        // waiting for the result.
        String cardMen = cardInfo.getUserName();
        CheckNameDialog nameDialog = new CheckNameDialog(getHoldingActivity(), "健康卡验证",
                "请输入当前健康卡的姓名，进行验证", cardMen, "取消", "验证");
        nameDialog.setOnClick(new CheckNameDialog.OnBtnClick() {
            @Override
            public void onConfirm(String name) {
                checkNameBindCard(cardInfo.getCardNum());
                nameDialog.dismiss();
            }

            @Override
            public void onCancel() {
                nameDialog.dismiss();
            }
        });
        nameDialog.show();
    }

    private void checkNameBindCard(String cardNo) {
        // Submits a name-based verification for the card number. A return code of 0 shows a
        // success toast and refreshes the card list, -1 shows the server's message, and any other
        // code is silent.
        loginViewModel.checkBindCardByName("", "", cardNo).observe(getHoldingActivity(), new BaseObserver<VerificationCodeReturn>() {
            @Override
            public void onSuccess(@NonNull VerificationCodeReturn data) {
                if (data.getReturnCode() == -1) {
                    ShowUtils.showToast(data.getReturnMessage());
                }
                switch (data.getReturnCode()) {
                    case 0:
                        ShowUtils.showToast("验证成功！");
                        getCardList();
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onError(String msg) {
                ShowUtils.showToast(msg);
            }

            @Override
            public void onLoading() {

            }
        });
    }

    private void getCardQRCode(CardInfo cardInfo) {
        // Fetches the card's QR code and shows it in the shared dialog with its expiry date and
        // pay flag. Type 3 cards arrive as a Base64 image loaded through Glide, and a null bitmap
        // gives a load-failure toast instead of the dialog. Other types are encoded into a 120 dp
        // bitmap.
        loginViewModel.getCardQRCode(cardInfo.getCardNum(), false).observe(getHoldingActivity(), new BaseObserver<CardQRCode>() {
            @Override
            public void onSuccess(CardQRCode cardQRCode) {
                String qrBase64 = cardQRCode.getQrBase64();
                if (cardInfo.getCardTypeFlag() != 3) {
                    Bitmap qrImage = CodeUtils.createImage(qrBase64
                            , ToolUtils.dp2px(getHoldingActivity(), 120), ToolUtils.dp2px(getHoldingActivity(), 120), null);
                    showCodeMaterialDialog(qrImage, cardQRCode.getExpireDate(), cardQRCode.isCanOpenPay());
                } else {
                    byte[] imageBytes = Base64.decode(qrBase64, Base64.DEFAULT);
                    new RxAsyncTask<Void, Integer, Bitmap>() {

                        @Override
                        protected Bitmap call(Void... voids) {
                            try {
                                return Glide.with(getContext()).asBitmap().load(imageBytes).submit().get();
                            } catch (ExecutionException e) {
                                e.printStackTrace();
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }

                            return null;
                        }

                        @Override
                        protected void onResult(Bitmap bitmap) {
                            super.onResult(bitmap);
                            if (bitmap == null) {
                                ShowUtils.showToast("二维码加载失败");
                                return;
                            }
                            showCodeMaterialDialog(bitmap, cardQRCode.getExpireDate(), cardQRCode.isCanOpenPay());
                        }
                    }.execute();
                }
            }

            @Override
            public void onError(String msg) {
                ShowUtils.showToast(msg);
            }

            @Override
            public void onLoading() {

            }
        });
    }

    private void createUserQRCode(CardInfo cardInfo) {
        // Builds the QR content on the device from the card number, card data and holder name,
        // plus a timestamp from DateUtils.getTimeStampAfter(30). Its string form is encrypted with
        // AESUtil and written as a 200 dp QR image.
        final CardCodeInfo codeInfo = new CardCodeInfo();
        codeInfo.setCardNum(cardInfo.getCardNum());
        codeInfo.setCardData(cardInfo.getCardData());
        codeInfo.setCardName(cardInfo.getUserName());
        codeInfo.setTimeStamp(DateUtils.getTimeStampAfter(30));

        // The file is named after the card number, so generating a new code for the same card
        // writes to the same path.
        final String filePath = FileUtils.getWillDeleteDir("") + codeInfo.getCardNum() + ".jpg";
        new RxAsyncTask<Void, Integer, Boolean>() {

            @Override
            protected Boolean call(Void... voids) {
                // An exception leaves this null, and createQRImage's own result is returned
                // otherwise. onResult treats anything but TRUE as failure and shows nothing.
                Boolean createCode = null;
                try {
                    createCode = QRCodeUtils.createQRImage(AESUtil.encryptAESWithUrl(codeInfo.toString()), ToolUtils.dp2px(getHoldingActivity(), 200),
                            ToolUtils.dp2px(getHoldingActivity(), 200), null, filePath);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return createCode;
            }

            @Override
            protected void onResult(Boolean aBoolean) {
                super.onResult(aBoolean);
                // Boolean.TRUE.equals accepts a null result without unboxing it. The dialog opens
                // only on TRUE, with no expiry date and with paying disabled.
                if (Boolean.TRUE.equals(aBoolean)) {
                    Bitmap qrImage = BitmapFactory.decodeFile(filePath);
                    showCodeMaterialDialog(qrImage, null, false);
                }
            }
        }.execute();
    }

    private void showCodeMaterialDialog(Bitmap qrImage, String expireDate, boolean canOpenPay) {
        // The dialog is built once, from the first bitmap and the view model; later calls only
        // replace the bitmap.
        if (dialog == null) {
            dialog = new CardCodeShowDialog(getHoldingActivity(), qrImage, loginViewModel);
        } else {
            dialog.setBitmap(qrImage);
        }

        // A null or empty expiry date leaves the dialog's current expiry date unchanged.
        if (StringUtils.isNotEmpty(expireDate)) {
            dialog.setExpireDate(expireDate);
        }

        dialog.setCanOpenPay(canOpenPay);
        dialog.show();
    }

    private void getCardBalanceByBRBH(final CardInfo cardInfo) {
        // Fetches the current balance for the card number. Only when it differs from the cached
        // value is it written into the CardInfo and the row updated through the card DAO. That
        // CardInfo is the object held in cardInfoList, so the list sees the new balance at once.
        loginViewModel.getCardBalanceByBRBH(cardInfo.getCardNum()).observe(this, new BaseObserver<CardBalance>() {
            @Override
            public void onSuccess(CardBalance cardBalance) {
                if (StringUtils.isNotNull(cardBalance) && !cardBalance.getCardBalance().equals(cardInfo.getCardBalance())) {
                    cardInfo.setCardBalance(cardBalance.getCardBalance());
                    AppDatabase.getInstance().cardInfoDao().update(cardInfo);
                }
            }

            @Override
            public void onError(String msg) {
                ShowUtils.showToast(msg);
            }

            @Override
            public void onLoading() {

            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_service;
    }
}
