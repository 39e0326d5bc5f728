/*
 * Connects a ServiceFragment to its layout. The constructor looks up the views with ids
 * menuViewMedicl, VFCard, tvPrompt, viewGroupAD and rlCard, stores them in the fragment's fields,
 * and unbind clears them again. A missing id or a view of another class makes the constructor
 * throw IllegalStateException.
 */
package cn.drarodex.masses.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.drarodex.basebusiness.view.MenuView;
import cn.drarodex.masses.R;

public class ServiceFragment_ViewBinding implements Unbinder {
  private ServiceFragment target;

  @UiThread
  public ServiceFragment_ViewBinding(ServiceFragment target, View source) {
    this.target = target;

    target.menuViewMedicl = Utils.findRequiredViewAsType(source, R.id.menuViewMedicl, "field 'menuViewMedicl'", MenuView.class);
    // The view with id VFCard must be a ViewPager in the layout, or the cast check throws.
    target.VFCard = Utils.findRequiredViewAsType(source, R.id.VFCard, "field 'VFCard'", ViewPager.class);
    target.tvPrompt = Utils.findRequiredViewAsType(source, R.id.tvPrompt, "field 'tvPrompt'", TextView.class);
    target.viewGroupAD = Utils.findRequiredViewAsType(source, R.id.viewGroupAD, "field 'viewGroupAD'", LinearLayout.class);
    target.rlCard = Utils.findRequiredViewAsType(source, R.id.rlCard, "field 'rlCard'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceFragment target = this.target;
    // A second unbind throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.menuViewMedicl = null;
    target.VFCard = null;
    target.tvPrompt = null;
    target.viewGroupAD = null;
    target.rlCard = null;
  }
}
