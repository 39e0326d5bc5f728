/*
 * Connects ContactSearchByAdminFragment's rvLeft, rvRight and sideBar fields to views in its
 * inflated layout and detaches them again. The constructor looks up each id as a required view of
 * the expected type and writes it into the fragment. unbind nulls all three fields and clears its
 * target, so calling it a second time throws IllegalStateException.
 */
package cn.drarodex.modulecontact.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.drarodex.modulecontact.R;
import cn.drarodex.modulecontact.ui.view.SideBar;

public class ContactSearchByAdminFragment_ViewBinding implements Unbinder{
    private ContactSearchByAdminFragment target;

    @UiThread
    public ContactSearchByAdminFragment_ViewBinding(ContactSearchByAdminFragment target, View source) {
        this.target = target;

        target.rvLeft = Utils.findRequiredViewAsType(source, R.id.rvLeft, "field 'rvLeft'", RecyclerView.class);
        target.rvRight = Utils.findRequiredViewAsType(source, R.id.rvRight, "field 'rvRight'", RecyclerView.class);
        target.sideBar = Utils.findRequiredViewAsType(source, R.id.sideBar, "field 'sideBar'", SideBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ContactSearchByAdminFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvLeft = null;
        target.rvRight = null;
        target.sideBar = null;
    }
}
