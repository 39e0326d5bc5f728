/*
 * Connects the detail activity's view fields to views in its layout and releases them again. The
 * two-argument constructor looks up each id under a source view and assigns it to the matching
 * field. Utils.findRequiredViewAsType fails when a view is missing or has another type. The
 * one-argument form searches the window's decor view, so it finds views only once the layout has
 * been set. unbind nulls every field and works only once per binding.
 */
package cn.drarodex.modulecontact.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.drarodex.modulecontact.R;

public class ContactDetailInfoActivity_ViewBinding implements Unbinder {
  private ContactDetailInfoActivity target;

  @UiThread
  public ContactDetailInfoActivity_ViewBinding(ContactDetailInfoActivity target) {
    // Delegates with the activity's whole window content as the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ContactDetailInfoActivity_ViewBinding(ContactDetailInfoActivity target, View source) {
    this.target = target;

    // The quoted field name is used only in the failure message when a lookup fails.
    target.tvPoliticalStatus = Utils.findRequiredViewAsType(source, R.id.tvPoliticalStatus, "field 'tvPoliticalStatus'", TextView.class);
    target.tvDepartment = Utils.findRequiredViewAsType(source, R.id.tvDepartment, "field 'tvDepartment'", TextView.class);
    target.tvJob = Utils.findRequiredViewAsType(source, R.id.tvJob, "field 'tvJob'", TextView.class);
    target.tvAdminName = Utils.findRequiredViewAsType(source, R.id.tvAdminName, "field 'tvAdminName'", TextView.class);
    target.tvSpecialty = Utils.findRequiredViewAsType(source, R.id.tvSpecialty, "field 'tvSpecialty'", TextView.class);
    target.tvTelPhone = Utils.findRequiredViewAsType(source, R.id.tvTelPhone, "field 'tvTelPhone'", TextView.class);
    target.tvShortPhone = Utils.findRequiredViewAsType(source, R.id.tvShortPhone, "field 'tvShortPhone'", TextView.class);
    target.tvMail1 = Utils.findRequiredViewAsType(source, R.id.tvMail1, "field 'tvMail1'", TextView.class);
    target.tvMail2 = Utils.findRequiredViewAsType(source, R.id.tvMail2, "field 'tvMail2'", TextView.class);
    target.tvFax = Utils.findRequiredViewAsType(source, R.id.tvFax, "field 'tvFax'", TextView.class);
    target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.ivPhoto, "field 'ivPhoto'", ImageView.class);
    target.tvQq = Utils.findRequiredViewAsType(source, R.id.tvQq, "field 'tvQq'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", TextView.class);
    target.llStatus = Utils.findRequiredViewAsType(source, R.id.llStatus, "field 'llStatus'", LinearLayout.class);
    target.llSpecialty = Utils.findRequiredViewAsType(source, R.id.llSpecialty, "field 'llSpecialty'", LinearLayout.class);
    target.llSJHM = Utils.findRequiredViewAsType(source, R.id.llSJHM, "field 'llSJHM'", LinearLayout.class);
    target.llSJDH = Utils.findRequiredViewAsType(source, R.id.llSJDH, "field 'llSJDH'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContactDetailInfoActivity target = this.target;
    // A second unbind on the same binding throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means any later unbind call reaches the check above.
    this.target = null;

    // Nulling each field drops the references to the views, so they are not held by the activity
    // after unbinding.
    target.tvPoliticalStatus = null;
    target.tvDepartment = null;
    target.tvJob = null;
    target.tvAdminName = null;
    target.tvSpecialty = null;
    target.tvTelPhone = null;
    target.tvShortPhone = null;
    target.tvMail1 = null;
    target.tvMail2 = null;
    target.tvFax = null;
    target.ivPhoto = null;
    target.tvQq = null;
    target.tvStatus = null;
    target.llStatus = null;
    target.llSpecialty = null;
    target.llSJHM = null;
    target.llSJDH = null;
  }
}
