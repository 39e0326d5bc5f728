/*
 * Looks up the three buttons of HealthBKVaccineDateActivity by id under a root view and stores
 * them in its fields; unbind clears those fields.
 */
package cn.drarodex.module_healthbk.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.drarodex.module_healthbk.R;

public class HealthBKVaccineDateActivity_ViewBinding implements Unbinder {
  private HealthBKVaccineDateActivity target;

  @UiThread
  public HealthBKVaccineDateActivity_ViewBinding(HealthBKVaccineDateActivity target) {
    // Uses the window's decor view as the root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HealthBKVaccineDateActivity_ViewBinding(HealthBKVaccineDateActivity target, View source) {
    this.target = target;

    // Fails with an error naming the field if the id is missing or is not a Button.
    target.mDatePicker = Utils.findRequiredViewAsType(source, R.id.mDatePicker, "field 'mDatePicker'", Button.class);
    target.btnAll = Utils.findRequiredViewAsType(source, R.id.btnAll, "field 'btnAll'", Button.class);
    target.btnNear = Utils.findRequiredViewAsType(source, R.id.btnNear, "field 'btnNear'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HealthBKVaccineDateActivity target = this.target;
    // A second unbind throws, since the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDatePicker = null;
    target.btnAll = null;
    target.btnNear = null;
  }
}
