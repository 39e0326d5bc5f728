/*
 * Connects the fields of BacteriaAssayDetailDialog.ViewHolder to the views of an inflated layout;
 * ButterKnife.bind looks up this binding class for that holder. The constructor fills every field
 * from the source view at once. unbind later sets the same fields back to null so the holder stops
 * referencing the views. The two field lists match one to one, so a field added to the holder
 * needs both a lookup here and a clearing line in unbind.
 */
package cn.drarodex.module_medical.ui.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.drarodex.module_medical.R;

public class BacteriaAssayDetailDialog$ViewHolder_ViewBinding implements Unbinder {
  private BacteriaAssayDetailDialog.ViewHolder target;

  /**
   * Runs on the UI thread when the holder is bound. The R.id values used here name the same views
   * as the R2.id constants on the holder's annotations.
   */
  @UiThread
  public BacteriaAssayDetailDialog$ViewHolder_ViewBinding(BacteriaAssayDetailDialog.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails with an error quoting the field description if the id is absent
    // from source or the view is not of the given class. A layout change therefore breaks here at
    // bind time, not later at first use.
    target.tvFirstBacterialTag = Utils.findRequiredViewAsType(source, R.id.tvFirstBacterialTag, "field 'tvFirstBacterialTag'", TextView.class);
    target.tvFirstBacterial = Utils.findRequiredViewAsType(source, R.id.tvFirstBacterial, "field 'tvFirstBacterial'", TextView.class);
    target.llFirstBacterial = Utils.findRequiredViewAsType(source, R.id.llFirstBacterial, "field 'llFirstBacterial'", LinearLayout.class);
    target.tvSecondBacterial = Utils.findRequiredViewAsType(source, R.id.tvSecondBacterial, "field 'tvSecondBacterial'", TextView.class);
    target.llSecondBacterial = Utils.findRequiredViewAsType(source, R.id.llSecondBacterial, "field 'llSecondBacterial'", LinearLayout.class);
    target.tvThirdBacterial = Utils.findRequiredViewAsType(source, R.id.tvThirdBacterial, "field 'tvThirdBacterial'", TextView.class);
    target.llThirdBacterial = Utils.findRequiredViewAsType(source, R.id.llThirdBacterial, "field 'llThirdBacterial'", LinearLayout.class);
    target.tvBacterialDescription1 = Utils.findRequiredViewAsType(source, R.id.tvBacterialDescription1, "field 'tvBacterialDescription1'", TextView.class);
    target.llBacterialDescription1 = Utils.findRequiredViewAsType(source, R.id.llBacterialDescription1, "field 'llBacterialDescription1'", LinearLayout.class);
    target.tvBacterialDescription2 = Utils.findRequiredViewAsType(source, R.id.tvBacterialDescription2, "field 'tvBacterialDescription2'", TextView.class);
    target.llBacterialDescription2 = Utils.findRequiredViewAsType(source, R.id.llBacterialDescription2, "field 'llBacterialDescription2'", LinearLayout.class);
    target.tvBacterialDescription3 = Utils.findRequiredViewAsType(source, R.id.tvBacterialDescription3, "field 'tvBacterialDescription3'", TextView.class);
    target.llBacterialDescription3 = Utils.findRequiredViewAsType(source, R.id.llBacterialDescription3, "field 'llBacterialDescription3'", LinearLayout.class);
    target.rvDrugAllergyResult1 = Utils.findRequiredViewAsType(source, R.id.rvDrugAllergyResult1, "field 'rvDrugAllergyResult1'", RecyclerView.class);
    target.llDrugAllergyResult1 = Utils.findRequiredViewAsType(source, R.id.llDrugAllergyResult1, "field 'llDrugAllergyResult1'", LinearLayout.class);
    target.rvDrugAllergyResult2 = Utils.findRequiredViewAsType(source, R.id.rvDrugAllergyResult2, "field 'rvDrugAllergyResult2'", RecyclerView.class);
    target.llDrugAllergyResult2 = Utils.findRequiredViewAsType(source, R.id.llDrugAllergyResult2, "field 'llDrugAllergyResult2'", LinearLayout.class);
    target.rvDrugAllergyResult3 = Utils.findRequiredViewAsType(source, R.id.rvDrugAllergyResult3, "field 'rvDrugAllergyResult3'", RecyclerView.class);
    target.llDrugAllergyResult3 = Utils.findRequiredViewAsType(source, R.id.llDrugAllergyResult3, "field 'llDrugAllergyResult3'", LinearLayout.class);
    target.rvInspectionResult = Utils.findRequiredViewAsType(source, R.id.rvInspectionResult, "field 'rvInspectionResult'", RecyclerView.class);
    target.llInspectionResult = Utils.findRequiredViewAsType(source, R.id.llInspectionResult, "field 'llInspectionResult'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BacteriaAssayDetailDialog.ViewHolder target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first stops the binding from holding the holder, and it is the flag the
    // check above tests on later calls.
    this.target = null;

    target.tvFirstBacterialTag = null;
    target.tvFirstBacterial = null;
    target.llFirstBacterial = null;
    target.tvSecondBacterial = null;
    target.llSecondBacterial = null;
    target.tvThirdBacterial = null;
    target.llThirdBacterial = null;
    target.tvBacterialDescription1 = null;
    target.llBacterialDescription1 = null;
    target.tvBacterialDescription2 = null;
    target.llBacterialDescription2 = null;
    target.tvBacterialDescription3 = null;
    target.llBacterialDescription3 = null;
    target.rvDrugAllergyResult1 = null;
    target.llDrugAllergyResult1 = null;
    target.rvDrugAllergyResult2 = null;
    target.llDrugAllergyResult2 = null;
    target.rvDrugAllergyResult3 = null;
    target.llDrugAllergyResult3 = null;
    target.rvInspectionResult = null;
    target.llInspectionResult = null;
  }
}
