/*
 * Connects PatientHisListActivity's view fields to the views of its layout and later clears them.
 * The constructor looks up each of the thirteen ids under the given root view and assigns the view
 * to the matching field. unbind drops the target and sets every one of those fields back to null.
 */
package cn.drarodex.module_greenchannel.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.drarodex.module_greenchannel.R;

public class PatientHisListActivity_ViewBinding implements Unbinder {
  private PatientHisListActivity target;

  /**
   * The one-argument form searches the activity's window decor view, so the content view must
   * already be set, or the required lookups fail.
   */
  @UiThread
  public PatientHisListActivity_ViewBinding(PatientHisListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PatientHisListActivity_ViewBinding(PatientHisListActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if an id is missing or its view is not of the given class; the
    // quoted field name appears in that error.
    target.tvStartDate = Utils.findRequiredViewAsType(source, R.id.tvStartDate, "field 'tvStartDate'", TextView.class);
    target.tvStartDateZ = Utils.findRequiredViewAsType(source, R.id.tvStartDateZ, "field 'tvStartDateZ'", TextView.class);
    target.line1 = Utils.findRequiredViewAsType(source, R.id.line1, "field 'line1'", TextView.class);
    target.llStartDate = Utils.findRequiredViewAsType(source, R.id.llStartDate, "field 'llStartDate'", RelativeLayout.class);
    target.tvSumDay = Utils.findRequiredViewAsType(source, R.id.tvSumDay, "field 'tvSumDay'", TextView.class);
    target.tvEndDate = Utils.findRequiredViewAsType(source, R.id.tvEndDate, "field 'tvEndDate'", TextView.class);
    target.tvEndDateZ = Utils.findRequiredViewAsType(source, R.id.tvEndDateZ, "field 'tvEndDateZ'", TextView.class);
    target.line2 = Utils.findRequiredViewAsType(source, R.id.line2, "field 'line2'", TextView.class);
    target.llEndDate = Utils.findRequiredViewAsType(source, R.id.llEndDate, "field 'llEndDate'", RelativeLayout.class);
    target.llDateZone = Utils.findRequiredViewAsType(source, R.id.llDateZone, "field 'llDateZone'", LinearLayout.class);
    target.llDateSelect = Utils.findRequiredViewAsType(source, R.id.llDateSelect, "field 'llDateSelect'", RelativeLayout.class);
    target.rvPatient = Utils.findRequiredViewAsType(source, R.id.rvPatient, "field 'rvPatient'", RecyclerView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tvTip, "field 'tvTip'", TextView.class);
  }

  /**
   * Clearing target first makes a second unbind throw instead of clearing the fields twice.
   */
  @Override
  @CallSuper
  public void unbind() {
    PatientHisListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, so any later code that touches them must not
    // run.
    target.tvStartDate = null;
    target.tvStartDateZ = null;
    target.line1 = null;
    target.llStartDate = null;
    target.tvSumDay = null;
    target.tvEndDate = null;
    target.tvEndDateZ = null;
    target.line2 = null;
    target.llEndDate = null;
    target.llDateZone = null;
    target.llDateSelect = null;
    target.rvPatient = null;
    target.tvTip = null;
  }
}
