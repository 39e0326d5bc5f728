/*
 * Butter Knife view binder for PatientAddMealActivity. The constructor looks up each bound id in
 * the given root view and assigns the views to the activity's fields. unbind clears those fields
 * and the binder's reference to the activity.
 */
package cn.drarodex.module_logistics.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.drarodex.module_logistics.R;

public class PatientAddMealActivity_ViewBinding implements Unbinder {
  private PatientAddMealActivity target;

  @UiThread
  public PatientAddMealActivity_ViewBinding(PatientAddMealActivity target) {
    // The one-argument form binds against the window's decor view, which holds the whole content
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PatientAddMealActivity_ViewBinding(PatientAddMealActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.llLocation = Utils.findRequiredViewAsType(source, R.id.llLocation, "field 'llLocation'", LinearLayout.class);
    target.rvShop = Utils.findRequiredViewAsType(source, R.id.rvShop, "field 'rvShop'", RecyclerView.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tvTotalPrice, "field 'tvTotalPrice'", TextView.class);
    target.tvCardBalance = Utils.findRequiredViewAsType(source, R.id.tvCardBalance, "field 'tvCardBalance'", TextView.class);
    target.tvBill = Utils.findRequiredViewAsType(source, R.id.tvBill, "field 'tvBill'", TextView.class);
    target.shoppingCartBottom = Utils.findRequiredViewAsType(source, R.id.shopping_cart_bottom, "field 'shoppingCartBottom'", LinearLayout.class);
    target.ivShopCart = Utils.findRequiredViewAsType(source, R.id.iv_shop_cart, "field 'ivShopCart'", ImageView.class);
    target.shoppingCartLayout = Utils.findRequiredViewAsType(source, R.id.shopping_cart_layout, "field 'shoppingCartLayout'", FrameLayout.class);
    target.lineView = Utils.findRequiredViewAsType(source, R.id.lineView, "field 'lineView'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PatientAddMealActivity target = this.target;
    // Calling unbind a second time throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field lets the activity's views be collected after unbinding.
    target.llLocation = null;
    target.rvShop = null;
    target.tvTotalPrice = null;
    target.tvCardBalance = null;
    target.tvBill = null;
    target.shoppingCartBottom = null;
    target.ivShopCart = null;
    target.shoppingCartLayout = null;
    target.lineView = null;
    target.tvNum = null;
    target.container = null;
  }
}
