/*
 * Connects HospitalDailyListActivity's five view fields to views in its layout and releases them
 * again. The one-argument constructor searches from the activity window's decor view. The
 * two-argument constructor looks up each id with Utils.findRequiredViewAsType, which fails when a
 * view is missing or has another type. unbind nulls the fields and can run only once.
 */
package com.example.module_hospitalization.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.module_hospitalization.R;

public class HospitalDailyListActivity_ViewBinding implements Unbinder {
    /**
     * Non-null while bound; unbind sets it to null to mark the bindings as cleared.
     */
    private HospitalDailyListActivity target;

    @UiThread
    public HospitalDailyListActivity_ViewBinding(HospitalDailyListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HospitalDailyListActivity_ViewBinding(HospitalDailyListActivity target, View source) {
        this.target = target;

        // The quoted field name only labels the failure message if the lookup fails.
        target.btnHospitalization = Utils.findRequiredViewAsType(source, R.id.btnHospitalization, "field 'btnHospitalization'", Button.class);
        target.btnDate = Utils.findRequiredViewAsType(source, R.id.btnDate, "field 'btnDate'", Button.class);
        target.llDate = Utils.findRequiredViewAsType(source, R.id.llDate, "field 'llDate'", LinearLayout.class);
        target.rvHosList = Utils.findRequiredViewAsType(source, R.id.rvHosList, "field 'rvHosList'", RecyclerView.class);
        target.tvZJE = Utils.findRequiredViewAsType(source, R.id.tvZJE, "field 'tvZJE'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HospitalDailyListActivity target = this.target;
        // A second unbind throws instead of silently clearing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so a later call fails at the check above.
        this.target = null;

        target.btnHospitalization = null;
        target.btnDate = null;
        target.llDate = null;
        target.rvHosList = null;
        target.tvZJE = null;
    }
}
