/*
 * Connects ChineseMedicineCheckActivity's rvTCMCheck field to the list view by id and nulls it on
 * unbind.
 */
package cn.drarodex.module_medical.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.drarodex.module_medical.R;

public class ChineseMedicineCheckActivity_ViewBinding implements Unbinder {
  private ChineseMedicineCheckActivity target;

  @UiThread
  public ChineseMedicineCheckActivity_ViewBinding(ChineseMedicineCheckActivity target) {
    // Without an explicit root, the lookup searches the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChineseMedicineCheckActivity_ViewBinding(ChineseMedicineCheckActivity target,
      View source) {
    this.target = target;

    // Lookup fails, naming the field, if rvTCMCheck is missing from the layout or is not a
    // RecyclerView.
    target.rvTCMCheck = Utils.findRequiredViewAsType(source, R.id.rvTCMCheck, "field 'rvTCMCheck'"
        , RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChineseMedicineCheckActivity target = this.target;
    // A second unbind throws IllegalStateException, because the target reference was already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvTCMCheck = null;
  }
}
