/*
 * Connects HosSurgeryDetailActivity's three view fields to views found by id, and releases them
 * later. The one-argument constructor searches the window's decor view. findRequiredViewAsType
 * fails, with the field name in its message, when a view is missing or of another type. unbind
 * nulls the fields and its own target.
 */
package com.example.module_hospitalization.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.module_hospitalization.R;

public class HosSurgeryDetailActivity_ViewBinding implements Unbinder {
    private HosSurgeryDetailActivity target;

    @UiThread
    public HosSurgeryDetailActivity_ViewBinding(HosSurgeryDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HosSurgeryDetailActivity_ViewBinding(HosSurgeryDetailActivity target, View source) {
        this.target = target;

        target.tvIntro = Utils.findRequiredViewAsType(source, R.id.tvIntro, "field 'tvIntro'", TextView.class);
        target.tvWardName = Utils.findRequiredViewAsType(source, R.id.tvWardName, "field 'tvWardName'", TextView.class);
        target.rvWardSurgery = Utils.findRequiredViewAsType(source, R.id.rvWardSurgery, "field 'rvWardSurgery'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HosSurgeryDetailActivity target = this.target;
        // target becomes null on the first unbind, so a second call throws instead of passing
        // silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvIntro = null;
        target.tvWardName = null;
        target.rvWardSurgery = null;
    }
}
