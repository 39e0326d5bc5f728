/*
 * Finds the fragment's RecyclerView and FloatingActionButton in the inflated view, stores them in
 * its fields, and clears them on unbind.
 */
package cn.drarodex.module_medical.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.drarodex.module_medical.R;

public class DiagnosisHisFragment_ViewBinding implements Unbinder {
    private DiagnosisHisFragment target;

    @UiThread
    public DiagnosisHisFragment_ViewBinding(DiagnosisHisFragment target, View source) {
        this.target = target;

        // Both lookups throw, naming the field, if the view is missing or of the wrong type, so a
        // layout without rvCommon or fabtnAdd fails during binding.
        target.rvCommon = Utils.findRequiredViewAsType(source, R.id.rvCommon, "field 'rvCommon'", RecyclerView.class);
        target.fabtnAdd = Utils.findRequiredViewAsType(source, R.id.fabtnAdd, "field 'fabtnAdd'", FloatingActionButton.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DiagnosisHisFragment target = this.target;
        // After the first unbind target is null, so a repeated call throws. Clearing both fields
        // drops the references to the views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvCommon = null;
        target.fabtnAdd = null;
    }
}
