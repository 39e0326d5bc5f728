/*
 * Binds the list view and the refresh layout of HealthBKDrugClassActivity by id under a root view,
 * by default the window decor view. unbind clears both fields and may be called only once.
 */
package cn.drarodex.module_healthbk.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.drarodex.module_healthbk.R;

import com.ajguan.library.EasyRefreshLayout;

public class HealthBKDrugClassActivity_ViewBinding implements Unbinder {
  private HealthBKDrugClassActivity target;

  @UiThread
  public HealthBKDrugClassActivity_ViewBinding(HealthBKDrugClassActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HealthBKDrugClassActivity_ViewBinding(HealthBKDrugClassActivity target, View source) {
    this.target = target;

    // A missing id fails at once with an exception naming the field, so both views must be present
    // in the layout.
    target.rvHealthBk = Utils.findRequiredViewAsType(source, R.id.rvHealthBk, "field 'rvHealthBk'", RecyclerView.class);
    target.easylayout = Utils.findRequiredViewAsType(source, R.id.easylayout, "field 'easylayout'", EasyRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HealthBKDrugClassActivity target = this.target;
    // A second unbind throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvHealthBk = null;
    target.easylayout = null;
  }
}
