/*
 * Binds HealthBKReportDetailActivity's three tab buttons and three text panels to views by ID, and
 * nulls them again on unbind.
 */
package cn.drarodex.module_healthbk.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.drarodex.module_healthbk.R;

/**
 * 化验项目详情活动的视图绑定
 */

public class HealthBKReportDetailActivity_ViewBinding implements Unbinder {

    private HealthBKReportDetailActivity target;

    @UiThread
    public HealthBKReportDetailActivity_ViewBinding(HealthBKReportDetailActivity target) {
        // Without an explicit root the activity's decor view is searched, so the content view must
        // be set before binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HealthBKReportDetailActivity_ViewBinding(HealthBKReportDetailActivity target, View source) {
        this.target = target;

        // Each lookup throws if the ID is missing from the layout or the view is not of the
        // expected type, naming the field in the message.
        target.btnIntro = Utils.findRequiredViewAsType(source, R.id.btnIntro, "field 'btnIntro'", Button.class);

        target.btnReference = Utils.findRequiredViewAsType(source, R.id.btnReference, "field 'btnReference'", Button.class);

        target.btnMeaning = Utils.findRequiredViewAsType(source, R.id.btnMeaning, "field 'btnMeaning'", Button.class);

        target.tvIntro = Utils.findRequiredViewAsType(source, R.id.tvIntro, "field 'tvIntro'", TextView.class);
        target.tvReference = Utils.findRequiredViewAsType(source, R.id.tvReference, "field 'tvReference'", TextView.class);
        target.tvMeaning = Utils.findRequiredViewAsType(source, R.id.tvMeaning, "field 'tvMeaning'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HealthBKReportDetailActivity target = this.target;
        // Clearing the stored target first makes any second unbind call throw here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field assigned in the constructor is nulled here; a new bound view must be added
        // in both places.
        target.btnIntro = null;
        target.btnReference = null;
        target.btnMeaning = null;

        target.tvIntro = null;
        target.tvReference = null;
        target.tvMeaning = null;
    }
}
