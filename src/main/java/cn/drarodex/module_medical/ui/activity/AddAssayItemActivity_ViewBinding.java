/*
 * Binds and releases the three views of AddAssayItemActivity. The constructor looks up the list,
 * the price label and the submit button by id in the given root view, which is the window's decor
 * view by default, and assigns them to the activity's fields. A required view that is missing from
 * the layout makes the lookup fail. unbind clears the fields.
 */
package cn.drarodex.module_medical.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.drarodex.module_medical.R;

public class AddAssayItemActivity_ViewBinding implements Unbinder {
    private AddAssayItemActivity target;

    @UiThread
    public AddAssayItemActivity_ViewBinding(AddAssayItemActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddAssayItemActivity_ViewBinding(AddAssayItemActivity target, View source) {
        this.target = target;

        target.rvAssayItem = Utils.findRequiredViewAsType(source, R.id.rvAssayItem, "field 'rvAssayItem'", RecyclerView.class);
        target.tvPriceTotal = Utils.findRequiredViewAsType(source, R.id.tvPriceTotal, "field 'tvPriceTotal'", TextView.class);
        target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btnSubmit, "field 'btnSubmit'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AddAssayItemActivity target = this.target;
        // A second unbind call throws, because the first call already dropped the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvAssayItem = null;
        target.tvPriceTotal = null;
        target.btnSubmit = null;
    }
}
