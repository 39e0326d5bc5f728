/*
 * Binds the search field, search button, menu RecyclerView, search container and refresh layout of
 * HealthBKDrugMainActivity by view ID, and nulls all five on unbind. Every lookup is required, so
 * a missing ID or a view of the wrong type fails while the binding is built instead of leaving a
 * null field.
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

public class HealthBKDrugMainActivity_ViewBinding implements Unbinder {
  private HealthBKDrugMainActivity target;

  @UiThread
  public HealthBKDrugMainActivity_ViewBinding(HealthBKDrugMainActivity target) {
    // When no root view is passed, the lookups search the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HealthBKDrugMainActivity_ViewBinding(HealthBKDrugMainActivity target, View source) {
    this.target = target;

    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
    target.btnSearch = Utils.findRequiredViewAsType(source, R.id.btnSearch, "field 'btnSearch'", Button.class);
    target.rvItemSearch = Utils.findRequiredViewAsType(source, R.id.rvItemSearch, "field 'rvItemSearch'", RecyclerView.class);
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.llSearch, "field 'llSearch'", LinearLayout.class);
    target.easylayout = Utils.findRequiredViewAsType(source, R.id.easylayout, "field 'easylayout'", EasyRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HealthBKDrugMainActivity target = this.target;
    // unbind can succeed only once: target is cleared before the fields are nulled, so a second
    // call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.btnSearch = null;
    target.rvItemSearch = null;
    target.llSearch = null;
    target.easylayout = null;
  }
}
