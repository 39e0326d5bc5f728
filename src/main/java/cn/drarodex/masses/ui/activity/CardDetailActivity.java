/*
 * Shows one medical card passed in through the intent and offers unbinding, top-up, refund and
 * reporting the physical card lost. initViews reads the CardInfo extra, fills the card face in
 * initData, then asks the LoginViewModel whether online loss reporting is allowed, and the answer
 * decides the loss button's state. initEvents wires the four actions. Unbinding and loss reporting
 * each go through a confirmation dialog before calling the view model, and every view-model call
 * returns an observable that is observed with this activity as lifecycle owner. The cardInfo field
 * is shared by all handlers and must be set before initData or any click runs.
 */
package cn.drarodex.masses.ui.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.drarodex.core.base.BaseActivity;
import cn.drarodex.core.base.BaseObserver;
import cn.drarodex.core.utils.ImageLoader;
import cn.drarodex.core.utils.ShowUtils;
import cn.drarodex.core.utils.StringUtils;
import cn.drarodex.masses.R;
import cn.drarodex.masses.data.UserData;
import cn.drarodex.masses.db.AppDatabase;
import cn.drarodex.masses.domain.VerificationCodeReturn;
import cn.drarodex.masses.viewmodel.LoginViewModel;
import cn.drarodex.module_hub.domain.CardInfo;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;

import java.util.List;

public class CardDetailActivity extends BaseActivity {

