/*
 * Binds the list and the refresh layout of DrugDeliveryActivity by id under a root view into its
 * fields, and nulls them again on unbind, which throws if it is called twice.
 */
package cn.drarodex.module_medical.ui.activity.drugdelivery;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.drarodex.module_medical.R;

import com.ajguan.library.EasyRefreshLayout;

public class DrugDeliveryActivity_ViewBinding implements Unbinder {
  private DrugDeliveryActivity target;

  @UiThread
  public DrugDeliveryActivity_ViewBinding(DrugDeliveryActivity target) {
    // Uses the window's decor view as the root, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DrugDeliveryActivity_ViewBinding(DrugDeliveryActivity target, View source) {
    this.target = target;

    target.rvCommon = Utils.findRequiredViewAsType(source, R.id.rvCommon, "field 'rvCommon'", RecyclerView.class);
    // Each lookup throws, naming the field, if the id is missing or the view has a different type.
    target.easylayout = Utils.findRequiredViewAsType(source, R.id.easylayout, "field 'easylayout'", EasyRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DrugDeliveryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvCommon = null;
    target.easylayout = null;
  }
}
