/*
 * Picks one IPay strategy in the constructor from the PayType and forwards every goPay call to it,
 * along with the stored Context.
 */
package cn.drarodex.basebusiness.utils.PayUtils;

import android.content.Context;

import cn.drarodex.basebusiness.utils.PayUtils.alipay.ZfbPay;
import cn.drarodex.basebusiness.utils.PayUtils.wechatPay.WXPay;
import cn.drarodex.basebusiness.utils.PayUtils.ycpay.YCPay;

//支付上下文
public class PayContext {
    private Context mContext;
    private IPay ipay;

    public PayContext(Context context, PayType type) {
        this.mContext = context;
        // A null type throws NullPointerException here; otherwise the three cases cover every
        // PayType constant, so ipay is always set.
        switch (type) {
            case YC:
                ipay = new YCPay();
                break;
            case WX:
                ipay = new WXPay();
                break;
            case ZFB:
                ipay = new ZfbPay();
                break;
        }
    }

    public void goPay(PayInfo payInfo) {
        // Passes a null callback, so the chosen IPay gets no listener.
        goPay(payInfo, null);
    }

    public void goPay(PayInfo payInfo, IBillCallBack billCallBack) {
        ipay.pay(mContext, payInfo, billCallBack);
    }
}
