/*
 * Binds the activity's four view fields to the views with matching ids, failing at once if any
 * view is missing or of another type. unbind nulls those fields, and calling it a second time
 * throws.
 */
package cn.drarodex.modulecontact.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.drarodex.modulecontact.R;
import cn.drarodex.modulecontact.ui.view.SideBar;

public class DepartmentInfoActivity_ViewBinding implements Unbinder {
    private DepartmentInfoActivity target;

    @UiThread
    public DepartmentInfoActivity_ViewBinding(DepartmentInfoActivity target) {
        // The one-argument constructor looks up views in the window's decor view, so the content
        // view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DepartmentInfoActivity_ViewBinding(DepartmentInfoActivity target, View source) {
        this.target = target;

        target.rlDepartInfo = Utils.findRequiredViewAsType(source, R.id.rlDepartInfo, "field 'rlDepartInfo'", RelativeLayout.class);
        target.RvContact = Utils.findRequiredViewAsType(source, R.id.RvContact, "field 'RvContact'", RecyclerView.class);
        target.RvContactByPy = Utils.findRequiredViewAsType(source, R.id.RvContactByPy, "field 'RvContactByPy'", RecyclerView.class);
        target.sideBar = Utils.findRequiredViewAsType(source, R.id.sideBar, "field 'sideBar'", SideBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DepartmentInfoActivity target = this.target;
        // target is cleared on the first unbind, so a second call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlDepartInfo = null;
        target.RvContact = null;
        target.RvContactByPy = null;
        target.sideBar = null;
    }
}
