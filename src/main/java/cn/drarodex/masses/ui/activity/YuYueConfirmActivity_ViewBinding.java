/*
 * Connects YuYueConfirmActivity to its layout by looking up each view by id and storing it in the
 * matching field, and clears those fields again on unbind. Utils.findRequiredViewAsType throws if
 * a view is missing or has the wrong type, and uses the quoted field description in that error.
 * After one unbind, the cleared target makes any second call fail.
 */
package cn.drarodex.masses.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.drarodex.masses.R;

public class YuYueConfirmActivity_ViewBinding implements Unbinder {
  private YuYueConfirmActivity target;

  @UiThread
  public YuYueConfirmActivity_ViewBinding(YuYueConfirmActivity target) {
    // Uses the window's decor view as the lookup root, so it can only find views once the layout
    // has been set with setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YuYueConfirmActivity_ViewBinding(YuYueConfirmActivity target, View source) {
    // target is kept so unbind knows which activity's fields to clear.
    this.target = target;

    // The field description appears only in the exception message when the view cannot be found or
    // cast.
    target.tvDepartment = Utils.findRequiredViewAsType(source, R.id.tvDepartment, "field 'tvDepartment'", TextView.class);
    target.tvDoctorName = Utils.findRequiredViewAsType(source, R.id.tvDoctorName, "field 'tvDoctorName'", TextView.class);
    target.tvYuYueDate = Utils.findRequiredViewAsType(source, R.id.tvYuYueDate, "field 'tvYuYueDate'", TextView.class);
    target.tvYuYueNumber = Utils.findRequiredViewAsType(source, R.id.tvYuYueNumber, "field 'tvYuYueNumber'", TextView.class);
    target.tvPatientName = Utils.findRequiredViewAsType(source, R.id.tvPatientName, "field 'tvPatientName'", TextView.class);
    target.tvCardNumber = Utils.findRequiredViewAsType(source, R.id.tvCardNumber, "field 'tvCardNumber'", TextView.class);
    target.tvPhoneNumber = Utils.findRequiredViewAsType(source, R.id.tvPhoneNumber, "field 'tvPhoneNumber'", TextView.class);
    target.btnOnOff = Utils.findRequiredViewAsType(source, R.id.btnOnOff, "field 'btnOnOff'", Button.class);
    target.btnConfirmSubmit = Utils.findRequiredViewAsType(source, R.id.btnConfirmSubmit, "field 'btnConfirmSubmit'", Button.class);
    target.btnTryAgain = Utils.findRequiredViewAsType(source, R.id.btnTryAgain, "field 'btnTryAgain'", Button.class);
    target.tvArea = Utils.findRequiredViewAsType(source, R.id.tvArea, "field 'tvArea'", TextView.class);
    target.btnNoCard = Utils.findRequiredViewAsType(source, R.id.btnNoCard, "field 'btnNoCard'", Button.class);
    target.llCardNumber = Utils.findRequiredViewAsType(source, R.id.llCardNumber, "field 'llCardNumber'", LinearLayout.class);
    target.tvIdCard = Utils.findRequiredViewAsType(source, R.id.tvIdCard, "field 'tvIdCard'", TextView.class);
    target.llIdCard = Utils.findRequiredViewAsType(source, R.id.llIdCard, "field 'llIdCard'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YuYueConfirmActivity target = this.target;
    // A null target means unbind already ran, so a second call fails instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the guard above catches any later call.
    this.target = null;

    // Dropping the view references means the activity no longer holds its views after unbind.
    target.tvDepartment = null;
    target.tvDoctorName = null;
    target.tvYuYueDate = null;
    target.tvYuYueNumber = null;
    target.tvPatientName = null;
    target.tvCardNumber = null;
    target.tvPhoneNumber = null;
    target.btnOnOff = null;
    target.btnConfirmSubmit = null;
    target.btnTryAgain = null;
    target.tvArea = null;
    target.btnNoCard = null;
    target.llCardNumber = null;
    target.tvIdCard = null;
    target.llIdCard = null;
  }
}
