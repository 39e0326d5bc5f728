/*
 * Connects In_PatientActivity's two annotated view fields to views in a layout, and disconnects
 * them again. The constructors look up the pager and the navigation bar by id and assign them to
 * the activity. unbind nulls those fields, and it may run only once per binding.
 */
package cn.drarodex.module_medical.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.drarodex.core.views.MyViewPage;
import cn.drarodex.module_medical.R;

import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx;

public class In_PatientActivity_ViewBinding implements Unbinder {
  private In_PatientActivity target;

  @UiThread
  public In_PatientActivity_ViewBinding(In_PatientActivity target) {
    // With no source view given, views are looked up from the activity window's decor view, that
    // is, its whole content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public In_PatientActivity_ViewBinding(In_PatientActivity target, View source) {
    this.target = target;

    // A required lookup: a view missing from the layout, or of the wrong type, fails here, with
    // the field name in the message.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", MyViewPage.class);
    target.navigation = Utils.findRequiredViewAsType(source, R.id.navigation, "field 'navigation'", BottomNavigationViewEx.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    In_PatientActivity target = this.target;
    // A second unbind throws, because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.navigation = null;
  }
}
