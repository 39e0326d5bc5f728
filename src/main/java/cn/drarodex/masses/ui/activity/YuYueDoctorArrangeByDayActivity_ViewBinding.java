/*
 * Connects a YuYueDoctorArrangeByDayActivity to the views of its layout and later disconnects it.
 * The one-argument constructor passes the activity window's decor view to the two-argument one,
 * which looks up five views by id and stores each in the matching activity field. unbind clears
 * the same five fields.
 */
package cn.drarodex.masses.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.drarodex.masses.R;

public class YuYueDoctorArrangeByDayActivity_ViewBinding implements Unbinder {
  private YuYueDoctorArrangeByDayActivity target;

  @UiThread
  public YuYueDoctorArrangeByDayActivity_ViewBinding(YuYueDoctorArrangeByDayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YuYueDoctorArrangeByDayActivity_ViewBinding(YuYueDoctorArrangeByDayActivity target,
      View source) {
    this.target = target;

    // Utils.findRequiredViewAsType throws when source holds no view with this id or the view is
    // not of the given class; the quoted field name appears in that error.
    target.tvIntrodutionMore = Utils.findRequiredViewAsType(source, R.id.tvIntrodution_more, "field 'tvIntrodutionMore'", TextView.class);
    target.doctorIntrodution = Utils.findRequiredViewAsType(source, R.id.doctorIntrodution, "field 'doctorIntrodution'", TextView.class);
    target.tvYYDate = Utils.findRequiredViewAsType(source, R.id.tvYYDate, "field 'tvYYDate'", TextView.class);
    target.tvSYHY = Utils.findRequiredViewAsType(source, R.id.tvSYHY, "field 'tvSYHY'", TextView.class);
    target.rvDoctorArrangeByDay = Utils.findRequiredViewAsType(source, R.id.rvDoctorArrangeByDay, "field 'rvDoctorArrangeByDay'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YuYueDoctorArrangeByDayActivity target = this.target;
    // target is the only state, so after the first unbind it is null and any later call throws
    // instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvIntrodutionMore = null;
    target.doctorIntrodution = null;
    target.tvYYDate = null;
    target.tvSYHY = null;
    target.rvDoctorArrangeByDay = null;
  }
}
