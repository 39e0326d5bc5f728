/*
 * Connects HealthBKDiseaseListActivity's list and refresh-layout fields to views found by id in
 * its view tree, and nulls them again on unbind. Each lookup throws if the id is absent or the
 * view has another type. unbind throws on a second call because it clears the activity reference
 * first.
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

public class HealthBKDiseaseListActivity_ViewBinding implements Unbinder {
  private HealthBKDiseaseListActivity target;

  @UiThread
  public HealthBKDiseaseListActivity_ViewBinding(HealthBKDiseaseListActivity target) {
    // Searches from the window's decor view, so the layout must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HealthBKDiseaseListActivity_ViewBinding(HealthBKDiseaseListActivity target, View source) {
    this.target = target;

    target.rvHealthBk = Utils.findRequiredViewAsType(source, R.id.rvHealthBk, "field 'rvHealthBk'", RecyclerView.class);
    target.easylayout = Utils.findRequiredViewAsType(source, R.id.easylayout, "field 'easylayout'", EasyRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HealthBKDiseaseListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvHealthBk = null;
    target.easylayout = null;
  }
}
