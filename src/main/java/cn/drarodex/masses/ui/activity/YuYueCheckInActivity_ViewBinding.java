/*
 * Looks up the three views bound in YuYueCheckInActivity and writes them into its fields, then
 * sets them back to null on unbind.
 */
package cn.drarodex.masses.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.drarodex.masses.R;

public class YuYueCheckInActivity_ViewBinding implements Unbinder {
  private YuYueCheckInActivity target;

  @UiThread
  public YuYueCheckInActivity_ViewBinding(YuYueCheckInActivity target) {
    // Without an explicit root the window's decor view is searched, so the activity's content view
    // must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YuYueCheckInActivity_ViewBinding(YuYueCheckInActivity target, View source) {
    this.target = target;

    target.tvTopInfo = Utils.findRequiredViewAsType(source, R.id.tvTopInfo, "field 'tvTopInfo'", TextView.class);
    target.rvCheckIn = Utils.findRequiredViewAsType(source, R.id.rvCheckIn, "field 'rvCheckIn'", RecyclerView.class);
    target.tvNoTitle = Utils.findRequiredViewAsType(source, R.id.tvNoTitle, "field 'tvNoTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YuYueCheckInActivity target = this.target;
    // A second unbind throws, because the first call sets target to null before clearing the
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTopInfo = null;
    target.rvCheckIn = null;
    target.tvNoTitle = null;
  }
}
