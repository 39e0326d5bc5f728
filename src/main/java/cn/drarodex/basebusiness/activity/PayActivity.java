/*
 * Launched through start with a PayInfo, the screen shows the amount and description, preselects a
 * payment type and, on the pay button, hands the PayInfo to a PayContext for the chosen type. The
 * outcome comes back as an EventGetBill on RxBus. A failure is rebroadcast at once as an
 * EventPayComplate. A success for PayType.WX first runs queryTradeBill with the cashier trade
 * number captured from goPay, and the server's answer is then broadcast the same way, so callers
 * listen for that event rather than for an activity result.
 */
package cn.drarodex.basebusiness.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import cn.drarodex.basebusiness.R;
import cn.drarodex.basebusiness.R2;
import cn.drarodex.basebusiness.domain.ResultTradeBill;
import cn.drarodex.basebusiness.domain.bus_model.EventGetBill;
import cn.drarodex.basebusiness.domain.bus_model.EventPayComplate;
import cn.drarodex.basebusiness.net.ApiMethods;
import cn.drarodex.basebusiness.utils.PayUtils.IBillCallBack;
import cn.drarodex.basebusiness.utils.PayUtils.PayContext;
import cn.drarodex.basebusiness.utils.PayUtils.PayInfo;
import cn.drarodex.basebusiness.utils.PayUtils.PayModel;
import cn.drarodex.basebusiness.utils.PayUtils.PayType;
import cn.drarodex.core.base.BaseActivity;
import cn.drarodex.core.publics.RxHelp;
import cn.drarodex.core.utils.BaseUtils;
import cn.drarodex.core.utils.LogUtils;
import cn.drarodex.core.utils.RxBus;
import cn.drarodex.core.utils.ShowUtils;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.text.DecimalFormat;

/**
 * 收银台：选择支付方式并发起支付
 */

public class PayActivity extends BaseActivity {

    /**
     * Intent extra key under which start stores the Parcelable PayInfo that initViews reads back.
     */
    private static final String PAY_INFO = "payInfo";
    @BindView(R2.id.rgPayType)
    RadioGroup rgPayType;
    @BindView(R2.id.radioYC)
    RadioButton radioYC;
    @BindView(R2.id.radioWX)
    RadioButton radioWX;
    @BindView(R2.id.radioZFB)
    RadioButton radioZFB;
    @BindView(R2.id.btnPayment)
    Button btnPayment;
    @BindView(R2.id.tvMoney)
    TextView tvMoney;
    @BindView(R2.id.tvExplain)
    TextView tvExplain;

