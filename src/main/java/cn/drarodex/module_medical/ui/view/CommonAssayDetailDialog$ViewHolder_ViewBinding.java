/*
 * Connects a CommonAssayDetailDialog.ViewHolder to its inflated view: the constructor looks up the
 * required RecyclerView and stores it in the holder, and unbind clears that field again.
 */
package cn.drarodex.module_medical.ui.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.drarodex.module_medical.R;

public class CommonAssayDetailDialog$ViewHolder_ViewBinding implements Unbinder {
  private CommonAssayDetailDialog.ViewHolder target;

  @UiThread
  public CommonAssayDetailDialog$ViewHolder_ViewBinding(CommonAssayDetailDialog.ViewHolder target,
      View source) {
    this.target = target;

    target.rvCommonAssayContent = Utils.findRequiredViewAsType(source, R.id.rvCommonAssayContent, "field 'rvCommonAssayContent'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonAssayDetailDialog.ViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvCommonAssayContent = null;
  }
}
