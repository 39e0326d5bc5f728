/*
 * ButterKnife binding that looks up the RecyclerView for YuYueHistoryListActivity from its layout
 * and sets the field back to null on unbind, which may run only once.
 */
package cn.drarodex.masses.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.drarodex.masses.R;

public class YuYueHistoryListActivity_ViewBinding implements Unbinder {
  private YuYueHistoryListActivity target;

  @UiThread
  public YuYueHistoryListActivity_ViewBinding(YuYueHistoryListActivity target) {
    // Uses the activity's window decor view as the root searched for the bound view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YuYueHistoryListActivity_ViewBinding(YuYueHistoryListActivity target, View source) {
    this.target = target;

    target.rvYuYueHis = Utils.findRequiredViewAsType(source, R.id.rvYuYueHis, "field 'rvYuYueHis'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YuYueHistoryListActivity target = this.target;
    // A second unbind call throws, because target was set to null on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvYuYueHis = null;
  }
}
