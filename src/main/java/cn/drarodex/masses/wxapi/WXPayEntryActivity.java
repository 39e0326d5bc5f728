/*
 * Receives the WeChat payment result that the Tencent open SDK routes to this activity and
 * rebroadcasts it on the RxBus as an EventGetBill. initViews creates the IWXAPI and hands it the
 * launching intent, and onNewIntent does the same for any later intent. The SDK then calls onResp,
 * which turns the error code into an event and closes the screen.
 */
package cn.drarodex.masses.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;

import cn.drarodex.basebusiness.domain.bus_model.EventGetBill;
import cn.drarodex.core.base.BaseActivity;
import cn.drarodex.core.utils.BaseUtils;
import cn.drarodex.core.utils.LogUtils;
import cn.drarodex.core.utils.RxBus;
import cn.drarodex.masses.R;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends BaseActivity implements IWXAPIEventHandler {
    private static final String TAG = "MicroMsg.SDKSample.WXPayEntryActivity";

    private IWXAPI api;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.m_base_activity_wxpay_entry);
        // The app id comes from the m_base_wx_platid string resource; api must be set here before
        // onNewIntent can use it.
        api = WXAPIFactory.createWXAPI(this, BaseUtils.getResStr(R.string.m_base_wx_platid));
        api.handleIntent(getIntent(), this);
        // FLAG_SECURE keeps this window out of screenshots and the recent-apps preview.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
    }

    @Override
    protected void initEvents() {

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return the newest intent rather than the launching
        // one.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp resp) {
        LogUtils.d(TAG, "onPayFinish, errCode = " + resp.errCode);

        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // Codes 0, -1 and -2 post success, failure and cancel events; any other code posts
            // nothing, yet the activity still finishes.
            switch (resp.errCode) {
                case 0:
                    RxBus.getDefault().post(new EventGetBill(true, "支付成功", "", ""));
                    break;
                case -1:
                    RxBus.getDefault().post(new EventGetBill(false, "支付失败", "", ""));
                    break;
                case -2:
                    RxBus.getDefault().post(new EventGetBill(false, "支付取消", "", ""));
                    break;
            }
            // Responses of other types skip this block, so the activity stays open.
            finish();
        }
    }
}
