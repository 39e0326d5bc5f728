/*
 * Looks up the activity's list and tip views by id and stores them in its fields, then clears
 * those fields when unbind() runs; a binding can be unbound only once.
 */
package cn.drarodex.module_logistics.ui.activity.room;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.drarodex.module_logistics.R;

/**
 * Binds the booking list and the booking-time tip. MyBookHistoryActivity has no binding of its
 * own, so ButterKnife uses this one for it as well.
 */
public class MyBookIngActivity_ViewBinding implements Unbinder {
  private MyBookIngActivity target;

  @UiThread
  public MyBookIngActivity_ViewBinding(MyBookIngActivity target) {
    // Uses the window's decor view as the root, so the lookups search the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyBookIngActivity_ViewBinding(MyBookIngActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // name appears in that error.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tv_tip_time = Utils.findRequiredViewAsType(source, R.id.tv_tip_time, "field 'tv_tip_time'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyBookIngActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a second unbind() hits the check above and throws.
    this.target = null;

    target.recyclerView = null;
    target.tv_tip_time = null;
  }
}
