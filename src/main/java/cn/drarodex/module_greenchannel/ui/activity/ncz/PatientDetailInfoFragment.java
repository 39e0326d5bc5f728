/*
 * Fragment whose only code of its own is a factory. newInstance stores the given patient as a
 * Parcelable under the key "info" and sets that bundle as the fragment's arguments, so the patient
 * is kept when the fragment is re-created.
 */
package cn.drarodex.module_greenchannel.ui.activity.ncz;

import android.os.Bundle;

import cn.drarodex.module_greenchannel.domain.PatientBaseInfo;
import cn.drarodex.module_greenchannel.ui.activity.base.BasePatentInfoFragment;

/**
 * 卒中、消化道详情页的「基本信息」页
 */
public class PatientDetailInfoFragment extends BasePatentInfoFragment {

    public static PatientDetailInfoFragment newInstance(PatientBaseInfo patient) {
        PatientDetailInfoFragment fragment = new PatientDetailInfoFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("info", patient);
        fragment.setArguments(bundle);
        return fragment;
    }
}
