/*
 * Lists the user's bound health cards and lets each one be verified or opened in
 * CardDetailActivity. The adapter and the observer in initData share cardInfoList: the observer
 * replaces its contents whenever the view model's card list changes, then notifies the adapter.
 * getCardList only starts a request and reports errors, so what is displayed comes through the
 * initData observer. Verification takes one of two routes: a name check when the card's phone
 * matches the logged-in user's phone, otherwise an SMS code check; both refresh the list on
 * success.
 */
package cn.drarodex.masses.ui.activity;

import android.arch.lifecycle.Observer;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import cn.drarodex.core.base.BaseActivity;
import cn.drarodex.core.base.BaseObserver;
import cn.drarodex.core.utils.BaseUtils;
import cn.drarodex.core.utils.ShowUtils;
import cn.drarodex.core.utils.StringUtils;
import cn.drarodex.masses.R;
import cn.drarodex.masses.domain.VerificationCodeReturn;
import cn.drarodex.masses.ui.adapter.CardInfoAdapter;
import cn.drarodex.masses.ui.view.CheckCodeDialog;
import cn.drarodex.masses.ui.view.CheckNameDialog;
import cn.drarodex.masses.viewmodel.LoginViewModel;
import cn.drarodex.module_hub.UserData;
import cn.drarodex.module_hub.domain.CardInfo;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;

import java.util.ArrayList;
import java.util.List;

public class CardManagerActivity extends BaseActivity {

