/*
 * Binds the four view fields of DoctorIntroMainActivity from a root view by id and sets them back
 * to null on unbind.
 */
package cn.drarodex.basebusiness.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.drarodex.basebusiness.R;

public class DoctorIntroMainActivity_ViewBinding implements Unbinder {
  private DoctorIntroMainActivity target;

  @UiThread
  public DoctorIntroMainActivity_ViewBinding(DoctorIntroMainActivity target) {
    // The one-argument form searches the window decor view, so it only finds the views once the
    // content layout has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DoctorIntroMainActivity_ViewBinding(DoctorIntroMainActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is absent or the view is not of the given class; the
    // quoted field name is used in that error.
    target.rvDocDepartment = Utils.findRequiredViewAsType(source, R.id.rvDocDepartment, "field 'rvDocDepartment'", RecyclerView.class);
    target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edtSearch, "field 'edtSearch'", EditText.class);
    target.btnSearch = Utils.findRequiredViewAsType(source, R.id.btnSearch, "field 'btnSearch'", Button.class);
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.llSearch, "field 'llSearch'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DoctorIntroMainActivity target = this.target;
    // A second unbind call throws, since target is set to null on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvDocDepartment = null;
    target.edtSearch = null;
    target.btnSearch = null;
    target.llSearch = null;
  }
}
