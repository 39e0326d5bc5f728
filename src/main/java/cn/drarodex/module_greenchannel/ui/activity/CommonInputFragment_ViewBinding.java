/*
 * Butter Knife binding for CommonInputFragment that assigns rvInput from the inflated view when it
 * is constructed and clears it on unbind.
 */
package cn.drarodex.module_greenchannel.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.drarodex.module_greenchannel.R;

public class CommonInputFragment_ViewBinding implements Unbinder {
  private CommonInputFragment target;

  @UiThread
  public CommonInputFragment_ViewBinding(CommonInputFragment target, View source) {
    this.target = target;

    // Butter Knife throws if rvInput is missing from the layout or is not a RecyclerView.
    target.rvInput = Utils.findRequiredViewAsType(source, R.id.rvInput, "field 'rvInput'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonInputFragment target = this.target;
    // Unbinding twice throws, because the target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvInput = null;
  }
}
