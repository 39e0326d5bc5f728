/*
 * Payment strategy that PayContext selects by PayType and then invokes.
 */
package cn.drarodex.basebusiness.utils.PayUtils;

import android.content.Context;

//支付接口
public interface IPay {
    public void pay(Context context, PayInfo payInfo, IBillCallBack listener);
}
