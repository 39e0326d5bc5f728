/*
 * ButterKnife binder that fills the fragment's eight view fields from the inflated layout and sets
 * them back to null on unbind; the fragment keeps one instance of it for the life of its view.
 */
package cn.drarodex.modulecontact.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.drarodex.modulecontact.R;
import cn.drarodex.modulecontact.ui.view.SideBar;

public class ContactSearchByDepartmentFragment_ViewBinding implements Unbinder {
  private ContactSearchByDepartmentFragment target;

  /**
   * Each lookup needs a view with that id and type; the quoted field name is used in the error
   * thrown when the layout lacks it.
   */
  @UiThread
  public ContactSearchByDepartmentFragment_ViewBinding(ContactSearchByDepartmentFragment target,
      View source) {
    this.target = target;

    target.rvDepartmentTab = Utils.findRequiredViewAsType(source, R.id.rvDepartmentTab, "field 'rvDepartmentTab'", RecyclerView.class);
    target.tvDepartName = Utils.findRequiredViewAsType(source, R.id.tvDepartName, "field 'tvDepartName'", TextView.class);
    target.tvDepartTel1 = Utils.findRequiredViewAsType(source, R.id.tvDepartTel1, "field 'tvDepartTel1'", TextView.class);
    target.tvDepartTel2 = Utils.findRequiredViewAsType(source, R.id.tvDepartTel2, "field 'tvDepartTel2'", TextView.class);
    target.llInfo = Utils.findRequiredViewAsType(source, R.id.llInfo, "field 'llInfo'", LinearLayout.class);
    target.rvCommonPhoneList = Utils.findRequiredViewAsType(source, R.id.rvCommonPhoneList, "field 'rvCommonPhoneList'", RecyclerView.class);
    target.rvDepartmentList = Utils.findRequiredViewAsType(source, R.id.rvDepartmentList, "field 'rvDepartmentList'", RecyclerView.class);
    target.sideBar = Utils.findRequiredViewAsType(source, R.id.sideBar, "field 'sideBar'", SideBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContactSearchByDepartmentFragment target = this.target;
    // A second unbind throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each view field is nulled so the fragment no longer holds the views after unbinding.
    target.rvDepartmentTab = null;
    target.tvDepartName = null;
    target.tvDepartTel1 = null;
    target.tvDepartTel2 = null;
    target.llInfo = null;
    target.rvCommonPhoneList = null;
    target.rvDepartmentList = null;
    target.sideBar = null;
  }
}
