/*
 * Fills the seventeen view fields of SpecialInspectionDetailDialog.ViewHolder from a source view,
 * and clears them again in unbind. ButterKnife.bind in the ViewHolder's constructor locates this
 * class by its name and calls the constructor. Each lookup goes through
 * Utils.findRequiredViewAsType, which fails at bind time if an id is missing from the layout or
 * has the wrong view type. The ids therefore have to match the layout the dialog inflates.
 */
package cn.drarodex.module_medical.ui.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.drarodex.module_medical.R;

public class SpecialInspectionDetailDialog$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The bound holder is kept until unbind; null marks bindings that were already cleared.
   */
  private SpecialInspectionDetailDialog.ViewHolder target;

  @UiThread
  public SpecialInspectionDetailDialog$ViewHolder_ViewBinding(
      SpecialInspectionDetailDialog.ViewHolder target, View source) {
    this.target = target;

    // The quoted field description is used only in the error message when this required view is
    // missing or has the wrong type.
    target.tvInspectPointTag = Utils.findRequiredViewAsType(source, R.id.tvInspectPointTag, "field 'tvInspectPointTag'", TextView.class);
    target.tvInspectPoint = Utils.findRequiredViewAsType(source, R.id.tvInspectPoint, "field 'tvInspectPoint'", TextView.class);
    target.lltvInspectPoint = Utils.findRequiredViewAsType(source, R.id.lltvInspectPoint, "field 'lltvInspectPoint'", LinearLayout.class);
    target.tvInspectMethod = Utils.findRequiredViewAsType(source, R.id.tvInspectMethod, "field 'tvInspectMethod'", TextView.class);
    target.llInspectMethod = Utils.findRequiredViewAsType(source, R.id.llInspectMethod, "field 'llInspectMethod'", LinearLayout.class);
    target.tvInspectType = Utils.findRequiredViewAsType(source, R.id.tvInspectType, "field 'tvInspectType'", TextView.class);
    target.llInspectType = Utils.findRequiredViewAsType(source, R.id.llInspectType, "field 'llInspectType'", LinearLayout.class);
    target.tvDiagnosisResult1 = Utils.findRequiredViewAsType(source, R.id.tvDiagnosisResult1, "field 'tvDiagnosisResult1'", TextView.class);
    target.llDiagnosisResult1 = Utils.findRequiredViewAsType(source, R.id.llDiagnosisResult1, "field 'llDiagnosisResult1'", LinearLayout.class);
    target.tvDiagnosisResult2 = Utils.findRequiredViewAsType(source, R.id.tvDiagnosisResult2, "field 'tvDiagnosisResult2'", TextView.class);
    target.llDiagnosisResult2 = Utils.findRequiredViewAsType(source, R.id.llDiagnosisResult2, "field 'llDiagnosisResult2'", LinearLayout.class);
    target.tvDiagnosisResult3 = Utils.findRequiredViewAsType(source, R.id.tvDiagnosisResult3, "field 'tvDiagnosisResult3'", TextView.class);
    target.llDiagnosisResult3 = Utils.findRequiredViewAsType(source, R.id.llDiagnosisResult3, "field 'llDiagnosisResult3'", LinearLayout.class);
    target.tvClinicalDiagnosis = Utils.findRequiredViewAsType(source, R.id.tvClinicalDiagnosis, "field 'tvClinicalDiagnosis'", TextView.class);
    target.llClinicalDiagnosis = Utils.findRequiredViewAsType(source, R.id.llClinicalDiagnosis, "field 'llClinicalDiagnosis'", LinearLayout.class);
    target.tvWatchedResult = Utils.findRequiredViewAsType(source, R.id.tvWatchedResult, "field 'tvWatchedResult'", TextView.class);
    target.llWatchedResult = Utils.findRequiredViewAsType(source, R.id.llWatchedResult, "field 'llWatchedResult'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SpecialInspectionDetailDialog.ViewHolder target = this.target;
    // unbind can succeed only once per binding; a second call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the holder's references to the inflated views, so a kept holder no
    // longer holds the layout.
    target.tvInspectPointTag = null;
    target.tvInspectPoint = null;
    target.lltvInspectPoint = null;
    target.tvInspectMethod = null;
    target.llInspectMethod = null;
    target.tvInspectType = null;
    target.llInspectType = null;
    target.tvDiagnosisResult1 = null;
    target.llDiagnosisResult1 = null;
    target.tvDiagnosisResult2 = null;
    target.llDiagnosisResult2 = null;
    target.tvDiagnosisResult3 = null;
    target.llDiagnosisResult3 = null;
    target.tvClinicalDiagnosis = null;
    target.llClinicalDiagnosis = null;
    target.tvWatchedResult = null;
    target.llWatchedResult = null;
  }
}
