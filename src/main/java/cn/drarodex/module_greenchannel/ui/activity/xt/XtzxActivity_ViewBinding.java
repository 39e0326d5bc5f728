/*
 * Wires XtzxActivity's @BindView fields to the views in its layout and clears them again. Each
 * lookup uses findRequiredViewAsType, which throws when the id is absent or the view is of another
 * type; the description string names the field in that message. unbind nulls every bound field and
 * may be called only once per binding.
 */
package cn.drarodex.module_greenchannel.ui.activity.xt;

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

public class XtzxActivity_ViewBinding implements Unbinder {
    private XtzxActivity target;

    @UiThread
    public XtzxActivity_ViewBinding(XtzxActivity target) {
        // Searches from the window's decor view, so any id in the content is found; the layout
        // must already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public XtzxActivity_ViewBinding(XtzxActivity target, View source) {
        this.target = target;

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

    @Override
    @CallSuper
    public void unbind() {
        XtzxActivity target = this.target;
        // A second unbind finds target already null and throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field drops the activity's references to the views once the binding ends.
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
