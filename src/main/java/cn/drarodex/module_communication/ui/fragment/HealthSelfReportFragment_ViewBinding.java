/*
 * Binds the rvCommon RecyclerView of a HealthSelfReportFragment to the view with id rvCommon
 * inside the source view. unbind releases it again.
 */
package cn.drarodex.module_communication.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.drarodex.module_communication.R;

public class HealthSelfReportFragment_ViewBinding implements Unbinder {
    private HealthSelfReportFragment target;

    @UiThread
    public HealthSelfReportFragment_ViewBinding(HealthSelfReportFragment target, View source) {
        this.target = target;

        target.rvCommon = Utils.findRequiredViewAsType(source, R.id.rvCommon, "field 'rvCommon'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HealthSelfReportFragment target = this.target;
        // A second unbind throws, because the first call nulls target. Each binding can be cleared
        // only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvCommon = null;
    }
}
