/*
 * Sets up a three-tab patient detail screen and loads the patient's execution records once for all
 * tabs. getDataByNet fetches the records by patient brbh and rzid. On success it updates the
 * rescue-complete label when that row is visible, then posts the list on RxBus as a
 * DetailInfoByNetEvent. The emergency and catheter-room tabs subscribe to that event and keep the
 * records for their own fillData. The title array and the fragment list must keep the same order,
 * because tab positions pair them by index.
 */
package cn.drarodex.module_greenchannel.ui.activity.ncz;

import android.support.v4.app.Fragment;
import android.view.View;

import cn.drarodex.core.base.BaseObserver;
import cn.drarodex.core.utils.LogUtils;
import cn.drarodex.core.utils.RxBus;
import cn.drarodex.core.utils.SPUtils;
import cn.drarodex.module_greenchannel.domain.DetailInfoByNetEvent;
import cn.drarodex.module_greenchannel.domain.ExecRecord;
import cn.drarodex.module_greenchannel.ui.activity.CommonDetailActivity;
import cn.drarodex.module_greenchannel.utils.MyBiz;

import java.util.ArrayList;
import java.util.List;

//脑卒中的详情页，加了个抢救成功的逻辑部分
public class CerebralApoplexyActivity extends CommonDetailActivity {


    /**
     * Index 1 and index 2 here must match the getCurrPageItem values returned by the emergency and
     * catheter-room fragments.
     */
    @Override
    protected String[] initTitleArr() {
        return new String[]{"基本信息", "急诊", "导管室"};
    }

    @Override
    protected List<Fragment> initFragmentList() {
        List<Fragment> fragmentList = new ArrayList<>();
        // All three tabs get the same patient object, which each fragment stores in its arguments.
        PatientDetailInfoFragment infoFragment = PatientDetailInfoFragment.newInstance(patient);
        NCZEmergencyFragment emergencyFragment = NCZEmergencyFragment.newInstance(patient);
        NCZCatheterRoomFragment catheterRoomFragment = NCZCatheterRoomFragment.newInstance(patient);
        fragmentList.add(infoFragment);
        fragmentList.add(emergencyFragment);
        fragmentList.add(catheterRoomFragment);
        return fragmentList;
    }

    @Override
    protected void getDataByNet() {
        //先拿到detail的数据，发给fragment使用
        xtzxViewMode.getUserExecRecordList(patient.getBrbh(), patient.getRzid())
                .observe(this, new BaseObserver<List<ExecRecord>>() {
                    @Override
                    public void onLoading() {
                        showProgressDialog();
                    }

                    @Override
                    public void onSuccess(List<ExecRecord> recordList) {
                        hideProgressDialog();
                        //获取抢救成功需要的两个code
                        if (recordList != null && !recordList.isEmpty()) {
                            // The record lookups only happen when the rescue-complete row is
                            // shown, so a hidden row skips them.
                            if (rlRescueComplete.getVisibility() == View.VISIBLE) {

                                // The step codes are read from SPUtils at call time. If both
                                // records exist, the end-step text wins. If neither exists, the
                                // label keeps its previous text.
                                ExecRecord endStepRecord = getLastRecordByItem(recordList, SPUtils.getAsString("NCZ_PAT_END_STEP_CODE"));
                                ExecRecord nextStepRecord = getLastRecordByItem(recordList, SPUtils.getAsString("NCZ_PAT_NEXT_STEP_CODE"));
                                if (endStepRecord != null) {
                                    tvRescueComplete.setText("抢救已完成：" + MyBiz.getPatEndStepNameByCode(endStepRecord.getItemVal()));
                                } else if (nextStepRecord != null) {
                                    tvRescueComplete.setText("抢救已完成：" + MyBiz.getPatNextStepNameByCode(nextStepRecord.getItemVal()));
                                }

                            }
                        }


                        // The event is posted even for a null or empty list. The subscribing
                        // fragments ignore such lists and keep the records they already had.
                        LogUtils.d("TestLxc", "Post event");
                        RxBus.getDefault().post(new DetailInfoByNetEvent(recordList));
                    }

                    @Override
                    public void onError(String s) {
                        // On error the dialog is hidden and no event is posted, so the tabs keep
                        // their empty record lists.
                        hideProgressDialog();
                    }
                });
    }
}
