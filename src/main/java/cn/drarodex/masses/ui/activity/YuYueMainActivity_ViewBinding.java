/*
 * ButterKnife binding that assigns YuYueMainActivity's two lists and two buttons from its layout
 * and sets them back to null on unbind. The one-argument constructor searches the window decor
 * view, while the two-argument one searches any given root. Unbind clears target first, so a
 * second call throws instead of touching the activity.
 */
package cn.drarodex.masses.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.drarodex.masses.R;

public class YuYueMainActivity_ViewBinding implements Unbinder {
  private YuYueMainActivity target;

  @UiThread
  public YuYueMainActivity_ViewBinding(YuYueMainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YuYueMainActivity_ViewBinding(YuYueMainActivity target, View source) {
    this.target = target;

    // Each lookup fails at bind time if the id is missing or the view is not of the requested
    // type.
    target.rvDepartment = Utils.findRequiredViewAsType(source, R.id.rvDepartment, "field 'rvDepartment'", RecyclerView.class);
    target.rvSonDepartment = Utils.findRequiredViewAsType(source, R.id.rvSonDepartment, "field 'rvSonDepartment'", RecyclerView.class);
    target.btnSearch = Utils.findRequiredViewAsType(source, R.id.btnSearch, "field 'btnSearch'", Button.class);
    target.btnHistory = Utils.findRequiredViewAsType(source, R.id.btnHistory, "field 'btnHistory'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YuYueMainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvDepartment = null;
    target.rvSonDepartment = null;
    target.btnSearch = null;
    target.btnHistory = null;
  }
}
