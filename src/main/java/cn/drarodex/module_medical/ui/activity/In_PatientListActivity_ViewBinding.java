/*
 * Connects In_PatientListActivity's recycler view and refresh layout fields to views found by id,
 * and clears them on unbind. Construction must happen after the layout is set, or the required
 * lookups fail. unbind may run only once per binding instance.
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

public class In_PatientListActivity_ViewBinding implements Unbinder {
  private In_PatientListActivity target;

  @UiThread
  public In_PatientListActivity_ViewBinding(In_PatientListActivity target) {
    // With no source view given, lookups search the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public In_PatientListActivity_ViewBinding(In_PatientListActivity target, View source) {
    this.target = target;

    // Required lookups fail at once, naming the field, if the id is missing or the view has the
    // wrong type.
    target.rvInpatient = Utils.findRequiredViewAsType(source, R.id.rvInpatient, "field 'rvInpatient'", RecyclerView.class);
    target.easylayout = Utils.findRequiredViewAsType(source, R.id.easylayout, "field 'easylayout'", EasyRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    In_PatientListActivity target = this.target;
    // Clearing target first makes any later unbind call throw instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvInpatient = null;
    target.easylayout = null;
  }
}
