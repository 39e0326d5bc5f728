/*
 * Creates a bill on the server for a WeChat app payment, then launches WeChat with the payment
 * parameters the server returns. Order fields come from PayInfo, and the WeChat platform
 * identifiers come from string resources. The server's PayModel goes to the caller's IBillCallBack
 * first and is then handed to WechatPayTools. If the request or the WeChat launch fails, a failed
 * EventGetBill is posted on RxBus and the message is shown as a toast.
 */
package cn.drarodex.basebusiness.utils.PayUtils.wechatPay;

import android.content.Context;

import cn.drarodex.basebusiness.R;
import cn.drarodex.basebusiness.domain.bus_model.EventGetBill;
import cn.drarodex.basebusiness.net.ApiMethods;
import cn.drarodex.basebusiness.utils.PayUtils.BillInfo;
import cn.drarodex.basebusiness.utils.PayUtils.IBillCallBack;
import cn.drarodex.basebusiness.utils.PayUtils.IPay;
import cn.drarodex.basebusiness.utils.PayUtils.OnSuccessAndErrorListener;
import cn.drarodex.basebusiness.utils.PayUtils.PayInfo;
import cn.drarodex.basebusiness.utils.PayUtils.PayModel;
import cn.drarodex.core.publics.RxHelp;
import cn.drarodex.core.utils.BaseUtils;
import cn.drarodex.core.utils.LogUtils;
import cn.drarodex.core.utils.RxBus;
import cn.drarodex.core.utils.ShowUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 微信支付
 */

public class WXPay implements IPay {
    /**
     * 微信APP支付
     *
     * @param context
     * @param payInfo
     */
    @Override
    public void pay(final Context context, PayInfo payInfo, final IBillCallBack iBillCallBack) {
        // Order fields are copied from PayInfo, and the platform app id and type are read from
        // resources, so every bill names the WeChat app configured there.
        final BillInfo billInfo = new BillInfo();
        billInfo.setTradeType(payInfo.getTradeType());//交易类型
        billInfo.setTradeNumber(payInfo.getTradeNumber());//交易单号
        billInfo.setDescription(payInfo.getDescription());//交易描述
        // Cost is scaled by 100 and rounded to the nearest fen: 66.6 becomes 6660.
        billInfo.setCost((int) Math.round(payInfo.getCost() * 100.0));//交易金额
        billInfo.setInTradeNumber(payInfo.getInTradeNumber());//院内单号
        billInfo.setPlatAppId(BaseUtils.getResStr(R.string.m_base_wx_platid));//支付平台APPID
        billInfo.setPlatType(BaseUtils.getResStr(R.string.m_base_pay_plattype_wx));//支付平台类型
        billInfo.setNotifyUrl(payInfo.getNotifyUrl());//回调地址
        billInfo.setPayInCode(payInfo.getPayInCode());//院内交易码
        // The CreateBill result arrives in onNext, and any request failure arrives in onError.
        ApiMethods.getApi().CreateBill(billInfo)
                .compose(RxHelp.<PayModel>io_main())
                .subscribe(new Observer<PayModel>() {
                    // onSubscribe stores the subscription before RxJava calls the other callbacks,
                    // so onError and onComplete can dispose it.
                    private Disposable mDisposable;

                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposable = d;
                    }

                    @Override
                    public void onNext(final PayModel payModels) {
                        // The caller gets the server's PayModel before WeChat is launched, so it
                        // has the cashier trade number even if the launch then fails.
                        iBillCallBack.getBillRelult(payModels);
                        WechatPayTools.wechatPayApp(context, payModels, new OnSuccessAndErrorListener() {
                            @Override
                            public void onSuccess(String msg) {
                                // Success here only means WeChat was asked to pay, and the payment
                                // outcome is not known at this point.
                                LogUtils.i("HHH", "成功调用微信支付（尚未付款）");
                            }

                            @Override
                            public void onError(String msg) {
                                // A launch failure is reported with both the local trade number
                                // and the cashier trade number the server returned.
                                RxBus.getDefault().post(new EventGetBill(false, msg, billInfo.getTradeNumber(), payModels.getCashierTradeNumber()));
                                ShowUtils.showToast(msg);
                            }
                        });
                    }

                    @Override
                    public void onError(Throwable e) {
                        mDisposable.dispose();
                        // A failed request has no PayModel, so the cashier trade number is posted
                        // as an empty string.
                        RxBus.getDefault().post(new EventGetBill(false, e.getMessage(), billInfo.getTradeNumber(), ""));
                        ShowUtils.showToast(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        mDisposable.dispose();
                    }
                });
    }
}
