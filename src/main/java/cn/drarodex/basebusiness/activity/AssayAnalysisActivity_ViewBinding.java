/*
 * Connects AssayAnalysisActivity to its single chart view and later releases it. The one-argument
 * constructor searches the activity window's decor view. The two-argument constructor looks the
 * chart up by id and stores it in the activity's package-visible field. unbind clears both that
 * field and the held activity reference, so a second unbind call fails.
 */
package cn.drarodex.basebusiness.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.drarodex.basebusiness.R;

import com.github.mikephil.charting.charts.LineChart;

public class AssayAnalysisActivity_ViewBinding implements Unbinder {
  private AssayAnalysisActivity target;

  @UiThread
  public AssayAnalysisActivity_ViewBinding(AssayAnalysisActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AssayAnalysisActivity_ViewBinding(AssayAnalysisActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails at bind time if the layout has no chartAssayAnalysis view or it
    // is not a LineChart; the quoted field name appears in that error message.
    target.chart = Utils.findRequiredViewAsType(source, R.id.chartAssayAnalysis, "field 'chart'", LineChart.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AssayAnalysisActivity target = this.target;
    // Because target is nulled below, a repeated unbind reaches this check and throws instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.chart = null;
  }
}
