/*
 * Connects the six views of the per-doctor time-slot screen to YuYueDoctorArrangeActivity's
 * @BindView fields and releases them in unbind. Construction must precede unbind, and unbind may
 * run only once, since it throws when the target is already cleared.
 */
package cn.drarodex.masses.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.drarodex.masses.R;

public class YuYueDoctorArrangeActivity_ViewBinding implements Unbinder {
  private YuYueDoctorArrangeActivity target;

  @UiThread
  public YuYueDoctorArrangeActivity_ViewBinding(YuYueDoctorArrangeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YuYueDoctorArrangeActivity_ViewBinding(YuYueDoctorArrangeActivity target, View source) {
    this.target = target;

    // An id missing under source, or bound to a view of another class, makes this lookup throw
    // with the quoted field name in the message.
    target.tvIntrodutionMore = Utils.findRequiredViewAsType(source, R.id.tvIntrodution_more, "field 'tvIntrodutionMore'", TextView.class);
    target.tvIntrodution = Utils.findRequiredViewAsType(source, R.id.tvIntrodution, "field 'tvIntrodution'", TextView.class);
    target.tvworkDate = Utils.findRequiredViewAsType(source, R.id.tvworkDate, "field 'tvworkDate'", TextView.class);
    target.rvDoctorArrange = Utils.findRequiredViewAsType(source, R.id.rvDoctorArrange, "field 'rvDoctorArrange'", RecyclerView.class);
    target.empty = Utils.findRequiredViewAsType(source, android.R.id.empty, "field 'empty'", TextView.class);
    target.btnMorePB = Utils.findRequiredViewAsType(source, R.id.btnMorePB, "field 'btnMorePB'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YuYueDoctorArrangeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind hit the exception above before any field is
    // touched.
    this.target = null;

    target.tvIntrodutionMore = null;
    target.tvIntrodution = null;
    target.tvworkDate = null;
    target.rvDoctorArrange = null;
    target.empty = null;
    target.btnMorePB = null;
  }
}
