/*
 * Finds the fragment's RecyclerView and EasyRefreshLayout in the inflated view, stores them in its
 * fields, and clears them again on unbind.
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

public class AssayHisFragment_ViewBinding implements Unbinder {
    private AssayHisFragment target;

    @UiThread
    public AssayHisFragment_ViewBinding(AssayHisFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws, naming the field, if the id is missing or the view has
        // another type. A layout without either view therefore fails here.
        target.rvCommon = Utils.findRequiredViewAsType(source, R.id.rvCommon, "field 'rvCommon'", RecyclerView.class);
        target.easyLayout = Utils.findRequiredViewAsType(source, R.id.easylayout, "field 'easyLayout'", EasyRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AssayHisFragment target = this.target;
        // target is set to null on the first unbind, so a second call throws. Nulling the fields
        // releases the views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvCommon = null;
        target.easyLayout = null;
    }
}
