/*
 * Connects each view field of EditDiagnosisRecordActivity to the view with the matching id under a
 * root view, and unbind later clears those fields again. The activity-only constructor uses the
 * window's decor view as that root, so the activity's content view must already be set when it
 * runs. Binding and unbinding cover the same 22 fields.
 */
package cn.drarodex.module_medical.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.drarodex.module_medical.R;

public class EditDiagnosisRecordActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets it to null, which is how a second unbind is
   * detected.
   */
  private EditDiagnosisRecordActivity target;

  @UiThread
  public EditDiagnosisRecordActivity_ViewBinding(EditDiagnosisRecordActivity target) {
    // Delegates to the two-argument constructor with the decor view, so every lookup searches the
    // activity's whole window.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup searches source for the id and casts the view to the stated class.
   * findRequiredViewAsType throws an IllegalStateException naming the quoted field when the view
   * is absent or of another type. A layout lacking any of these ids therefore fails at bind time
   * rather than leaving a null field.
   */
  @UiThread
  public EditDiagnosisRecordActivity_ViewBinding(EditDiagnosisRecordActivity target, View source) {
    this.target = target;

    target.tvFocus = Utils.findRequiredViewAsType(source, R.id.tvFocus, "field 'tvFocus'", TextView.class);
    target.etChiefComplaint = Utils.findRequiredViewAsType(source, R.id.etChiefComplaint, "field 'etChiefComplaint'", EditText.class);
    target.edtExamination = Utils.findRequiredViewAsType(source, R.id.edtExamination, "field 'edtExamination'", EditText.class);
    target.edtAssistedExamination = Utils.findRequiredViewAsType(source, R.id.edtAssistedExamination, "field 'edtAssistedExamination'", EditText.class);
    target.etEntrust = Utils.findRequiredViewAsType(source, R.id.etEntrust, "field 'etEntrust'", EditText.class);
    target.tvDiagnosis = Utils.findRequiredViewAsType(source, R.id.tvDiagnosis, "field 'tvDiagnosis'", TextView.class);
    target.ivAddDiagnosis = Utils.findRequiredViewAsType(source, R.id.ivAddDiagnosis, "field 'ivAddDiagnosis'", ImageView.class);
    target.cvSpecialProject = Utils.findRequiredViewAsType(source, R.id.cvSpecialProject, "field 'cvSpecialProject'", CardView.class);
    target.etMedicalHistory = Utils.findRequiredViewAsType(source, R.id.etMedicalHistory, "field 'etMedicalHistory'", EditText.class);
    target.rvAuxiliary = Utils.findRequiredViewAsType(source, R.id.rvAuxiliary, "field 'rvAuxiliary'", RecyclerView.class);
    target.rvAssay = Utils.findRequiredViewAsType(source, R.id.rvAssay, "field 'rvAssay'", RecyclerView.class);
    target.ivAddAuxiliary = Utils.findRequiredViewAsType(source, R.id.ivAddAuxiliary, "field 'ivAddAuxiliary'", ImageView.class);
    target.ivAddAssay = Utils.findRequiredViewAsType(source, R.id.ivAddAssay, "field 'ivAddAssay'", ImageView.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.ivHead, "field 'ivHead'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvGender = Utils.findRequiredViewAsType(source, R.id.tvGender, "field 'tvGender'", TextView.class);
    target.tvPatientAge = Utils.findRequiredViewAsType(source, R.id.tvPatientAge, "field 'tvPatientAge'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    target.rvTreatment = Utils.findRequiredViewAsType(source, R.id.rvTreatment, "field 'rvTreatment'", RecyclerView.class);
    target.ivTreatment = Utils.findRequiredViewAsType(source, R.id.ivTreatment, "field 'ivTreatment'", ImageView.class);
    target.cvTreatmentProject = Utils.findRequiredViewAsType(source, R.id.cvTreatmentProject, "field 'cvTreatmentProject'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditDiagnosisRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // This list must stay in step with the constructor: a field bound there but missing here would
    // keep its view reachable after unbind.
    target.tvFocus = null;
    target.etChiefComplaint = null;
    target.edtExamination = null;
    target.edtAssistedExamination = null;
    target.etEntrust = null;
    target.tvDiagnosis = null;
    target.ivAddDiagnosis = null;
    target.cvSpecialProject = null;
    target.etMedicalHistory = null;
    target.rvAuxiliary = null;
    target.rvAssay = null;
    target.ivAddAuxiliary = null;
    target.ivAddAssay = null;
    target.ivHead = null;
    target.tvName = null;
    target.tvGender = null;
    target.tvPatientAge = null;
    target.tvAddress = null;
    target.tvPhone = null;
    target.rvTreatment = null;
    target.ivTreatment = null;
    target.cvTreatmentProject = null;
  }
}
