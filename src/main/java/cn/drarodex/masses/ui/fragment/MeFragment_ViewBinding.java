/*
 * Connects a MeFragment to the views of its layout. The constructor looks up each view by id under
 * the given root and stores it, cast to its widget class, in the fragment field of the same role.
 * unbind later sets those same fields back to null. Between the two calls the binding holds the
 * fragment in target. unbind may run only once after construction, and each field added to the
 * constructor needs a matching reset in unbind.
 */
package cn.drarodex.masses.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.drarodex.masses.R;

public class MeFragment_ViewBinding implements Unbinder {
  /**
   * Set only between construction and unbind; null afterwards is what the guard in unbind treats
   * as already cleared.
   */
  private MeFragment target;

  /**
   * Each lookup searches source for the id and throws IllegalStateException, naming the quoted
   * field, if the view is missing or is not of the requested class. So a layout lacking any of
   * these ids fails here, before the fragment can use it.
   */
  @UiThread
  public MeFragment_ViewBinding(MeFragment target, View source) {
    this.target = target;

    target.civImgHead = Utils.findRequiredViewAsType(source, R.id.civImgHead, "field 'civImgHead'", ImageView.class);
    target.ivUserInfoBarCode = Utils.findRequiredViewAsType(source, R.id.ivUserInfoBarCode, "field 'ivUserInfoBarCode'", ImageView.class);
    target.tvUsername = Utils.findRequiredViewAsType(source, R.id.tvUsername, "field 'tvUsername'", TextView.class);
    target.tvUserAlias = Utils.findRequiredViewAsType(source, R.id.tvUserAlias, "field 'tvUserAlias'", TextView.class);
    target.tvUserDepartment = Utils.findRequiredViewAsType(source, R.id.tvUserDepartment, "field 'tvUserDepartment'", TextView.class);
    target.rlPersonalInfo = Utils.findRequiredViewAsType(source, R.id.rlPersonalInfo, "field 'rlPersonalInfo'", RelativeLayout.class);
    target.rlMySchedule = Utils.findRequiredViewAsType(source, R.id.rlMySchedule, "field 'rlMySchedule'", RelativeLayout.class);
    target.rlOneCard = Utils.findRequiredViewAsType(source, R.id.rlOneCard, "field 'rlOneCard'", RelativeLayout.class);
    // Field and id differ here: btnCardManager receives the view with id rlCardManager, and an
    // error message names the field, not the id.
    target.btnCardManager = Utils.findRequiredViewAsType(source, R.id.rlCardManager, "field 'btnCardManager'", RelativeLayout.class);
    target.rlWallet = Utils.findRequiredViewAsType(source, R.id.rlWallet, "field 'rlWallet'", RelativeLayout.class);
    target.rlFace = Utils.findRequiredViewAsType(source, R.id.rlFace, "field 'rlFace'", RelativeLayout.class);
    target.rlSetting = Utils.findRequiredViewAsType(source, R.id.rlSetting, "field 'rlSetting'", RelativeLayout.class);
    target.rlNewAdvice = Utils.findRequiredViewAsType(source, R.id.rlNewAdvice, "field 'rlNewAdvice'", RelativeLayout.class);
    // Same pattern as above: btnAboutMe is filled from rlAboutMe, and btnAdvice below from
    // rlAdvice.
    target.btnAboutMe = Utils.findRequiredViewAsType(source, R.id.rlAboutMe, "field 'btnAboutMe'", RelativeLayout.class);
    target.rlCard = Utils.findRequiredViewAsType(source, R.id.rlCard, "field 'rlCard'", RelativeLayout.class);
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tvBalance, "field 'tvBalance'", TextView.class);
    target.ivRefresh = Utils.findRequiredViewAsType(source, R.id.ivRefresh, "field 'ivRefresh'", ImageView.class);
    target.btnAdvice = Utils.findRequiredViewAsType(source, R.id.rlAdvice, "field 'btnAdvice'", RelativeLayout.class);
    // Despite its btn name, btnCancellation is requested as a RelativeLayout, so the layout view
    // with this id must be one or the cast check throws.
    target.btnCancellation = Utils.findRequiredViewAsType(source, R.id.btnCancellation, "field 'btnCancellation'", RelativeLayout.class);
    target.rlPatientOrder = Utils.findRequiredViewAsType(source, R.id.rlPatientOrder, "field 'rlPatientOrder'", RelativeLayout.class);
    target.rlPatientSelfOrder = Utils.findRequiredViewAsType(source, R.id.rlPatientSelfOrder, "field 'rlPatientSelfOrder'", RelativeLayout.class);
    target.rlRecharge = Utils.findRequiredViewAsType(source, R.id.rlRecharge, "field 'rlRecharge'", RelativeLayout.class);
    target.rlSignYuYue = Utils.findRequiredViewAsType(source, R.id.rlSignYuYue, "field 'rlSignYuYue'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any repeat call fail at the guard, while the local
    // copy still reaches the fragment below.
    this.target = null;

    // Nulling each field drops the fragment's references to the old view tree, so those views can
    // be collected while the fragment object lives on.
    target.civImgHead = null;
    target.ivUserInfoBarCode = null;
    target.tvUsername = null;
    target.tvUserAlias = null;
    target.tvUserDepartment = null;
    target.rlPersonalInfo = null;
    target.rlMySchedule = null;
    target.rlOneCard = null;
    target.btnCardManager = null;
    target.rlWallet = null;
    target.rlFace = null;
    target.rlSetting = null;
    target.rlNewAdvice = null;
    target.btnAboutMe = null;
    target.rlCard = null;
    target.tvBalance = null;
    target.ivRefresh = null;
    target.btnAdvice = null;
    target.btnCancellation = null;
    target.rlPatientOrder = null;
    target.rlPatientSelfOrder = null;
    target.rlRecharge = null;
    target.rlSignYuYue = null;
  }
}
