/*
 * Butter Knife binding for the vaccine search screen. It fills the activity's etName and btnResult
 * fields from the layout and nulls them on unbind. The one-argument constructor uses the window's
 * decor view as the root, so the content view must already be set. findRequiredViewAsType throws
 * if an id is missing or the view has a different type.
 */
package cn.drarodex.module_healthbk.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.drarodex.module_healthbk.R;

public class HealthBKVaccineSearchMainActivity_ViewBinding implements Unbinder {
  private HealthBKVaccineSearchMainActivity target;

  @UiThread
  public HealthBKVaccineSearchMainActivity_ViewBinding(HealthBKVaccineSearchMainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HealthBKVaccineSearchMainActivity_ViewBinding(HealthBKVaccineSearchMainActivity target,
      View source) {
    this.target = target;

    target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", EditText.class);
    target.btnResult = Utils.findRequiredViewAsType(source, R.id.btnResult, "field 'btnResult'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HealthBKVaccineSearchMainActivity target = this.target;
    // Unbinding is allowed once. After target is cleared, a second call throws instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etName = null;
    target.btnResult = null;
  }
}
