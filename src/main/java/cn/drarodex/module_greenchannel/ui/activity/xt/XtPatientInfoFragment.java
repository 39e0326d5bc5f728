/*
 * Supplies the patient tab of the chest-pain detail screen; the display code lives in
 * BasePatentInfoFragment, and this class only adds a factory.
 */
package cn.drarodex.module_greenchannel.ui.activity.xt;

import android.os.Bundle;

import cn.drarodex.module_greenchannel.domain.PatientBaseInfo;
import cn.drarodex.module_greenchannel.ui.activity.base.BasePatentInfoFragment;

/**
 * 胸痛详情页的「患者」页
 */
public class XtPatientInfoFragment extends BasePatentInfoFragment {

    public static XtPatientInfoFragment newInstance(PatientBaseInfo patient) {
        XtPatientInfoFragment fragment = new XtPatientInfoFragment();
        Bundle bundle = new Bundle();
        // Uses the same key as the other tabs' factories.
        bundle.putParcelable(XtCommonShowFragment.INTENT_PBI, patient);
        fragment.setArguments(bundle);
        return fragment;
    }
}
