/*
 * Binds the report-category activity's list and refresh layout to its layout views and clears them
 * on unbind. The one-argument constructor searches the window's decor view, so it must run after
 * setContentView.
 */
package cn.drarodex.module_healthbk.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.drarodex.module_healthbk.R;

import com.ajguan.library.EasyRefreshLayout;

public class HealthBKReportCheckActivity_ViewBinding implements Unbinder {
    private HealthBKReportCheckActivity target;

    @UiThread
    public HealthBKReportCheckActivity_ViewBinding(HealthBKReportCheckActivity target) {
        // Searches the whole window for the bound views.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HealthBKReportCheckActivity_ViewBinding(HealthBKReportCheckActivity target, View source) {
        this.target = target;

        // Both lookups are required: a missing id, or a view of the wrong type, throws with the
        // field name.
        target.rvHealthBk = Utils.findRequiredViewAsType(source, R.id.rvHealthBk, "field 'rvHealthBk'", RecyclerView.class);
        target.easylayout = Utils.findRequiredViewAsType(source, R.id.easylayout, "field 'easylayout'", EasyRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HealthBKReportCheckActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any later unbind throw, not bind again silently.
        this.target = null;

        target.rvHealthBk = null;
        target.easylayout = null;
    }
}
