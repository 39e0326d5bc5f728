/*
 * Butter Knife view binder for GetReportTeJianActivity. The constructor fills the activity's six
 * text views and its report-image button from the given root view, and unbind() nulls the same
 * seven fields so the activity stops holding its views. The constructor that takes only the
 * activity searches the window's decor view, and unbinding a second time throws.
 */
package cn.drarodex.basebusiness.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.drarodex.basebusiness.R;

public class GetReportTeJianActivity_ViewBinding implements Unbinder {
  private GetReportTeJianActivity target;

  @UiThread
  public GetReportTeJianActivity_ViewBinding(GetReportTeJianActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GetReportTeJianActivity_ViewBinding(GetReportTeJianActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when an id is missing or the view has a different type, so
    // each of these ids must exist in the activity's layout.
    target.tvPatientInfo = Utils.findRequiredViewAsType(source, R.id.tvPatientInfo, "field 'tvPatientInfo'", TextView.class);
    target.tvReportName = Utils.findRequiredViewAsType(source, R.id.tvReportName, "field 'tvReportName'", TextView.class);
    target.tvReportResult = Utils.findRequiredViewAsType(source, R.id.tvReportResult, "field 'tvReportResult'", TextView.class);
    target.tvDiagnosisResult = Utils.findRequiredViewAsType(source, R.id.tvDiagnosisResult, "field 'tvDiagnosisResult'", TextView.class);
    target.tvReportDoctor = Utils.findRequiredViewAsType(source, R.id.tvReportDoctor, "field 'tvReportDoctor'", TextView.class);
    target.tvReportTime = Utils.findRequiredViewAsType(source, R.id.tvReportTime, "field 'tvReportTime'", TextView.class);
    target.btnReportImg = Utils.findRequiredViewAsType(source, R.id.btnReportImg, "field 'btnReportImg'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GetReportTeJianActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPatientInfo = null;
    target.tvReportName = null;
    target.tvReportResult = null;
    target.tvDiagnosisResult = null;
    target.tvReportDoctor = null;
    target.tvReportTime = null;
    target.btnReportImg = null;
  }
}
