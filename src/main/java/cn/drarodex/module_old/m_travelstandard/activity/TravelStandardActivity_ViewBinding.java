/*
 * Binds and releases the two RecyclerView fields of TravelStandardActivity. The constructor looks
 * each view up by id under a root view and assigns it to the field, and unbind sets both fields
 * back to null.
 */
package cn.drarodex.module_old.m_travelstandard.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.drarodex.module_old.R;

public class TravelStandardActivity_ViewBinding implements Unbinder {
  private TravelStandardActivity target;

  @UiThread
  public TravelStandardActivity_ViewBinding(TravelStandardActivity target) {
    // With no root given, the window's decor view is searched, so the content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TravelStandardActivity_ViewBinding(TravelStandardActivity target, View source) {
    this.target = target;

    target.rvProvinceLeft = Utils.findRequiredViewAsType(source, R.id.rvProvinceLeft, "field 'rvProvinceLeft'", RecyclerView.class);
    target.rvCityRight = Utils.findRequiredViewAsType(source, R.id.rvCityRight, "field 'rvCityRight'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TravelStandardActivity target = this.target;
    // A second unbind throws, because target is set to null on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvProvinceLeft = null;
    target.rvCityRight = null;
  }
}
