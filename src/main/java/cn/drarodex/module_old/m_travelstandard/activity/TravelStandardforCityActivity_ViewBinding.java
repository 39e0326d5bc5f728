/*
 * Looks up sixteen views of a TravelStandardforCityActivity by resource id and stores each in the
 * activity's matching field, then clears those fields again on unbind. The two constructors share
 * one path: the one-argument form searches the window's decor view, and the two-argument form
 * searches any given root. Each lookup goes through ButterKnife's Utils, so a missing or wrongly
 * typed view fails at bind time instead of leaving a null field. The held target reference doubles
 * as the bound/unbound flag that unbind checks.
 */
package cn.drarodex.module_old.m_travelstandard.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.drarodex.module_old.R;

public class TravelStandardforCityActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled; it becomes null once unbind has run, which is how a
     * second unbind is detected.
     */
    private TravelStandardforCityActivity target;

    @UiThread
    public TravelStandardforCityActivity_ViewBinding(TravelStandardforCityActivity target) {
        // Uses the decor view as the search root, so every id must already be inflated somewhere
        // in the activity's window, meaning the content view has to be set before this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TravelStandardforCityActivity_ViewBinding(TravelStandardforCityActivity target, View source) {
        this.target = target;

        // Each lookup requires the id to exist under source and the view to be the named class;
        // the quoted field name is used only in the error text when that check fails.
        target.tvTrvelPlace = Utils.findRequiredViewAsType(source, R.id.tvTrvelPlace, "field 'tvTrvelPlace'", TextView.class);
        target.tvPriceForHigh = Utils.findRequiredViewAsType(source, R.id.tvPriceForHigh, "field 'tvPriceForHigh'", TextView.class);
        target.tvPriceForOther = Utils.findRequiredViewAsType(source, R.id.tvPriceForOther, "field 'tvPriceForOther'", TextView.class);
        target.hotTime = Utils.findRequiredViewAsType(source, R.id.hotTime, "field 'hotTime'", TextView.class);
        target.tvHotPriceForHigh = Utils.findRequiredViewAsType(source, R.id.tvHotPriceForHigh, "field 'tvHotPriceForHigh'", TextView.class);
        target.tvHotPriceForOther = Utils.findRequiredViewAsType(source, R.id.tvHotPriceForOther, "field 'tvHotPriceForOther'", TextView.class);
        target.LLHotTiem = Utils.findRequiredViewAsType(source, R.id.LLHotTiem, "field 'LLHotTiem'", LinearLayout.class);
        target.tvRoomRemark = Utils.findRequiredViewAsType(source, R.id.tvRoomRemark, "field 'tvRoomRemark'", TextView.class);
        // Ids and field names need not match: svLL_RoomStandard is stored in svLLRoomStandard,
        // just as LL_Standard is stored in LLStandard.
        target.svLLRoomStandard = Utils.findRequiredViewAsType(source, R.id.svLL_RoomStandard, "field 'svLLRoomStandard'", ScrollView.class);
        target.rvTravelStandard = Utils.findRequiredViewAsType(source, R.id.rvTravelStandard, "field 'rvTravelStandard'", RecyclerView.class);
        target.tvOhterRemark = Utils.findRequiredViewAsType(source, R.id.tvOhterRemark, "field 'tvOhterRemark'", TextView.class);
        target.LLStandard = Utils.findRequiredViewAsType(source, R.id.LL_Standard, "field 'LLStandard'", LinearLayout.class);
        target.btnRoom = Utils.findRequiredViewAsType(source, R.id.btnRoom, "field 'btnRoom'", Button.class);
        target.btnTraffic = Utils.findRequiredViewAsType(source, R.id.btnTraffic, "field 'btnTraffic'", Button.class);
        target.btnFood = Utils.findRequiredViewAsType(source, R.id.btnFood, "field 'btnFood'", Button.class);
        target.btnOther = Utils.findRequiredViewAsType(source, R.id.btnOther, "field 'btnOther'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copies the field to a local and nulls it before touching the views, so a repeat call
        // hits the exception above instead of clearing twice.
        TravelStandardforCityActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every view field drops the activity's references to the view tree; after this,
        // any access to these fields in the activity sees null.
        target.tvTrvelPlace = null;
        target.tvPriceForHigh = null;
        target.tvPriceForOther = null;
        target.hotTime = null;
        target.tvHotPriceForHigh = null;
        target.tvHotPriceForOther = null;
        target.LLHotTiem = null;
        target.tvRoomRemark = null;
        target.svLLRoomStandard = null;
        target.rvTravelStandard = null;
        target.tvOhterRemark = null;
        target.LLStandard = null;
        target.btnRoom = null;
        target.btnTraffic = null;
        target.btnFood = null;
        target.btnOther = null;
    }
}
