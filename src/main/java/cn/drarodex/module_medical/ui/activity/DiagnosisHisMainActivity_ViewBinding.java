/*
 * Fills the activity's pager and bottom bar fields with views found by id, failing if either is
 * absent, and clears them on unbind.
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

public class DiagnosisHisMainActivity_ViewBinding implements Unbinder {
  private DiagnosisHisMainActivity target;

  @UiThread
  public DiagnosisHisMainActivity_ViewBinding(DiagnosisHisMainActivity target) {
    // With no root view given, the window's decor view is searched, which covers the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DiagnosisHisMainActivity_ViewBinding(DiagnosisHisMainActivity target, View source) {
    this.target = target;

    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", MyViewPage.class);
    target.navigation = Utils.findRequiredViewAsType(source, R.id.navigation, "field 'navigation'", BottomNavigationViewEx.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiagnosisHisMainActivity target = this.target;
    // Target is nulled on the first call, so a second unbind throws instead of clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewpager = null;
    target.navigation = null;
  }
}
