/*
 * Binds each annotated view field of ShopCartDialogActivity by looking up its id under a root view
 * and casting the result to the field's type, and clears those fields again in unbind. The
 * one-argument constructor uses the activity window's decor view as that root, so it has to run
 * after the content view is set. findRequiredViewAsType is given a field description, which
 * appears in the error it raises when a view is missing or has another type.
 */
package cn.drarodex.module_logistics.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.drarodex.module_logistics.R;

public class ShopCartDialogActivity_ViewBinding implements Unbinder {
  private ShopCartDialogActivity target;

  @UiThread
  public ShopCartDialogActivity_ViewBinding(ShopCartDialogActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopCartDialogActivity_ViewBinding(ShopCartDialogActivity target, View source) {
    this.target = target;

    target.clearLayout = Utils.findRequiredViewAsType(source, R.id.clear_layout, "field 'clearLayout'", LinearLayout.class);
    target.rvGoods = Utils.findRequiredViewAsType(source, R.id.rvGoods, "field 'rvGoods'", RecyclerView.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tvTotalPrice, "field 'tvTotalPrice'", TextView.class);
    target.tvBill = Utils.findRequiredViewAsType(source, R.id.tvBill, "field 'tvBill'", TextView.class);
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.shopping_cart_bottom, "field 'bottomLayout'", LinearLayout.class);
    target.shoppingCartLayout = Utils.findRequiredViewAsType(source, R.id.shopping_cart_layout, "field 'shoppingCartLayout'", FrameLayout.class);
    target.tvTotalNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvTotalNum'", TextView.class);
    target.tvCardBalance = Utils.findRequiredViewAsType(source, R.id.tvCardBalance, "field 'tvCardBalance'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopCartDialogActivity target = this.target;
    // unbind may run only once: target is set to null first, so a second call throws
    // IllegalStateException instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.clearLayout = null;
    target.rvGoods = null;
    target.tvTotalPrice = null;
    target.tvBill = null;
    target.bottomLayout = null;
    target.shoppingCartLayout = null;
    target.tvTotalNum = null;
    target.tvCardBalance = null;
  }
}
