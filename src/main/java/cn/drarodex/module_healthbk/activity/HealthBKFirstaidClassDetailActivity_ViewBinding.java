/*
 * Fills the activity's tvDetail field from its layout and clears it again when unbind runs.
 */
package cn.drarodex.module_healthbk.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.drarodex.module_healthbk.R;

/**
 * Binds the detail text view of the first-aid detail screen. unbind releases it.
 */
public class HealthBKFirstaidClassDetailActivity_ViewBinding implements Unbinder {
  private HealthBKFirstaidClassDetailActivity target;

  @UiThread
  public HealthBKFirstaidClassDetailActivity_ViewBinding(HealthBKFirstaidClassDetailActivity target) {
    // Looks the view up in the window's decor view, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HealthBKFirstaidClassDetailActivity_ViewBinding(HealthBKFirstaidClassDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not a TextView, and names
    // the field in the message.
    target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tvDetail, "field 'tvDetail'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HealthBKFirstaidClassDetailActivity target = this.target;
    // A second unbind throws, because the first one has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDetail = null;
  }
}
