/*
 * Finds the RecyclerView for GetReportDetailListActivity.rvDeportDetail in a root view and sets
 * that field back to null on unbind.
 */
package cn.drarodex.basebusiness.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.drarodex.basebusiness.R;

public class GetReportDetailListActivity_ViewBinding implements Unbinder {
  private GetReportDetailListActivity target;

  @UiThread
  public GetReportDetailListActivity_ViewBinding(GetReportDetailListActivity target) {
    // Uses the window decor view as root, so it must run after the content layout is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GetReportDetailListActivity_ViewBinding(GetReportDetailListActivity target, View source) {
    this.target = target;

    // Throws if the id is missing or the view is not a RecyclerView.
    target.rvDeportDetail = Utils.findRequiredViewAsType(source, R.id.rvDeportDetail, "field 'rvDeportDetail'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GetReportDetailListActivity target = this.target;
    // Calling unbind twice throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvDeportDetail = null;
  }
}
