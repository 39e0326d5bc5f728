/*
 * Connects DoctorByDepartmentActivity to its RecyclerView and later releases it. The one-argument
 * constructor searches the window's decor view. The two-argument constructor finds the list by id
 * and assigns it to the activity's field. unbind nulls that field and the stored activity, so a
 * second call fails.
 */
package cn.drarodex.basebusiness.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.drarodex.basebusiness.R;

public class DoctorByDepartmentActivity_ViewBinding implements Unbinder {
  private DoctorByDepartmentActivity target;

  @UiThread
  public DoctorByDepartmentActivity_ViewBinding(DoctorByDepartmentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DoctorByDepartmentActivity_ViewBinding(DoctorByDepartmentActivity target, View source) {
    this.target = target;

    // Binding fails immediately if rvDoctorInfo is absent from the layout or is not a
    // RecyclerView.
    target.rvDoctorInfo = Utils.findRequiredViewAsType(source, R.id.rvDoctorInfo, "field 'rvDoctorInfo'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DoctorByDepartmentActivity target = this.target;
    // target is cleared just below, so this guard turns a repeated unbind into an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvDoctorInfo = null;
  }
}
