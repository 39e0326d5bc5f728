/*
 * Implements the IPay payment contract in the alipay package. pay receives a context, a PayInfo
 * and an IBillCallBack.
 */
package cn.drarodex.basebusiness.utils.PayUtils.alipay;

import android.content.Context;

import cn.drarodex.basebusiness.utils.PayUtils.IBillCallBack;
import cn.drarodex.basebusiness.utils.PayUtils.IPay;
import cn.drarodex.basebusiness.utils.PayUtils.PayInfo;

public class ZfbPay implements IPay {

    @Override
    public void pay(Context context, PayInfo payInfo, IBillCallBack callBack) {
    }
}
