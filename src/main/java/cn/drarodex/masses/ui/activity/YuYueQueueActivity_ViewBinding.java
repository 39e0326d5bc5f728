/*
 * ButterKnife binding that assigns YuYueQueueActivity's two header texts and its grid list from
 * the layout and clears them on unbind. It is meant for the UI thread, and the one-argument
 * constructor searches the window decor view, so the content view must already be set when it
 * runs. Each lookup fails at bind time if the id is missing or the view has another type.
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

public class YuYueQueueActivity_ViewBinding implements Unbinder {
  private YuYueQueueActivity target;

  @UiThread
  public YuYueQueueActivity_ViewBinding(YuYueQueueActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YuYueQueueActivity_ViewBinding(YuYueQueueActivity target, View source) {
    this.target = target;

    target.tvIntrodution = Utils.findRequiredViewAsType(source, R.id.tvIntrodution, "field 'tvIntrodution'", TextView.class);
    target.tvworkDate = Utils.findRequiredViewAsType(source, R.id.tvworkDate, "field 'tvworkDate'", TextView.class);
    target.rvDoctorArrange = Utils.findRequiredViewAsType(source, R.id.rvDoctorArrange, "field 'rvDoctorArrange'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YuYueQueueActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means a repeated unbind throws rather than nulling the
    // fields a second time.
    this.target = null;

    target.tvIntrodution = null;
    target.tvworkDate = null;
    target.rvDoctorArrange = null;
  }
}
