/*
 * Butter Knife view binder for PatientOrderHisActivity: it fills the list, add button and
 * background fields from the given root view, and unbind clears them.
 */
package cn.drarodex.module_logistics.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.drarodex.module_logistics.R;

public class PatientOrderHisActivity_ViewBinding implements Unbinder {
  private PatientOrderHisActivity target;

  @UiThread
  public PatientOrderHisActivity_ViewBinding(PatientOrderHisActivity target) {
    // Binds against the window's decor view, which contains the content layout set in initViews.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PatientOrderHisActivity_ViewBinding(PatientOrderHisActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type.
    target.rvCommon = Utils.findRequiredViewAsType(source, R.id.rvCommon, "field 'rvCommon'", RecyclerView.class);
    target.fabtnAdd = Utils.findRequiredViewAsType(source, R.id.fabtnAdd, "field 'fabtnAdd'", FloatingActionButton.class);
    target.rlBg = Utils.findRequiredViewAsType(source, R.id.rlBg, "field 'rlBg'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PatientOrderHisActivity target = this.target;
    // unbind may be called only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvCommon = null;
    target.fabtnAdd = null;
    target.rlBg = null;
  }
}
