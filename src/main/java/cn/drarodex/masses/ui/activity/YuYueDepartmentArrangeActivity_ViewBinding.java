/*
 * Binds the twelve views of the department schedule screen onto the activity's fields and clears
 * them again. The one-argument constructor looks the views up under the activity window's decor
 * view, and the two-argument constructor looks them up under any given root. unbind drops the
 * target and nulls every field the constructor set, so construction must come first and unbind may
 * run only once.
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

public class YuYueDepartmentArrangeActivity_ViewBinding implements Unbinder {
  /**
   * Set only between construction and unbind; a null value afterwards marks the bindings as
   * cleared.
   */
  private YuYueDepartmentArrangeActivity target;

  @UiThread
  public YuYueDepartmentArrangeActivity_ViewBinding(YuYueDepartmentArrangeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YuYueDepartmentArrangeActivity_ViewBinding(YuYueDepartmentArrangeActivity target,
      View source) {
    this.target = target;

    // Each lookup throws an exception naming the quoted field if the id is absent under source or
    // the view is not of the given class, so the layout must contain all twelve views.
    target.tvIntrodutionMore = Utils.findRequiredViewAsType(source, R.id.tvIntrodution_more, "field 'tvIntrodutionMore'", TextView.class);
    target.tvDepartIntrodution = Utils.findRequiredViewAsType(source, R.id.departIntrodution, "field 'tvDepartIntrodution'", TextView.class);
    target.btnSelectTime = Utils.findRequiredViewAsType(source, R.id.btnSelectTime, "field 'btnSelectTime'", Button.class);
    target.btnSelectAMPM = Utils.findRequiredViewAsType(source, R.id.btnSelectAMPM, "field 'btnSelectAMPM'", Button.class);
    target.btnSelectYuanQu = Utils.findRequiredViewAsType(source, R.id.btnSelectYuanQu, "field 'btnSelectYuanQu'", Button.class);
    target.rvDepartmentArrange = Utils.findRequiredViewAsType(source, R.id.rvDepartmentArrange, "field 'rvDepartmentArrange'", RecyclerView.class);
    // Uses the platform id android.R.id.empty rather than an app resource id.
    target.empty = Utils.findRequiredViewAsType(source, android.R.id.empty, "field 'empty'", TextView.class);
    target.btnZhuRen = Utils.findRequiredViewAsType(source, R.id.btnZhuRen, "field 'btnZhuRen'", Button.class);
    target.btnFuZhuRen = Utils.findRequiredViewAsType(source, R.id.btnFuZhuRen, "field 'btnFuZhuRen'", Button.class);
    target.btnZhuZhi = Utils.findRequiredViewAsType(source, R.id.btnZhuZhi, "field 'btnZhuZhi'", Button.class);
    target.btnZhuYuan = Utils.findRequiredViewAsType(source, R.id.btnZhuYuan, "field 'btnZhuYuan'", Button.class);
    target.btnMingYi = Utils.findRequiredViewAsType(source, R.id.btnMingYi, "field 'btnMingYi'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YuYueDepartmentArrangeActivity target = this.target;
    // A second unbind call fails here instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvIntrodutionMore = null;
    target.tvDepartIntrodution = null;
    target.btnSelectTime = null;
    target.btnSelectAMPM = null;
    target.btnSelectYuanQu = null;
    target.rvDepartmentArrange = null;
    target.empty = null;
    target.btnZhuRen = null;
    target.btnFuZhuRen = null;
    target.btnZhuZhi = null;
    target.btnZhuYuan = null;
    target.btnMingYi = null;
  }
}
