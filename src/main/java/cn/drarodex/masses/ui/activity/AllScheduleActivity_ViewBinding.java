/*
 * Finds the RecyclerView by id for AllScheduleActivity, by default under the window's decor view,
 * and clears it in unbind. findRequiredViewAsType throws when the id is missing or the view is not
 * a RecyclerView. unbind throws IllegalStateException if called twice, because it nulls its target
 * first.
 */
package cn.drarodex.masses.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.drarodex.masses.R;

public class AllScheduleActivity_ViewBinding implements Unbinder {
  private AllScheduleActivity target;

  @UiThread
  public AllScheduleActivity_ViewBinding(AllScheduleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AllScheduleActivity_ViewBinding(AllScheduleActivity target, View source) {
    this.target = target;

    target.rvScheduleInfo = Utils.findRequiredViewAsType(source, R.id.rvScheduleInfo, "field 'rvScheduleInfo'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllScheduleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvScheduleInfo = null;
  }
}
