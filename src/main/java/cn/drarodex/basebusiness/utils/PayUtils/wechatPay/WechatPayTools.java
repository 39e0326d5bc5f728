/*
 * Turns the server's PayModel into a WeChat SDK PayReq and sends it through the WechatPay
 * singleton. The singleton's integer result codes are translated into the Chinese messages given
 * to OnSuccessAndErrorListener. wechatPayApp fills in the request, and doWXPay initialises the
 * singleton and sends it.
 */
package cn.drarodex.basebusiness.utils.PayUtils.wechatPay;

import android.content.Context;

import cn.drarodex.basebusiness.utils.PayUtils.OnSuccessAndErrorListener;
import cn.drarodex.basebusiness.utils.PayUtils.PayModel;
import cn.drarodex.core.utils.ShowUtils;

import com.tencent.mm.opensdk.modelpay.PayReq;

public class WechatPayTools {
    /**
     * 微信支付
     *
     * @param context
     * @param response
     */
    public static void wechatPayApp(Context context, PayModel response, final OnSuccessAndErrorListener listener) {
        // Every field, including the signature, is copied unchanged from the server response, so
        // nothing is signed on the device.
        PayReq req = new PayReq();
        req.appId = response.getPlatAppId();//平台APPID
        req.partnerId = response.getMchId();//mch_id
        req.prepayId = response.getPrepayId();//预支付交易会话ID
        req.packageValue = response.getPackageX();//固定字段
        req.nonceStr = response.getNonceStr();//临时随机字符串
        req.timeStamp = response.getTimestamp();//时间戳
        req.sign = response.getSign();//签名
        doWXPay(context, response.getPlatAppId(), req, listener);
    }

    /**
     * 微信支付
     *
     * @param context
     * @param appId
     * @param req
     * @param payListener
     */
    public static void doWXPay(Context context, String appId, PayReq req, final OnSuccessAndErrorListener payListener) {
        // This runs for every payment, but only the first call's app id takes effect, because init
        // does nothing once the instance exists.
        WechatPay.init(context, appId);//初始化
        WechatPay.getInstance().doPay(req, new WechatPay.WXPayResultCallBack() {

            @Override
            public void onSuccess() {
                payListener.onSuccess("微信请求支付成功（还未付款）");
            }

            @Override
            public void onError(int error_code) {
                // A code with no case below produces no listener call at all.
                switch (error_code) {
                    case WechatPay.ERROR_PAY_PARAM:
                        payListener.onError("参数错误");
                        break;
                    case WechatPay.ERROR_PAY:
                        payListener.onError("支付请求失败");
                        break;
                    case WechatPay.NO_OR_LOW_WX:
                        payListener.onError("未安装微信或微信版本过低");
                        break;
                }
            }

            @Override
            public void onCancel() {
                // The cancel toast is shown here, and "支付取消" also goes to onError; in WXPay that
                // posts a failed EventGetBill and shows the same text as a toast.
                ShowUtils.showToast("支付取消");
                payListener.onError("支付取消");
            }
        });
    }
}
