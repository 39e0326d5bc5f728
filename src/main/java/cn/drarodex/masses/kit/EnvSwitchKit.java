/*
 * Adds a debug-panel entry, shown with the switch_dev icon and the dev_switch label. Tapping it
 * opens DebugActivity in a new task; onAppInit does no setup.
 */
package cn.drarodex.masses.kit;

import android.content.Context;
import android.content.Intent;

import cn.drarodex.masses.R;
import cn.drarodex.masses.ui.activity.DebugActivity;

import com.didichuxing.doraemonkit.kit.IKit;

public class EnvSwitchKit implements IKit {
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
        return R.string.dev_switch;
    }

    @Override
    public void onAppInit(Context context) {

    }

    @Override
    public void onClick(Context context) {
        Intent intent=new Intent(context, DebugActivity.class);
        // NEW_TASK lets the start succeed even when the Context given by the panel is not an
        // Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
