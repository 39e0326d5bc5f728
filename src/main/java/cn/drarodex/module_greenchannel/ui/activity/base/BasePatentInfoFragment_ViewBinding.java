/*
 * Looks up each required view in a BasePatentInfoFragment layout by id and stores it in the
 * fragment's matching field, and later clears those fields again. The constructor does every
 * lookup at once against the given source view. unbind is the matching teardown: it may run only
 * once and leaves each bound field null, so the fragment no longer holds the views.
 */
package cn.drarodex.module_greenchannel.ui.activity.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.drarodex.module_greenchannel.R;

public class BasePatentInfoFragment_ViewBinding implements Unbinder {
  /**
   * Holds the bound fragment until unbind runs; null afterwards, which is how a second unbind call
   * is detected.
   */
  private BasePatentInfoFragment target;

  /**
   * Annotated for the UI thread. Each findRequiredViewAsType call throws if the id is absent from
   * source or the view is not of the given class, and the message names the field. A layout that
   * lacks any of these ids stops binding at that line.
   */
  @UiThread
  public BasePatentInfoFragment_ViewBinding(BasePatentInfoFragment target, View source) {
    this.target = target;

    target.tvNameSexAge = Utils.findRequiredViewAsType(source, R.id.tvNameSexAge, "field 'tvNameSexAge'", TextView.class);
    target.tvSFZ = Utils.findRequiredViewAsType(source, R.id.tvSFZ, "field 'tvSFZ'", TextView.class);
    target.tvBRBH = Utils.findRequiredViewAsType(source, R.id.tvBRBH, "field 'tvBRBH'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    // The btn fields are bound as TextView, so these ids only need to be TextView views or
    // subclasses in the layout.
    target.btnOnsetTime = Utils.findRequiredViewAsType(source, R.id.btnOnsetTime, "field 'btnOnsetTime'", TextView.class);
    target.tvOnsetPlace = Utils.findRequiredViewAsType(source, R.id.tvOnsetPlace, "field 'tvOnsetPlace'", TextView.class);
    target.btnArriveHospTime = Utils.findRequiredViewAsType(source, R.id.btnArriveHospTime, "field 'btnArriveHospTime'", TextView.class);
    target.btnArriveHszTime = Utils.findRequiredViewAsType(source, R.id.btnArriveHszTime, "field 'btnArriveHszTime'", TextView.class);
    target.tvArriveHospPlace = Utils.findRequiredViewAsType(source, R.id.tvArriveHospPlace, "field 'tvArriveHospPlace'", TextView.class);
    target.tvArriveHospMethod = Utils.findRequiredViewAsType(source, R.id.tvArriveHospMethod, "field 'tvArriveHospMethod'", TextView.class);
    // edtWeight is the only field bound as an EditText, so that id must be an editable field.
    target.edtWeight = Utils.findRequiredViewAsType(source, R.id.edtWeight, "field 'edtWeight'", EditText.class);
    target.tvVitalSigns = Utils.findRequiredViewAsType(source, R.id.tvVitalSigns, "field 'tvVitalSigns'", TextView.class);
    // The rl fields and llBG are bound as container layouts, not text views, so they pair a row
    // container with the text views around them.
    target.rlVitalSigns = Utils.findRequiredViewAsType(source, R.id.rlVitalSigns, "field 'rlVitalSigns'", RelativeLayout.class);
    target.tvJJCSCXDT = Utils.findRequiredViewAsType(source, R.id.tvJJCSCXDT, "field 'tvJJCSCXDT'", TextView.class);
    target.rlJJCSCXDT = Utils.findRequiredViewAsType(source, R.id.rlJJCSCXDT, "field 'rlJJCSCXDT'", RelativeLayout.class);
    target.tvXDTCS = Utils.findRequiredViewAsType(source, R.id.tvXDTCS, "field 'tvXDTCS'", TextView.class);
    target.rlXDTCS = Utils.findRequiredViewAsType(source, R.id.rlXDTCS, "field 'rlXDTCS'", RelativeLayout.class);
    target.llBG = Utils.findRequiredViewAsType(source, R.id.llBG, "field 'llBG'", LinearLayout.class);

    // This second group of text views is bound the same way and is also cleared in unbind.
    target.tvFirstMedicalTime = Utils.findRequiredViewAsType(source, R.id.tvFirstMedicalTime, "field 'tvFirstMedicalTime'", TextView.class);
    target.tvTransferOutEntryTime = Utils.findRequiredViewAsType(source, R.id.tvTransferOutEntryTime, "field 'tvTransferOutEntryTime'", TextView.class);
    target.tvDecideTransferTime = Utils.findRequiredViewAsType(source, R.id.tvDecideTransferTime, "field 'tvDecideTransferTime'", TextView.class);
    target.tvTransferOutTime = Utils.findRequiredViewAsType(source, R.id.tvTransferOutTime, "field 'tvTransferOutTime'", TextView.class);
    target.tvReceptionTime = Utils.findRequiredViewAsType(source, R.id.tvReceptionTime, "field 'tvReceptionTime'", TextView.class);
    target.tvEMPI = Utils.findRequiredViewAsType(source, R.id.tvEMPI, "field 'tvEMPI'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the field to a local and nulls the field before clearing views, so the state check
    // and reset happen first.
    BasePatentInfoFragment target = this.target;
    // Calling unbind twice throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is reset here, so the fragment keeps no view references
    // after unbind.
    target.tvNameSexAge = null;
    target.tvSFZ = null;
    target.tvBRBH = null;
    target.tvPhone = null;
    target.btnOnsetTime = null;
    target.tvOnsetPlace = null;
    target.btnArriveHospTime = null;
    target.btnArriveHszTime = null;
    target.tvArriveHospPlace = null;
    target.tvArriveHospMethod = null;
    target.edtWeight = null;
    target.tvVitalSigns = null;
    target.rlVitalSigns = null;
    target.tvJJCSCXDT = null;
    target.rlJJCSCXDT = null;
    target.tvXDTCS = null;
    target.rlXDTCS = null;
    target.llBG = null;
    target.tvFirstMedicalTime = null;
    target.tvTransferOutEntryTime = null;
    target.tvDecideTransferTime = null;
    target.tvTransferOutTime = null;
    target.tvReceptionTime = null;
    target.tvEMPI = null;
  }
}
