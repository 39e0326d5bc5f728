/*
 * Provides the emergency tab of the detail screen as a CommonInputFragment. It hands its config
 * and bean lists to the base class through the getters. It fills the beans from execution records
 * that EnteronActivity broadcasts on RxBus. Records reach fillData only after an event has
 * arrived; before that, fillData passes MyBiz an empty list.
 */
package cn.drarodex.module_greenchannel.ui.activity.xhd;

import android.os.Bundle;

import cn.drarodex.core.utils.RxBus;
import cn.drarodex.core.utils.ShowUtils;
import cn.drarodex.module_greenchannel.domain.DetailInfoByNetEvent;
import cn.drarodex.module_greenchannel.domain.ExecRecord;
import cn.drarodex.module_greenchannel.domain.ExecutableBean;
import cn.drarodex.module_greenchannel.domain.ItemConfig;
import cn.drarodex.module_greenchannel.domain.PatientBaseInfo;
import cn.drarodex.module_greenchannel.ui.activity.CommonInputFragment;
import cn.drarodex.module_greenchannel.utils.MyBiz;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class XHDEmergencyFragment extends CommonInputFragment {

    public static XHDEmergencyFragment newInstance(PatientBaseInfo patientBaseInfo) {
        XHDEmergencyFragment fragment = new XHDEmergencyFragment();
        Bundle args = new Bundle();
        // The patient travels as a Parcelable argument, so it is kept in the fragment's arguments
        // when the fragment is recreated.
        args.putParcelable("INTENT_PBI", patientBaseInfo);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The getters return these same list instances, so anything the base class adds to them is
     * what fillData works on.
     */
    protected List<ItemConfig> mCurConfigList = new ArrayList<>();
    protected List<ExecutableBean> beanList = new ArrayList<>();

    /**
     * Replaced by each non-empty record list from RxBus, and empty until the first such event.
     */
    private List<ExecRecord> mRecordList = new ArrayList<>();

    @Override
    protected void handleDetailInfoRxbus() {
        RxBus.getDefault()
                .toObservable(DetailInfoByNetEvent.class)
                .subscribe(new Observer<DetailInfoByNetEvent>() {
                    @Override
                    public void onError(Throwable e) {
                        ShowUtils.showToast(e.getMessage());
                    }

                    @Override
                    public void onComplete() {}

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Passes the subscription to the inherited addSubscription, which receives
                        // its Disposable.
                        addSubscription(d);
                    }

                    @Override
                    public void onNext(DetailInfoByNetEvent detailInfoByNetEvent) {
                        // Null events and null or empty lists are skipped, so an empty reply never
                        // clears records received earlier.
                        if (detailInfoByNetEvent != null
                                && detailInfoByNetEvent.getRecordList() != null
                                && !detailInfoByNetEvent.getRecordList().isEmpty()) {
                            mRecordList = detailInfoByNetEvent.getRecordList();
                        }
                    }
                });
    }
    @Override
    protected List<ExecutableBean> getBeanList() {
        return beanList;
    }
    @Override
    protected List<ItemConfig> getCurConfigList() {
        return mCurConfigList;
    }
    @Override
    protected void fillData() {
        MyBiz.fillData(beanList, mRecordList);
    }
    @Override
    protected int getCurrPageItem() {
        // 1 is this fragment's index in EnteronActivity's fragment list, where basic information
        // sits at 0.
        return 1;
    }
    @Override
    protected String getSubVal() {
        return "C";
    }
}
