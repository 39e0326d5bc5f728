/*
 * Looks up each view that HealthBKReportSearchActivity uses by ID under a source view and stores
 * it in the activity's fields, then sets those fields back to null on unbind. The views must
 * already exist under the source when the constructor runs.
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
 * HealthBKReportSearchActivity_ViewBinding 化验单搜索查询 搜索引擎
 */

public class HealthBKReportSearchActivity_ViewBinding implements Unbinder {
  private HealthBKReportSearchActivity target;

  @UiThread
  public HealthBKReportSearchActivity_ViewBinding(
      HealthBKReportSearchActivity target) {
    // Uses the window's decor view as the root under which the IDs are searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HealthBKReportSearchActivity_ViewBinding(
      HealthBKReportSearchActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the ID is absent under source, naming the field in the
    // message, so a layout without any of these five views fails here.
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
    target.btnSearch = Utils.findRequiredViewAsType(source, R.id.btnSearch, "field 'btnSearch'", Button.class);
    target.rvItemSearch = Utils.findRequiredViewAsType(source, R.id.rvItemSearch, "field 'rvItemSearch'", RecyclerView.class);
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.llSearch, "field 'llSearch'", LinearLayout.class);
    target.easylayout = Utils.findRequiredViewAsType(source, R.id.easylayout, "field 'easylayout'", EasyRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HealthBKReportSearchActivity target = this.target;
    // unbind may run only once: target is cleared just below, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.btnSearch = null;
    target.rvItemSearch = null;
    target.llSearch = null;
    target.easylayout = null;
  }
}