    @BindView(R.id.ivPersonalPhoto)
    ImageView ivPersonalPhoto;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.btnCheck)
    Button btnCheck;
    @BindView(R.id.tvType)
    TextView tvType;
    @BindView(R.id.tvId)
    TextView tvId;
    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.llCardBg)
    LinearLayout llCardBg;
    @BindView(R.id.btnDeleteCard)
    LinearLayout btnDeleteCard;
    @BindView(R.id.ll_top_up)
    LinearLayout ll_Top_Up;
    @BindView(R.id.btnRefund)
    LinearLayout btnRefund;
    @BindView(R.id.btnLossCard)
    LinearLayout btnLossCard;
    @BindView(R.id.tvLossName)
    TextView tvLossName;
    /**
     * Intent extra key under which the caller puts the Parcelable CardInfo; CardManagerActivity
     * uses it when opening this screen.
     */
    public static final String CARD_INFO = "CARD_INFO";
    /**
     * Card shown on this screen, read once in initViews and used by every click handler and
     * request below.
     */
    private CardInfo cardInfo;
    private LoginViewModel mViewModel;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_card_detail);
        setTitleName("就诊卡服务");
        // The loss button starts hidden and disabled so it cannot be used until getCanOnLineLoss
        // answers; if that request fails, or returns a code other than -1, 0 or 1, it stays this
        // way.
        btnLossCard.setVisibility(View.GONE);
        btnLossCard.setEnabled(false);
        // Requires the CARD_INFO extra: if it is absent, cardInfo is null and initData throws
        // NullPointerException.
        cardInfo = getIntent().getParcelableExtra(CARD_INFO);
        mViewModel = findViewModel(LoginViewModel.class);
        initData();
        // Runs after initData; its result only changes the loss button.
        getCanOnLineLoss(cardInfo.getCardNum());
    }

    @Override
    protected void initEvents() {
        btnDeleteCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In this dialog the positive button is labelled as cancel and only dismisses,
                // while the negative button confirms and starts the unbind request;
                // cancelable(false) means back or outside taps cannot close it.
                new MaterialDialog.Builder(CardDetailActivity.this)
                        .title("提示")
                        .content("确定要解除绑定这张卡吗？")
                        .positiveText("取消")
                        .negativeText("确定")
                        .theme(Theme.LIGHT)
                        .cancelable(false)
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                dialog.dismiss();
                            }
                        }).onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        unBindCardByCardNum(cardInfo.getCardNum());
                    }
                }).show();
            }
        });

        ll_Top_Up.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // Passed under the key "card_info", which differs both from CARD_INFO and from the
                // refund key below, so the receiving screen must read this exact key.
                bundle.putParcelable("card_info",cardInfo);
                startCOActivity(TopUpMedicalCardActivity.class, bundle);
            }
        });

        btnRefund.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The refund screen receives the card under "cardinfo".
                bundle.putParcelable("cardinfo", cardInfo);
                startCOActivity(RefundActivity.class, bundle);
            }
        });

        btnLossCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same button arrangement as the unbind dialog: the negative button confirms and
                // calls lossCard, and the positive one only dismisses.
                new MaterialDialog.Builder(CardDetailActivity.this)
                        .title("提示")
                        .content("确定要挂失这张实体卡吗？(仅挂失实体卡，电子卡服务继续)")
                        .positiveText("取消")
                        .negativeText("确定")
                        .theme(Theme.LIGHT)
                        .cancelable(false)
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                dialog.dismiss();
                            }
                        }).onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        lossCard(cardInfo.getCardNum());
                    }
                }).show();
            }
        });
    }

    /**
     * Fills the card face. A card whose permission is "1" shows its photo and full details;
     * otherwise a placeholder image and a masked name, number and phone are shown.
     */
    private void initData() {

        // When the type equals "自费" the type is shown alone; any other type gets the secondary
        // type appended in full-width parentheses, e.g. type A with secondary B reads "A（B）".
        if (StringUtils.equals(cardInfo.getCardType(), "自费")) {
            tvType.setText(cardInfo.getCardType());
        } else {
            tvType.setText(cardInfo.getCardType() + "（" + cardInfo.getCardType2() + "）");
        }

        if (StringUtils.equals("1", cardInfo.getCardPermission())) {
            ImageLoader.with(this, cardInfo.getUserImgUrl(), ivPersonalPhoto);
            tvName.setText(cardInfo.getUserName());
            tvId.setText(cardInfo.getCardNum());
            tvPhone.setText(cardInfo.getCardTel());
            btnCheck.setVisibility(View.INVISIBLE);
        } else {
            // Unverified card: show masked personal data
            ImageLoader.with(this, R.drawable.ic_card_unchecked, ivPersonalPhoto);
            // Keeps all but the first character, e.g. a three-character name XYZ becomes *YZ; an
            // empty name throws StringIndexOutOfBoundsException.
            String name = "*" + cardInfo.getUserName().substring(1);
            tvName.setText(name);
            // Eight asterisks plus the last four characters, e.g. 123456789012 becomes
            // ********9012; a number shorter than four characters throws.
            String cardNum = "********" + cardInfo.getCardNum().substring(cardInfo.getCardNum().length() - 4);
            tvId.setText(cardNum);
            // First three and last four characters around four asterisks, e.g. 13812345678 becomes
            // 138****5678; a phone shorter than four characters throws in substring.
            String cardTel = cardInfo.getCardTel().substring(0, 3) + "****" + cardInfo.getCardTel().substring(cardInfo.getCardTel().length() - 4);
            tvPhone.setText(cardTel);
            btnCheck.setVisibility(View.INVISIBLE);
            btnCheck.setText("验证");
        }
    }

    /**
     * Sends the unbind request. Return code -1 shows the server's message, 0 means success, and
     * any other code does nothing.
     */
    private void unBindCardByCardNum(String cardNum) {
        mViewModel.unBindCardByCardNum(cardNum).observe(this, new BaseObserver<VerificationCodeReturn>() {

            @Override
            public void onSuccess(VerificationCodeReturn verificationCodeReturn) {
                if (verificationCodeReturn.getReturnCode() == -1) {
                    ShowUtils.showToast(verificationCodeReturn.getReturnMessage());
                }

                if (verificationCodeReturn.getReturnCode() == 0) {
                    ShowUtils.showToast("该卡解除绑定！");
                    // On success every locally stored card row is deleted and the card list is
                    // requested again before returning to the card manager.
                    AppDatabase.getInstance().cardInfoDao().deleteAll();
                    getCardList();
                    // If the unbound card is the one UserData holds as the current card, that
                    // selection is cleared so it no longer points at a card that is no longer
                    // bound.
                    CardInfo mCardInfo = UserData.getCardInfo();
                    if (mCardInfo != null) {
                        if (cardNum.equals(mCardInfo.getCardNum())) {
                            UserData.setCardInfo(null);
                        }
                    }
                    startCOActivity(CardManagerActivity.class);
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
     * Starts a fresh card-list request. The result is not used here, and only errors are reported,
     * by toast.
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

    /**
     * Maps the server's answer to the loss button: -1 hides and disables it, 0 shows and enables
     * it, and 1 shows it disabled with its label changed to the already-reported-lost text.
     */
    private void getCanOnLineLoss(String cardNum) {
        mViewModel.getCanOnLineLoss(cardNum).observe(this, new BaseObserver<VerificationCodeReturn>() {
            @Override
            public void onSuccess(VerificationCodeReturn verificationCodeReturn) {
                if (verificationCodeReturn.getReturnCode() == -1) {
                    btnLossCard.setVisibility(View.GONE);
                    btnLossCard.setEnabled(false);
                }

                if (verificationCodeReturn.getReturnCode() == 0) {
                    btnLossCard.setVisibility(View.VISIBLE);
                    btnLossCard.setEnabled(true);
                }

                if (verificationCodeReturn.getReturnCode() == 1) {
                    btnLossCard.setVisibility(View.VISIBLE);
                    btnLossCard.setEnabled(false);
                    tvLossName.setText("已挂失");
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
     * Reports the physical card lost. Return code -1 shows the server message and 0 shows a
     * success toast; the loss button is left as it was.
     */
    private void lossCard(String cardNum) {
        mViewModel.lossCard(cardNum).observe(this, new BaseObserver<VerificationCodeReturn>() {
            @Override
            public void onSuccess(VerificationCodeReturn verificationCodeReturn) {
                if (verificationCodeReturn.getReturnCode() == -1) {
                    ShowUtils.showToast(verificationCodeReturn.getReturnMessage());
                }

                if (verificationCodeReturn.getReturnCode() == 0) {
                    ShowUtils.showToast("该卡挂失成功！");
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
}
