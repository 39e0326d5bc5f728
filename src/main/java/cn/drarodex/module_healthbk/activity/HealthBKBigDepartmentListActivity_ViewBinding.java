/*
 * Butter Knife binding that looks up the activity's five annotated views by id, stores them in its
 * fields, and nulls those fields again on unbind.
 */
package cn.drarodex.module_healthbk.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.drarodex.module_healthbk.R;

import com.ajguan.library.EasyRefreshLayout;

public class HealthBKBigDepartmentListActivity_ViewBinding implements Unbinder {
  private HealthBKBigDepartmentListActivity target;

  @UiThread
  public HealthBKBigDepartmentListActivity_ViewBinding(
      HealthBKBigDepartmentListActivity target) {
    // Uses the window's decor view as the search root, so the layout must already be set when this
    // runs, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HealthBKBigDepartmentListActivity_ViewBinding(
      HealthBKBigDepartmentListActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type; the
    // quoted field name appears in that error.
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
    target.btnSearch = Utils.findRequiredViewAsType(source, R.id.btnSearch, "field 'btnSearch'", Button.class);
    target.rvItemSearch = Utils.findRequiredViewAsType(source, R.id.rvItemSearch, "field 'rvItemSearch'", RecyclerView.class);
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.llSearch, "field 'llSearch'", LinearLayout.class);
    target.easylayout = Utils.findRequiredViewAsType(source, R.id.easylayout, "field 'easylayout'", EasyRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HealthBKBigDepartmentListActivity target = this.target;
    // The target is nulled on the first call, so a second unbind throws here instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.btnSearch = null;
    target.rvItemSearch = null;
    target.llSearch = null;
    target.easylayout = null;
  }
}
