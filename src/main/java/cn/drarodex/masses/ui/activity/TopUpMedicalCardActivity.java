/*
 * Tops up a medical card. It reads a CardInfo from the intent extras, shows its holder name and
 * card number, and starts a WeChat payment when the user taps next. initViews runs these steps in
 * order, so the card is known before the fields are filled. A pay-complete event from RxBus then
 * either closes the screen on success or shows the failure message.
 */
package cn.drarodex.masses.ui.activity;

import android.os.Bundle;

import cn.drarodex.basebusiness.activity.PayActivity;
import cn.drarodex.basebusiness.domain.bus_model.EventPayComplate;
import cn.drarodex.basebusiness.utils.PayUtils.PayInfo;
import cn.drarodex.basebusiness.utils.PayUtils.PayType;
import cn.drarodex.core.utils.RxBus;
import cn.drarodex.core.utils.ShowUtils;
import cn.drarodex.core.utils.StringUtils;
import cn.drarodex.module_hub.domain.CardInfo;

import io.reactivex.functions.Consumer;

/**
 * 就诊卡充值
 */
public class TopUpMedicalCardActivity extends BaseTopUpActivity {
    /**
     * Extras key under which the caller puts a Parcelable CardInfo.
     */
    public static final String CARD_INFO = "card_info";
    /**
     * Stays null when the activity starts without extras. The screen then shows no card details,
     * and clickNext never starts a payment.
     */
    private CardInfo cardInfo;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        getBundle();
        setView();
        registerPayCallback();
    }

    private void getBundle() {
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            return;
        }
        cardInfo = bundle.getParcelable(CARD_INFO);
    }

    private void setView() {
        if (cardInfo == null) {
            return;
        }
        tvUserName.setText(cardInfo.getUserName());
        tvCardNumber.setText(cardInfo.getCardNum());
    }

    @Override
    protected String getTitleName() {
        return "就诊卡充值";
    }

    @Override
    protected void clickNext() {
        // The base class step runs first, and the amount is then read from the shared tvSum field.
        super.clickNext();
        String sum = tvSum.getText().toString().trim();
        if (StringUtils.isStrEmpty(sum)) {
            ShowUtils.showToast("请输入充值金额");
            return;
        }

        // A parse failure shows a toast but leaves value at 0, so the value > 0 check below skips
        // payment. For example, "abc" gives a toast and nothing more, "0" silently does nothing,
        // and "12.5" with a card number starts a 12.5 payment.
        double value = 0;
        try {
            value = Double.valueOf(sum);
        } catch (Exception e) {
            ShowUtils.showToast("异常");
            e.printStackTrace();
        }
        String cardNum = (cardInfo == null) ? "" : cardInfo.getCardNum();
        if (value > 0 && StringUtils.isNotEmpty(cardNum)) {
            // Each tap creates a fresh UUID trade number, so two taps start two separate trades.
            String tradeNo = StringUtils.getNewUUID();
            PayActivity.start(TopUpMedicalCardActivity.this,
                    new PayInfo.Builder("03", tradeNo, value, "示例医院-充值")
                            .payInCode(cardNum)
                            .type(PayType.WX)
                            .ycShowable(false)
                            .build());
        }
    }

    private void registerPayCallback() {
        // The subscription goes to the base class through addSubscription. Any pay-complete event
        // on the bus reaches this handler, including events from payments this screen did not
        // start.
        addSubscription(RxBus.getDefault().register(EventPayComplate.class, new Consumer<EventPayComplate>() {
            @Override
            public void accept(EventPayComplate eventPayComplate) throws Exception {
                if (eventPayComplate == null) {
                    return;
                }
                if (eventPayComplate.isTradeState()) {
                    ShowUtils.showToast("充值成功!");
                    finish();
                } else {
                    // An empty trade message falls back to a generic failure toast.
                    String tradeMsg = eventPayComplate.getTradeMsg();
                    if (StringUtils.isNotEmpty(tradeMsg)) {
                        ShowUtils.showToast("充值失败:" + tradeMsg);
                    } else {
                        ShowUtils.showToast("充值失败!");
                    }
                }
            }
        }));
    }
}
