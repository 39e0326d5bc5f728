/*
 * Binds five views of a CheckPatientListActivity (two spinners, a RecyclerView, an
 * EasyRefreshLayout and a FloatingActionButton) to its fields by id, each looked up under one
 * source view. unbind then nulls the same fields and drops the activity, and it can run only once
 * per binding.
 */
package cn.drarodex.module_medical.ui.activity.patientcheck;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.drarodex.module_medical.R;

import com.ajguan.library.EasyRefreshLayout;

public class CheckPatientListActivity_ViewBinding implements Unbinder {
  private CheckPatientListActivity target;

  @UiThread
  public CheckPatientListActivity_ViewBinding(CheckPatientListActivity target) {
    // The source is the window's decor view, so the layout must already be set on the activity or
    // the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CheckPatientListActivity_ViewBinding(CheckPatientListActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the given class; the quoted
    // string names the field in that error.
    target.spinnerMRI = Utils.findRequiredViewAsType(source, R.id.spinnerMRI, "field 'spinnerMRI'", Spinner.class);
    target.spinnerFilter = Utils.findRequiredViewAsType(source, R.id.spinnerFilter, "field 'spinnerFilter'", Spinner.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.easylayout = Utils.findRequiredViewAsType(source, R.id.easylayout, "field 'easylayout'", EasyRefreshLayout.class);
    target.exitButton = Utils.findRequiredViewAsType(source, R.id.btn_exit, "field 'exitButton'", FloatingActionButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckPatientListActivity target = this.target;
    // A null target means unbind already ran, so a second call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.spinnerMRI = null;
    target.spinnerFilter = null;
    target.recyclerView = null;
    target.easylayout = null;
    target.exitButton = null;
  }
}
