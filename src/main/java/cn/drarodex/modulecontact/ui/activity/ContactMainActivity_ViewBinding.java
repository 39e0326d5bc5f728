/*
 * Fills the activity's three view fields by looking up their ids under a root view, and clears
 * them again in unbind. The one-argument constructor uses the window's decor view as that root.
 */
package cn.drarodex.modulecontact.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.drarodex.core.views.MyViewPage;
import cn.drarodex.modulecontact.R;

import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx;

public class ContactMainActivity_ViewBinding implements Unbinder {
  private ContactMainActivity target;

  @UiThread
  public ContactMainActivity_ViewBinding(ContactMainActivity target) {
    // Looking up from the decor view only finds the views once the activity's layout has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ContactMainActivity_ViewBinding(ContactMainActivity target, View source) {
    this.target = target;

    // Each lookup must find a view of the given type; the field name string identifies which field
    // failed.
    target.btnMainSearch = Utils.findRequiredViewAsType(source, R.id.btnMainSearch, "field 'btnMainSearch'", Button.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", MyViewPage.class);
    target.navigation = Utils.findRequiredViewAsType(source, R.id.navigation, "field 'navigation'", BottomNavigationViewEx.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContactMainActivity target = this.target;
    // Because target is set to null here, a second unbind throws instead of clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnMainSearch = null;
    target.viewpager = null;
    target.navigation = null;
  }
}
