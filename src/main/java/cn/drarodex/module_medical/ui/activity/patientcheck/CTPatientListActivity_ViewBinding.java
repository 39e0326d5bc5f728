/*
 * Binds the activity's six view fields by looking up each id in a source view and casting it to
 * the field's type, and sets them back to null on unbind. The one-argument constructor uses the
 * window's decor view as the source. unbind works once; because target is nulled, a second call
 * throws IllegalStateException.
 */
package cn.drarodex.module_medical.ui.activity.patientcheck;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.drarodex.module_medical.R;

import com.ajguan.library.EasyRefreshLayout;

public class CTPatientListActivity_ViewBinding implements Unbinder {
  private CTPatientListActivity target;

  @UiThread
  public CTPatientListActivity_ViewBinding(CTPatientListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CTPatientListActivity_ViewBinding(CTPatientListActivity target, View source) {
    this.target = target;

    // The quoted field description is used in the error raised when the id is missing or the view
    // has another type.
    target.spinnerMRI = Utils.findRequiredViewAsType(source, R.id.spinnerMRI, "field 'spinnerMRI'", Spinner.class);
    target.spinnerFilter = Utils.findRequiredViewAsType(source, R.id.spinnerFilter, "field 'spinnerFilter'", Spinner.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.llSpinnerMRI = Utils.findRequiredViewAsType(source, R.id.ll_spinnerMRI, "field 'llSpinnerMRI'", LinearLayout.class);
    target.easylayout = Utils.findRequiredViewAsType(source, R.id.easylayout, "field 'easylayout'", EasyRefreshLayout.class);
    target.exitButton = Utils.findRequiredViewAsType(source, R.id.btn_exit, "field 'exitButton'", FloatingActionButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CTPatientListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.spinnerMRI = null;
    target.spinnerFilter = null;
    target.recyclerView = null;
    target.llSpinnerMRI = null;
    target.easylayout = null;
    target.exitButton = null;
  }
}
