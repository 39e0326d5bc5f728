/*
 * Binds the fragment's view fields to views in the inflated layout and releases them again. The
 * constructor looks up each of the 13 views by id and assigns it to the matching field on the
 * target fragment. unbind() clears the stored target and nulls every field, and a second call
 * throws IllegalStateException.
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

public class CanteenFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind(), which uses it to detect a repeated call.
     */
    private CanteenFragment target;

    @UiThread
    public CanteenFragment_ViewBinding(CanteenFragment target, View source) {
        this.target = target;

        // Each lookup fails if the id is absent or the view has another type; the quoted field
        // name goes into that error message.
        target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tvLocation, "field 'tvLocation'", TextView.class);
        target.llLocation = Utils.findRequiredViewAsType(source, R.id.llLocation, "field 'llLocation'", LinearLayout.class);
        target.rvShop = Utils.findRequiredViewAsType(source, R.id.rvShop, "field 'rvShop'", RecyclerView.class);
        target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tvTotalPrice, "field 'tvTotalPrice'", TextView.class);
        target.tvBill = Utils.findRequiredViewAsType(source, R.id.tvBill, "field 'tvBill'", TextView.class);
        target.shoppingCartBottom = Utils.findRequiredViewAsType(source, R.id.shopping_cart_bottom, "field 'shoppingCartBottom'", LinearLayout.class);
        target.ivShopCart = Utils.findRequiredViewAsType(source, R.id.iv_shop_cart, "field 'ivShopCart'", ImageView.class);
        target.shoppingCartLayout = Utils.findRequiredViewAsType(source, R.id.shopping_cart_layout, "field 'shoppingCartLayout'", FrameLayout.class);
        target.lineView = Utils.findRequiredViewAsType(source, R.id.lineView, "field 'lineView'", TextView.class);
        target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
        target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", RelativeLayout.class);
        target.tvCardBalance = Utils.findRequiredViewAsType(source, R.id.tvCardBalance, "field 'tvCardBalance'", TextView.class);
        target.ivTip = Utils.findRequiredViewAsType(source, R.id.ivTip, "field 'ivTip'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is copied and then cleared first, so a repeated unbind() hits the null check
        // and throws.
        CanteenFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields lets the fragment drop its references to the views.
        target.tvLocation = null;
        target.llLocation = null;
        target.rvShop = null;
        target.tvTotalPrice = null;
        target.tvBill = null;
        target.shoppingCartBottom = null;
        target.ivShopCart = null;
        target.shoppingCartLayout = null;
        target.lineView = null;
        target.tvNum = null;
        target.container = null;
        target.tvCardBalance = null;
        target.ivTip = null;
    }
}
