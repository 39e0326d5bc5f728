/*
 * Looks up the category screen's RecyclerView and EasyRefreshLayout by id, stores them in the
 * activity's fields, and nulls those fields again when unbind is called.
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

public class HealthBKDrugSecondClassActivity_ViewBinding implements Unbinder {
  private HealthBKDrugSecondClassActivity target;

  @UiThread
  public HealthBKDrugSecondClassActivity_ViewBinding(HealthBKDrugSecondClassActivity target) {
    // With only the activity given, the window's decor view is the root searched for the views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HealthBKDrugSecondClassActivity_ViewBinding(HealthBKDrugSecondClassActivity target,
      View source) {
    this.target = target;

    // The lookup throws if the id is missing or the view has another type, naming the field in the
    // message.
    target.rvHealthBk = Utils.findRequiredViewAsType(source, R.id.rvHealthBk, "field 'rvHealthBk'", RecyclerView.class);
    target.easylayout = Utils.findRequiredViewAsType(source, R.id.easylayout, "field 'easylayout'", EasyRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HealthBKDrugSecondClassActivity target = this.target;
    // Unbinding is allowed once: target is nulled next, so a repeated call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvHealthBk = null;
    target.easylayout = null;
  }
}
