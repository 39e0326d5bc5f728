/*
 * Connects the activity's three annotated view fields to the views with ids rvDiagnosis, btnAdd
 * and btnSubmit, and releases them again on unbind.
 */
package cn.drarodex.module_medical.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.drarodex.module_medical.R;

public class AddDiagnosisTemplateActivity_ViewBinding implements Unbinder {
  private AddDiagnosisTemplateActivity target;

  @UiThread
  public AddDiagnosisTemplateActivity_ViewBinding(AddDiagnosisTemplateActivity target) {
    // Looks the views up under the window's decor view, so the content layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddDiagnosisTemplateActivity_ViewBinding(AddDiagnosisTemplateActivity target, View source) {
    this.target = target;

    // Each lookup fails if the view is missing or has another type, and the quoted text names the
    // field in that error.
    target.rvDiagnosis = Utils.findRequiredViewAsType(source, R.id.rvDiagnosis, "field 'rvDiagnosis'", RecyclerView.class);
    target.btnAdd = Utils.findRequiredViewAsType(source, R.id.btnAdd, "field 'btnAdd'", Button.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btnSubmit, "field 'btnSubmit'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddDiagnosisTemplateActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call. The fields are then
    // nulled so the activity no longer holds its views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvDiagnosis = null;
    target.btnAdd = null;
    target.btnSubmit = null;
  }
}
