/*
 * Wires the views of the check application form layout into the matching fields of
 * PatientCheckApplyFormFragment and releases them again. The constructor looks up every view by
 * resource id in the supplied root view and assigns it to the fragment, so the fragment can use
 * these fields only after this object is built. unbind then clears the same fields and this
 * object's own link to the fragment, and it can run only once per binding.
 */
package cn.drarodex.module_medical.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.drarodex.module_medical.R;

/**
 * Implements Unbinder so the fragment can keep this object and call unbind when its view goes
 * away. The field list here must match the fragment's declared view fields, since each one is
 * assigned by name.
 */
public class PatientCheckApplyFormFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled; it becomes null after unbind, which is how a second
   * unbind call is detected.
   */
  private PatientCheckApplyFormFragment target;

  /**
   * Must run on the main thread, since Android views may only be touched there. Each lookup goes
   * through Utils.findRequiredViewAsType, which fails with an exception quoting the field
   * description if the id is missing from source or the view has another type. A layout edit that
   * drops or retypes any of these ids therefore breaks the screen at bind time.
   */
  @UiThread
  public PatientCheckApplyFormFragment_ViewBinding(PatientCheckApplyFormFragment target,
      View source) {
    this.target = target;

    // Lookups run in this order and stop at the first failing one, so the fields after a failed
    // lookup stay unassigned.
    target.tvSqdName = Utils.findRequiredViewAsType(source, R.id.tvSqdName, "field 'tvSqdName'", TextView.class);
    target.tvImageType = Utils.findRequiredViewAsType(source, R.id.tvImageType, "field 'tvImageType'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", TextView.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.ivHead, "field 'ivHead'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvDiagnosisType = Utils.findRequiredViewAsType(source, R.id.tvDiagnosisType, "field 'tvDiagnosisType'", TextView.class);
    target.tvGender = Utils.findRequiredViewAsType(source, R.id.tvGender, "field 'tvGender'", TextView.class);
    target.tvAge = Utils.findRequiredViewAsType(source, R.id.tvAge, "field 'tvAge'", TextView.class);
    target.llZYJ = Utils.findRequiredViewAsType(source, R.id.llZYJ, "field 'llZYJ'", LinearLayout.class);
    target.tvHeightWeight = Utils.findRequiredViewAsType(source, R.id.tvHeightWeight, "field 'tvHeightWeight'", TextView.class);
    target.tvCurrentConcentration = Utils.findRequiredViewAsType(source, R.id.tvCurrentConcentration, "field 'tvCurrentConcentration'", TextView.class);
    target.tvMetering = Utils.findRequiredViewAsType(source, R.id.tvMetering, "field 'tvMetering'", TextView.class);
    target.llInPatientInfo = Utils.findRequiredViewAsType(source, R.id.llInPatientInfo, "field 'llInPatientInfo'", LinearLayout.class);
    target.tvHospitalizationNO = Utils.findRequiredViewAsType(source, R.id.tvHospitalizationNO, "field 'tvHospitalizationNO'", TextView.class);
    target.tvWardAndBedNO = Utils.findRequiredViewAsType(source, R.id.tvWardAndBedNO, "field 'tvWardAndBedNO'", TextView.class);
    target.tvCheckID = Utils.findRequiredViewAsType(source, R.id.tvCheckID, "field 'tvCheckID'", TextView.class);
    target.tvImageID = Utils.findRequiredViewAsType(source, R.id.tvImageID, "field 'tvImageID'", TextView.class);
    target.tvImgState = Utils.findRequiredViewAsType(source, R.id.tvImgState, "field 'tvImgState'", TextView.class);
    target.tvJCBW = Utils.findRequiredViewAsType(source, R.id.tvJCBW, "field 'tvJCBW'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    target.tvAim = Utils.findRequiredViewAsType(source, R.id.tvAim, "field 'tvAim'", TextView.class);
    target.btnOpenBarcode = Utils.findRequiredViewAsType(source, R.id.btnOpenBarcode, "field 'btnOpenBarcode'", Button.class);
    target.ivBarCode = Utils.findRequiredViewAsType(source, R.id.ivBarCode, "field 'ivBarCode'", ImageView.class);
    target.tvMedicalHistory = Utils.findRequiredViewAsType(source, R.id.tvMedicalHistory, "field 'tvMedicalHistory'", TextView.class);
    target.tvExamination = Utils.findRequiredViewAsType(source, R.id.tvExamination, "field 'tvExamination'", TextView.class);
    target.tvHYTJ = Utils.findRequiredViewAsType(source, R.id.tvHYTJ, "field 'tvHYTJ'", TextView.class);
    target.tvDiagnose = Utils.findRequiredViewAsType(source, R.id.tvDiagnose, "field 'tvDiagnose'", TextView.class);
    target.tvSpecilExplain = Utils.findRequiredViewAsType(source, R.id.tvSpecilExplain, "field 'tvSpecilExplain'", TextView.class);
    target.tvDepartment = Utils.findRequiredViewAsType(source, R.id.tvDepartment, "field 'tvDepartment'", TextView.class);
    target.tvAppliyTime = Utils.findRequiredViewAsType(source, R.id.tvAppliyTime, "field 'tvAppliyTime'", TextView.class);
    // cbNext is bound as a CheckBox, so the layout element with this id must be a CheckBox or a
    // subclass of it.
    target.cbNext = Utils.findRequiredViewAsType(source, R.id.cbNext, "field 'cbNext'", CheckBox.class);
    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btnCancel, "field 'btnCancel'", Button.class);
    target.llWaiting = Utils.findRequiredViewAsType(source, R.id.llWaiting, "field 'llWaiting'", LinearLayout.class);
    // clRoot is typed as ConstraintLayout; making the layout's element with this id any other
    // ViewGroup would fail the type check here.
    target.clRoot = Utils.findRequiredViewAsType(source, R.id.clRoot, "field 'clRoot'", ConstraintLayout.class);
    target.llRemind = Utils.findRequiredViewAsType(source, R.id.llRemind, "field 'llRemind'", LinearLayout.class);
    target.tvTagJi = Utils.findRequiredViewAsType(source, R.id.tvTagJi, "field 'tvTagJi'", TextView.class);
    target.tvTagFD = Utils.findRequiredViewAsType(source, R.id.tvTagFD, "field 'tvTagFD'", TextView.class);
    target.tvTagM = Utils.findRequiredViewAsType(source, R.id.tvTagM, "field 'tvTagM'", TextView.class);
    target.tvTagJC = Utils.findRequiredViewAsType(source, R.id.tvTagJC, "field 'tvTagJC'", TextView.class);
    target.tvTagSGN = Utils.findRequiredViewAsType(source, R.id.tvTagSGN, "field 'tvTagSGN'", TextView.class);
    target.tvCost = Utils.findRequiredViewAsType(source, R.id.tvCost, "field 'tvCost'", TextView.class);
    target.tvCostDitail = Utils.findRequiredViewAsType(source, R.id.tvCostDitail, "field 'tvCostDitail'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvRoom = Utils.findRequiredViewAsType(source, R.id.tvRoom, "field 'tvRoom'", TextView.class);
    // Here the id names differ from the field names: tvTitleFee reads R.id.m_medTextview14 and
    // tvTitleTime reads R.id.m_medTextview15. Renaming those ids in the layout needs matching
    // changes on these two lines.
    target.tvTitleFee = Utils.findRequiredViewAsType(source, R.id.m_medTextview14, "field 'tvTitleFee'", TextView.class);
    target.tvTitleTime = Utils.findRequiredViewAsType(source, R.id.m_medTextview15, "field 'tvTitleTime'", TextView.class);
    target.btnRemark = Utils.findRequiredViewAsType(source, R.id.btnRemark, "field 'btnRemark'", Button.class);
    target.tvBirth =Utils.findRequiredViewAsType(source, R.id.tvBirth, "field 'tvBirth'", TextView.class);
  }

  /**
   * Annotated CallSuper, so any subclass that overrides unbind must still call this version to
   * have these fields cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copies the target into a local before clearing the field, so the fragment's fields can still
    // be nulled after this object drops its own reference.
    PatientCheckApplyFormFragment target = this.target;
    // A second call finds the target already cleared and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field lets the old view tree be collected while the fragment instance
    // lives on. This list must stay in step with the constructor, or a view left out here stays
    // referenced.
    target.tvSqdName = null;
    target.tvImageType = null;
    target.tvStatus = null;
    target.ivHead = null;
    target.tvName = null;
    target.tvDiagnosisType = null;
    target.tvGender = null;
    target.tvAge = null;
    target.llZYJ = null;
    target.tvHeightWeight = null;
    target.tvCurrentConcentration = null;
    target.tvMetering = null;
    target.llInPatientInfo = null;
    target.tvHospitalizationNO = null;
    target.tvWardAndBedNO = null;
    target.tvCheckID = null;
    target.tvImageID = null;
    target.tvImgState = null;
    target.tvJCBW = null;
    target.tvPhone = null;
    target.tvAim = null;
    target.btnOpenBarcode = null;
    target.ivBarCode = null;
    target.tvMedicalHistory = null;
    target.tvExamination = null;
    target.tvHYTJ = null;
    target.tvDiagnose = null;
    target.tvSpecilExplain = null;
    target.tvDepartment = null;
    target.tvAppliyTime = null;
    target.cbNext = null;
    target.btnCancel = null;
    target.llWaiting = null;
    target.clRoot = null;
    target.llRemind = null;
    target.tvTagJi = null;
    target.tvTagFD = null;
    target.tvTagM = null;
    target.tvTagJC = null;
    target.tvTagSGN = null;
    target.tvCost = null;
    target.tvCostDitail = null;
    target.tvTime = null;
    target.tvRoom = null;
    target.tvTitleFee = null;
    target.tvTitleTime = null;
    target.btnRemark = null;
    target.tvBirth = null;
  }
}
