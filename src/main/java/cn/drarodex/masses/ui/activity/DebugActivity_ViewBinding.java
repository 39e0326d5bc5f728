/*
 * Binds the layout views of a DebugActivity to its annotated fields, then clears them again on
 * unbind. The one-argument constructor searches under the activity window's decor view, while the
 * two-argument form takes any root view. Each lookup uses findRequiredViewAsType, which fails when
 * the id is absent or the view has another type. unbind may run at most once and nulls every field
 * it set.
 */
package cn.drarodex.masses.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.drarodex.masses.R;

public class DebugActivity_ViewBinding implements Unbinder {
  private DebugActivity target;

  @UiThread
  public DebugActivity_ViewBinding(DebugActivity target) {
    // The decor view is the search root, so the layout must already be in the window or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DebugActivity_ViewBinding(DebugActivity target, View source) {
    this.target = target;

    // Each description string names the field in the error raised for a missing view. Field and id
    // names can differ: btnFSK comes from R.id.btn_request and btnSf from R.id.btnSF.
    target.rgEnv = Utils.findRequiredViewAsType(source, R.id.rg_env, "field 'rgEnv'", RadioGroup.class);
    target.rbDebug = Utils.findRequiredViewAsType(source, R.id.rb_debug, "field 'rbDebug'", RadioButton.class);
    target.rbRelease = Utils.findRequiredViewAsType(source, R.id.rb_release, "field 'rbRelease'", RadioButton.class);
    target.btnExit = Utils.findRequiredViewAsType(source, R.id.btn_exit, "field 'btnExit'", Button.class);
    target.btnLSTDTest = Utils.findRequiredViewAsType(source, R.id.btnLSTDTest, "field 'btnLSTDTest'", Button.class);
    target.btnXTZXTest = Utils.findRequiredViewAsType(source, R.id.btnXTZXTest, "field 'btnXTZXTest'", Button.class);
    target.btnInpatient = Utils.findRequiredViewAsType(source, R.id.btnInpatient, "field 'btnInpatient'", Button.class);
    target.btnTCMCheck = Utils.findRequiredViewAsType(source, R.id.btnTCMCheck, "field 'btnTCMCheck'", Button.class);
    target.btnXHDTest = Utils.findRequiredViewAsType(source, R.id.btnXHDTest, "field 'btnXHDTest'", Button.class);
    target.btnTEST = Utils.findRequiredViewAsType(source, R.id.btnTEST, "field 'btnTEST'", Button.class);
    target.btnRoomBook = Utils.findRequiredViewAsType(source, R.id.btn_room_book, "field 'btnRoomBook'", Button.class);
    target.btnBLB = Utils.findRequiredViewAsType(source, R.id.btnBLB, "field 'btnBLB'", Button.class);
    target.btnSJMZ = Utils.findRequiredViewAsType(source, R.id.btnSJMZ, "field 'btnSJMZ'", Button.class);
    target.btnHZHD = Utils.findRequiredViewAsType(source, R.id.btnHZHD, "field 'btnHZHD'", Button.class);
    target.btnFSK = Utils.findRequiredViewAsType(source, R.id.btn_request, "field 'btnFSK'", Button.class);
    target.btnWebView = Utils.findRequiredViewAsType(source, R.id.btnWebView, "field 'btnWebView'", Button.class);
    target.btnSearchMed = Utils.findRequiredViewAsType(source, R.id.btnSearchMed, "field 'btnSearchMed'", Button.class);
    target.btnSf = Utils.findRequiredViewAsType(source, R.id.btnSF, "field 'btnSf'", Button.class);
    target.btnYz = Utils.findRequiredViewAsType(source, R.id.btnYZ, "field 'btnYz'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DebugActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so this binding stops holding the
    // activity.
    this.target = null;

    target.rgEnv = null;
    target.rbDebug = null;
    target.rbRelease = null;
    target.btnExit = null;
    target.btnLSTDTest = null;
    target.btnXTZXTest = null;
    target.btnInpatient = null;
    target.btnTCMCheck = null;
    target.btnXHDTest = null;
    target.btnTEST = null;
    target.btnRoomBook = null;
    target.btnBLB = null;
    target.btnSJMZ = null;
    target.btnHZHD = null;
    target.btnFSK = null;
    target.btnWebView = null;
    target.btnSearchMed = null;
    target.btnSf = null;
    target.btnYz = null;
  }
}
