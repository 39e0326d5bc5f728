/*
 * Attaches the self-report screen's six views to its fields by resource id, and unbind() clears
 * them. Every lookup is required, so a missing or mistyped view in the layout throws during
 * binding; a second unbind() throws as well.
 */
package cn.drarodex.module_communication.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.drarodex.module_communication.R;

public class ChatAddSelfReportActivity_ViewBinding implements Unbinder {
  private ChatAddSelfReportActivity target;

  @UiThread
  public ChatAddSelfReportActivity_ViewBinding(ChatAddSelfReportActivity target) {
    // Searches the decor view, so setContentView must have run before this binding is made.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChatAddSelfReportActivity_ViewBinding(ChatAddSelfReportActivity target, View source) {
    this.target = target;

    target.edtTitle = Utils.findRequiredViewAsType(source, R.id.edtTitle, "field 'edtTitle'", EditText.class);
    target.edtContent = Utils.findRequiredViewAsType(source, R.id.edtContent, "field 'edtContent'", EditText.class);
    target.btnSave = Utils.findRequiredViewAsType(source, R.id.btnSave, "field 'btnSave'", Button.class);
    target.llDelete = Utils.findRequiredViewAsType(source, R.id.llDelete, "field 'llDelete'", LinearLayout.class);
    target.llConsult = Utils.findRequiredViewAsType(source, R.id.llConsult, "field 'llConsult'", LinearLayout.class);
    target.llaction = Utils.findRequiredViewAsType(source, R.id.llaction, "field 'llaction'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatAddSelfReportActivity target = this.target;
    // target is cleared on the first call, which makes any later call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null and must not be touched.
    target.edtTitle = null;
    target.edtContent = null;
    target.btnSave = null;
    target.llDelete = null;
    target.llConsult = null;
    target.llaction = null;
  }
}
