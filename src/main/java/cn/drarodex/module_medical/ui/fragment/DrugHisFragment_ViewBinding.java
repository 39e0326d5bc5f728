/*
 * Binds DrugHisFragment's list and refresh-layout fields to views found by id in the inflated
 * layout, and sets them back to null on unbind.
 */
package cn.drarodex.module_medical.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.drarodex.module_medical.R;

import com.ajguan.library.EasyRefreshLayout;

public class DrugHisFragment_ViewBinding implements Unbinder {
    private DrugHisFragment target;

    @UiThread
    public DrugHisFragment_ViewBinding(DrugHisFragment target, View source) {
        this.target = target;

        // Fails with the quoted field description if the id is missing or the view has another
        // type.
        target.rvCommon = Utils.findRequiredViewAsType(source, R.id.rvCommon, "field 'rvCommon'", RecyclerView.class);
        target.easyLayout = Utils.findRequiredViewAsType(source, R.id.easylayout, "field 'easyLayout'", EasyRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DrugHisFragment target = this.target;
        // A second unbind throws, so it must be called only once per binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvCommon = null;
        target.easyLayout = null;
    }
}
