/*
 * Builds the two-tab patient detail screen: basic information first, the emergency tab second. On
 * load it fetches the patient's execution records through the inherited view model and shows a
 * progress dialog until the reply arrives. If the rescue-complete row is visible and a record
 * matches the configured end-step code, the label changes to say the rescue is finished. Every
 * reply is then posted on RxBus for the tab fragments.
 */
package cn.drarodex.module_greenchannel.ui.activity.xhd;

import android.support.v4.app.Fragment;
import android.view.View;

import cn.drarodex.core.base.BaseObserver;
import cn.drarodex.core.utils.RxBus;
import cn.drarodex.core.utils.SPUtils;
import cn.drarodex.module_greenchannel.domain.DetailInfoByNetEvent;
import cn.drarodex.module_greenchannel.domain.ExecRecord;
import cn.drarodex.module_greenchannel.ui.activity.CommonDetailActivity;
import cn.drarodex.module_greenchannel.ui.activity.ncz.PatientDetailInfoFragment;

import java.util.ArrayList;
import java.util.List;

public class EnteronActivity extends CommonDetailActivity {
    @Override
    protected String[] initTitleArr() {
        // Titles pair with the fragments of initFragmentList by index, so both lists must keep the
        // same order and length.
        return new String[]{"基本信息", "急诊"};
    }
    @Override
    protected List<Fragment> initFragmentList() {
        List<Fragment> list = new ArrayList<>();

        list.add(PatientDetailInfoFragment.newInstance(patient));
        list.add(XHDEmergencyFragment.newInstance(patient));
        return list;
    }

    @Override
    protected void getDataByNet() {
       xtzxViewMode.getUserExecRecordList(patient.getBrbh(), patient.getRzid())
               .observe(this, new BaseObserver<List<ExecRecord>>() {
           @Override
           public void onLoading() {
               showProgressDialog();
           }
           @Override
           public void onSuccess(List<ExecRecord> list) {
               hideProgressDialog();
               // The end-step check runs only when the rescue-complete row is visible. The step
               // code is read through SPUtils under a fixed key.
               if (list != null && !list.isEmpty() && rlRescueComplete.getVisibility() == View.VISIBLE) {
                   ExecRecord endStepRecord =
                           getLastRecordByItem(list, SPUtils.getAsString("XHD_PAT_END_STEP_CODE"));
                   if (endStepRecord != null) {
                       tvRescueComplete.setText("抢救已完成");
                   }
               }
               // The event is posted even for a null or empty list. XHDEmergencyFragment ignores
               // such events, so it keeps whatever records it already had.
               RxBus.getDefault().post(new DetailInfoByNetEvent(list));
           }
           @Override
           public void onError(String error) {
               hideProgressDialog();
           }
       });
    }
}
