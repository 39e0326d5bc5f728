/*
 * Concrete page of the shared show fragment. newInstance passes the patient through the arguments
 * under INTENT_PBI, and the overrides supply this page's own bean list and the sub value 4.
 */
package cn.drarodex.module_greenchannel.ui.activity.xt;

import android.os.Bundle;

import cn.drarodex.module_greenchannel.domain.ExecutableBean;
import cn.drarodex.module_greenchannel.domain.PatientBaseInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 胸痛详情页的「导管室(技师)」页：显示 pageIndex 为 4 的项目
 */
public class XtCatherRoomByTechnicainFragment extends XtCommonShowFragment {
    /**
     * Created for each fragment instance, so each page keeps its beans separate; getBeanList
     * returns this same list every time, letting callers fill it in place.
     */
    private List<ExecutableBean> beanList = new ArrayList<>();

    public static XtCatherRoomByTechnicainFragment newInstance(PatientBaseInfo patient) {
        XtCatherRoomByTechnicainFragment fragment = new XtCatherRoomByTechnicainFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(INTENT_PBI, patient);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected List<ExecutableBean> getBeanList() {
        return beanList;
    }

    @Override
    protected Integer getSubVal() {
        return 4;
    }
}
