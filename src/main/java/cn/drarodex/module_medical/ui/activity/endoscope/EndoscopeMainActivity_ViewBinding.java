/*
 * Connects the seven annotated view fields of EndoscopeMainActivity to views found by id under a
 * given root view, and sets them back to null on unbind. Each lookup needs a view with that id and
 * type to exist, and unbind may run only once.
 */
package cn.drarodex.module_medical.ui.activity.endoscope;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.drarodex.module_medical.R;

public class EndoscopeMainActivity_ViewBinding implements Unbinder {
  private EndoscopeMainActivity target;

  @UiThread
  public EndoscopeMainActivity_ViewBinding(EndoscopeMainActivity target) {
    // Uses the window's decor view as the root, so the views must already be in the window's
    // layout when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EndoscopeMainActivity_ViewBinding(EndoscopeMainActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing or the view has another type, so
    // the layout and fields must match.
    target.rvMirror = Utils.findRequiredViewAsType(source, R.id.rvMirror, "field 'rvMirror'", RecyclerView.class);
    target.btnPullIn = Utils.findRequiredViewAsType(source, R.id.btnPullIn, "field 'btnPullIn'", Button.class);
    target.btnTakeOut = Utils.findRequiredViewAsType(source, R.id.btnTakeOut, "field 'btnTakeOut'", Button.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tvTip, "field 'tvTip'", TextView.class);
    target.tvRoom = Utils.findRequiredViewAsType(source, R.id.tvRoom, "field 'tvRoom'", TextView.class);
    target.tvPulInTip = Utils.findRequiredViewAsType(source, R.id.tvPulInTip, "field 'tvPulInTip'", TextView.class);
    target.tvNoList = Utils.findRequiredViewAsType(source, R.id.tvNoList, "field 'tvNoList'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EndoscopeMainActivity target = this.target;
    // A second unbind throws; target is cleared before the fields, so afterward the binding keeps
    // no reference to the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvMirror = null;
    target.btnPullIn = null;
    target.btnTakeOut = null;
    target.tvTip = null;
    target.tvRoom = null;
    target.tvPulInTip = null;
    target.tvNoList = null;
  }
}
