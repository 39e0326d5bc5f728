/*
 * Butter Knife binding for the due-date screen. It assigns the picker button, the calculate button
 * and four result text views from the source view. unbind nulls them and the target. The
 * one-argument constructor searches the window's decor view, so it needs the content view already
 * set.
 */
package cn.drarodex.module_healthbk.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.drarodex.module_healthbk.R;

public class HealthToolDuedateActivity_ViewBinding implements Unbinder {
  private HealthToolDuedateActivity target;

  @UiThread
  public HealthToolDuedateActivity_ViewBinding(HealthToolDuedateActivity target) {
    // Uses the full window hierarchy as the root for all six lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HealthToolDuedateActivity_ViewBinding(HealthToolDuedateActivity target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing or the view is not the requested class. The
    // quoted field name appears in that error.
    target.mDatePicker = Utils.findRequiredViewAsType(source, R.id.mDatePicker, "field 'mDatePicker'", Button.class);
    target.btnCalculation = Utils.findRequiredViewAsType(source, R.id.btnCalculation, "field 'btnCalculation'", Button.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvBirth = Utils.findRequiredViewAsType(source, R.id.tvBirth, "field 'tvBirth'", TextView.class);
    target.tvLeaveBirth = Utils.findRequiredViewAsType(source, R.id.tvLeaveBirth, "field 'tvLeaveBirth'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HealthToolDuedateActivity target = this.target;
    // Unbinding twice throws, since the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every bound reference so the views are no longer held through the activity fields.
    target.mDatePicker = null;
    target.btnCalculation = null;
    target.tvTitle = null;
    target.tvBirth = null;
    target.tvLeaveBirth = null;
    target.tvContent = null;
  }
}
