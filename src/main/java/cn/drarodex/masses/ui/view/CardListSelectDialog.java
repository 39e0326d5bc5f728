/*
 * Lets the user pick one of their cards, excluding social-security cards, from a ViewPager with
 * dot indicators. Construction builds the dialog, wires the views and subscribes to
 * loginViewModel.getCardInfoList(); each emission rebuilds the filtered list, adapter and dots.
 * Paging updates mCurrentIndex and every card's checked flag. Select passes the current card's
 * number to OnBtnClick only when its permission equals "1". A card's verify button opens a name
 * check when the card's phone equals the user's phone, and an SMS-code check otherwise; a
 * successful check calls getCardList.
 */
package cn.drarodex.masses.ui.view;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.drarodex.core.base.BaseActivity;
import cn.drarodex.core.base.BaseObserver;
import cn.drarodex.core.utils.BaseUtils;
import cn.drarodex.core.utils.ShowUtils;
import cn.drarodex.core.utils.StringUtils;
import cn.drarodex.masses.R;
import cn.drarodex.masses.domain.VerificationCodeReturn;
import cn.drarodex.masses.ui.adapter.CardPagerAdapter;
import cn.drarodex.masses.ui.adapter.holder.ViewCardSelectHolder;
import cn.drarodex.masses.ui.adapter.holder.ViewPagerHolder;
import cn.drarodex.masses.ui.adapter.holder.ViewPagerHolderCreator;
import cn.drarodex.masses.viewmodel.LoginViewModel;
import cn.drarodex.module_hub.UserData;
import cn.drarodex.module_hub.domain.CardInfo;

import com.afollestad.materialdialogs.MaterialDialog;

import java.util.ArrayList;
import java.util.List;

public class CardListSelectDialog {

    private BaseActivity mActivity;
    private MaterialDialog dialog;
    private LoginViewModel loginViewModel;
    private Button btnSelect;
    private Button btnCancel;
    private OnBtnClick onBtnClick;
    private ViewPager mViewPager;
    private ViewGroup group;
    private ImageView[] tips;
    /**
     * The same list object is passed to CardPagerAdapter. It is cleared and refilled only in the
     * getCardInfoList observer.
     */
    private ArrayList<CardInfo> cardInfoList = new ArrayList<>();
    private CardPagerAdapter mCardPagerAdapter;
    /**
     * Index into cardInfoList of the page shown; it is reset to 0 on each list emission.
     */
    private int mCurrentIndex = 0;

    public CardListSelectDialog(BaseActivity mActivity, LoginViewModel loginViewModel) {
        this.mActivity = mActivity;
        this.loginViewModel = loginViewModel;
        build();
    }

    private void build() {
        dialog = new MaterialDialog.Builder(mActivity)
                .backgroundColor(BaseUtils.getResColor(R.color.gray_e))
                .customView(R.layout.view_card_list_select, true)
                .canceledOnTouchOutside(false)
                .build();
        initViews();
        getCardListFromDB();
    }

