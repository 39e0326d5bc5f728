/*
 * Fills the fragment's three bound view fields by looking up ids in the inflated layout, and sets
 * them back to null on unbind.
 */
package cn.drarodex.module_medical.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.drarodex.module_medical.R;

public class InPatientReportFragment_ViewBinding implements Unbinder {
    private InPatientReportFragment target;

    @UiThread
    public InPatientReportFragment_ViewBinding(InPatientReportFragment target, View source) {
        this.target = target;

        // The description string names the field in the exception raised if the id is missing or
        // the view has the wrong type.
        target.rvInspectionReportTab = Utils.findRequiredViewAsType(source, R.id.rvInspectionReportTab, "field 'rvInspectionReportTab'", RecyclerView.class);
        target.rvInspectionReport = Utils.findRequiredViewAsType(source, R.id.rvInspectionReport, "field 'rvInspectionReport'", RecyclerView.class);
        target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        InPatientReportFragment target = this.target;
        // A second unbind throws, because the first call nulls target before clearing the fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvInspectionReportTab = null;
        target.rvInspectionReport = null;
        target.tv_empty = null;
    }
}
