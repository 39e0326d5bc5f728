/*
 * Screen for refunding money from a card. initViews reads a CardInfo from the intent, shows its
 * name and number, and requests the current balance. It also adds an input filter that keeps the
 * amount to two decimals. The button sends the amount, converted to cents, through the refund API.
 * After a successful refund the field is cleared and the balance is fetched again. When the
 * fetched balance differs from the stored card, the card row in the local database is updated.
 */
package cn.drarodex.masses.ui.activity;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import cn.drarodex.basebusiness.domain.ResultTradeBill;
import cn.drarodex.basebusiness.net.ApiMethods;
import cn.drarodex.core.base.BaseActivity;
import cn.drarodex.core.base.BaseObserver;
import cn.drarodex.core.publics.RxHelp;
import cn.drarodex.core.utils.BaseUtils;
import cn.drarodex.core.utils.ShowUtils;
import cn.drarodex.core.utils.StringUtils;
import cn.drarodex.masses.R;
import cn.drarodex.masses.db.AppDatabase;
import cn.drarodex.masses.domain.CardBalance;
import cn.drarodex.masses.viewmodel.LoginViewModel;
import cn.drarodex.module_hub.domain.CardInfo;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class RefundActivity extends BaseActivity {

    /**
     * Key for the Parcelable CardInfo extra; when it is absent the labels stay empty and no
     * balance is requested.
     */
    public static final String CARDINFO = "cardinfo";
    @BindView(R.id.tvUserName)
    TextView tvUserName;
    @BindView(R.id.tvCardNum)
    TextView tvCardNum;
    @BindView(R.id.tvBalance)
    TextView tvBalance;
    @BindView(R.id.tvRefund)
    EditText tvRefund;
    @BindView(R.id.btn_refund)
    Button btnRefund;

    private LoginViewModel loginViewModel;
    private CardInfo cardInfo;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setTitleName("退款");
        setContentView(R.layout.activity_refund);
        loginViewModel = findViewModel(LoginViewModel.class);
        cardInfo = getIntent().getExtras().getParcelable(CARDINFO);
        if (cardInfo != null) {
            tvUserName.setText(cardInfo.getUserName());
            tvCardNum.setText(cardInfo.getCardNum());
            getCardBalanceByBRBH();
        }
        // 金额输入最多保留两位小数
        InputFilter[] filters = {
                new InputFilter() {
                    @Override
                    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                        // Typing "." into an empty field inserts "0." instead.
                        if (source.equals(".") && dest.toString().length() == 0) {
                            return "0.";
                        }
                        if (dest.toString().contains(".")) {
                            int index = dest.toString().indexOf(".");
                            int mlength = dest.toString().substring(index).length();
                            // Blocks typing past the second decimal: with "12.34", index is 2 and
                            // ".34" has length 3, so input at dstart 5 is rejected, while digits
                            // can still go before the dot.
                            if (mlength == 3 && dstart > index) {
                                return "";
                            }
                        }
                        // null keeps the typed text unchanged.
                        return null;
                    }
                }
        };
        tvRefund.setFilters(filters);
    }

    @Override
    protected void initEvents() {
        btnRefund.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                refund();
            }
        });
    }

    private void getCardBalanceByBRBH() {
        loginViewModel.getCardBalanceByBRBH(cardInfo.getCardNum()).observe(this, new BaseObserver<CardBalance>() {
            @Override
            public void onSuccess(CardBalance cardBalance) {
                if (StringUtils.isNotNull(cardBalance)) {
                    tvBalance.setText(cardBalance.getCardBalance());
                    // The card row is rewritten only when the server balance differs from the one
                    // held, which keeps the local database in step with the server.
                    if (!cardBalance.getCardBalance().equals(cardInfo.getCardBalance())) {
                        cardInfo.setCardBalance(cardBalance.getCardBalance());
                        AppDatabase.getInstance().cardInfoDao().update(cardInfo);
                    }
                }
            }

            @Override
            public void onError(String s) {
                ShowUtils.showToast(s);
            }

            @Override
            public void onLoading() {

            }
        });
    }

    private void refund() {
        Double dbAmount;
        try {
            dbAmount = Double.parseDouble(tvRefund.getText().toString().trim());
        } catch (NumberFormatException e) {
            // Any text that does not parse, including an empty field, shows this prompt and sends
            // nothing.
            ShowUtils.showToast("请输入退款金额");
            return;
        }
        // Yuan become cents, rounded to an int: "12.34" gives 1234.0 and then 1234, and 0.29 gives
        // 28.999… which rounds to 29.
        dbAmount *= 100;
        // Disabled until onNext or onError re-enables it, so a second tap cannot send a duplicate
        // refund while one is pending.
        btnRefund.setEnabled(false);
        ApiMethods.getApi()
                .refund(cardInfo.getCardNum(), "03", BaseUtils.getResStr(R.string.m_base_wx_platid), "21", (int) Math.round(dbAmount))
                .compose(RxHelp.<ResultTradeBill>io_main())
                .subscribe(new Observer<ResultTradeBill>() {

                    Disposable disposable;

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(ResultTradeBill tradeBill) {
                        // Disposed after the first result, so onComplete is not expected to run.
                        disposable.dispose();
                        btnRefund.setEnabled(true);
                        if ("SUCCESS".equals(tradeBill.getTradeState())) {
                            ShowUtils.showToast("退款成功!");
                            tvRefund.setText("");
                            // Reloads the balance, which also updates the stored card when the
                            // balance changed.
                            getCardBalanceByBRBH();
                        } else if ("FAIL".equals(tradeBill.getTradeState())) {
                            // Only "SUCCESS" and "FAIL" show a message; any other trade state just
                            // re-enables the button.
                            ShowUtils.showToast(tradeBill.getTradeMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        disposable.dispose();
                        btnRefund.setEnabled(true);
                        ShowUtils.showToast(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }


}
