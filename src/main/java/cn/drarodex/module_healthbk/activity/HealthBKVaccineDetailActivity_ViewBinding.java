/*
 * Looks up the eight text views of HealthBKVaccineDetailActivity by id under a root view and
 * stores them in its fields; unbind clears those fields again.
 */
package cn.drarodex.module_healthbk.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.drarodex.module_healthbk.R;

public class HealthBKVaccineDetailActivity_ViewBinding implements Unbinder {
  private HealthBKVaccineDetailActivity target;

  @UiThread
  public HealthBKVaccineDetailActivity_ViewBinding(HealthBKVaccineDetailActivity target) {
    // Uses the window's decor view as the root, so the detail layout must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HealthBKVaccineDetailActivity_ViewBinding(HealthBKVaccineDetailActivity target,
      View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the id is missing from the layout or is
    // not a TextView.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvSX = Utils.findRequiredViewAsType(source, R.id.tvSX, "field 'tvSX'", TextView.class);
    target.tvDisease = Utils.findRequiredViewAsType(source, R.id.tvDisease, "field 'tvDisease'", TextView.class);
    target.tvPart = Utils.findRequiredViewAsType(source, R.id.tvPart, "field 'tvPart'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tvType, "field 'tvType'", TextView.class);
    target.tvTimes = Utils.findRequiredViewAsType(source, R.id.tvTimes, "field 'tvTimes'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tvCount, "field 'tvCount'", TextView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tvRemark, "field 'tvRemark'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HealthBKVaccineDetailActivity target = this.target;
    // A second unbind throws, because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what lets a repeated unbind be detected.
    this.target = null;

    target.tvName = null;
    target.tvSX = null;
    target.tvDisease = null;
    target.tvPart = null;
    target.tvType = null;
    target.tvTimes = null;
    target.tvCount = null;
    target.tvRemark = null;
  }
}
