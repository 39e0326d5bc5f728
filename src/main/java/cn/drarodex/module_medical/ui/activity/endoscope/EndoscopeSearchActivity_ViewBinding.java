/*
 * Connects the activity's four view fields to views looked up by id in a source view, which
 * defaults to the window's decor view. Every view is required to exist with the stated type.
 * unbind nulls those fields and forgets the target, so a second unbind fails instead of passing
 * silently.
 */
package cn.drarodex.module_medical.ui.activity.endoscope;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.drarodex.module_medical.R;

public class EndoscopeSearchActivity_ViewBinding implements Unbinder {
  private EndoscopeSearchActivity target;

  @UiThread
  public EndoscopeSearchActivity_ViewBinding(EndoscopeSearchActivity target) {
    // Looking up in the decor view only works once the activity's content layout has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EndoscopeSearchActivity_ViewBinding(EndoscopeSearchActivity target, View source) {
    this.target = target;

    target.edtMirrorSearch = Utils.findRequiredViewAsType(source, R.id.edtMirrorSearch, "field 'edtMirrorSearch'", EditText.class);
    target.tvSearchMirror = Utils.findRequiredViewAsType(source, R.id.tvSearchMirror, "field 'tvSearchMirror'", TextView.class);
    target.llEdit = Utils.findRequiredViewAsType(source, R.id.llEdit, "field 'llEdit'", LinearLayout.class);
    target.rvRoomMirror = Utils.findRequiredViewAsType(source, R.id.rvRoomMirror, "field 'rvRoomMirror'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EndoscopeSearchActivity target = this.target;
    // Guards against clearing the same bindings twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtMirrorSearch = null;
    target.tvSearchMirror = null;
    target.llEdit = null;
    target.rvRoomMirror = null;
  }
}
