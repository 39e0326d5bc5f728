/*
 * Binds PatientSelectActivity's recycler view and refresh layout fields to views found by id, and
 * clears them again. The constructors look up both views from a source view and assign them to the
 * activity. unbind nulls both fields and may run only once.
 */
package cn.drarodex.module_medical.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.drarodex.module_medical.R;

import com.ajguan.library.EasyRefreshLayout;

public class PatientSelectActivity_ViewBinding implements Unbinder {
  private PatientSelectActivity target;

  @UiThread
  public PatientSelectActivity_ViewBinding(PatientSelectActivity target) {
    // With no source view given, the views are looked up from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PatientSelectActivity_ViewBinding(PatientSelectActivity target, View source) {
    this.target = target;

    // Required lookups fail immediately, naming the field, if the id is missing or the view is of
    // the wrong type.
    target.rvCommon = Utils.findRequiredViewAsType(source, R.id.rvCommon, "field 'rvCommon'", RecyclerView.class);
    target.easylayout = Utils.findRequiredViewAsType(source, R.id.easylayout, "field 'easylayout'", EasyRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PatientSelectActivity target = this.target;
    // Once target has been cleared, any later unbind call throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvCommon = null;
    target.easylayout = null;
  }
}
