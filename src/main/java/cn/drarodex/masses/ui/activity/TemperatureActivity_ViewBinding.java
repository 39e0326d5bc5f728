/*
 * Attaches ten views from the temperature screen's layout to fields of a TemperatureActivity and
 * later detaches them. The constructor looks up each view by id and stores it in the matching
 * field: two CardViews, two RadioGroups, two TextViews, two Buttons and two LabelTextViews, each
 * set split into AM and PM or 1 and 2. Any missing id or wrong view type makes construction fail.
 * unbind() nulls every field and may run only once per binding.
 */
package cn.drarodex.masses.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.drarodex.masses.R;

import com.lid.lib.LabelTextView;

public class TemperatureActivity_ViewBinding implements Unbinder {
  private TemperatureActivity target;

  @UiThread
  public TemperatureActivity_ViewBinding(TemperatureActivity target) {
    // The views are searched under the window's decor view, so the activity's layout must already
    // be set or the lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TemperatureActivity_ViewBinding(TemperatureActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is missing or the view is not
    // of the requested class. A failure here leaves the earlier fields set and the later ones
    // unset.
    target.cvAM = Utils.findRequiredViewAsType(source, R.id.cvAM, "field 'cvAM'", CardView.class);
    target.cvPM = Utils.findRequiredViewAsType(source, R.id.cvPM, "field 'cvPM'", CardView.class);
    target.rgAM = Utils.findRequiredViewAsType(source, R.id.rgAM, "field 'rgAM'", RadioGroup.class);
    target.rgPM = Utils.findRequiredViewAsType(source, R.id.rgPM, "field 'rgPM'", RadioGroup.class);
    target.tvAddress1 = Utils.findRequiredViewAsType(source, R.id.tvAddress1, "field 'tvAddress1'", TextView.class);
    target.tvAddress2 = Utils.findRequiredViewAsType(source, R.id.tvAddress2, "field 'tvAddress2'", TextView.class);
    target.btnOK1 = Utils.findRequiredViewAsType(source, R.id.btnOK1, "field 'btnOK1'", Button.class);
    target.btnOK2 = Utils.findRequiredViewAsType(source, R.id.btnOK2, "field 'btnOK2'", Button.class);
    target.ltvAM = Utils.findRequiredViewAsType(source, R.id.ltvAM, "field 'ltvAM'", LabelTextView.class);
    target.ltvPM = Utils.findRequiredViewAsType(source, R.id.ltvPM, "field 'ltvPM'", LabelTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TemperatureActivity target = this.target;
    // The target reference is the only record that binding is still active, so a second unbind()
    // is rejected here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cvAM = null;
    target.cvPM = null;
    target.rgAM = null;
    target.rgPM = null;
    target.tvAddress1 = null;
    target.tvAddress2 = null;
    target.btnOK1 = null;
    target.btnOK2 = null;
    target.ltvAM = null;
    target.ltvPM = null;
  }
}
