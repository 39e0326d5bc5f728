/*
 * Fallback handler: text starting with one fixed web prefix opens in WebViewActivity, and anything
 * else goes to UnKonwCodeActivity.
 */
package cn.drarodex.masses.utils.codeUtils;

import android.content.Context;
import android.content.Intent;

import cn.drarodex.basebusiness.activity.UnKonwCodeActivity;
import cn.drarodex.masses.ui.activity.WebViewActivity;

/**
 * 具体动作角色类： 职责 - 处理逻辑
 */
public class HandleUnKnownCode implements IHandleCode {

    @Override
    public void handle(Context context, String result) {
        if (result.startsWith("http://d.clinic.example/S/R/")) {
            Intent intent = new Intent(context, WebViewActivity.class);
            // The new-task flag lets startActivity succeed when the Context is not an Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("WEB_URL", result);
            context.startActivity(intent);
        }else {
            UnKonwCodeActivity.start(context,result);
        }
    }
}
