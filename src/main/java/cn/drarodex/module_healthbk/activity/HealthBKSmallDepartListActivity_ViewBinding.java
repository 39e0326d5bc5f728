/*
 * Finds each view that HealthBKSmallDepartListActivity uses by ID under a source view and stores
 * it in the activity's fields, then sets them back to null on unbind. All five IDs must exist in
 * the layout, even though that activity only attaches listeners to the list.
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

/**
 * HealthBKSmallDepartListActivity_ViewBinding
 */

public class HealthBKSmallDepartListActivity_ViewBinding implements Unbinder {
  private HealthBKSmallDepartListActivity target;

  @UiThread
  public HealthBKSmallDepartListActivity_ViewBinding(
      HealthBKSmallDepartListActivity target) {
    // Uses the window's decor view as the root searched for the IDs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HealthBKSmallDepartListActivity_ViewBinding(
      HealthBKSmallDepartListActivity target,
      View source) {
    this.target = target;

    // Throws if the ID is missing under source or the view is not of the expected class, naming
    // the field in the message.
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
    target.btnSearch = Utils.findRequiredViewAsType(source, R.id.btnSearch, "field 'btnSearch'", Button.class);
    target.rvItemSearch = Utils.findRequiredViewAsType(source, R.id.rvItemSearch, "field 'rvItemSearch'", RecyclerView.class);
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.llSearch, "field 'llSearch'", LinearLayout.class);
    target.easylayout = Utils.findRequiredViewAsType(source, R.id.easylayout, "field 'easylayout'", EasyRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HealthBKSmallDepartListActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.btnSearch = null;
    target.rvItemSearch = null;
    target.llSearch = null;
    target.easylayout = null;
  }
}
