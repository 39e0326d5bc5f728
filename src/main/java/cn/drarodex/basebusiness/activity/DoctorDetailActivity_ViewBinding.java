/*
 * Connects DoctorDetailActivity to its seven views and later releases them. The one-argument
 * constructor searches the activity window's decor view, so it must be called after the activity
 * has set its content view. The two-argument constructor resolves each view by id and type and
 * assigns it to the activity's package-visible field. unbind nulls every one of those fields and
 * the held activity reference, so the binding can be undone once; a second call throws.
 */
package cn.drarodex.basebusiness.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.drarodex.basebusiness.R;

public class DoctorDetailActivity_ViewBinding implements Unbinder {
  private DoctorDetailActivity target;

  @UiThread
  public DoctorDetailActivity_ViewBinding(DoctorDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DoctorDetailActivity_ViewBinding(DoctorDetailActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another class stops binding with an error
    // naming the quoted field. Views are resolved in order, so the first bad one is the one
    // reported.
    target.ivDoctorImage = Utils.findRequiredViewAsType(source, R.id.ivDoctorImage, "field 'ivDoctorImage'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvDepart = Utils.findRequiredViewAsType(source, R.id.tvDepart, "field 'tvDepart'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvIntro = Utils.findRequiredViewAsType(source, R.id.tvIntro, "field 'tvIntro'", TextView.class);
    target.btnAppoint = Utils.findRequiredViewAsType(source, R.id.btnAppoint, "field 'btnAppoint'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DoctorDetailActivity target = this.target;
    // target is nulled right after this check, so only the first unbind passes it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the view fields lets the activity drop its view references after unbinding; any code
    // that touches these fields afterwards sees null.
    target.ivDoctorImage = null;
    target.tvName = null;
    target.tvDepart = null;
    target.tvTitle = null;
    target.tvTime = null;
    target.tvIntro = null;
    target.btnAppoint = null;
  }
}
