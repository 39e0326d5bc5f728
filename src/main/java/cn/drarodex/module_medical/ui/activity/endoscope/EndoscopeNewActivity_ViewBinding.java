/*
 * Binds the activity's seven view fields to views from the layout by id and clears them again in
 * unbind. The one-argument constructor uses the window's decor view as the root to search, while
 * the two-argument one searches the given view. Each lookup uses findRequiredViewAsType, which
 * fails when a view is missing or of the wrong type.
 */
package cn.drarodex.module_medical.ui.activity.endoscope;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.drarodex.module_medical.R;

public class EndoscopeNewActivity_ViewBinding implements Unbinder {
    private EndoscopeNewActivity target;

    @UiThread
    public EndoscopeNewActivity_ViewBinding(EndoscopeNewActivity target) {
        // Delegates with the activity window's decor view, so the views must already be in the
        // layout (setContentView called) before binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EndoscopeNewActivity_ViewBinding(EndoscopeNewActivity target, View source) {
        this.target = target;

        target.rvMirror = Utils.findRequiredViewAsType(source, R.id.rvMirror, "field 'rvMirror'", RecyclerView.class);
        target.tvTip = Utils.findRequiredViewAsType(source, R.id.tvTip, "field 'tvTip'", TextView.class);
        target.tvRoom = Utils.findRequiredViewAsType(source, R.id.tvRoom, "field 'tvRoom'", TextView.class);
        target.tvPulInTip = Utils.findRequiredViewAsType(source, R.id.tvPulInTip, "field 'tvPulInTip'", TextView.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
        target.tvNoList = Utils.findRequiredViewAsType(source, R.id.tvNoList, "field 'tvNoList'", TextView.class);
        target.btnSearch = Utils.findRequiredViewAsType(source, R.id.btnSearch, "field 'btnSearch'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EndoscopeNewActivity target = this.target;
        // A second call to unbind throws instead of silently nulling fields again, because target
        // is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvMirror = null;
        target.tvTip = null;
        target.tvRoom = null;
        target.tvPulInTip = null;
        target.tvAddress = null;
        target.tvNoList = null;
        target.btnSearch = null;
    }
}