    @BindView(R.id.rvCardInfo)
    RecyclerView rvCardInfo;
    private CardInfoAdapter cardInfoAdapter;
    /**
     * Backing list owned by this activity and handed to the adapter. It is changed in place, never
     * replaced, so the adapter keeps working on the same instance.
     */
    private List<CardInfo> cardInfoList = new ArrayList<>();
    private LoginViewModel mViewModel;
    /**
     * Current code dialog, held in a field so the check callback can dismiss it; each
     * showCheckCodeDialog call replaces it.
     */
    private CheckCodeDialog dialog;


    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_my_card_manager);
        setTitleName("健康卡管理");
        setToolbarRight("新增", null, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the binding screen with the extra "type" set to "1".
                startCOActivity(CardBindingActivity.class, "type", "1");
            }
        });

        mViewModel = findViewModel(LoginViewModel.class);
        cardInfoAdapter = new CardInfoAdapter(cardInfoList);
        rvCardInfo.setAdapter(cardInfoAdapter);
        rvCardInfo.setLayoutManager(new LinearLayoutManager(this));
        cardInfoAdapter.setEmptyView(BaseUtils.getEmptyView());
        getCardList();
        initData();
    }

    @Override
    protected void initEvents() {
        rvCardInfo.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the shared cardInfoList, which matches the adapter's data
                // because both refer to the same list.
                final CardInfo cardInfo = cardInfoList.get(position);
                if (view.getId() == R.id.btnCheck) {
                    // Compares the card's phone with the logged-in user's phone to choose between
                    // name verification and SMS code verification.
                    if (StringUtils.equals(cardInfo.getCardTel(), UserData.getUser().getPhone())) {
                        showUserNameDialog(cardInfo);
                    } else {
                        showCheckCodeDialog(cardInfo.getCardNum(), cardInfo.getCardTel());
                    }
                } else if (view.getId() == R.id.llCardBg) {
                    Bundle bundle = new Bundle();
                    bundle.putParcelable(CardDetailActivity.CARD_INFO, cardInfo);
                    startCOActivity(CardDetailActivity.class, bundle);
                }
            }
        });
    }

    private void initData() {
        mViewModel.getCardInfoList().observe(this, new Observer<List<CardInfo>>() {
            @Override
            public void onChanged(@Nullable List<CardInfo> cardInfos) {
                // Clears and refills the list in place; a null emission would make addAll throw
                // NullPointerException.
                cardInfoList.clear();
                cardInfoList.addAll(cardInfos);
                cardInfoAdapter.notifyDataSetChanged();
            }
        });

    }

    /**
     * Requests a verification code for the phone. Only return code -1 gives feedback, as a toast
     * with the server message.
     */
    private void getYzm(String phone) {
        mViewModel.getYzm(phone, "验证").observe(this, new BaseObserver<VerificationCodeReturn>() {
            @Override
            public void onSuccess(VerificationCodeReturn verificationCodeReturn) {

                if (verificationCodeReturn.getReturnCode() == -1) {
                    ShowUtils.showToast(verificationCodeReturn.getReturnMessage());
                }
            }

            @Override
            public void onLoading() {

            }

            @Override
            public void onError(String msg) {
                ShowUtils.showToast(msg);
            }
        });
    }

    /**
     * Builds the name-check dialog with the card's user name. Confirming starts checkNameBindCard
     * for this card and dismisses the dialog; cancelling only dismisses it.
     */
    private void showUserNameDialog(final CardInfo cardInfo) {
        String userName = cardInfo.getUserName();
        final CheckNameDialog checkNameDialog = new CheckNameDialog(this, "健康卡验证",
                "请输入当前健康卡的姓名，进行验证",
                userName, "取消", "验证");
        checkNameDialog.setOnClick(new CheckNameDialog.OnBtnClick() {
            @Override
            public void onConfirm(String name) {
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

    private void showCheckCodeDialog(String cardNum, String cardTel) {
        dialog = new CheckCodeDialog(CardManagerActivity.this, cardNum, cardTel);
        dialog.setOnClick(new CheckCodeDialog.OnBtnClick() {
            @Override
            public void onSendCode(String phone) {
                getYzm(phone);
            }

            @Override
            public void onCheck(String cardNum, String code) {
                // The dialog is dismissed on any successful response, before the code is
                // inspected; on a request error it stays open.
                mViewModel.checkBindCard(code, "验证", cardNum).observe(CardManagerActivity.this, new BaseObserver<VerificationCodeReturn>() {

                    @Override
                    public void onSuccess(VerificationCodeReturn verificationCodeReturn) {
                        dialog.dismiss();
                        if (verificationCodeReturn.getReturnCode() == -1) {
                            ShowUtils.showToast(verificationCodeReturn.getReturnMessage());
                        }

                        // Code 0 counts as verified, and the card list is requested again.
                        if (verificationCodeReturn.getReturnCode() == 0) {
                            ShowUtils.showToast("验证成功！");
                            getCardList();
                        }
                    }

                    @Override
                    public void onLoading() {

                    }

                    @Override
                    public void onError(String msg) {
                        ShowUtils.showToast(msg);
                    }
                });
            }
        });
        dialog.show();
    }

    /**
     * Sends the name-based check for the card number. Return code -1 shows the server message, and
     * 0 shows a success toast and refreshes the list.
     */
    private void checkNameBindCard(String cardNum) {
        mViewModel.checkBindCardByName("", "", cardNum).observe(this, new BaseObserver<VerificationCodeReturn>() {

            @Override
            public void onSuccess(VerificationCodeReturn verificationCodeReturn) {
                if (verificationCodeReturn.getReturnCode() == -1) {
                    ShowUtils.showToast(verificationCodeReturn.getReturnMessage());
                }

                if (verificationCodeReturn.getReturnCode() == 0) {
                    ShowUtils.showToast("验证成功！");
                    getCardList();
                }
            }

            @Override
            public void onLoading() {

            }

            @Override
            public void onError(String msg) {
                ShowUtils.showToast(msg);
            }
        });
    }

    /**
     * Starts a card-list request. The result is ignored here, and only errors are reported.
     */
    private void getCardList() {
        mViewModel.getCardList().observe(this, new BaseObserver<List<CardInfo>>() {
            @Override
            public void onSuccess(List<CardInfo> cardInfos) {

            }

            @Override
            public void onLoading() {

            }

            @Override
            public void onError(String msg) {
                ShowUtils.showToast(msg);
            }
        });
    }
}
