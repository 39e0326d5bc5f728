/*
 * Fills CommonDetailActivity's view fields from a view tree by id, and findRequiredViewAsType
 * fails when an id is missing or its view has the wrong type. unbind later sets the same fields
 * back to null. The one-argument constructor looks the views up in the activity window's decor
 * view, so setContentView must already have run.
 */
package cn.drarodex.module_greenchannel.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.drarodex.module_greenchannel.R;

/**
 * Description: Greenchannel activity binding.
 */
public class CommonDetailActivity_ViewBinding implements Unbinder {
    /**
     * Non-null while bound; unbind uses null as its marker that bindings were cleared.
     */
    private CommonDetailActivity target;

    @UiThread
    public CommonDetailActivity_ViewBinding(CommonDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CommonDetailActivity_ViewBinding(CommonDetailActivity target, View source) {
        this.target = target;

        // Each description string names the field in the error raised when the lookup fails.
        target.tvDieaseTimeToNow = Utils.findRequiredViewAsType(source, R.id.tvDieaseTimeToNow, "field 'tvDieaseTimeToNow'", TextView.class);
        target.tvDay = Utils.findRequiredViewAsType(source, R.id.tvDay, "field 'tvDay'", TextView.class);
        target.tvHour = Utils.findRequiredViewAsType(source, R.id.tvHour, "field 'tvHour'", TextView.class);
        target.tvMin = Utils.findRequiredViewAsType(source, R.id.tvMin, "field 'tvMin'", TextView.class);
        target.rlDieaseTime = Utils.findRequiredViewAsType(source, R.id.rlDieaseTime, "field 'rlDieaseTime'", RelativeLayout.class);
        target.tvRescueComplete = Utils.findRequiredViewAsType(source, R.id.tvRescueComplete, "field 'tvRescueComplete'", TextView.class);
        target.rlRescueComplete = Utils.findRequiredViewAsType(source, R.id.rlRescueComplete, "field 'rlRescueComplete'", RelativeLayout.class);

        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.mTabLayout, "field 'mTabLayout'", TabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
        target.llRootView = Utils.findRequiredViewAsType(source, R.id.llRootView, "field 'llRootView'", LinearLayout.class);

    }

    /**
     * A second call throws IllegalStateException, because the first call already set target to
     * null.
     */
    @CallSuper
    @Override
    public void unbind() {
        CommonDetailActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Drops every view reference that was set in the constructor, leaving the activity's
        // fields null.
        target.tvDieaseTimeToNow = null;
        target.tvDay = null;
        target.tvHour = null;
        target.tvMin = null;
        target.rlDieaseTime = null;
        target.tvRescueComplete = null;
        target.rlRescueComplete = null;

        target.mTabLayout = null;
        target.mViewPager = null;
        target.llRootView = null;

    }
}
