/*
 * Connects PayActivity's view fields to views found by ID under a source view, and clears them
 * again later. The one-argument constructor uses the activity window's decor view as that source.
 * The two-argument constructor looks up each view with findRequiredViewAsType, which throws if an
 * ID is absent or the view has another type. unbind nulls the stored target before clearing the
 * seven fields, so a second call throws IllegalStateException instead of running again.
 */
package cn.drarodex.basebusiness.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.drarodex.basebusiness.R;

public class PayActivity_ViewBinding implements Unbinder {
  /**
   * Held only so unbind can reach the activity. It is non-null from construction until the first
   * unbind sets it to null.
   */
  private PayActivity target;

  @UiThread
  public PayActivity_ViewBinding(PayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayActivity_ViewBinding(PayActivity target, View source) {
    this.target = target;

    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tvMoney, "field 'tvMoney'", TextView.class);
    target.tvExplain = Utils.findRequiredViewAsType(source, R.id.tvExplain, "field 'tvExplain'", TextView.class);
    target.radioYC = Utils.findRequiredViewAsType(source, R.id.radioYC, "field 'radioYC'", RadioButton.class);
    target.radioWX = Utils.findRequiredViewAsType(source, R.id.radioWX, "field 'radioWX'", RadioButton.class);
    target.radioZFB = Utils.findRequiredViewAsType(source, R.id.radioZFB, "field 'radioZFB'", RadioButton.class);
    target.rgPayType = Utils.findRequiredViewAsType(source, R.id.rgPayType, "field 'rgPayType'", RadioGroup.class);
    target.btnPayment = Utils.findRequiredViewAsType(source, R.id.btnPayment, "field 'btnPayment'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMoney = null;
    target.tvExplain = null;
    target.radioYC = null;
    target.radioWX = null;
    target.radioZFB = null;
    target.rgPayType = null;
    target.btnPayment = null;
  }
}
