/*
 * Butter Knife view binding for HealthBKDrugInstructionActivity: the constructor finds the
 * RecyclerView and EasyRefreshLayout by id in the source view and assigns them to the activity.
 * Both lookups are required, so a missing view, or one of another type, fails at bind time. unbind
 * nulls both fields once and throws if it is called again.
 */
package cn.drarodex.module_healthbk.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.drarodex.module_healthbk.R;

import com.ajguan.library.EasyRefreshLayout;

public class HealthBKDrugInstructionActivity_ViewBinding implements Unbinder {
  private HealthBKDrugInstructionActivity target;

  @UiThread
  public HealthBKDrugInstructionActivity_ViewBinding(HealthBKDrugInstructionActivity target) {
    // Without an explicit source, the lookups search the window's decor view, so the layout must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HealthBKDrugInstructionActivity_ViewBinding(HealthBKDrugInstructionActivity target,
      View source) {
    this.target = target;

    target.rvHealthBk = Utils.findRequiredViewAsType(source, R.id.rvHealthBk, "field 'rvHealthBk'", RecyclerView.class);
    target.easylayout = Utils.findRequiredViewAsType(source, R.id.easylayout, "field 'easylayout'", EasyRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HealthBKDrugInstructionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later unbind call hit the check above and throw.
    this.target = null;

    target.rvHealthBk = null;
    target.easylayout = null;
  }
}
