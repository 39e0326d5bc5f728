/*
 * Binds the fragment's ten view fields to views found in the inflated layout and clears them again
 * on unbind. The constructor looks up each ID in source and casts it to the field's type, so a
 * missing view or a wrong type fails at binding with the field name in the message.
 */
package cn.drarodex.module_logistics.ui.fragment;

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

public class PatientSelfOrderFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields get filled; unbind sets this to null, which marks the binding as already
   * used.
   */
  private PatientSelfOrderFragment target;

  @UiThread
  public PatientSelfOrderFragment_ViewBinding(PatientSelfOrderFragment target, View source) {
    this.target = target;

    target.llLocation = Utils.findRequiredViewAsType(source, R.id.llLocation, "field 'llLocation'", LinearLayout.class);
    target.rvShop = Utils.findRequiredViewAsType(source, R.id.rvShop, "field 'rvShop'", RecyclerView.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tvTotalPrice, "field 'tvTotalPrice'", TextView.class);
    target.tvCardBalance = Utils.findRequiredViewAsType(source, R.id.tvCardBalance, "field 'tvCardBalance'", TextView.class);
    target.tvBill = Utils.findRequiredViewAsType(source, R.id.tvBill, "field 'tvBill'", TextView.class);
    target.shoppingCartBottom = Utils.findRequiredViewAsType(source, R.id.shopping_cart_bottom, "field 'shoppingCartBottom'", LinearLayout.class);
    target.ivShopCart = Utils.findRequiredViewAsType(source, R.id.iv_shop_cart, "field 'ivShopCart'", ImageView.class);
    target.shoppingCartLayout = Utils.findRequiredViewAsType(source, R.id.shopping_cart_layout, "field 'shoppingCartLayout'", FrameLayout.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PatientSelfOrderFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound view field is nulled, so the fragment keeps no references to the released views.
    target.llLocation = null;
    target.rvShop = null;
    target.tvTotalPrice = null;
    target.tvCardBalance = null;
    target.tvBill = null;
    target.shoppingCartBottom = null;
    target.ivShopCart = null;
    target.shoppingCartLayout = null;
    target.tvNum = null;
    target.container = null;
  }
}
