/*
 * Binds the RecyclerView and EasyRefreshLayout fields of HealthBKDrugListActivity by view ID,
 * casting each to its declared type. unbind nulls both fields again and releases the activity, and
 * it can succeed only once.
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

public class HealthBKDrugListActivity_ViewBinding implements Unbinder {
  private HealthBKDrugListActivity target;

  @UiThread
  public HealthBKDrugListActivity_ViewBinding(HealthBKDrugListActivity target) {
    // When no root view is passed, the lookups search the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HealthBKDrugListActivity_ViewBinding(HealthBKDrugListActivity target, View source) {
    this.target = target;

    target.rvHealthBk = Utils.findRequiredViewAsType(source, R.id.rvHealthBk, "field 'rvHealthBk'", RecyclerView.class);
    target.easylayout = Utils.findRequiredViewAsType(source, R.id.easylayout, "field 'easylayout'", EasyRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HealthBKDrugListActivity target = this.target;
    // Clearing target before the fields means any later unbind call throws instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvHealthBk = null;
    target.easylayout = null;
  }
}
