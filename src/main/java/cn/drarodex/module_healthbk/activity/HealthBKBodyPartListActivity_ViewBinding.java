/*
 * Butter Knife binding that assigns the activity's list view and refresh layout from the inflated
 * views and clears both on unbind.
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

public class HealthBKBodyPartListActivity_ViewBinding implements Unbinder {
  private HealthBKBodyPartListActivity target;

  @UiThread
  public HealthBKBodyPartListActivity_ViewBinding(
      HealthBKBodyPartListActivity target) {
    // Searches from the window's decor view, so the activity's layout must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HealthBKBodyPartListActivity_ViewBinding(
      HealthBKBodyPartListActivity target, View source) {
    this.target = target;

    // Throws if either id is absent or of the wrong type, naming the field in the message.
    target.rvHealthBk = Utils.findRequiredViewAsType(source, R.id.rvHealthBk, "field 'rvHealthBk'", RecyclerView.class);
    target.easylayout = Utils.findRequiredViewAsType(source, R.id.easylayout, "field 'easylayout'", EasyRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HealthBKBodyPartListActivity target = this.target;
    // A second unbind finds the target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvHealthBk = null;
    target.easylayout = null;
  }
}
