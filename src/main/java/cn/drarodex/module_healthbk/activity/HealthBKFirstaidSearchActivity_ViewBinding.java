/*
 * Connects the five view fields of the first-aid search activity to views in its layout and clears
 * them again on unbind. The one-argument constructor searches the window's decor view, so it must
 * run after the content view is set.
 */
package cn.drarodex.module_healthbk.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.drarodex.module_healthbk.R;

import com.ajguan.library.EasyRefreshLayout;

public class HealthBKFirstaidSearchActivity_ViewBinding implements Unbinder {
    /**
     * Bound activity. It is set to null by unbind, which makes a second unbind detectable.
     */
    private HealthBKFirstaidSearchActivity target;

    @UiThread
    public HealthBKFirstaidSearchActivity_ViewBinding(HealthBKFirstaidSearchActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HealthBKFirstaidSearchActivity_ViewBinding(HealthBKFirstaidSearchActivity target, View source) {
        this.target = target;

        // Each lookup is required: a missing id, or a view of another type, throws and names the
        // field.
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
        target.btnSearch = Utils.findRequiredViewAsType(source, R.id.btnSearch, "field 'btnSearch'", Button.class);
        target.rvItemSearch = Utils.findRequiredViewAsType(source, R.id.rvItemSearch, "field 'rvItemSearch'", RecyclerView.class);
        target.llSearch = Utils.findRequiredViewAsType(source, R.id.llSearch, "field 'llSearch'", LinearLayout.class);
        target.easylayout = Utils.findRequiredViewAsType(source, R.id.easylayout, "field 'easylayout'", EasyRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HealthBKFirstaidSearchActivity target = this.target;
        // unbind may run only once, and a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping the view references lets the views be freed while the activity object lives on.
        target.etSearch = null;
        target.btnSearch = null;
        target.rvItemSearch = null;
        target.llSearch = null;
        target.easylayout = null;
    }
}
