/*
 * Connects DiagnosisRecordActivity's annotated view fields to real views and later disconnects
 * them. The constructor looks up thirty ids under a root view and writes each result straight into
 * the activity's package-private fields, which is why this class sits in the same package. unbind
 * sets those same thirty fields back to null. Each instance serves one activity and can be unbound
 * only once.
 */
package cn.drarodex.module_medical.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.drarodex.module_medical.R;

public class DiagnosisRecordActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; null afterwards marks the binding as cleared.
   */
  private DiagnosisRecordActivity target;

  @UiThread
  public DiagnosisRecordActivity_ViewBinding(DiagnosisRecordActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set, or
    // the lookups below will not find the ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DiagnosisRecordActivity_ViewBinding(DiagnosisRecordActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing from the source or the view is not of the
    // given class. The quoted field name goes into that error message, so a layout change that
    // drops or retypes a view fails here rather than later.
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.ivHead, "field 'ivHead'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvGender = Utils.findRequiredViewAsType(source, R.id.tvGender, "field 'tvGender'", TextView.class);
    target.tvPatientAge = Utils.findRequiredViewAsType(source, R.id.tvPatientAge, "field 'tvPatientAge'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    target.mMedTextview9 = Utils.findRequiredViewAsType(source, R.id.m_medTextview9, "field 'mMedTextview9'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    target.cvPatinetInfo = Utils.findRequiredViewAsType(source, R.id.cvPatinetInfo, "field 'cvPatinetInfo'", CardView.class);
    target.tvFocus = Utils.findRequiredViewAsType(source, R.id.tvFocus, "field 'tvFocus'", TextView.class);
    target.tvDiagnose = Utils.findRequiredViewAsType(source, R.id.tvDiagnose, "field 'tvDiagnose'", TextView.class);
    target.tvDoctor = Utils.findRequiredViewAsType(source, R.id.tvDoctor, "field 'tvDoctor'", TextView.class);
    target.tvChiefComplaint = Utils.findRequiredViewAsType(source, R.id.tvChiefComplaint, "field 'tvChiefComplaint'", TextView.class);
    target.tvDiseaseHistory = Utils.findRequiredViewAsType(source, R.id.tvDiseaseHistory, "field 'tvDiseaseHistory'", TextView.class);
    target.tvExamination = Utils.findRequiredViewAsType(source, R.id.tvExamination, "field 'tvExamination'", TextView.class);
    target.tvAssistedExamination = Utils.findRequiredViewAsType(source, R.id.tvAssistedExamination, "field 'tvAssistedExamination'", TextView.class);
    target.tvEntrust = Utils.findRequiredViewAsType(source, R.id.tvEntrust, "field 'tvEntrust'", TextView.class);
    target.tvDateTime = Utils.findRequiredViewAsType(source, R.id.tvDateTime, "field 'tvDateTime'", TextView.class);
    target.cvRecord = Utils.findRequiredViewAsType(source, R.id.cvRecord, "field 'cvRecord'", CardView.class);
    // The RecyclerView and CardView fields are looked up the same way; the activity attaches
    // adapters and layout managers to them only after this has run.
    target.rvDrugs = Utils.findRequiredViewAsType(source, R.id.rvDrugs, "field 'rvDrugs'", RecyclerView.class);
    target.cvDrugs = Utils.findRequiredViewAsType(source, R.id.cvDrugs, "field 'cvDrugs'", CardView.class);
    target.rvAssay = Utils.findRequiredViewAsType(source, R.id.rvAssay, "field 'rvAssay'", RecyclerView.class);
    target.cvAssay = Utils.findRequiredViewAsType(source, R.id.cvAssay, "field 'cvAssay'", CardView.class);
    target.rvAuxiliary = Utils.findRequiredViewAsType(source, R.id.rvAuxiliary, "field 'rvAuxiliary'", RecyclerView.class);
    target.cvAuxiliary = Utils.findRequiredViewAsType(source, R.id.cvAuxiliary, "field 'cvAuxiliary'", CardView.class);
    target.rvTreatment = Utils.findRequiredViewAsType(source, R.id.rvTreatment, "field 'rvTreatment'", RecyclerView.class);
    target.cvTreatment = Utils.findRequiredViewAsType(source, R.id.cvTreatment, "field 'cvTreatment'", CardView.class);
    target.tvDrugs = Utils.findRequiredViewAsType(source, R.id.tvDrugs, "field 'tvDrugs'", TextView.class);
    target.tvAssay = Utils.findRequiredViewAsType(source, R.id.tvAssay, "field 'tvAssay'", TextView.class);
    target.tvAuxiliary = Utils.findRequiredViewAsType(source, R.id.tvAuxiliary, "field 'tvAuxiliary'", TextView.class);
    target.tvTreatment = Utils.findRequiredViewAsType(source, R.id.tvTreatment, "field 'tvTreatment'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiagnosisRecordActivity target = this.target;
    // Clearing the target before nulling the fields makes a second unbind throw instead of
    // silently repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every view field is released, so the activity holds no views after unbinding, and any code
    // that touches these fields afterwards gets null.
    target.ivHead = null;
    target.tvName = null;
    target.tvGender = null;
    target.tvPatientAge = null;
    target.tvAddress = null;
    target.mMedTextview9 = null;
    target.tvPhone = null;
    target.cvPatinetInfo = null;
    target.tvFocus = null;
    target.tvDiagnose = null;
    target.tvDoctor = null;
    target.tvChiefComplaint = null;
    target.tvDiseaseHistory = null;
    target.tvExamination = null;
    target.tvAssistedExamination = null;
    target.tvEntrust = null;
    target.tvDateTime = null;
    target.cvRecord = null;
    target.rvDrugs = null;
    target.cvDrugs = null;
    target.rvAssay = null;
    target.cvAssay = null;
    target.rvAuxiliary = null;
    target.cvAuxiliary = null;
    target.rvTreatment = null;
    target.cvTreatment = null;
    target.tvDrugs = null;
    target.tvAssay = null;
    target.tvAuxiliary = null;
    target.tvTreatment = null;
  }
}
