/*
 * Binds the activity's view pager and bottom navigation fields to views found under a root view,
 * and clears them again on unbind. Each binding object serves one activity instance and can be
 * unbound only once.
 */
package cn.drarodex.module_logistics.ui.activity.room;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.drarodex.core.views.MyViewPage;
import cn.drarodex.module_logistics.R;

import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx;

public class RoomManagementMainActivity_ViewBinding implements Unbinder {
  private RoomManagementMainActivity target;

  @UiThread
  public RoomManagementMainActivity_ViewBinding(RoomManagementMainActivity target) {
    // Uses the window's decor view as the search root, so both ids are looked up across the whole
    // activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RoomManagementMainActivity_ViewBinding(RoomManagementMainActivity target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", MyViewPage.class);
    target.navigation = Utils.findRequiredViewAsType(source, R.id.navigation, "field 'navigation'", BottomNavigationViewEx.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RoomManagementMainActivity target = this.target;
    // A second unbind fails here because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.navigation = null;
  }
}
