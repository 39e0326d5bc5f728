/*
 * Binds the list and refresh layout of TreatmentHisFragment by id and releases them on unbind,
 * which may be called only once.
 */
package cn.drarodex.module_medical.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.drarodex.module_medical.R;

import com.ajguan.library.EasyRefreshLayout;

public class TreatmentHisFragment_ViewBinding implements Unbinder {
  private TreatmentHisFragment target;

  @UiThread
  public TreatmentHisFragment_ViewBinding(TreatmentHisFragment target, View source) {
    this.target = target;

    target.rvCommon = Utils.findRequiredViewAsType(source, R.id.rvCommon, "field 'rvCommon'", RecyclerView.class);
    // The field is easyLayout but the id is R.id.easylayout; both views must exist in the layout,
    // or binding throws.
    target.easyLayout =Utils.findRequiredViewAsType(source, R.id.easylayout, "field 'easyLayout'", EasyRefreshLayout.class);

  }

  @Override
  @CallSuper
  public void unbind() {
    TreatmentHisFragment target = this.target;
    // A null target means unbind already ran, so a repeated call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvCommon = null;
    target.easyLayout=null;
  }
}
