/*
 * Connects each view field of CardBindingActivity to the view with the matching id inside a source
 * view, and sets them all back to null on unbind. The one-argument constructor searches the
 * window's decor view, so the content view must already be set when it runs.
 */
package cn.drarodex.masses.ui.activity;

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

import cn.drarodex.masses.R;

public class CardBindingActivity_ViewBinding implements Unbinder {
  private CardBindingActivity target;

  @UiThread
  public CardBindingActivity_ViewBinding(CardBindingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CardBindingActivity_ViewBinding(CardBindingActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field when the id is missing or the view has
    // a different type.
    target.rvCard = Utils.findRequiredViewAsType(source, R.id.rvCard, "field 'rvCard'", RecyclerView.class);
    target.btnBinding = Utils.findRequiredViewAsType(source, R.id.btnBinding, "field 'btnBinding'", Button.class);
    target.tvAddCard = Utils.findRequiredViewAsType(source, R.id.tvAddCard, "field 'tvAddCard'", TextView.class);
    target.llBindCard = Utils.findRequiredViewAsType(source, R.id.llBindCard, "field 'llBindCard'", LinearLayout.class);
    target.edtKeyword = Utils.findRequiredViewAsType(source, R.id.edtKeyword, "field 'edtKeyword'", EditText.class);
    target.btnSearch = Utils.findRequiredViewAsType(source, R.id.btnSearch, "field 'btnSearch'", Button.class);
    target.btnFilter = Utils.findRequiredViewAsType(source, R.id.btnFilter, "field 'btnFilter'", Button.class);
    target.tvTipInfo = Utils.findRequiredViewAsType(source, R.id.tvTipInfo, "field 'tvTipInfo'", TextView.class);
    target.btnToMain = Utils.findRequiredViewAsType(source, R.id.btnToMain, "field 'btnToMain'", Button.class);
    target.btnCancle = Utils.findRequiredViewAsType(source, R.id.btnCancle, "field 'btnCancle'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CardBindingActivity target = this.target;
    // A second unbind throws, because the first one sets target to null before clearing the
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the activity's references to its views.
    target.rvCard = null;
    target.btnBinding = null;
    target.tvAddCard = null;
    target.llBindCard = null;
    target.edtKeyword = null;
    target.btnSearch = null;
    target.btnFilter = null;
    target.tvTipInfo = null;
    target.btnToMain = null;
    target.btnCancle = null;
  }
}
