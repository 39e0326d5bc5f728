/*
 * Fills CardMainActivity's pager and bottom navigation fields by view id, searching the window's
 * decor view unless another root view is passed, and nulls both fields again on unbind.
 */
package cn.drarodex.module_logistics.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.drarodex.core.views.MyViewPage;
import cn.drarodex.module_logistics.R;

import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx;

public class CardMainActivity_ViewBinding implements Unbinder {
    private CardMainActivity target;

    @UiThread
    public CardMainActivity_ViewBinding(CardMainActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CardMainActivity_ViewBinding(CardMainActivity target, View source) {
        this.target = target;

        // ButterKnife's findRequiredViewAsType throws if the id is missing or the view has another
        // type, and the quoted field name goes into that error message.
        target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", MyViewPage.class);
        target.bottomNavigationView = Utils.findRequiredViewAsType(source, R.id.navigation, "field 'bottomNavigationView'", BottomNavigationViewEx.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CardMainActivity target = this.target;
        // Unbinding clears the target first, so a second unbind call throws instead of silently
        // repeating.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewpager = null;
        target.bottomNavigationView = null;
    }
}
