/*
 * Looks up the search screen's five views by id, stores them in the activity's fields, and nulls
 * each one again when unbind is called.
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

public class HealthBKDrugSearchListActivity_ViewBinding implements Unbinder {
  private HealthBKDrugSearchListActivity target;

  @UiThread
  public HealthBKDrugSearchListActivity_ViewBinding(HealthBKDrugSearchListActivity target) {
    // With only the activity given, the window's decor view is the root searched for the views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HealthBKDrugSearchListActivity_ViewBinding(HealthBKDrugSearchListActivity target,
      View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view has another type, naming the field in
    // the message.
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
    target.btnSearch = Utils.findRequiredViewAsType(source, R.id.btnSearch, "field 'btnSearch'", Button.class);
    target.rvItemSearch = Utils.findRequiredViewAsType(source, R.id.rvItemSearch, "field 'rvItemSearch'", RecyclerView.class);
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.llSearch, "field 'llSearch'", LinearLayout.class);
    target.easylayout = Utils.findRequiredViewAsType(source, R.id.easylayout, "field 'easylayout'", EasyRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HealthBKDrugSearchListActivity target = this.target;
    // Unbinding is allowed once: target is nulled on the next line, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All five fields are nulled so the activity holds no views after unbinding.
    target.etSearch = null;
    target.btnSearch = null;
    target.rvItemSearch = null;
    target.llSearch = null;
    target.easylayout = null;
  }
}
