/*
 * Binds the views of an AddSpecialItemActivity layout to that activity's fields and later releases
 * them, following Butterknife's Unbinder contract. A constructor looks up each view once, casts it
 * to its field's type and assigns it. unbind clears the same fields and the stored target. Binding
 * has to happen after the layout is set so that the lookups find the views, and unbind works only
 * once per binding.
 */
package cn.drarodex.module_medical.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.drarodex.module_medical.R;

public class AddSpecialItemActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields were filled. It becomes null after unbind, and that null is what marks
   * this binding as spent.
   */
  private AddSpecialItemActivity target;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set or the required lookups fail.
   */
  @UiThread
  public AddSpecialItemActivity_ViewBinding(AddSpecialItemActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Looks up each view under source by its id and assigns it to the matching field. A missing view
   * makes the Butterknife lookup fail with a message naming the field given as the third argument.
   * Fields assigned before that failure stay set.
   */
  @UiThread
  public AddSpecialItemActivity_ViewBinding(AddSpecialItemActivity target, View source) {
    this.target = target;

    target.tvDiagnose = Utils.findRequiredViewAsType(source, R.id.tvDiagnose, "field 'tvDiagnose'", TextView.class);
    target.etMedicalHistory = Utils.findRequiredViewAsType(source, R.id.etMedicalHistory, "field 'etMedicalHistory'", EditText.class);
    target.etExamination = Utils.findRequiredViewAsType(source, R.id.etExamination, "field 'etExamination'", EditText.class);
    target.etAssistedExamination = Utils.findRequiredViewAsType(source, R.id.etAssistedExamination, "field 'etAssistedExamination'", EditText.class);
    target.etEntrust = Utils.findRequiredViewAsType(source, R.id.etEntrust, "field 'etEntrust'", EditText.class);
    target.tvDiagnosisInfo = Utils.findRequiredViewAsType(source, R.id.tvDiagnosisInfo, "field 'tvDiagnosisInfo'", TextView.class);
    target.cvRecord = Utils.findRequiredViewAsType(source, R.id.cvRecord, "field 'cvRecord'", CardView.class);
    // Some fields read ids whose names differ from the field name, such as tvZYSX reading
    // m_med_zysx. Renaming either side needs the id here to keep matching the layout.
    target.tvZYSX = Utils.findRequiredViewAsType(source, R.id.m_med_zysx, "field 'tvZYSX'", TextView.class);
    target.tvZYSXInfo = Utils.findRequiredViewAsType(source, R.id.m_med_zysx_info, "field 'tvZYSXInfo'", TextView.class);
    target.rbCommon = Utils.findRequiredViewAsType(source, R.id.rbCommon, "field 'rbCommon'", RadioButton.class);
    target.rbUrgent = Utils.findRequiredViewAsType(source, R.id.rbUrgent, "field 'rbUrgent'", RadioButton.class);
    target.mMedRadiogroup = Utils.findRequiredViewAsType(source, R.id.m_medRadiogroup, "field 'mMedRadiogroup'", RadioGroup.class);
    target.btnAim = Utils.findRequiredViewAsType(source, R.id.btnAim, "field 'btnAim'", Button.class);
    target.btnWantTime = Utils.findRequiredViewAsType(source, R.id.btnWantTime, "field 'btnWantTime'", Button.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.etRemark, "field 'etRemark'", EditText.class);
    target.cvOther = Utils.findRequiredViewAsType(source, R.id.cvOther, "field 'cvOther'", CardView.class);
    target.cvFL = Utils.findRequiredViewAsType(source, R.id.cvFL, "field 'cvFL'", CardView.class);
    target.rvSepcialItem = Utils.findRequiredViewAsType(source, R.id.rvSepcialItem, "field 'rvSepcialItem'", RecyclerView.class);
    target.tvPriceTotal = Utils.findRequiredViewAsType(source, R.id.tvPriceTotal, "field 'tvPriceTotal'", TextView.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btnSubmit, "field 'btnSubmit'", Button.class);
    target.rgUse = Utils.findRequiredViewAsType(source, R.id.rgUse, "field 'rgUse'", RadioGroup.class);
    target.edtUp = Utils.findRequiredViewAsType(source, R.id.m_med_edtUp, "field 'edtUp'", EditText.class);
    target.edtBottom = Utils.findRequiredViewAsType(source, R.id.m_med_edtBottom, "field 'edtBottom'", EditText.class);
    target.edtCenter = Utils.findRequiredViewAsType(source, R.id.m_med_edtCenter, "field 'edtCenter'", EditText.class);
    target.rgOtherCheck = Utils.findRequiredViewAsType(source, R.id.rgOtherCheck, "field 'rgOtherCheck'", RadioGroup.class);
    target.edtPhone = Utils.findRequiredViewAsType(source, R.id.m_med_edtPhone, "field 'edtPhone'", EditText.class);
    target.btnOPTime = Utils.findRequiredViewAsType(source, R.id.m_med_btnOPTime, "field 'btnOPTime'", Button.class);
  }

  /**
   * Clears the activity reference before nulling its view fields, so afterwards the binding holds
   * nothing and the activity no longer reaches the views. A second call finds target null and
   * throws IllegalStateException. Subclasses that override this must call it, as CallSuper marks.
   */
  @Override
  @CallSuper
  public void unbind() {
    AddSpecialItemActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is reset here, so a field added to one list needs
    // adding to the other.
    target.tvDiagnose = null;
    target.etMedicalHistory = null;
    target.etExamination = null;
    target.etAssistedExamination = null;
    target.etEntrust = null;
    target.tvDiagnosisInfo = null;
    target.cvRecord = null;
    target.tvZYSX = null;
    target.tvZYSXInfo = null;
    target.rbCommon = null;
    target.rbUrgent = null;
    target.mMedRadiogroup = null;
    target.btnAim = null;
    target.btnWantTime = null;
    target.etRemark = null;
    target.cvOther = null;
    target.cvFL = null;
    target.rvSepcialItem = null;
    target.tvPriceTotal = null;
    target.btnSubmit = null;
    target.rgUse = null;
    target.edtUp = null;
    target.edtBottom = null;
    target.edtCenter = null;
    target.rgOtherCheck = null;
    target.edtPhone = null;
    target.btnOPTime = null;
  }
}
