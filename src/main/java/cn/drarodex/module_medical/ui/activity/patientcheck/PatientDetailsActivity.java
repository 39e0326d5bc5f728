/*
 * Shows the detail of one check. initViews reads the check number from the intent extras, then, if
 * it is non-empty, observes CheckPatientVM's detail request for that number. A progress dialog is
 * shown while loading and hidden on both success and error.
 */
package cn.drarodex.module_medical.ui.activity.patientcheck;

import android.os.Bundle;

import cn.drarodex.core.base.BaseActivity;
import cn.drarodex.core.base.BaseObserver;
import cn.drarodex.core.utils.StringUtils;
import cn.drarodex.module_medical.R;
import cn.drarodex.module_medical.domain.CheckPatientDetail;
import cn.drarodex.module_medical.viewmodel.CheckPatientVM;

public class PatientDetailsActivity extends BaseActivity {
    public static final String PATIENT_CHECK_NO = "patient_check_no";

    private String mCheckNo;

    private CheckPatientVM vm;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        vm = findViewModel(CheckPatientVM.class);

        setTitleName("申请单详情");
        setContentView(R.layout.m_med_activity_applicant_detail);

        getBundle();
        getData();
    }

    private void getBundle() {
        Bundle bundle = getIntent().getExtras();
        // With no extras, mCheckNo stays null, which getData treats the same as an empty value and
        // skips the request.
        if (bundle != null) mCheckNo = bundle.getString(PATIENT_CHECK_NO);
    }

    private void getData() {
        // An empty or missing check number returns before any request is made, so no dialog
        // appears.
        if (StringUtils.isStrEmpty(mCheckNo)) {
            return;
        }
        vm.getCheckPatientDetail(mCheckNo).observe(PatientDetailsActivity.this, new BaseObserver<CheckPatientDetail>() {
            @Override
            public void onLoading() {
                showProgressDialog();
            }

            @Override
            public void onSuccess(CheckPatientDetail checkPatientDetail) {
                hideProgressDialog();
            }

            @Override
            public void onError(String errMessage) {
                hideProgressDialog();
            }
        });
    }

    @Override
    protected void initEvents() {

    }

}
