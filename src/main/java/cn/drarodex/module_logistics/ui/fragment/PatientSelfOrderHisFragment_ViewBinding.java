/*
 * Wires a PatientSelfOrderHisFragment's view fields to views found in a given root view, and
 * clears them again. The constructor looks up three required views by id and casts each to its
 * field's type. unbind drops the target and nulls those fields, so calling it a second time throws
 * IllegalStateException.
 */
package cn.drarodex.module_logistics.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.drarodex.module_logistics.R;

public class PatientSelfOrderHisFragment_ViewBinding implements Unbinder {
  private PatientSelfOrderHisFragment target;

  @UiThread
  public PatientSelfOrderHisFragment_ViewBinding(PatientSelfOrderHisFragment target, View source) {
    this.target = target;

    target.rvCommon = Utils.findRequiredViewAsType(source, R.id.rvCommon, "field 'rvCommon'", RecyclerView.class);
    target.fabtnAdd = Utils.findRequiredViewAsType(source, R.id.fabtnAdd, "field 'fabtnAdd'", FloatingActionButton.class);
    target.rlBg = Utils.findRequiredViewAsType(source, R.id.rlBg, "field 'rlBg'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PatientSelfOrderHisFragment target = this.target;
    // A null target means unbind already ran, so the call fails loudly instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvCommon = null;
    target.fabtnAdd = null;
    target.rlBg = null;
  }
}
