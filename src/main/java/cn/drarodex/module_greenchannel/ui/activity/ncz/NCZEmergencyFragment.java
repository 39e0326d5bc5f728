/*
 * Emergency input tab for the stroke detail screen, at page index 1 with sub value "A". It
 * supplies the parent CommonInputFragment with its own config and bean lists, and it keeps the
 * records from the latest non-empty DetailInfoByNetEvent. fillData then fills the beans from those
 * records. If fillData runs before the event arrives, it fills from an empty list.
 */
package cn.drarodex.module_greenchannel.ui.activity.ncz;

import android.os.Bundle;

import cn.drarodex.core.utils.LogUtils;
import cn.drarodex.core.utils.RxBus;
import cn.drarodex.module_greenchannel.domain.DetailInfoByNetEvent;
import cn.drarodex.module_greenchannel.domain.ExecRecord;
import cn.drarodex.module_greenchannel.domain.ExecutableBean;
import cn.drarodex.module_greenchannel.domain.ItemConfig;
import cn.drarodex.module_greenchannel.domain.PatientBaseInfo;
import cn.drarodex.module_greenchannel.ui.activity.CommonInputFragment;
import cn.drarodex.module_greenchannel.utils.MyBiz;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class NCZEmergencyFragment extends CommonInputFragment {
    /**
     * Both lists are handed out by reference, so whatever the parent changes through the getters
     * changes these fields.
     */
    protected List<ItemConfig> mCurConfigList = new ArrayList<>();
    protected List<ExecutableBean> beanList = new ArrayList<>();

    @Override
    protected int getCurrPageItem() {
        // This value must match this tab's index in the activity's fragment list and title array.
        return 1;
    }

    @Override
    protected List<ExecutableBean> getBeanList() {
        return beanList;
    }

    @Override
    protected List<ItemConfig> getCurConfigList() {
        return mCurConfigList;
    }

    public static NCZEmergencyFragment newInstance(PatientBaseInfo patient) {
        NCZEmergencyFragment fragment = new NCZEmergencyFragment();
        Bundle bundle = new Bundle();
        // The patient is stored under "INTENT_PBI", the same key the catheter-room tab uses.
        bundle.putParcelable("INTENT_PBI", patient);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected String getSubVal() {
        // "A" separates this tab's items from the catheter-room tab's "B".
        return "A";
    }


    @Override
    protected void fillData() {
        // Reads mRecordList at call time, so records from a later event are only used on the next
        // fillData call.
        MyBiz.fillData(beanList, mRecordList);
    }


    //从RXBUS中拿到已经获取到的已进行的执行记录
    private List<ExecRecord> mRecordList = new ArrayList<>();

    @Override
    protected void handleDetailInfoRxbus() {
        addSubscription(RxBus.getDefault().register(DetailInfoByNetEvent.class, new Consumer<DetailInfoByNetEvent>() {
            @Override
            public void accept(DetailInfoByNetEvent event) throws Exception {
                LogUtils.d("TestLxc", "handleDetailInfoRxbus AA");
                if (event != null) {
                    if (event.getRecordList() != null && !event.getRecordList().isEmpty()) {
                        // The list replaces the field only when it is non-null and non-empty;
                        // otherwise the previous records stay.
                        mRecordList = event.getRecordList();
                    }
                }
            }
        }));
    }
}
