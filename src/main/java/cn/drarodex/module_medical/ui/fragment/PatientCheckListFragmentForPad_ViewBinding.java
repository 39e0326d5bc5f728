/*
 * Binds the pad list screen's views into PatientCheckListFragmentForPad and clears them again on
 * unbind. The constructor looks each view up by id in the root view and fails if any is absent or
 * of another type; unbind nulls the same fields and may run only once.
 */
package cn.drarodex.module_medical.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.drarodex.module_medical.R;

import com.ajguan.library.EasyRefreshLayout;

public class PatientCheckListFragmentForPad_ViewBinding implements Unbinder {
  private PatientCheckListFragmentForPad target;

  /**
   * Must be called on the main thread, before the fragment touches any of these seven fields.
   */
  @UiThread
  public PatientCheckListFragmentForPad_ViewBinding(PatientCheckListFragmentForPad target,
      View source) {
    this.target = target;

    target.ivRoomType = Utils.findRequiredViewAsType(source, R.id.ivRoomType, "field 'ivRoomType'", ImageView.class);
    target.tvSqdName = Utils.findRequiredViewAsType(source, R.id.tvSqdName, "field 'tvSqdName'", TextView.class);
    target.spinnerMRI = Utils.findRequiredViewAsType(source, R.id.spinnerMRI, "field 'spinnerMRI'", Spinner.class);
    target.spinnerFilter = Utils.findRequiredViewAsType(source, R.id.spinnerFilter, "field 'spinnerFilter'", Spinner.class);
    target.rvCheckPatient = Utils.findRequiredViewAsType(source, R.id.rvCheckPatient, "field 'rvCheckPatient'", RecyclerView.class);
    // Field names and ids do not all match: exitButton comes from R.id.btn_exit, and easylayout
    // must be an EasyRefreshLayout from the refresh library.
    target.easylayout =Utils.findRequiredViewAsType(source, R.id.easylayout, "field 'easylayout'", EasyRefreshLayout.class);
    target.exitButton =Utils.findRequiredViewAsType(source, R.id.btn_exit, "field 'exitButton'", FloatingActionButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PatientCheckListFragmentForPad target = this.target;
    // A cleared target marks the binding as already undone, so a repeated unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivRoomType = null;
    target.tvSqdName = null;
    target.spinnerMRI = null;
    target.spinnerFilter = null;
    target.rvCheckPatient = null;
    target.easylayout=null;
    target.exitButton=null;
  }
}
