/*
 * Shows one admitted patient's detail summary: diagnosis, diet order, balance, admission time, an
 * HTML disease summary, surgery details and two lists of fields. newInstance stores the InPatient
 * as a parcelable, and initData reads it back and asks InPatientVM for the details by medical
 * record id. The observer then fills the bound views. onLoading opens a progress dialog, which
 * both onSuccess and onError close. Each RecyclerView's adapter wraps its list directly, so the
 * list is cleared and refilled in place before the adapter is notified.
 */
package cn.drarodex.module_medical.ui.fragment;

import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.drarodex.core.base.BaseFragment;
import cn.drarodex.core.base.BaseObserver;
import cn.drarodex.core.base.recyclerview.LinearLayoutManagerForScrollView;
import cn.drarodex.core.utils.BaseUtils;
import cn.drarodex.core.utils.ShowUtils;
import cn.drarodex.core.utils.StringUtils;
import cn.drarodex.module_medical.R;
import cn.drarodex.module_medical.R2;
import cn.drarodex.module_medical.domain.InPatient;
import cn.drarodex.module_medical.domain.InPatientDetail;
import cn.drarodex.module_medical.ui.adapter.SpecificFieldAdapter;
import cn.drarodex.module_medical.viewmodel.InPatientVM;

import java.util.ArrayList;
import java.util.List;

/**
 * 患者信息
 */

public class InPatientInfoFragment extends BaseFragment {

    @BindView(R2.id.tvLatestDiagnosis)
    TextView tvLatestDiagnosis;
    @BindView(R2.id.tvDietaryAdvice)
    TextView tvDietaryAdvice;
    @BindView(R2.id.tvBalance)
    TextView tvBalance;
    @BindView(R2.id.tvPressMoney)
    TextView tvPressMoney;
    @BindView(R2.id.tvInHospitalTime)
    TextView tvInHospitalTime;
    @BindView(R2.id.rvScoreInfo)
    RecyclerView rvScoreInfo;
    @BindView(R2.id.tvMinorRecord)
    TextView tvMinorRecord;
    @BindView(R2.id.tvOperationName)
    TextView tvOperationName;
    @BindView(R2.id.tvoperationTime)
    TextView tvoperationTime;
    @BindView(R2.id.tvPlatformOrder)
    TextView tvPlatformOrder;
    @BindView(R2.id.tvDoctorName)
    TextView tvDoctorName;
    @BindView(R2.id.rvPreoperative4Item)
    RecyclerView rvPreoperative4Item;
    @BindView(R2.id.cvOperationInfo)
    CardView cvOperationInfo;
    @BindView(R2.id.cvPreoperative4Item)
    CardView cvPreoperative4Item;

    /**
     * Wraps listSpecific; it is created in initViewAndEvents, which must run before the data
     * callback notifies it.
     */
    private SpecificFieldAdapter mAdapter;
    private SpecificFieldAdapter preOperative4ItemAdapter;

    private List<InPatientDetail.Item> listSpecific = new ArrayList<>();
    private List<InPatientDetail.Item> listPreOperative4Item = new ArrayList<>();
    InPatient inPatient;
    InPatientVM vm;

    /**
     * The key "mPatient" must match the one read back in initData.
     */
    public static InPatientInfoFragment newInstance(InPatient info) {
        Bundle bundle = new Bundle();
        InPatientInfoFragment f = new InPatientInfoFragment();
        bundle.putParcelable("mPatient", info);
        f.setArguments(bundle);
        return f;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.m_med_fragment_in_patient_info;
    }

    @Override
    protected void initViewAndEvents(View rootView, Bundle savedInstanceState) {
        isShowToolBar(false);

        mAdapter = new SpecificFieldAdapter(listSpecific);
        rvScoreInfo.setAdapter(mAdapter);
        // Both lists use LinearLayoutManagerForScrollView, since they sit in the page together
        // with the cards.
        rvScoreInfo.setLayoutManager(new LinearLayoutManagerForScrollView(getHoldingActivity()));
        mAdapter.setEmptyView(BaseUtils.getEmptyView());

        preOperative4ItemAdapter = new SpecificFieldAdapter(listPreOperative4Item);
        rvPreoperative4Item.setAdapter(preOperative4ItemAdapter);
        rvPreoperative4Item.setLayoutManager(new LinearLayoutManagerForScrollView(getHoldingActivity()));
        preOperative4ItemAdapter.setEmptyView(BaseUtils.getEmptyView());

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Stored in a field so that the success callback can read the admission time from it.
        inPatient = getArguments().getParcelable("mPatient");

        vm = findViewModel(this, InPatientVM.class);
        vm.getInPatientDetailInfo(inPatient.getMedicalRecordID())
                .observe(this, new BaseObserver<InPatientDetail>() {
                    @Override
                    public void onSuccess(InPatientDetail result) {
                        // Closes the dialog from onLoading, then fills the text views;
                        // tvPressMoney is hidden when getDunninState() is 0 and shown for any
                        // other value.
                        hideProgressDialog();

                        (tvLatestDiagnosis).setText("最新诊断：" + result.getDiagnosisName());
                        (tvDietaryAdvice).setText("饮食医嘱：" + result.getDietName());

                        (tvBalance).setText("账户余额：" + result.getPrivateBalance());
                        (tvPressMoney).setVisibility(result.getDunninState() == 0 ? View.GONE : View.VISIBLE);
                        (tvInHospitalTime).setText("入院时间：" + inPatient.getAdmissionTime());

                        // Cleared even when the new list is null, so a missing field list leaves
                        // the adapter's empty view.
                        listSpecific.clear();
                        if (result.getSpecificFieldList() != null) {
                            listSpecific.addAll(result.getSpecificFieldList());
                        }
                        mAdapter.notifyDataSetChanged();

                        // The overload of Html.fromHtml that takes flags exists only from Android
                        // N (API 24), so older devices use the one-argument form.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            tvMinorRecord.setText(Html.fromHtml(result.getDiseaseSummary(), Html.FROM_HTML_MODE_COMPACT));
                        } else {
                            tvMinorRecord.setText(Html.fromHtml(result.getDiseaseSummary()));
                        }

                        // Without an operation name (null or empty for StringUtils), the whole
                        // surgery card is hidden and its texts keep the layout's defaults.
                        if (StringUtils.isNotEmpty(result.getOperationName())) {
                            tvOperationName.setText("手术名称：" + result.getOperationName());
                            tvoperationTime.setText("手术时间：" + result.getOperationTime());
                            tvPlatformOrder.setText("手术台数：" + result.getPlatformOrder() + "台");
                            tvDoctorName.setText("主刀医生：" + result.getDoctorName());
                        } else {
                            cvOperationInfo.setVisibility(View.GONE);
                        }

                        listPreOperative4Item.clear();
                        // A null preoperative list hides its card, while an empty one keeps the
                        // card and shows the adapter's empty view.
                        if (result.getPreoperativeList() != null) {
                            listPreOperative4Item.addAll(result.getPreoperativeList());
                            preOperative4ItemAdapter.notifyDataSetChanged();

                        } else {
                            cvPreoperative4Item.setVisibility(View.GONE);
                        }

                    }

                    @Override
                    public void onError(String errorMsg) {
                        // Closes the dialog opened by onLoading before the error text is shown.
                        hideProgressDialog();
                        ShowUtils.showToast(errorMsg);
                    }

                    @Override
                    public void onLoading() {
                        showProgressDialog();
                    }
                });



    }
}