    private void initViews() {
        mViewPager = dialog.getCustomView().findViewById(R.id.vp_loop);// 内容展示循环ViewPager
        group = dialog.getCustomView().findViewById(R.id.viewGroupAD1);//放图片白点的集合
        btnSelect = dialog.getCustomView().findViewById(R.id.btnSelect);
        btnCancel = dialog.getCustomView().findViewById(R.id.btnCancel);

        btnSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bounds check covers an empty list, which then gets the verify toast.
                // setOnClick must have been called before the user presses Select.
                CardInfo cardInfo = mCurrentIndex < cardInfoList.size() ? cardInfoList.get(mCurrentIndex) : null;
                if (cardInfo != null && StringUtils.equals("1", cardInfo.getCardPermission())) {
                    onBtnClick.onSelected(cardInfo.getCardNum());
                } else {
                    ShowUtils.showToast("请先验证卡");
                }
            }
        });// 选择
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {//页卡被选中
                // Maps a pager position into the list range; with 3 cards, position 4 becomes 1.
                // Because setLoop(false) is used, positions are normally already in range.
                position = position % cardInfoList.size();
                //更新页卡的位置
                mCurrentIndex = position;
                //如果list还没有加载，return掉本次
                if (cardInfoList.get(position) == null) {
                    return;
                }
                cardInfoList.get(position).setChecked(true);
                //更新显示tip
                if (tips == null) {
                    return;
                }
                // tips has one entry per card because initPointer sizes it from cardInfoList. The
                // selected dot is focused, and every other card is unchecked with its dot
                // unfocused.
                for (int i = 0; i < tips.length; i++) {
                    tips[position].setBackgroundResource(R.drawable.ic_focus);
                    if (position != i) {
                        cardInfoList.get(i).setChecked(false);
                        tips[i].setBackgroundResource(R.drawable.ic_unfocus);
                    }
                }
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }
        });
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public void setOnClick(OnBtnClick ob) {
        onBtnClick = ob;
    }

    /**
     * 从数据库中获取就诊人列表
     */
    private void getCardListFromDB() {
        // Observed with the activity as lifecycle owner, so every new emission repeats the whole
        // rebuild below.
        loginViewModel.getCardInfoList().observe(mActivity, new Observer<List<CardInfo>>() {
            @Override
            public void onChanged(@Nullable List<CardInfo> cardInfos) {
                cardInfoList.clear();
                mCurrentIndex = 0;
                // After a null or empty emission, cardInfoList is left empty, so Select shows the
                // verify toast.
                if (cardInfos == null || cardInfos.size() == 0) {
                    return;
                }
                //将社保卡过滤掉

                for (int i = 0; i < cardInfos.size(); i++) {
                    CardInfo cardInfo = cardInfos.get(i);
                    // Cards whose type is "社保" are dropped; with three cards, one of them "社保",
                    // the pager shows two pages.
                    if (!StringUtils.equals(cardInfo.getCardType(), "社保")) {
                        cardInfoList.add(cardInfo);
                    }
                }

                initViewPagerAdapter(cardInfoList);
                mViewPager.setAdapter(mCardPagerAdapter);
                mViewPager.setCurrentItem(0);
                mViewPager.setOffscreenPageLimit(2);
                mViewPager.setPageTransformer(false, new LoopTransformer());

                // Runs after mCurrentIndex is reset to 0, so the first dot is focused and the
                // first card is checked.
                initPointer();
            }
        });

    }

    private void initViewPagerAdapter(List<CardInfo> cardInfos) {
        mCardPagerAdapter = new CardPagerAdapter(cardInfos, new ViewPagerHolderCreator() {
            @Override
            public ViewPagerHolder createViewHolder() {
                ViewCardSelectHolder holder = new ViewCardSelectHolder(mActivity);
                holder.setOnClickListener(new ViewCardSelectHolder.OnClickListener() {
                    @Override
                    public void verifyButtonClick(CardInfo cardInfo) {
                        // Matching the card's phone to the logged-in user's phone selects the name
                        // check; any other phone needs an SMS code.
                        if (StringUtils.equals(cardInfo.getCardTel(), UserData.getUser().getPhone())) {
                            showUserNameDialog(cardInfo);
                        } else {
                            showCheckCodeDialog(cardInfo);
                        }
                    }
                });
                return holder;
            }
        });
        // Looping is off, so page positions match list indices.
        mCardPagerAdapter.setLoop(false);
    }

    /**
     * 初始化指示点
     */
    private void initPointer() {
        // removeAllViews keeps a reload from adding a second row of dots next to the old ones.
        tips = new ImageView[cardInfoList.size()];
        group.removeAllViews();
        for (int i = 0; i < cardInfoList.size(); i++) {
            ImageView imageView = new ImageView(mActivity);
            // This 10x10 px size is replaced by the LinearLayout params passed to addView, which
            // add 5 px margins on each side.
            imageView.setLayoutParams(new ViewGroup.LayoutParams(10, 10));
            tips[i] = imageView;
            if (i == mCurrentIndex) {
                cardInfoList.get(i).setChecked(true);
                tips[i].setBackgroundResource(R.drawable.ic_focus);
            } else {
                cardInfoList.get(i).setChecked(false);
                tips[i].setBackgroundResource(R.drawable.ic_unfocus);
            }

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            params.leftMargin = 5;
            params.rightMargin = 5;
            group.addView(imageView, params);
        }
    }

    /**
     * 弹出验证码验证dialog
     */
    private void showCheckCodeDialog(CardInfo cardInfo) {
        CheckCodeDialog checkCodeDialog = new CheckCodeDialog(mActivity, cardInfo.getCardNum(), cardInfo.getCardTel());
        checkCodeDialog.show();
        // The listener is attached right after show(), before the user can press either button.
        checkCodeDialog.setOnClick(new CheckCodeDialog.OnBtnClick() {
            @Override
            public void onSendCode(String phone) {
                getYzm(phone);
            }

            @Override
            public void onCheck(String cardNum, String yzm) {
                // Sends the entered code with the action "验证" and the card number for
                // verification.
                loginViewModel.checkBindCard(yzm, "验证", cardNum).
                        observe(mActivity, new BaseObserver<VerificationCodeReturn>() {
                            @Override
                            public void onSuccess(VerificationCodeReturn bean) {
                                // The code dialog closes on any successful response. A return code
                                // of -1 or 0 shows the server message, and any other code shows
                                // nothing.
                                checkCodeDialog.dismiss();
                                if (bean.getReturnCode() == -1) {
                                    ShowUtils.showToast(bean.getReturnMessage());
                                }
                                if (bean.getReturnCode() == 0) {
                                    ShowUtils.showToast(bean.getReturnMessage());
                                    // getCardList's onSuccess is empty, so this dialog's cards
                                    // change only through the getCardInfoList observer.
                                    getCardList();
                                }
                            }

                            @Override
                            public void onError(String e) {
                                ShowUtils.showToast(e);
                            }

                            @Override
                            public void onLoading() {

                            }
                        });
            }
        });
    }

    /**
     * 输入姓名弹出框
     */
    private void showUserNameDialog(final CardInfo cardInfo) {
        String defaultName = cardInfo.getUserName();
        // The name field is prefilled with the card's user name.
        CheckNameDialog checkNameDialog = new CheckNameDialog(mActivity, "健康卡验证", "请输入当前健康卡的姓名，进行验证", defaultName, "取消", "验证");
        checkNameDialog.setOnClick(new CheckNameDialog.OnBtnClick() {
            @Override
            public void onConfirm(String name) {
                //验证健康卡权限
                checkNameBindCard(cardInfo.getCardNum());
                checkNameDialog.dismiss();
            }

            @Override
            public void onCancel() {
                checkNameDialog.dismiss();
            }
        });
        checkNameDialog.show();
    }

    /**
     * 根据姓名验证健康卡
     */
    private void checkNameBindCard(String cardNum) {
        // Verifies the card by card number alone; return code -1 shows the server message, and 0
        // shows a success toast and calls getCardList.
        loginViewModel.checkBindCardByName("", "", cardNum).
                observe(mActivity, new BaseObserver<VerificationCodeReturn>() {
                    @Override
                    public void onSuccess(VerificationCodeReturn bean) {
                        if (bean.getReturnCode() == -1) {
                            ShowUtils.showToast(bean.getReturnMessage());
                        }
                        if (bean.getReturnCode() == 0) {
                            ShowUtils.showToast("验证成功！");
                            getCardList();
                        }
                    }

                    @Override
                    public void onError(String e) {
                        ShowUtils.showToast(e);
                    }

                    @Override
                    public void onLoading() {

                    }
                });
    }

    /**
     * 获取卡列表
     */
    private void getCardList() {
        loginViewModel.getCardList().observe(mActivity, new BaseObserver<List<CardInfo>>() {
            @Override
            public void onSuccess(List<CardInfo> cardInfos) {

            }

            @Override
            public void onError(String e) {
                ShowUtils.showToast(e);
            }

            @Override
            public void onLoading() {

            }
        });
    }

    /**
     * 获取验证码
     */
    private void getYzm(String phone) {
        // Requests an SMS code for the phone with action "验证"; only return code -1 gives the user
        // feedback, as a toast.
        loginViewModel.getYzm(phone, "验证").
                observe(mActivity, new BaseObserver<VerificationCodeReturn>() {
                    @Override
                    public void onSuccess(VerificationCodeReturn bean) {
                        if (bean.getReturnCode() == -1) {
                            ShowUtils.showToast(bean.getReturnMessage());
                        }
                        if (bean.getReturnCode() == 0) {

                        }
                    }

                    @Override
                    public void onError(String e) {
                        ShowUtils.showToast(e);
                    }

                    @Override
                    public void onLoading() {

                    }
                });
    }

    /**
     * Receives the chosen card's number; it is called only for a card whose permission is "1".
     */
    public interface OnBtnClick {
        void onSelected(String cardNum);
    }
}
