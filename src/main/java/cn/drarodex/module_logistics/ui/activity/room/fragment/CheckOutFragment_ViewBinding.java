/*
 * Looks up the five views CheckOutFragment uses under the given root and stores them in its
 * fields, then sets them to null on unbind. It binds the same ids as the check-in binding except
 * the time tip, which this fragment has no field for.
 */
package cn.drarodex.module_logistics.ui.activity.room.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.drarodex.module_logistics.R;
import cn.drarodex.module_logistics.ui.view.SideBar;

import com.ajguan.library.EasyRefreshLayout;

public class CheckOutFragment_ViewBinding implements Unbinder {
  private CheckOutFragment target;

  @UiThread
  public CheckOutFragment_ViewBinding(CheckOutFragment target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing or the view has the
    // wrong type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", TextView.class);
    target.sideBar = Utils.findRequiredViewAsType(source, R.id.sideBar, "field 'sideBar'", SideBar.class);
    target.tv_side = Utils.findRequiredViewAsType(source, R.id.tv_side, "field 'tv_side'", TextView.class);
    target.easylayout = Utils.findRequiredViewAsType(source, R.id.easylayout, "field 'easylayout'", EasyRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckOutFragment target = this.target;
    // A second unbind fails because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the fragment's references to its views.
    target.recyclerView = null;
    target.emptyView = null;
    target.sideBar = null;
    target.tv_side = null;
    target.easylayout = null;
  }
}
