/*
 * Butter Knife view binder for GetReportMainActivity. The constructor looks up the code input, the
 * camera and submit buttons and the report list in the given root view and assigns them to the
 * activity's fields. unbind() clears those fields again, and each binder may be unbound only once.
 */
package cn.drarodex.basebusiness.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.drarodex.basebusiness.R;

public class GetReportMainActivity_ViewBinding implements Unbinder {
  private GetReportMainActivity target;

  @UiThread
  public GetReportMainActivity_ViewBinding(GetReportMainActivity target) {
    // With no explicit root, views are searched in the window's decor view, so the activity's
    // layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GetReportMainActivity_ViewBinding(GetReportMainActivity target, View source) {
    this.target = target;

    target.etCode = Utils.findRequiredViewAsType(source, R.id.etCode, "field 'etCode'", EditText.class);
    target.btnCamera = Utils.findRequiredViewAsType(source, R.id.btnCamera, "field 'btnCamera'", Button.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btnSubmit, "field 'btnSubmit'", Button.class);
    target.rvAllReport = Utils.findRequiredViewAsType(source, R.id.rvAllReport, "field 'rvAllReport'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GetReportMainActivity target = this.target;
    // A second unbind() fails here because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etCode = null;
    target.btnCamera = null;
    target.btnSubmit = null;
    target.rvAllReport = null;
  }
}
