/*
 * Assigns AdviceActivity's two input fields, the remaining-count label, the phone label and the
 * submit button from views looked up by id, and releases them in unbind. Binding against the
 * window's decor view needs the layout to be set already. A binder unbinds once: it clears its own
 * target before the fields, so calling unbind again throws IllegalStateException.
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

public class AdviceActivity_ViewBinding implements Unbinder {
  private AdviceActivity target;

  @UiThread
  public AdviceActivity_ViewBinding(AdviceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AdviceActivity_ViewBinding(AdviceActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, naming the field, so a
    // layout change fails at binding time rather than later.
    target.etAdviceOpinion = Utils.findRequiredViewAsType(source, R.id.et_advice_opinion, "field 'etAdviceOpinion'", EditText.class);
    target.tvRestNum = Utils.findRequiredViewAsType(source, R.id.tvRestNum, "field 'tvRestNum'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    target.etAdvicePhone = Utils.findRequiredViewAsType(source, R.id.et_advice_phone, "field 'etAdvicePhone'", EditText.class);
    target.btnAdviceCommit = Utils.findRequiredViewAsType(source, R.id.btn_advice_commit, "field 'btnAdviceCommit'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdviceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etAdviceOpinion = null;
    target.tvRestNum = null;
    target.tvPhone = null;
    target.etAdvicePhone = null;
    target.btnAdviceCommit = null;
  }
}
