/*
 * Adds a debug-panel entry, shown with the sql icon and the dev_db label. Tapping it opens
 * WebViewActivity titled "本地数据库" with no WEB_URL extra. Nothing happens on app init.
 */
package cn.drarodex.masses.kit;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.drarodex.masses.R;
import cn.drarodex.masses.ui.activity.WebViewActivity;

import com.didichuxing.doraemonkit.kit.IKit;

public class DebugDbKit implements IKit {


    @Override
    public int getCategory() {
        return 0;
    }

    @Override
    public int getIcon() {
        return R.drawable.sql;
    }

    @Override
    public int getName() {
        return R.string.dev_db;
    }

    @Override
    public void onAppInit(Context context) {

    }

    @Override
    public void onClick(Context context) {
        Intent intent = new Intent(context, WebViewActivity.class);
        // The panel hands over a Context that may not be an Activity, and starting an activity
        // from such a context without NEW_TASK throws.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Bundle bundle = new Bundle();
        bundle.putString("name", "本地数据库");
        intent.putExtras(bundle);
        context.startActivity(intent);
    }
}
