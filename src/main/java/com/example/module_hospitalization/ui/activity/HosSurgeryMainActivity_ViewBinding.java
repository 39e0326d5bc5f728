/*
 * Connects HosSurgeryMainActivity's twelve view fields to the views with matching ids in a source
 * view, and clears them again on unbind. Lookups happen in the constructor, so the layout must
 * already be set when it runs, and each lookup must succeed before the next field is assigned.
 */
package com.example.module_hospitalization.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.module_hospitalization.R;

public class HosSurgeryMainActivity_ViewBinding implements Unbinder {
    private HosSurgeryMainActivity target;

    @UiThread
    public HosSurgeryMainActivity_ViewBinding(HosSurgeryMainActivity target) {
        // Without an explicit source, views are searched in the activity window's decor view,
        // which holds the content set by setContentView.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HosSurgeryMainActivity_ViewBinding(HosSurgeryMainActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws, with the quoted field name in its message, if the id is
        // missing or the view is not of the requested class, so a layout change shows up here.
        target.tvSSZT = Utils.findRequiredViewAsType(source, R.id.tvSSZT, "field 'tvSSZT'", TextView.class);
        target.tvXM = Utils.findRequiredViewAsType(source, R.id.tvXM, "field 'tvXM'", TextView.class);
        target.tvBQMC = Utils.findRequiredViewAsType(source, R.id.tvBQMC, "field 'tvBQMC'", TextView.class);
        target.tvCW = Utils.findRequiredViewAsType(source, R.id.tvCW, "field 'tvCW'", TextView.class);
        target.tvSSSMC = Utils.findRequiredViewAsType(source, R.id.tvSSSMC, "field 'tvSSSMC'", TextView.class);
        target.tvSSJMC = Utils.findRequiredViewAsType(source, R.id.tvSSJMC, "field 'tvSSJMC'", TextView.class);
        target.llCorrelationGR = Utils.findRequiredViewAsType(source, R.id.llCorrelationGR, "field 'llCorrelationGR'", LinearLayout.class);
        target.llCorrelation = Utils.findRequiredViewAsType(source, R.id.llCorrelation, "field 'llCorrelation'", LinearLayout.class);
        target.tvYYDate = Utils.findRequiredViewAsType(source, R.id.tvYYDate, "field 'tvYYDate'", TextView.class);
        target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edtSearch, "field 'edtSearch'", EditText.class);
        target.btnSearch = Utils.findRequiredViewAsType(source, R.id.btnSearch, "field 'btnSearch'", Button.class);
        target.rvSurgery = Utils.findRequiredViewAsType(source, R.id.rvSurgery, "field 'rvSurgery'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HosSurgeryMainActivity target = this.target;
        // A null target means unbind already ran; calling it twice is an error rather than a
        // no-op.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target reference is dropped before the fields are nulled, so this binding no longer
        // holds the activity.
        this.target = null;

        target.tvSSZT = null;
        target.tvXM = null;
        target.tvBQMC = null;
        target.tvCW = null;
        target.tvSSSMC = null;
        target.tvSSJMC = null;
        target.llCorrelationGR = null;
        target.llCorrelation = null;
        target.tvYYDate = null;
        target.edtSearch = null;
        target.btnSearch = null;
        target.rvSurgery = null;
    }
}
