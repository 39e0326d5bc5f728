/*
 * Receives callbacks from the Tencent XG push SDK; registration, tag and display events are only
 * logged and notification clicks are ignored. An in-app text message is wrapped in PushTextMessage
 * and passed as the "pushMessage" extra to MessageHandleService. That service is started as a
 * foreground service on Android 8.0 and later and as a plain service on older versions.
 */
package cn.drarodex.masses.receiver;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import cn.drarodex.core.utils.LogUtils;
import cn.drarodex.masses.domain.PushTextMessage;
import cn.drarodex.masses.service.MessageHandleService;

import com.tencent.android.tpush.XGPushBaseReceiver;
import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushRegisterResult;
import com.tencent.android.tpush.XGPushShowedResult;
import com.tencent.android.tpush.XGPushTextMessage;

public class MessageReceiver extends XGPushBaseReceiver {
    private String TAG = "XG_PUSH";

    @Override
    public void onRegisterResult(Context context, int i, XGPushRegisterResult xgPushRegisterResult) {
        LogUtils.d(TAG, "注册");
    }

    @Override
    public void onUnregisterResult(Context context, int i) {
        LogUtils.d(TAG, "反注册");
    }

    @Override
    public void onSetTagResult(Context context, int i, String s) {
        LogUtils.d(TAG, "设置标签");
    }

    @Override
    public void onDeleteTagResult(Context context, int i, String s) {
        LogUtils.d(TAG, "删除标签");
    }

    @Override
    public void onTextMessage(Context context, XGPushTextMessage xgPushTextMessage) {
        LogUtils.d(TAG, "应用内消息:" + xgPushTextMessage.getContent());
        //自定义的服务
        Intent service = new Intent(context, MessageHandleService.class);
        //序列化自定义消息文本xgPushTextMessage
        PushTextMessage pushTextMessage = new PushTextMessage(xgPushTextMessage);
        service.putExtra("pushMessage", pushTextMessage);
        // From Android 8.0 a background app may not start a plain service, so
        // startForegroundService is used there, and the started service must then call
        // startForeground promptly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(service);//启动前台服务
        } else {
            context.startService(service);//普通启动服务
        }
    }

    /**
     * Clicks on notifications get no handling.
     */
    @Override
    public void onNotifactionClickedResult(Context context, XGPushClickedResult xgPushClickedResult) {

    }

    @Override
    public void onNotifactionShowedResult(Context context, XGPushShowedResult xgPushShowedResult) {
        LogUtils.d(TAG, "通知被展示");
    }
}
