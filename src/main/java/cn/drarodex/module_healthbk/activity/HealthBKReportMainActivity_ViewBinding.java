/*
 * Binds HealthBKReportMainActivity's search field, search button, category list, search area and
 * refresh layout to views by ID, and nulls them again on unbind.
 */
package cn.drarodex.module_healthbk.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.drarodex.module_healthbk.R;

import com.ajguan.library.EasyRefreshLayout;

/**
 * 化验报告分类活动的视图绑定
 */

public class HealthBKReportMainActivity_ViewBinding implements Unbinder {

    private HealthBKReportMainActivity target;

    @UiThread
    public HealthBKReportMainActivity_ViewBinding(HealthBKReportMainActivity target) {
        // With no root given, views are looked up under the activity window's decor view, so the
        // content view has to be set before binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HealthBKReportMainActivity_ViewBinding(HealthBKReportMainActivity target, View source) {
        this.target = target;

        // Each lookup throws if its ID is absent from the layout or the view is of another type,
        // with the field name in the message.
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
        target.btnSearch = Utils.findRequiredViewAsType(source, R.id.btnSearch, "field 'btnSearch'", Button.class);
        target.rvItemSearch = Utils.findRequiredViewAsType(source, R.id.rvItemSearch, "field 'rvItemSearch'", RecyclerView.class);
        target.llSearch = Utils.findRequiredViewAsType(source, R.id.llSearch, "field 'llSearch'", LinearLayout.class);
        target.easylayout = Utils.findRequiredViewAsType(source, R.id.easylayout, "field 'easylayout'", EasyRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HealthBKReportMainActivity target = this.target;
        // The stored target is cleared before the fields, so calling unbind a second time throws
        // here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field assigned in the constructor is cleared, so after unbind this binding leaves
        // no view references in the activity.
        target.etSearch = null;
        target.btnSearch = null;
        target.rvItemSearch = null;
        target.llSearch = null;
        target.easylayout = null;
    }
}
