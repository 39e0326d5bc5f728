/*
 * Finds the activity's list, refresh layout and add button by ID under a root view and stores them
 * in its fields; unbind clears those fields again.
 */
package cn.drarodex.module_old.m_repair.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.drarodex.module_old.R;

import com.ajguan.library.EasyRefreshLayout;

public class LX_RepairHistoryActivity_ViewBinding implements Unbinder {
  private LX_RepairHistoryActivity target;

  @UiThread
  public LX_RepairHistoryActivity_ViewBinding(LX_RepairHistoryActivity target) {
    // Without an explicit root, the window's decor view is searched, which covers the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LX_RepairHistoryActivity_ViewBinding(LX_RepairHistoryActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception if the ID is missing or the view has another type.
    target.rvRepairHistory = Utils.findRequiredViewAsType(source, R.id.rvRepairHistory, "field 'rvRepairHistory'", RecyclerView.class);
    target.easylayout = Utils.findRequiredViewAsType(source, R.id.easylayout, "field 'easylayout'", EasyRefreshLayout.class);
    target.fabtnAdd = Utils.findRequiredViewAsType(source, R.id.fabtnAdd, "field 'fabtnAdd'", FloatingActionButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LX_RepairHistoryActivity target = this.target;
    // Unbinding twice throws, since the first call nulls the stored target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvRepairHistory = null;
    target.easylayout = null;
    target.fabtnAdd = null;
  }
}
