/*
 * Butter Knife binding for the BMI screen. It assigns the two input fields, the button, the result
 * text, the four range images and the result panel from the source view. unbind clears every one
 * of these and the target. The one-argument constructor uses the decor view, so the layout must be
 * inflated first.
 */
package cn.drarodex.module_healthbk.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.drarodex.module_healthbk.R;

public class HealthToolBMIActivity_ViewBinding implements Unbinder {
  private HealthToolBMIActivity target;

  @UiThread
  public HealthToolBMIActivity_ViewBinding(HealthToolBMIActivity target) {
    // Delegates to the two-argument constructor, using the whole window as the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HealthToolBMIActivity_ViewBinding(HealthToolBMIActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the given class. The string
    // names the field in that error.
    target.etHeight = Utils.findRequiredViewAsType(source, R.id.etHeight, "field 'etHeight'", EditText.class);
    target.etWeight = Utils.findRequiredViewAsType(source, R.id.etWeight, "field 'etWeight'", EditText.class);
    target.btnCalculation = Utils.findRequiredViewAsType(source, R.id.btnCalculation, "field 'btnCalculation'", Button.class);
    target.tvBMI = Utils.findRequiredViewAsType(source, R.id.tvBMI, "field 'tvBMI'", TextView.class);
    target.ivLow = Utils.findRequiredViewAsType(source, R.id.ivLow, "field 'ivLow'", ImageView.class);
    target.ivNomal = Utils.findRequiredViewAsType(source, R.id.ivNomal, "field 'ivNomal'", ImageView.class);
    target.ivFat = Utils.findRequiredViewAsType(source, R.id.ivFat, "field 'ivFat'", ImageView.class);
    target.ivOver = Utils.findRequiredViewAsType(source, R.id.ivOver, "field 'ivOver'", ImageView.class);
    target.llBMI = Utils.findRequiredViewAsType(source, R.id.llBMI, "field 'llBMI'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HealthToolBMIActivity target = this.target;
    // A second unbind throws because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to the views.
    target.etHeight = null;
    target.etWeight = null;
    target.btnCalculation = null;
    target.tvBMI = null;
    target.ivLow = null;
    target.ivNomal = null;
    target.ivFat = null;
    target.ivOver = null;
    target.llBMI = null;
  }
}
