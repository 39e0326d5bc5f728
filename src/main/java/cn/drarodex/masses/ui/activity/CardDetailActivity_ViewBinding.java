/*
 * Binds the views of CardDetailActivity to its annotated fields by looking each one up by id in a
 * view tree, and clears those fields again on unbind. The one-argument constructor uses the
 * activity window's decor view as the tree, so it must run after the content view is set; the
 * two-argument one accepts any root. The target reference is kept only so unbind can null the
 * fields, and unbind clears it as well.
 */
package cn.drarodex.masses.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.drarodex.masses.R;

public class CardDetailActivity_ViewBinding implements Unbinder {
  private CardDetailActivity target;

  @UiThread
  public CardDetailActivity_ViewBinding(CardDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CardDetailActivity_ViewBinding(CardDetailActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is missing or the view has
    // another type, so the layout must contain all twelve ids with matching view types.
    target.ivPersonalPhoto = Utils.findRequiredViewAsType(source, R.id.ivPersonalPhoto, "field 'ivPersonalPhoto'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.btnCheck = Utils.findRequiredViewAsType(source, R.id.btnCheck, "field 'btnCheck'", Button.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tvType, "field 'tvType'", TextView.class);
    target.tvId = Utils.findRequiredViewAsType(source, R.id.tvId, "field 'tvId'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    target.llCardBg = Utils.findRequiredViewAsType(source, R.id.llCardBg, "field 'llCardBg'", LinearLayout.class);
    target.btnDeleteCard = Utils.findRequiredViewAsType(source, R.id.btnDeleteCard, "field 'btnDeleteCard'", LinearLayout.class);
    target.ll_Top_Up = Utils.findRequiredViewAsType(source, R.id.ll_top_up, "field 'll_Top_Up'", LinearLayout.class);
    target.btnRefund = Utils.findRequiredViewAsType(source, R.id.btnRefund, "field 'btnRefund'", LinearLayout.class);
    target.btnLossCard = Utils.findRequiredViewAsType(source, R.id.btnLossCard, "field 'btnLossCard'", LinearLayout.class);
    target.tvLossName = Utils.findRequiredViewAsType(source, R.id.tvLossName, "field 'tvLossName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CardDetailActivity target = this.target;
    // A second unbind call throws, since the first one already nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPersonalPhoto = null;
    target.tvName = null;
    target.btnCheck = null;
    target.tvType = null;
    target.tvId = null;
    target.tvPhone = null;
    target.llCardBg = null;
    target.btnDeleteCard = null;
    target.ll_Top_Up = null;
    target.btnRefund = null;
    target.btnLossCard = null;
    target.tvLossName = null;
  }
}
