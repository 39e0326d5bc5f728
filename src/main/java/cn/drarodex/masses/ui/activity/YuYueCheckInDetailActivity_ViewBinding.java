/*
 * Looks up each view field of YuYueCheckInDetailActivity by its id and expected class and writes
 * it into the activity; unbind sets the same fields back to null. The one-argument constructor
 * searches the window's decor view, while the two-argument one searches whatever root it is given.
 */
package cn.drarodex.masses.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.drarodex.masses.R;

public class YuYueCheckInDetailActivity_ViewBinding implements Unbinder {
  private YuYueCheckInDetailActivity target;

  @UiThread
  public YuYueCheckInDetailActivity_ViewBinding(YuYueCheckInDetailActivity target) {
    // Delegating to the decor view means the activity's content view must already be set, or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YuYueCheckInDetailActivity_ViewBinding(YuYueCheckInDetailActivity target,
      View source) {
    // target is kept so that unbind knows which activity's fields to clear.
    this.target = target;

    // Each lookup is required: a missing id or a view of another class makes ButterKnife throw,
    // and the quoted field name goes into the message. The fields are package-private, so this
    // class in the same package can assign them directly.
    target.tvNewsTitle = Utils.findRequiredViewAsType(source, R.id.tvNewsTitle, "field 'tvNewsTitle'", TextView.class);
    target.tvDepartment = Utils.findRequiredViewAsType(source, R.id.tvDepartment, "field 'tvDepartment'", TextView.class);
    target.tvFloor = Utils.findRequiredViewAsType(source, R.id.tvFloor, "field 'tvFloor'", TextView.class);
    target.tvDoctorName = Utils.findRequiredViewAsType(source, R.id.tvDoctorName, "field 'tvDoctorName'", TextView.class);
    target.tvClinic = Utils.findRequiredViewAsType(source, R.id.tvClinic, "field 'tvClinic'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tvNum, "field 'tvNum'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.show = Utils.findRequiredViewAsType(source, R.id.show, "field 'show'", TextView.class);
    target.tvShowTime = Utils.findRequiredViewAsType(source, R.id.tvShowTime, "field 'tvShowTime'", TextView.class);
    // The containers slMenZhen and llTeJian are bound like the text views so that init can switch
    // their visibility.
    target.slMenZhen = Utils.findRequiredViewAsType(source, R.id.slMenZhen, "field 'slMenZhen'", ScrollView.class);
    // The special-exam fields are bound in the same way; each assignment writes a separate field,
    // so their order does not matter.
    target.tvTJBRXM = Utils.findRequiredViewAsType(source, R.id.tvTJBRXM, "field 'tvTJBRXM'", TextView.class);
    target.tvTJBRXB = Utils.findRequiredViewAsType(source, R.id.tvTJBRXB, "field 'tvTJBRXB'", TextView.class);
    target.tvTJNL = Utils.findRequiredViewAsType(source, R.id.tvTJNL, "field 'tvTJNL'", TextView.class);
    target.tvTJYYXH = Utils.findRequiredViewAsType(source, R.id.tvTJYYXH, "field 'tvTJYYXH'", TextView.class);
    target.tvTJFJWZ = Utils.findRequiredViewAsType(source, R.id.tvTJFJWZ, "field 'tvTJFJWZ'", TextView.class);
    target.tvTJFJMCFZ = Utils.findRequiredViewAsType(source, R.id.tvTJFJMCFZ, "field 'tvTJFJMCFZ'", TextView.class);
    target.tvTJFJMC = Utils.findRequiredViewAsType(source, R.id.tvTJFJMC, "field 'tvTJFJMC'", TextView.class);
    target.tvJTJCBW = Utils.findRequiredViewAsType(source, R.id.tvJTJCBW, "field 'tvJTJCBW'", TextView.class);
    target.tvTJLCZD = Utils.findRequiredViewAsType(source, R.id.tvTJLCZD, "field 'tvTJLCZD'", TextView.class);
    target.tvTJBZ = Utils.findRequiredViewAsType(source, R.id.tvTJBZ, "field 'tvTJBZ'", TextView.class);
    target.llTeJian = Utils.findRequiredViewAsType(source, R.id.llTeJian, "field 'llTeJian'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YuYueCheckInDetailActivity target = this.target;
    // Throws on a second call, since the first call sets target to null before clearing the
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field bound in the constructor is nulled here, so after unbind the activity no longer
    // references the bound views through these fields.
    target.tvNewsTitle = null;
    target.tvDepartment = null;
    target.tvFloor = null;
    target.tvDoctorName = null;
    target.tvClinic = null;
    target.tvNum = null;
    target.tvName = null;
    target.tvTime = null;
    target.show = null;
    target.tvShowTime = null;
    target.slMenZhen = null;
    target.tvTJBRXM = null;
    target.tvTJBRXB = null;
    target.tvTJNL = null;
    target.tvTJYYXH = null;
    target.tvTJFJWZ = null;
    target.tvTJFJMCFZ = null;
    target.tvTJFJMC = null;
    target.tvJTJCBW = null;
    target.tvTJLCZD = null;
    target.tvTJBZ = null;
    target.llTeJian = null;
  }
}
