/*
 * Binds and releases WorkFragment's MenuView: the constructor finds the required view by id and
 * assigns it to the fragment's field, and unbind clears it. unbind works once; a second call
 * throws IllegalStateException because the target has already been nulled.
 */
package cn.drarodex.masses.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.drarodex.basebusiness.view.MenuView;
import cn.drarodex.masses.R;

public class WorkFragment_ViewBinding implements Unbinder {
  private WorkFragment target;

  @UiThread
  public WorkFragment_ViewBinding(WorkFragment target, View source) {
    this.target = target;

    target.menuViewService = Utils.findRequiredViewAsType(source, R.id.menuViewService, "field 'menuViewService'", MenuView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.menuViewService = null;
  }
}
