/*
 * Fills the annotated RecyclerView field of a HospitalizationMainActivity by finding its id in a
 * view tree, and clears that field again in unbind. The one-argument constructor searches the
 * activity's window decor view.
 */
package com.example.module_hospitalization.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.module_hospitalization.R;

public class HospitalizationMainActivity_ViewBinding implements Unbinder {
  private HospitalizationMainActivity target;

  @UiThread
  public HospitalizationMainActivity_ViewBinding(HospitalizationMainActivity target) {
    // Searches the whole window, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HospitalizationMainActivity_ViewBinding(HospitalizationMainActivity target, View source) {
    this.target = target;

    // Throws if the id is missing or the view is not a RecyclerView.
    target.rvHosMenu = Utils.findRequiredViewAsType(source, R.id.rvHosMenu, "field 'rvHosMenu'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HospitalizationMainActivity target = this.target;
    // A second unbind call throws here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvHosMenu = null;
  }
}
