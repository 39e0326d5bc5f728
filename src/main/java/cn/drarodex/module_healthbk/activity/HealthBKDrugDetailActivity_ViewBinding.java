/*
 * Butter Knife view binding for HealthBKDrugDetailActivity: the constructor finds all thirteen
 * views by id in the source view, twelve TextViews and the ScrollView, and assigns them to the
 * activity's fields. unbind sets every one of those fields back to null. Each lookup is required,
 * so a layout that lacks one of these ids, or has a view of another type under it, fails at bind
 * time rather than later in onSuccess or ClickEvent.
 */
package cn.drarodex.module_healthbk.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.drarodex.module_healthbk.R;

public class HealthBKDrugDetailActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity between binding and unbind; null afterwards marks the bindings as cleared.
   */
  private HealthBKDrugDetailActivity target;

  @UiThread
  public HealthBKDrugDetailActivity_ViewBinding(HealthBKDrugDetailActivity target) {
    // The default source is the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HealthBKDrugDetailActivity_ViewBinding(HealthBKDrugDetailActivity target, View source) {
    // The target is stored first so that unbind can reach the same activity later.
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tvType, "field 'tvType'", TextView.class);
    target.tvElement = Utils.findRequiredViewAsType(source, R.id.tvElement, "field 'tvElement'", TextView.class);
    target.tvDose = Utils.findRequiredViewAsType(source, R.id.tvDose, "field 'tvDose'", TextView.class);
    target.tvSymptomTitle = Utils.findRequiredViewAsType(source, R.id.tvSymptomTitle, "field 'tvSymptomTitle'", TextView.class);
    target.tvSymptom = Utils.findRequiredViewAsType(source, R.id.tvSymptom, "field 'tvSymptom'", TextView.class);
    target.tvTabooTitle = Utils.findRequiredViewAsType(source, R.id.tvTabooTitle, "field 'tvTabooTitle'", TextView.class);
    target.tvTaboo = Utils.findRequiredViewAsType(source, R.id.tvTaboo, "field 'tvTaboo'", TextView.class);
    target.tvNoticeTitle = Utils.findRequiredViewAsType(source, R.id.tvNoticeTitle, "field 'tvNoticeTitle'", TextView.class);
    target.tvNotice = Utils.findRequiredViewAsType(source, R.id.tvNotice, "field 'tvNotice'", TextView.class);
    target.tvEffectTitle = Utils.findRequiredViewAsType(source, R.id.tvEffectTitle, "field 'tvEffectTitle'", TextView.class);
    target.tvEffect = Utils.findRequiredViewAsType(source, R.id.tvEffect, "field 'tvEffect'", TextView.class);
    target.svDrug = Utils.findRequiredViewAsType(source, R.id.svDrug, "field 'svDrug'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HealthBKDrugDetailActivity target = this.target;
    // Guards against unbinding twice; the first call nulls target, so the second throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to the bound views.
    target.tvName = null;
    target.tvType = null;
    target.tvElement = null;
    target.tvDose = null;
    target.tvSymptomTitle = null;
    target.tvSymptom = null;
    target.tvTabooTitle = null;
    target.tvTaboo = null;
    target.tvNoticeTitle = null;
    target.tvNotice = null;
    target.tvEffectTitle = null;
    target.tvEffect = null;
    target.svDrug = null;
  }
}
