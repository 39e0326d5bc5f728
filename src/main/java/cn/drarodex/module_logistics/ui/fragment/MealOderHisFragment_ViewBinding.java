/*
 * Binds the fragment's order list and tip text fields to views in the inflated layout. unbind
 * clears both fields along with the fragment reference. Calling unbind a second time throws,
 * because the reference is already null.
 */
package cn.drarodex.module_logistics.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.drarodex.module_logistics.R;

public class MealOderHisFragment_ViewBinding implements Unbinder {
    private MealOderHisFragment target;

    @UiThread
    public MealOderHisFragment_ViewBinding(MealOderHisFragment target, View source) {
        this.target = target;

        // Both lookups fail, naming the quoted field, if the id is missing or has the wrong view
        // type.
        target.rvMealHis = Utils.findRequiredViewAsType(source, R.id.rvMealHis, "field 'rvMealHis'", RecyclerView.class);
        target.tvTip = Utils.findRequiredViewAsType(source, R.id.tvTip, "field 'tvTip'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MealOderHisFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvMealHis = null;
        target.tvTip = null;
    }
}
