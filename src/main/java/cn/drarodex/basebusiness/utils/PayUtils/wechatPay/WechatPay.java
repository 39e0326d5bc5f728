/*
 * Wraps one process-wide IWXAPI registered with a single app id, and sends a PayReq after checking
 * that WeChat is installed and supports payment. init must run before getInstance, which returns
 * null until then. doPay keeps the caller's callback and reports failures through it using the
 * integer codes declared here.
 */
package cn.drarodex.basebusiness.utils.PayUtils.wechatPay;

import android.content.Context;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WechatPay {

    private static WechatPay sMWechatPay;

    public static final int NO_OR_LOW_WX = 1;
    public static final int ERROR_PAY_PARAM = 2;
    public static final int ERROR_PAY = 3;

    private IWXAPI mWXApi;

    /**
     * Each doPay call replaces this, so only the latest request's callback is kept.
     */
    private WXPayResultCallBack mCallback;

    public interface WXPayResultCallBack {
        //支付成功
        void onSuccess();
        //支付失败
        void onError(int errorCode);
        //支付取消
        void onCancel();
    }

    private WechatPay(Context context, String appid) {
        mWXApi = WXAPIFactory.createWXAPI(context, null);
        mWXApi.registerApp(appid);
    }

    public static void init(Context context, String appId) {
        // Only the first call builds the instance, and later calls keep the first app id even if
        // they pass a different one.
        if (sMWechatPay == null) {
            sMWechatPay = new WechatPay(context, appId);
        }
    }

    public static WechatPay getInstance() {
        return sMWechatPay;
    }

    /**
     * 获取WXAPI接口，用于 WXEntryActivity（wxapi包下）中解析数据使用
     *
     * @return
     */
    public IWXAPI getWXApi() {
        return mWXApi;
    }

    /**
     * 给微信api设置回调监听并发起支付请求
     *
     * @param createRequest
     * @param callback
     */
    public void doPay(PayReq createRequest, WXPayResultCallBack callback) {
        mCallback = callback;
        // WeChat must be installed, and its reported support level must reach the threshold in
        // check; otherwise NO_OR_LOW_WX is reported and nothing is sent.
        if (!check()) {
            if(mCallback != null) {
                mCallback.onError(NO_OR_LOW_WX);
            }
            return;
        }
        // checkArgs validates the request fields locally before anything reaches WeChat, and a
        // failure reports ERROR_PAY_PARAM.
        if (createRequest.checkArgs()) {
            mWXApi.sendReq(createRequest);
        } else {
            mCallback.onError(ERROR_PAY_PARAM);
        }
    }

    private boolean check() {
        return mWXApi.isWXAppInstalled()//判断是否安装了微信
                && mWXApi.getWXAppSupportAPI() >= 570425345;//判断微信版本是否支持支付
    }
}
