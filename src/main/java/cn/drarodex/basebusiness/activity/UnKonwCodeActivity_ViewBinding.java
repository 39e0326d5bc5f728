/*
 * Assigns UnKonwCodeActivity's five TextView fields from views found by ID under a source view,
 * and clears them in unbind. The single-argument constructor passes the activity's decor view as
 * that source. Each lookup throws if its ID is absent or the view is not a TextView. unbind clears
 * target before nulling the fields, so a second call throws IllegalStateException.
 */
package cn.drarodex.basebusiness.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.drarodex.basebusiness.R;

public class UnKonwCodeActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind.
   */
  private UnKonwCodeActivity target;

  @UiThread
  public UnKonwCodeActivity_ViewBinding(UnKonwCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UnKonwCodeActivity_ViewBinding(UnKonwCodeActivity target, View source) {
    this.target = target;

    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    target.tvCopy = Utils.findRequiredViewAsType(source, R.id.tvCopy, "field 'tvCopy'", TextView.class);
    target.tvRetry = Utils.findRequiredViewAsType(source, R.id.tvRetry, "field 'tvRetry'", TextView.class);
    target.tvGoExplor = Utils.findRequiredViewAsType(source, R.id.tvGoExplor, "field 'tvGoExplor'", TextView.class);
    target.tvWear = Utils.findRequiredViewAsType(source, R.id.tvWear, "field 'tvWear'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UnKonwCodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;
    target.tvCopy = null;
    target.tvRetry = null;
    target.tvGoExplor = null;
    target.tvWear = null;
  }
}
