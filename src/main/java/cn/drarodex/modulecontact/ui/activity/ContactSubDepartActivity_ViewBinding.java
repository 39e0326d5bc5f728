/*
 * Looks up the three views of a ContactSubDepartActivity by id, stores them in its fields, and
 * nulls them on unbind. Lookups start at the window's decor view unless a root is given. Each
 * lookup fails if the view is missing or has another type. unbind() clears the target reference
 * first, so a second call throws.
 */
package cn.drarodex.modulecontact.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.drarodex.modulecontact.R;
import cn.drarodex.modulecontact.ui.view.SideBar;

public class ContactSubDepartActivity_ViewBinding implements Unbinder {
  private ContactSubDepartActivity target;

  @UiThread
  public ContactSubDepartActivity_ViewBinding(ContactSubDepartActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ContactSubDepartActivity_ViewBinding(ContactSubDepartActivity target, View source) {
    this.target = target;

    target.rvSubDepartContact = Utils.findRequiredViewAsType(source, R.id.rvSubDepartContact, "field 'rvSubDepartContact'", RecyclerView.class);
    target.tvNoContact = Utils.findRequiredViewAsType(source, R.id.tvNoContact, "field 'tvNoContact'", TextView.class);
    // The side bar is checked against the module's own SideBar class, so the layout must use that
    // view type for this id.
    target.sideBar = Utils.findRequiredViewAsType(source, R.id.sideBar, "field 'sideBar'", SideBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContactSubDepartActivity target = this.target;
    // A repeated unbind is reported as an error, not ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvSubDepartContact = null;
    target.tvNoContact = null;
    target.sideBar = null;
  }
}