    /**
     * 微信支付时，通知平台的序号
     **/
    private String mCashierTradeNumber;
    /**
     * payInfo comes from the intent. myPayType is set on each pay click and chooses both the
     * follow-up query and the type reported in EventPayComplate.
     */
    PayInfo payInfo;
    PayContext payContext;
    PayType myPayType;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.m_base_activity_pay);
        setTitleName("收银台");

        payInfo = getIntent().getParcelableExtra(PAY_INFO);

        if (payInfo != null) {
            // The cost is shown with exactly two decimals, so 12.5 becomes "￥12.50".
            DecimalFormat df = new DecimalFormat("0.00");
            tvMoney.setText("￥" + df.format(payInfo.getCost()));
            tvExplain.setText(payInfo.getDescription());
            if (payInfo.getType() != null) {
                // The type's value is used as a RadioButton id here, and fromType maps the checked
                // id back in the pay click, so the two must stay in step.
                rgPayType.check(payInfo.getType().getValue());
            }
            if (!payInfo.isYcShowable())radioYC.setVisibility(View.GONE);
        }

        //注册支付结果
        addSubscription(RxBus.getDefault().register(EventGetBill.class, new Consumer<EventGetBill>() {
            @Override
            public void accept(EventGetBill event) throws Exception {
                // A successful payment for PayType.WX is confirmed with the server before anything
                // is broadcast. A failure is broadcast at once with the in-trade number, and the
                // screen then closes.
                if (event.isTradeState()) {
                    //支付成功
                    LogUtils.d("PayActivity", "支付成功");
                    showProgressDialog(false);
                    if (myPayType == PayType.WX) {
                        // The WX platform id and type come from string resources.
                        // mCashierTradeNumber must already have been set by goPay's callback for
                        // the query to name the right cashier trade.
                        queryTradeBill(payInfo.getTradeType(), payInfo.getTradeNumber(), BaseUtils.getResStr(R.string.m_base_wx_platid), BaseUtils.getResStr(R.string.m_base_pay_plattype_wx), mCashierTradeNumber);
                    } else if (myPayType == PayType.ZFB) {
                    }

                } else {
                    LogUtils.d("PayActivity", "支付失败：" + event.getTradeMsg());
                    RxBus.getDefault().post(new EventPayComplate(myPayType, false, event.getTradeMsg(), payInfo.getInTradeNumber(), event.getCashierTradeNumber()));
                    finish();
                }
            }
        }));
    }


    @Override
    protected void initEvents() {
        btnPayment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The type is read from the checked button on each click; when fromType returns
                // null, the user is only asked to choose one.
                myPayType = PayType.fromType(rgPayType.getCheckedRadioButtonId());
                if (myPayType != null) {
                    if (myPayType == PayType.ZFB) {
                        //暂不支持
                        ShowUtils.showToast("暂不支持支付宝充值");
                        return;
                    }
                    // The progress dialog stays up until onResume, a bill query result or a query
                    // error hides it.
                    showProgressDialog();
                    payContext = new PayContext(PayActivity.this, myPayType);
                    payContext.goPay(payInfo, new IBillCallBack() {
                        @Override
                        public void getBillRelult(PayModel tradeBill) {
                            // Keeps the cashier trade number from the created bill for the later
                            // queryTradeBill call.
                            mCashierTradeNumber = tradeBill.getCashierTradeNumber();
                        }
                    });
                } else {
                    ShowUtils.showToast("选择支付类型");
                }
            }
        });

        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLeaveDialog();
            }
        });
    }

    /**
     * Entry point for callers: packs payInfo under PAY_INFO and starts the activity from the given
     * context.
     */
    public static void start(Context context, PayInfo payInfo) {
        Intent intent = new Intent(context, PayActivity.class);
        intent.putExtra(PAY_INFO, payInfo);
        context.startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clears the progress dialog shown at payment start whenever the screen returns to the
        // foreground.
        hideProgressDialog();
    }

    @Override
    public void onBackPressed() {
        showLeaveDialog();
    }

    private void showLeaveDialog() {
        // The dialog cannot be cancelled, so only its buttons close it. Confirming finishes the
        // cashier without broadcasting any payment result.
        new MaterialDialog.Builder(this)
                .title("确认离开收银台？")
                .content("你的订单未支付完成，请尽快完成支付")
                .positiveText("确认离开")
                .negativeText("继续支付")
                .theme(Theme.LIGHT)
                .cancelable(false)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        finish();
                        dialog.dismiss();
                    }
                }).onNegative(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                dialog.dismiss();
            }
        })
                .show();
    }

    /**
     * Queries the bill state for the given trade and turns the reply into an EventPayComplate:
     * success only when tradeState equals "SUCCESS", failure for any other state.
     */
    private void queryTradeBill(String tradeType, String tradeNumber, String payPlatId, String payPlatType, String cashierTradeNumber) {
        ApiMethods.getApi().queryTradeBill(tradeType, tradeNumber, payPlatId, payPlatType, cashierTradeNumber).compose(RxHelp.io_main()).subscribe(new Observer<ResultTradeBill>() {
            private Disposable mDisposable;

            @Override
            public void onSubscribe(Disposable d) {
                mDisposable = d;
            }

            @Override
            public void onNext(ResultTradeBill tradeBill) {
                hideProgressDialog();
                if (tradeBill != null) {
                    LogUtils.d("WXPAY", tradeBill.toString());
                    if ("SUCCESS".equals(tradeBill.getTradeState())) {
                        RxBus.getDefault().post(new EventPayComplate(myPayType, true, tradeBill.getTradeMsg(), tradeBill.getTradeNumber(), tradeBill.getCashierTradeNumber()));
                    } else {
                        RxBus.getDefault().post(new EventPayComplate(myPayType, false, tradeBill.getTradeMsg(), tradeBill.getTradeNumber(), tradeBill.getCashierTradeNumber()));
                    }
                }

            }

            @Override
            public void onError(Throwable e) {
                hideProgressDialog();
                // On a request error, the failure event carries the exception message, the queried
                // trade number and an empty cashier number, and the screen closes.
                RxBus.getDefault().post(new EventPayComplate(myPayType, false, e.getMessage(), tradeNumber, ""));
                mDisposable.dispose();
                finish();
            }

            @Override
            public void onComplete() {
                mDisposable.dispose();
                // The success path finishes here rather than in onNext, once the stream ends.
                finish();
            }
        });
    }
}
