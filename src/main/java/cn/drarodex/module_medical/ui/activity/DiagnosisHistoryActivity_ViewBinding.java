/*
 * Binds the eight view fields of DiagnosisHistoryActivity to views looked up by id, and sets them
 * back to null on unbind. A required view that is missing or of the wrong type makes the lookup
 * throw, and the quoted field name appears in that error.
 */
package cn.drarodex.module_medical.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.drarodex.module_medical.R;

import com.ajguan.library.EasyRefreshLayout;

public class DiagnosisHistoryActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses it to detect a second call.
   */
  private DiagnosisHistoryActivity target;

  @UiThread
  public DiagnosisHistoryActivity_ViewBinding(DiagnosisHistoryActivity target) {
    // Uses the window's decor view as the root for all id lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DiagnosisHistoryActivity_ViewBinding(DiagnosisHistoryActivity target, View source) {
    this.target = target;

    // Each lookup finds the view by id under source and casts it to the given class.
    target.rvCommon = Utils.findRequiredViewAsType(source, R.id.rvCommon, "field 'rvCommon'", RecyclerView.class);
    target.fabtnAdd = Utils.findRequiredViewAsType(source, R.id.fabtnAdd, "field 'fabtnAdd'", FloatingActionButton.class);
    target.btnDiagnosis = Utils.findRequiredViewAsType(source, R.id.btnDiagnosis, "field 'btnDiagnosis'", Button.class);
    target.btnAssay = Utils.findRequiredViewAsType(source, R.id.btnAssay, "field 'btnAssay'", Button.class);
    target.btnAuxiliary = Utils.findRequiredViewAsType(source, R.id.btnAuxiliary, "field 'btnAuxiliary'", Button.class);
    target.btnDrug = Utils.findRequiredViewAsType(source, R.id.btnDrug, "field 'btnDrug'", Button.class);
    target.tvNoInfo = Utils.findRequiredViewAsType(source, R.id.tvNoInfo, "field 'tvNoInfo'", TextView.class);
    target.easyLayout = Utils.findRequiredViewAsType(source, R.id.easyLayout, "field 'easyLayout'", EasyRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiagnosisHistoryActivity target = this.target;
    // A second unbind throws instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the views be released with the activity's layout.
    target.rvCommon = null;
    target.fabtnAdd = null;
    target.btnDiagnosis = null;
    target.btnAssay = null;
    target.btnAuxiliary = null;
    target.btnDrug = null;
    target.tvNoInfo = null;
    target.easyLayout = null;
  }
}
