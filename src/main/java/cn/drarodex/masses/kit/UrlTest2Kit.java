/*
 * Adds a debug-panel entry that opens WebViewActivity on a fixed plain-HTTP private-network
 * address, titled "充值测试". It shares the switch_dev icon and dev_web2 label with UrlTest3Kit, so
 * the two entries look the same in the panel.
 */
package cn.drarodex.masses.kit;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.drarodex.masses.R;
import cn.drarodex.masses.ui.activity.WebViewActivity;

import com.didichuxing.doraemonkit.kit.IKit;

public class UrlTest2Kit implements IKit {
    @Override
    public int getCategory() {
        return 0;
    }

    @Override
    public int getIcon() {
        return R.drawable.switch_dev;
    }

    @Override
    public int getName() {
        return R.string.dev_web2;
    }

    @Override
    public void onAppInit(Context context) {

    }

    @Override
    public void onClick(Context context) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Bundle bundle = new Bundle();
        // The WEB_URL and name keys must match the extras WebViewActivity reads.
        bundle.putString("WEB_URL", "http://10.11.74.13:8002/wx/debug/noAuth/mzcf");
        bundle.putString("name", "充值测试");
        intent.putExtras(bundle);
        context.startActivity(intent);
    }
}
