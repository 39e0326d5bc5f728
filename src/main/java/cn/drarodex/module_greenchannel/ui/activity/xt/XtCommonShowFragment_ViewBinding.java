/*
 * Attaches the shared show fragment's RecyclerView and EasyRefreshLayout from the supplied root
 * view by id and type, then detaches both in unbind. unbind must be called after construction and
 * only once.
 */
package cn.drarodex.module_greenchannel.ui.activity.xt;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.drarodex.module_greenchannel.R;

import com.ajguan.library.EasyRefreshLayout;

public class XtCommonShowFragment_ViewBinding implements Unbinder {
  private XtCommonShowFragment target;

  @UiThread
  public XtCommonShowFragment_ViewBinding(XtCommonShowFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // Both lookups are required: a missing id or a wrong view type makes the constructor throw
    // instead of leaving a field null.
    target.easy_layout = Utils.findRequiredViewAsType(source, R.id.easy_layout, "field 'easy_layout'", EasyRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    XtCommonShowFragment target = this.target;
    // Nulling target first makes a repeated unbind fail immediately.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.easy_layout = null;
  }
}
