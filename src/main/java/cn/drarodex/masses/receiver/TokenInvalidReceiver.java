/*
 * Reacts to the token-invalid broadcast by showing a toast and then calling ExitAccount, which
 * clears the stored login data and opens LoginActivity as a fresh task.
 */
package cn.drarodex.masses.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.drarodex.core.utils.ShowUtils;
import cn.drarodex.masses.utils.ExitAccount;

/**
 * 令牌失效广播（TokenInterceptor 收到 606 时发出）：退出账号，回到登录页
 */
public class TokenInvalidReceiver extends BroadcastReceiver {
    public static final String ACTION = "cn.drarodex.TOKEN_INVALID_ACTION";

    @Override
    public void onReceive(Context context, Intent intent) {
        ShowUtils.showToast("登录已失效，请重新登录");
        ExitAccount.exitAccount(context);
    }
}
