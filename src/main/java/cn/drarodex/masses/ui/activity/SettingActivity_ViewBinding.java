/*
 * Looks up the four RelativeLayout rows of SettingActivity by id, assigns them to its fields, and
 * sets the fields back to null on unbind. The one-argument constructor searches the window's decor
 * view, so the content view must already be set. A view that is missing or of another type makes
 * findRequiredViewAsType throw during construction.
 */
package cn.drarodex.masses.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.drarodex.masses.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target, View source) {
    this.target = target;

    target.btnChangePwd = Utils.findRequiredViewAsType(source, R.id.btnChangePwd, "field 'btnChangePwd'", RelativeLayout.class);
    target.btnCancellation = Utils.findRequiredViewAsType(source, R.id.btnCancellation, "field 'btnCancellation'", RelativeLayout.class);
    target.rl_debug = Utils.findRequiredViewAsType(source, R.id.rl_debug, "field 'rl_debug'", RelativeLayout.class);
    target.btnClearTables = Utils.findRequiredViewAsType(source, R.id.btnClearTables, "field 'btnClearTables'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // Because target is nulled before the fields, calling unbind a second time throws instead of
    // silently repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnChangePwd = null;
    target.btnCancellation = null;
    target.rl_debug = null;
    target.btnClearTables = null;
  }
}
