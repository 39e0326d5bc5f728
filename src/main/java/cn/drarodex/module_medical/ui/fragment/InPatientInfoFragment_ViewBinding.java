/*
 * Finds each view that InPatientInfoFragment needs by id in the inflated layout, assigns it to the
 * matching fragment field, and undoes this on unbind. The constructor runs on the UI thread and
 * fails at once, naming the field, if any of the fourteen ids is missing or has an unexpected
 * type. unbind drops the fragment reference first and then nulls every field, so the fragment
 * keeps no views once its layout is gone.
 */
package cn.drarodex.module_medical.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.drarodex.module_medical.R;

public class InPatientInfoFragment_ViewBinding implements Unbinder {
    /**
     * Held only between construction and unbind; null means the bindings have already been
     * cleared.
     */
    private InPatientInfoFragment target;

    @UiThread
    public InPatientInfoFragment_ViewBinding(InPatientInfoFragment target, View source) {
        this.target = target;

        // The types asked for must match the fragment's fields (ten TextViews, two RecyclerViews
        // and two CardViews); a view of any other class throws instead of binding.
        target.tvLatestDiagnosis = Utils.findRequiredViewAsType(source, R.id.tvLatestDiagnosis, "field 'tvLatestDiagnosis'", TextView.class);
        target.tvDietaryAdvice = Utils.findRequiredViewAsType(source, R.id.tvDietaryAdvice, "field 'tvDietaryAdvice'", TextView.class);
        target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tvBalance, "field 'tvBalance'", TextView.class);
        target.tvPressMoney = Utils.findRequiredViewAsType(source, R.id.tvPressMoney, "field 'tvPressMoney'", TextView.class);
        target.tvInHospitalTime = Utils.findRequiredViewAsType(source, R.id.tvInHospitalTime, "field 'tvInHospitalTime'", TextView.class);
        target.rvScoreInfo = Utils.findRequiredViewAsType(source, R.id.rvScoreInfo, "field 'rvScoreInfo'", RecyclerView.class);
        target.tvMinorRecord = Utils.findRequiredViewAsType(source, R.id.tvMinorRecord, "field 'tvMinorRecord'", TextView.class);
        target.tvOperationName = Utils.findRequiredViewAsType(source, R.id.tvOperationName, "field 'tvOperationName'", TextView.class);
        target.tvoperationTime = Utils.findRequiredViewAsType(source, R.id.tvoperationTime, "field 'tvoperationTime'", TextView.class);
        target.tvPlatformOrder = Utils.findRequiredViewAsType(source, R.id.tvPlatformOrder, "field 'tvPlatformOrder'", TextView.class);
        target.tvDoctorName = Utils.findRequiredViewAsType(source, R.id.tvDoctorName, "field 'tvDoctorName'", TextView.class);
        target.rvPreoperative4Item = Utils.findRequiredViewAsType(source, R.id.rvPreoperative4Item, "field 'rvPreoperative4Item'", RecyclerView.class);
        // The two CardViews are bound so that the fragment can hide whole sections, not just their
        // texts.
        target.cvOperationInfo = Utils.findRequiredViewAsType(source, R.id.cvOperationInfo, "field 'cvOperationInfo'", CardView.class);
        target.cvPreoperative4Item = Utils.findRequiredViewAsType(source, R.id.cvPreoperative4Item, "field 'cvPreoperative4Item'", CardView.class);
    }

    /**
     * CallSuper means that a subclass overriding unbind must call this version, so the fields are
     * still cleared.
     */
    @Override
    @CallSuper
    public void unbind() {
        InPatientInfoFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so any later unbind fails the null check above.
        this.target = null;

        target.tvLatestDiagnosis = null;
        target.tvDietaryAdvice = null;
        target.tvBalance = null;
        target.tvPressMoney = null;
        target.tvInHospitalTime = null;
        target.rvScoreInfo = null;
        target.tvMinorRecord = null;
        target.tvOperationName = null;
        target.tvoperationTime = null;
        target.tvPlatformOrder = null;
        target.tvDoctorName = null;
        target.rvPreoperative4Item = null;
        target.cvOperationInfo = null;
        target.cvPreoperative4Item = null;
    }
}
