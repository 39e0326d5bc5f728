/*
 * Connects a YuYueHistoryActivity to the seven views of its layout and disconnects it again. The
 * one-argument constructor uses the activity window's decor view as the lookup root. The
 * two-argument one assigns each found view to the field of the same name, and unbind nulls all
 * seven.
 */
package cn.drarodex.masses.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.drarodex.masses.R;

public class YuYueHistoryActivity_ViewBinding implements Unbinder {
  private YuYueHistoryActivity target;

  @UiThread
  public YuYueHistoryActivity_ViewBinding(YuYueHistoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YuYueHistoryActivity_ViewBinding(YuYueHistoryActivity target, View source) {
    this.target = target;

    // Each lookup throws when source has no view with this id or the view has a different class. A
    // layout missing any of these ids therefore fails here, when the binding is created, not later
    // when the field is used.
    target.etPatientName = Utils.findRequiredViewAsType(source, R.id.etPatientName, "field 'etPatientName'", EditText.class);
    target.btnQKName = Utils.findRequiredViewAsType(source, R.id.btnQKName, "field 'btnQKName'", Button.class);
    target.etPhoneNumber = Utils.findRequiredViewAsType(source, R.id.etPhoneNumber, "field 'etPhoneNumber'", EditText.class);
    target.btnQKPhone = Utils.findRequiredViewAsType(source, R.id.btnQKPhone, "field 'btnQKPhone'", Button.class);
    target.btnSearch = Utils.findRequiredViewAsType(source, R.id.btnSearch, "field 'btnSearch'", Button.class);
    target.rvCommGuaHao = Utils.findRequiredViewAsType(source, R.id.rvCommGuaHao, "field 'rvCommGuaHao'", RecyclerView.class);
    target.tvNoList = Utils.findRequiredViewAsType(source, R.id.tvNoList, "field 'tvNoList'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YuYueHistoryActivity target = this.target;
    // Unbinding twice throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPatientName = null;
    target.btnQKName = null;
    target.etPhoneNumber = null;
    target.btnQKPhone = null;
    target.btnSearch = null;
    target.rvCommGuaHao = null;
    target.tvNoList = null;
  }
}
