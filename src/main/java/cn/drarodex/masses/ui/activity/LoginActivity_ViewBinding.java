/*
 * Links a LoginActivity to the widgets of its login screen and later releases them. The
 * constructor looks up fifteen views by resource id inside a root view and stores each in the
 * matching activity field. By default the root is the activity window's decor view. The target is
 * kept so that unbind can null those same fields afterwards. unbind works only once, and a second
 * call throws.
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

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the bindings as already cleared.
   */
  private LoginActivity target;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view so lookups cover the whole window, which means the layout must
    // already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    // Each lookup fails at once if the id is absent from source or the view is not of the given
    // class; the string names the field in that error.
    target.edtName = Utils.findRequiredViewAsType(source, R.id.edtName, "field 'edtName'", EditText.class);
    target.edtPaw = Utils.findRequiredViewAsType(source, R.id.edtPaw, "field 'edtPaw'", EditText.class);
    target.tvPhoneLogin = Utils.findRequiredViewAsType(source, R.id.tvPhoneLogin, "field 'tvPhoneLogin'", TextView.class);
    target.tvFingerLogin = Utils.findRequiredViewAsType(source, R.id.tvFingerLogin, "field 'tvFingerLogin'", TextView.class);
    target.btnAccountLogin = Utils.findRequiredViewAsType(source, R.id.btnAccountLogin, "field 'btnAccountLogin'", Button.class);
    target.llAccountLogin = Utils.findRequiredViewAsType(source, R.id.llAccountLogin, "field 'llAccountLogin'", LinearLayout.class);
    target.etPhoneNumber = Utils.findRequiredViewAsType(source, R.id.etPhoneNumber, "field 'etPhoneNumber'", EditText.class);
    target.edtVerifyCode = Utils.findRequiredViewAsType(source, R.id.edtVerifyCode, "field 'edtVerifyCode'", EditText.class);
    target.btnVerify = Utils.findRequiredViewAsType(source, R.id.btnVerify, "field 'btnVerify'", Button.class);
    target.tvAccountLogin = Utils.findRequiredViewAsType(source, R.id.tvAccountLogin, "field 'tvAccountLogin'", TextView.class);
    target.btnPhoneLogin = Utils.findRequiredViewAsType(source, R.id.btnPhoneLogin, "field 'btnPhoneLogin'", Button.class);
    target.llPhoneLogin = Utils.findRequiredViewAsType(source, R.id.llPhoneLogin, "field 'llPhoneLogin'", LinearLayout.class);
    target.tvRegister = Utils.findRequiredViewAsType(source, R.id.tvRegister, "field 'tvRegister'", TextView.class);
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tvVersion, "field 'tvVersion'", TextView.class);
    target.tvForget = Utils.findRequiredViewAsType(source, R.id.tvForget, "field 'tvForget'", TextView.class);
  }

  /**
   * CallSuper requires any subclass overriding unbind to call this version so these fields are
   * still cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copies to a local first so the nulling below still reaches the activity after the field is
    // cleared.
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing before the fields makes any repeat call hit the exception above.
    this.target = null;

    // After this, code in the activity that reads these fields sees null.
    target.edtName = null;
    target.edtPaw = null;
    target.tvPhoneLogin = null;
    target.tvFingerLogin = null;
    target.btnAccountLogin = null;
    target.llAccountLogin = null;
    target.etPhoneNumber = null;
    target.edtVerifyCode = null;
    target.btnVerify = null;
    target.tvAccountLogin = null;
    target.btnPhoneLogin = null;
    target.llPhoneLogin = null;
    target.tvRegister = null;
    target.tvVersion = null;
    target.tvForget = null;
  }
}
