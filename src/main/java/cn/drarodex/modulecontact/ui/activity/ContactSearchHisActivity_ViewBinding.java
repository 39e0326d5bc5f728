/*
 * Looks up six views of a ContactSearchHisActivity by id, stores them in its fields, and nulls
 * them again on unbind. The one-argument constructor searches from the activity window's decor
 * view. The two-argument constructor searches from any given root and fails if a required view is
 * missing or has the wrong type. unbind() drops its own target reference before clearing the
 * fields, so it works only once per binding.
 */
package cn.drarodex.modulecontact.ui.activity;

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

import cn.drarodex.modulecontact.R;

public class ContactSearchHisActivity_ViewBinding implements Unbinder {
  private ContactSearchHisActivity target;

  @UiThread
  public ContactSearchHisActivity_ViewBinding(ContactSearchHisActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ContactSearchHisActivity_ViewBinding(ContactSearchHisActivity target, View source) {
    this.target = target;

    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
    target.btnSearch = Utils.findRequiredViewAsType(source, R.id.btnSearch, "field 'btnSearch'", Button.class);
    target.tvNoRecord = Utils.findRequiredViewAsType(source, R.id.tvNoRecord, "field 'tvNoRecord'", TextView.class);
    target.rvVisitRecord = Utils.findRequiredViewAsType(source, R.id.rvVisitRecord, "field 'rvVisitRecord'", RecyclerView.class);
    target.llContactSearch = Utils.findRequiredViewAsType(source, R.id.llContactSearch, "field 'llContactSearch'", LinearLayout.class);
    // The field name mRvSearchList differs from its view id rvSearchList, so renaming either one
    // needs the matching change here.
    target.mRvSearchList = Utils.findRequiredViewAsType(source, R.id.rvSearchList, "field 'mRvSearchList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContactSearchHisActivity target = this.target;
    // A second call finds the target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.btnSearch = null;
    target.tvNoRecord = null;
    target.rvVisitRecord = null;
    target.llContactSearch = null;
    target.mRvSearchList = null;
  }
}
