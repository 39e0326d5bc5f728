/*
 * Binds the view pager and the bottom navigation bar of PatientActivityForPad to its fields by id,
 * looked up under one source view, and nulls both again on unbind, which may run only once.
 */
package cn.drarodex.module_medical.ui.activity.patientcheck;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.drarodex.core.views.MyViewPage;
import cn.drarodex.module_medical.R;

import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx;

public class PatientActivityForPad_ViewBinding implements Unbinder {
  private PatientActivityForPad target;

  @UiThread
  public PatientActivityForPad_ViewBinding(PatientActivityForPad target) {
    // The decor view is used as the source, so the activity's layout must be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PatientActivityForPad_ViewBinding(PatientActivityForPad target, View source) {
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", MyViewPage.class);
    target.navigation = Utils.findRequiredViewAsType(source, R.id.navigation, "field 'navigation'", BottomNavigationViewEx.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PatientActivityForPad target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.navigation = null;
  }
}
