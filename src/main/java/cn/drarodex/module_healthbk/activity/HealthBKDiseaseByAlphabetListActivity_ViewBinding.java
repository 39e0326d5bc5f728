/*
 * Butter Knife binding that fills the activity's list view and side bar fields from the inflated
 * layout and clears them on unbind.
 */
package cn.drarodex.module_healthbk.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.drarodex.module_healthbk.R;
import cn.drarodex.module_healthbk.view.SideBar;

public class HealthBKDiseaseByAlphabetListActivity_ViewBinding implements Unbinder {
  private HealthBKDiseaseByAlphabetListActivity target;

  @UiThread
  public HealthBKDiseaseByAlphabetListActivity_ViewBinding(
      HealthBKDiseaseByAlphabetListActivity target) {
    // Looks views up from the window's decor view, so it needs the content view to be set already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HealthBKDiseaseByAlphabetListActivity_ViewBinding(
      HealthBKDiseaseByAlphabetListActivity target, View source) {
    this.target = target;

    // Missing ids or mismatched view types throw here, with the field name in the message.
    target.rvHealthBk = Utils.findRequiredViewAsType(source, R.id.rvHealthBk, "field 'rvHealthBk'", RecyclerView.class);
    target.sideBar = Utils.findRequiredViewAsType(source, R.id.sideBar, "field 'sideBar'", SideBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HealthBKDiseaseByAlphabetListActivity target = this.target;
    // Because the target is cleared on the first unbind, calling it again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvHealthBk = null;
    target.sideBar = null;
  }
}
