/*
 * Binds the views of CompleteInfoActivity into its fields and clears them again. The one-argument
 * constructor uses the window's decor view as the search root. The two-argument form looks up each
 * id under source, casts it to the field's type and assigns it directly, so those fields cannot be
 * private. unbind reverses this and may be called only once.
 */
package cn.drarodex.masses.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.drarodex.masses.R;

public class CompleteInfoActivity_ViewBinding implements Unbinder {
  private CompleteInfoActivity target;

  @UiThread
  public CompleteInfoActivity_ViewBinding(CompleteInfoActivity target) {
    // The content view must already be set, otherwise the decor view lacks these ids and every
    // lookup below throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CompleteInfoActivity_ViewBinding(CompleteInfoActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has a
    // different type. The quoted field name is used only in that error message.
    target.llCompleteInfo = Utils.findRequiredViewAsType(source, R.id.llCompleteInfo, "field 'llCompleteInfo'", LinearLayout.class);
    target.llAccountPwd = Utils.findRequiredViewAsType(source, R.id.llAccountPwd, "field 'llAccountPwd'", LinearLayout.class);
    target.llSurePwd = Utils.findRequiredViewAsType(source, R.id.llSurePwd, "field 'llSurePwd'", LinearLayout.class);
    target.etUserAccount = Utils.findRequiredViewAsType(source, R.id.etUserAccount, "field 'etUserAccount'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.etPassword, "field 'etPassword'", EditText.class);
    target.etSurePwd = Utils.findRequiredViewAsType(source, R.id.etSurePwd, "field 'etSurePwd'", EditText.class);
    target.etIDCard = Utils.findRequiredViewAsType(source, R.id.etIDCard, "field 'etIDCard'", EditText.class);
    target.etUserName = Utils.findRequiredViewAsType(source, R.id.etUserName, "field 'etUserName'", EditText.class);
    target.etTelPhone = Utils.findRequiredViewAsType(source, R.id.etTelPhone, "field 'etTelPhone'", EditText.class);
    target.etAlias = Utils.findRequiredViewAsType(source, R.id.etAlias, "field 'etAlias'", EditText.class);
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.etEmail, "field 'etEmail'", EditText.class);
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.etAddress, "field 'etAddress'", EditText.class);
    target.btnNext = Utils.findRequiredViewAsType(source, R.id.btnNext, "field 'btnNext'", Button.class);
    target.btnSave = Utils.findRequiredViewAsType(source, R.id.btnSave, "field 'btnSave'", Button.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tvTip, "field 'tvTip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CompleteInfoActivity target = this.target;
    // The target reference is cleared first, so a second unbind finds null and throws instead of
    // running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is nulled so the activity holds no view references after unbind. A field
    // added to the constructor needs a matching line here.
    target.llCompleteInfo = null;
    target.llAccountPwd = null;
    target.llSurePwd = null;
    target.etUserAccount = null;
    target.etPassword = null;
    target.etSurePwd = null;
    target.etIDCard = null;
    target.etUserName = null;
    target.etTelPhone = null;
    target.etAlias = null;
    target.etEmail = null;
    target.etAddress = null;
    target.btnNext = null;
    target.btnSave = null;
    target.tvTip = null;
  }
}
