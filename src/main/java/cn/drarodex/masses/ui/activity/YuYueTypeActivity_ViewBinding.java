/*
 * Connects YuYueTypeActivity's annotated view fields to the views in its layout and clears them
 * again. The one-argument constructor searches the activity window's decor view; the two-argument
 * one looks up each id in the given source view, checks its type and assigns it to the matching
 * field. unbind must follow binding and may run only once.
 */
package cn.drarodex.masses.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.drarodex.masses.R;

public class YuYueTypeActivity_ViewBinding implements Unbinder {
  private YuYueTypeActivity target;

  @UiThread
  public YuYueTypeActivity_ViewBinding(YuYueTypeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YuYueTypeActivity_ViewBinding(YuYueTypeActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another type fails here, with the field
    // name used in the message.
    target.patientName = Utils.findRequiredViewAsType(source, R.id.patient_name, "field 'patientName'", EditText.class);
    target.btnQKName = Utils.findRequiredViewAsType(source, R.id.btnQKName, "field 'btnQKName'", Button.class);
    target.btnSex = Utils.findRequiredViewAsType(source, R.id.btnSex, "field 'btnSex'", Button.class);
    target.phoneNumber = Utils.findRequiredViewAsType(source, R.id.phone_number, "field 'phoneNumber'", EditText.class);
    target.btnQKPhone = Utils.findRequiredViewAsType(source, R.id.btnQKPhone, "field 'btnQKPhone'", Button.class);
    target.submitBtn = Utils.findRequiredViewAsType(source, R.id.submit_btn, "field 'submitBtn'", Button.class);
    target.rvCommGuaHao = Utils.findRequiredViewAsType(source, R.id.rvCommGuaHao, "field 'rvCommGuaHao'", RecyclerView.class);
    target.tvNoList = Utils.findRequiredViewAsType(source, R.id.tvNoList, "field 'tvNoList'", TextView.class);
    target.LayoutMain = Utils.findRequiredViewAsType(source, R.id.LayoutMain, "field 'LayoutMain'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YuYueTypeActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.patientName = null;
    target.btnQKName = null;
    target.btnSex = null;
    target.phoneNumber = null;
    target.btnQKPhone = null;
    target.submitBtn = null;
    target.rvCommGuaHao = null;
    target.tvNoList = null;
    target.LayoutMain = null;
  }
}
