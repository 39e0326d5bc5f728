/*
 * Binds the three TextView fields of HealthBKDrugInstructionDetailActivity to views by ID and
 * clears them again. Construction looks up each view under the given root and casts it to
 * TextView. unbind nulls the fields and drops the activity reference, so it may run only once per
 * binding.
 */
package cn.drarodex.module_healthbk.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.drarodex.module_healthbk.R;

public class HealthBKDrugInstructionDetailActivity_ViewBinding implements Unbinder {
  private HealthBKDrugInstructionDetailActivity target;

  @UiThread
  public HealthBKDrugInstructionDetailActivity_ViewBinding(HealthBKDrugInstructionDetailActivity target) {
    // When no root is given, the lookups search the window's decor view, which holds everything
    // the activity set as content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HealthBKDrugInstructionDetailActivity_ViewBinding(HealthBKDrugInstructionDetailActivity target, View source) {
    this.target = target;

    target.tvNewsTitle = Utils.findRequiredViewAsType(source, R.id.tvNewsTitle, "field 'tvNewsTitle'", TextView.class);
    target.tvNewsTime = Utils.findRequiredViewAsType(source, R.id.tvNewsTime, "field 'tvNewsTime'", TextView.class);
    target.tvNewsText = Utils.findRequiredViewAsType(source, R.id.tvNewsText, "field 'tvNewsText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HealthBKDrugInstructionDetailActivity target = this.target;
    // A second unbind finds target already null and throws, so it does not silently repeat.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNewsTitle = null;
    target.tvNewsTime = null;
    target.tvNewsText = null;
  }
}
