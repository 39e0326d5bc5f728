/*
 * Finds the four views named by the activity's @BindView fields by id under a root view and stores
 * them in those fields; unbind clears them and may be called only once.
 */
package cn.drarodex.module_logistics.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.drarodex.module_logistics.R;

public class PatientOrderMealActivity_ViewBinding implements Unbinder {
  private PatientOrderMealActivity target;

  @UiThread
  public PatientOrderMealActivity_ViewBinding(PatientOrderMealActivity target) {
    // Uses the window's decor view as the root to search.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PatientOrderMealActivity_ViewBinding(PatientOrderMealActivity target, View source) {
    this.target = target;

    // Fails if a view is missing or of another type; the description string names the field in
    // that error.
    target.edtBedSearch = Utils.findRequiredViewAsType(source, R.id.edtBedSearch, "field 'edtBedSearch'", EditText.class);
    target.btnSearchBed = Utils.findRequiredViewAsType(source, R.id.tvSearchBed, "field 'btnSearchBed'", TextView.class);
    target.rvPatientOrder = Utils.findRequiredViewAsType(source, R.id.rvPatientOrder, "field 'rvPatientOrder'", RecyclerView.class);
    target.fabtnAdd = Utils.findRequiredViewAsType(source, R.id.fabtnAdd, "field 'fabtnAdd'", FloatingActionButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PatientOrderMealActivity target = this.target;
    // A second unbind throws because target was already set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtBedSearch = null;
    target.btnSearchBed = null;
    target.rvPatientOrder = null;
    target.fabtnAdd = null;
  }
}
