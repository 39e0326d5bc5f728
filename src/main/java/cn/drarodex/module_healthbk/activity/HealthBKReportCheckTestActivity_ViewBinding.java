/*
 * Binds HealthBKReportCheckTestActivity's list and refresh layout fields to views found by ID, and
 * nulls them again on unbind.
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

/**
 * 化验报告实验室检查活动的视图绑定
 */

public class HealthBKReportCheckTestActivity_ViewBinding implements Unbinder {

    private HealthBKReportCheckTestActivity target;

    @UiThread
    public HealthBKReportCheckTestActivity_ViewBinding(HealthBKReportCheckTestActivity target) {
        // With no explicit root, views are searched under the activity window's decor view, so the
        // content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HealthBKReportCheckTestActivity_ViewBinding(HealthBKReportCheckTestActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the ID is not found or the view has another type,
        // naming the field in the message.
        target.rvHealthBk = Utils.findRequiredViewAsType(source, R.id.rvHealthBk, "field 'rvHealthBk'", RecyclerView.class);
        target.easylayout = Utils.findRequiredViewAsType(source, R.id.easylayout, "field 'easylayout'", EasyRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HealthBKReportCheckTestActivity target = this.target;
        // The stored target is cleared before the fields, so a second unbind throws here instead
        // of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvHealthBk = null;
        target.easylayout = null;
    }
}
