/*
 * Binds BaseTopUpActivity's name and card-number labels, amount field and next button by id,
 * reading from the window's decor view unless another root is passed. Each lookup throws if its
 * view is missing or of the wrong type. unbind nulls the four fields and the target, so a second
 * call finds no target and throws IllegalStateException.
 */
package cn.drarodex.masses.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.drarodex.masses.R;

public class BaseTopUpActivity_ViewBinding implements Unbinder {
  private BaseTopUpActivity target;

  @UiThread
  public BaseTopUpActivity_ViewBinding(BaseTopUpActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseTopUpActivity_ViewBinding(BaseTopUpActivity target, View source) {
    this.target = target;

    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvCardNumber = Utils.findRequiredViewAsType(source, R.id.tv_card_number, "field 'tvCardNumber'", TextView.class);
    target.tvSum = Utils.findRequiredViewAsType(source, R.id.tv_sum, "field 'tvSum'", EditText.class);
    target.btnNext = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'btnNext'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseTopUpActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvUserName = null;
    target.tvCardNumber = null;
    target.tvSum = null;
    target.btnNext = null;
  }
}
