/*
 * ButterKnife binder for MassChatActivity. The constructor looks up the pager and bottom bar in
 * the given view, defaulting to the window's decor view. unbind clears them and may be called only
 * once.
 */
package cn.drarodex.module_communication.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.drarodex.core.views.MyViewPage;
import cn.drarodex.module_communication.R;

import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx;

public class MassChatActivity_ViewBinding implements Unbinder {
  private MassChatActivity target;

  @UiThread
  public MassChatActivity_ViewBinding(MassChatActivity target) {
    // With no explicit root, views are searched in the whole window, so setContentView must
    // already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MassChatActivity_ViewBinding(MassChatActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with the quoted field name if the id is missing or has the
    // wrong type.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", MyViewPage.class);
    target.bottomNavigationView = Utils.findRequiredViewAsType(source, R.id.navigation, "field 'bottomNavigationView'", BottomNavigationViewEx.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MassChatActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.bottomNavigationView = null;
  }
}
