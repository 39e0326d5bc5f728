/*
 * Binds the ten views of the treatment request layout to AddTreatmentItemActivity's fields and
 * clears them again through Butterknife's Unbinder. Binding must run after the layout is set, and
 * unbind works only once.
 */
package cn.drarodex.module_medical.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.drarodex.module_medical.R;

public class AddTreatmentItemActivity_ViewBinding implements Unbinder {
  private AddTreatmentItemActivity target;

  /**
   * Searches the window's decor view, so setContentView must already have run.
   */
  @UiThread
  public AddTreatmentItemActivity_ViewBinding(AddTreatmentItemActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup fails with a message naming the field when its id is absent from source, so every
   * id bound here must exist in the layout.
   */
  @UiThread
  public AddTreatmentItemActivity_ViewBinding(AddTreatmentItemActivity target, View source) {
    this.target = target;

    target.etDiagnosisInfo = Utils.findRequiredViewAsType(source, R.id.etDiagnosisInfo, "field 'etDiagnosisInfo'", TextView.class);
    target.btnWantTime = Utils.findRequiredViewAsType(source, R.id.btnWantTime, "field 'btnWantTime'", Button.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.etRemark, "field 'etRemark'", EditText.class);
    target.rvSepcialItem = Utils.findRequiredViewAsType(source, R.id.rvSepcialItem, "field 'rvSepcialItem'", RecyclerView.class);
    target.tvPriceTotal = Utils.findRequiredViewAsType(source, R.id.tvPriceTotal, "field 'tvPriceTotal'", TextView.class);
    target.mMedLinearlayout = Utils.findRequiredViewAsType(source, R.id.m_medLinearlayout, "field 'mMedLinearlayout'", LinearLayout.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btnSubmit, "field 'btnSubmit'", Button.class);
    target.mMedLinearlayout2 = Utils.findRequiredViewAsType(source, R.id.m_medLinearlayout2, "field 'mMedLinearlayout2'", LinearLayout.class);
    target.tvZYSX = Utils.findRequiredViewAsType(source, R.id.m_med_zysx, "field 'tvZYSX'", TextView.class);
    target.tvZYSXInfo = Utils.findRequiredViewAsType(source, R.id.m_med_zysx_info, "field 'tvZYSXInfo'", TextView.class);
  }

  /**
   * Drops the activity reference first, then nulls each bound field. A second call throws
   * IllegalStateException because target is already null. Overrides must call it, as CallSuper
   * marks.
   */
  @Override
  @CallSuper
  public void unbind() {
    AddTreatmentItemActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etDiagnosisInfo = null;
    target.btnWantTime = null;
    target.etRemark = null;
    target.rvSepcialItem = null;
    target.tvPriceTotal = null;
    target.mMedLinearlayout = null;
    target.btnSubmit = null;
    target.mMedLinearlayout2 = null;
    target.tvZYSX = null;
    target.tvZYSXInfo = null;
  }
}
