/*
 * Connects HealthBKDiseaseDetailActivity's view fields to the views in its layout and later
 * disconnects them. The constructor looks up each id in the given view tree and stores the view,
 * cast to the field's type, straight into the activity's package-visible field. unbind reverses
 * this by nulling every field and dropping the activity reference. Binding must come first, and
 * unbind may run only once.
 */
package cn.drarodex.module_healthbk.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.drarodex.module_healthbk.R;

public class HealthBKDiseaseDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; it becomes null after unbind, which is how a second unbind is
   * detected.
   */
  private HealthBKDiseaseDetailActivity target;

  @UiThread
  public HealthBKDiseaseDetailActivity_ViewBinding(HealthBKDiseaseDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HealthBKDiseaseDetailActivity_ViewBinding(HealthBKDiseaseDetailActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view has another type. The quoted
    // field description is what its error names, so a layout without the outline view fails here
    // rather than at first use.
    target.tvOutline = Utils.findRequiredViewAsType(source, R.id.outline, "field 'tvOutline'", TextView.class);
    target.BtnDepartment = Utils.findRequiredViewAsType(source, R.id.department, "field 'BtnDepartment'", Button.class);
    target.btnOnkeyYuYue = Utils.findRequiredViewAsType(source, R.id.btnOnekeyYuYue, "field 'btnOnkeyYuYue'", Button.class);
    target.tvTitleReasonDescription = Utils.findRequiredViewAsType(source, R.id.title_reason_description, "field 'tvTitleReasonDescription'", TextView.class);
    target.tvReasonDescription = Utils.findRequiredViewAsType(source, R.id.reason_description, "field 'tvReasonDescription'", TextView.class);
    target.tvTitleSymptomDescription = Utils.findRequiredViewAsType(source, R.id.title_symptom_description, "field 'tvTitleSymptomDescription'", TextView.class);
    target.tvSymptomDescription = Utils.findRequiredViewAsType(source, R.id.symptom_description, "field 'tvSymptomDescription'", TextView.class);
    target.tvTitleChecking = Utils.findRequiredViewAsType(source, R.id.title_checking, "field 'tvTitleChecking'", TextView.class);
    target.tvChecking = Utils.findRequiredViewAsType(source, R.id.checking, "field 'tvChecking'", TextView.class);
    target.tvTitleDiagnosis = Utils.findRequiredViewAsType(source, R.id.title_diagnosis, "field 'tvTitleDiagnosis'", TextView.class);
    target.tvDiagnosis = Utils.findRequiredViewAsType(source, R.id.diagnosis, "field 'tvDiagnosis'", TextView.class);
    target.tvTitlePrevention = Utils.findRequiredViewAsType(source, R.id.title_prevention, "field 'tvTitlePrevention'", TextView.class);
    target.tvPrevention = Utils.findRequiredViewAsType(source, R.id.prevention, "field 'tvPrevention'", TextView.class);
    target.tvTitleConcurrent = Utils.findRequiredViewAsType(source, R.id.title_concurrent, "field 'tvTitleConcurrent'", TextView.class);
    target.tvConcurrent = Utils.findRequiredViewAsType(source, R.id.concurrent, "field 'tvConcurrent'", TextView.class);
    target.tvTitleTreatment = Utils.findRequiredViewAsType(source, R.id.title_treatment, "field 'tvTitleTreatment'", TextView.class);
    target.tvTreatment = Utils.findRequiredViewAsType(source, R.id.treatment, "field 'tvTreatment'", TextView.class);
    target.svDisease = Utils.findRequiredViewAsType(source, R.id.svDisease, "field 'svDisease'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read into a local, checked and then cleared, so a second call throws instead
    // of nulling fields on an activity that is no longer bound.
    HealthBKDiseaseDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is nulled so the activity keeps no reference to the released view tree.
    target.tvOutline = null;
    target.BtnDepartment = null;
    target.btnOnkeyYuYue = null;
    target.tvTitleReasonDescription = null;
    target.tvReasonDescription = null;
    target.tvTitleSymptomDescription = null;
    target.tvSymptomDescription = null;
    target.tvTitleChecking = null;
    target.tvChecking = null;
    target.tvTitleDiagnosis = null;
    target.tvDiagnosis = null;
    target.tvTitlePrevention = null;
    target.tvPrevention = null;
    target.tvTitleConcurrent = null;
    target.tvConcurrent = null;
    target.tvTitleTreatment = null;
    target.tvTreatment = null;
    target.svDisease = null;
  }
}
