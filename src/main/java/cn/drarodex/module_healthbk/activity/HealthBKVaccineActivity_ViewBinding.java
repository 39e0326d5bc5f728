/*
 * Finds the list and the refresh layout of HealthBKVaccineActivity by ID under a source view and
 * writes them into its fields, then sets them back to null on unbind.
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

/**
 * HealthBKVaccineActivity_ViewBinding
 */

public class HealthBKVaccineActivity_ViewBinding implements Unbinder {
  private HealthBKVaccineActivity target;

  @UiThread
  public HealthBKVaccineActivity_ViewBinding(HealthBKVaccineActivity target) {
    // Searches from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HealthBKVaccineActivity_ViewBinding(
      HealthBKVaccineActivity target,
      View source) {
    this.target = target;

    // Throws, naming the field, if the ID is absent or the view has another type.
    target.rvHealthBk = Utils.findRequiredViewAsType(source, R.id.rvHealthBk, "field 'rvHealthBk'", RecyclerView.class);
    target.easylayout = Utils.findRequiredViewAsType(source, R.id.easylayout, "field 'easylayout'", EasyRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HealthBKVaccineActivity target = this.target;
    // Allowed once; target is cleared next, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvHealthBk = null;
    target.easylayout = null;
  }
}
