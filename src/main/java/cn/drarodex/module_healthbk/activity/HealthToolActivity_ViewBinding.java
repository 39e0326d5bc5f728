/*
 * Butter Knife binding for the health tool menu. It looks up ivBMI and ivDueDate in the source
 * view and assigns them to the activity. unbind drops the target and both references. The
 * one-argument constructor searches the window's decor view, so it must run after the layout is
 * set.
 */
package cn.drarodex.module_healthbk.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.drarodex.module_healthbk.R;

public class HealthToolActivity_ViewBinding implements Unbinder {
  private HealthToolActivity target;

  @UiThread
  public HealthToolActivity_ViewBinding(HealthToolActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HealthToolActivity_ViewBinding(HealthToolActivity target, View source) {
    this.target = target;

    target.ivBMI = Utils.findRequiredViewAsType(source, R.id.ivBMI, "field 'ivBMI'", ImageView.class);
    target.ivDueDate = Utils.findRequiredViewAsType(source, R.id.ivDueDate, "field 'ivDueDate'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HealthToolActivity target = this.target;
    // Guards against unbinding twice: the first call clears target, so any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBMI = null;
    target.ivDueDate = null;
  }
}
