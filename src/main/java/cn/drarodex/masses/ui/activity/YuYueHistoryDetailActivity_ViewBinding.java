/*
 * Connects a YuYueHistoryDetailActivity to the ten views of its layout and disconnects it again.
 * Built from the activity alone, it uses the window's decor view as the root. The other
 * constructor finds each view by id and stores it in the matching activity field. unbind later
 * sets the same ten fields back to null, so the activity must not use them after unbinding.
 */
package cn.drarodex.masses.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.drarodex.masses.R;

public class YuYueHistoryDetailActivity_ViewBinding implements Unbinder {
  private YuYueHistoryDetailActivity target;

  @UiThread
  public YuYueHistoryDetailActivity_ViewBinding(YuYueHistoryDetailActivity target) {
    // The lookups in the delegated constructor succeed only after setContentView has placed the
    // layout inside this window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YuYueHistoryDetailActivity_ViewBinding(YuYueHistoryDetailActivity target, View source) {
    this.target = target;

    target.tvDepartment = Utils.findRequiredViewAsType(source, R.id.tvDepartment, "field 'tvDepartment'", TextView.class);
    target.tvDoctorName = Utils.findRequiredViewAsType(source, R.id.tvDoctorName, "field 'tvDoctorName'", TextView.class);
    target.tvArea = Utils.findRequiredViewAsType(source, R.id.tvArea, "field 'tvArea'", TextView.class);
    target.tvYuYueDate = Utils.findRequiredViewAsType(source, R.id.tvYuYueDate, "field 'tvYuYueDate'", TextView.class);
    target.tvYuYueNumber = Utils.findRequiredViewAsType(source, R.id.tvYuYueNumber, "field 'tvYuYueNumber'", TextView.class);
    target.tvYuYueStatus = Utils.findRequiredViewAsType(source, R.id.tvYuYueStatus, "field 'tvYuYueStatus'", TextView.class);
    target.tvPatientName = Utils.findRequiredViewAsType(source, R.id.tvPatientName, "field 'tvPatientName'", TextView.class);
    target.tvCardNumber = Utils.findRequiredViewAsType(source, R.id.tvCardNumber, "field 'tvCardNumber'", TextView.class);
    target.tvPhoneNumber = Utils.findRequiredViewAsType(source, R.id.tvPhoneNumber, "field 'tvPhoneNumber'", TextView.class);
    // btnCancelYuYue is looked up like the other views and must be a Button. Its id has to exist
    // in the layout even when the button starts hidden, because the detail screen changes its
    // visibility.
    target.btnCancelYuYue = Utils.findRequiredViewAsType(source, R.id.btnCancelYuYue, "field 'btnCancelYuYue'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YuYueHistoryDetailActivity target = this.target;
    // The null check makes unbind one-shot: after the first call target is null, and any further
    // call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDepartment = null;
    target.tvDoctorName = null;
    target.tvArea = null;
    target.tvYuYueDate = null;
    target.tvYuYueNumber = null;
    target.tvYuYueStatus = null;
    target.tvPatientName = null;
    target.tvCardNumber = null;
    target.tvPhoneNumber = null;
    target.btnCancelYuYue = null;
  }
}
