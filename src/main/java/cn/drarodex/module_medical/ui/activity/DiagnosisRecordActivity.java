/*
 * Shows one past visit. It reads a DiagnosisHistory from the launching Intent and fills the date
 * and doctor at once. It then asks MedicalVM for that visit's doctor advice, which fills the
 * complaint, history, exam and diagnosis texts and up to four lists: drugs, assays, auxiliary
 * exams and treatments. Each list is a field handed to its adapter when the adapter is built, so
 * the success callback appends to that same list and notifies the adapter rather than swapping
 * lists. Tapping an assay row opens the report detail screen when the row has a bar code, and
 * initEvents reads adapterAssay, so initViews must run before it.
 */
package cn.drarodex.module_medical.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.drarodex.basebusiness.activity.GetReportDetailListActivity;
import cn.drarodex.core.base.BaseActivity;
import cn.drarodex.core.base.BaseObserver;
import cn.drarodex.core.base.recyclerview.DividerListItemDecoration;
import cn.drarodex.core.base.recyclerview.LinearLayoutManagerForScrollView;
import cn.drarodex.core.utils.ShowUtils;
import cn.drarodex.core.utils.StringUtils;
import cn.drarodex.module_medical.R;
import cn.drarodex.module_medical.R2;
import cn.drarodex.module_medical.data.PatientData;
import cn.drarodex.module_medical.domain.DiagnosisHistory;
import cn.drarodex.module_medical.domain.DoctorAdvice;
import cn.drarodex.module_medical.domain.DoctorAdviceAssay;
import cn.drarodex.module_medical.domain.DoctorAdviceAuxiliary;
import cn.drarodex.module_medical.domain.DoctorAdviceDrug;
import cn.drarodex.module_medical.ui.adapter.DiagnosisAssayAdapter;
import cn.drarodex.module_medical.ui.adapter.DiagnosisAuxiliaryAdapter;
import cn.drarodex.module_medical.ui.adapter.DiagnosisDrugAdapter;
import cn.drarodex.module_medical.viewmodel.MedicalVM;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 就诊记录
 */
public class DiagnosisRecordActivity extends BaseActivity {

    /**
     * Intent extra key; the caller must put a Parcelable DiagnosisHistory under it, or the screen
     * shows only its title and makes no request.
     */
    public static final String DIAGNOSIS_INFO = "diagnosisInfo";

    /**
     * Each R2 id here must name the same view as the R id looked up in
     * DiagnosisRecordActivity_ViewBinding; these fields are null until that binding runs and
     * become null again after it is unbound.
     */
    @BindView(R2.id.ivHead) ImageView ivHead;
    @BindView(R2.id.tvName) TextView tvName;
    @BindView(R2.id.tvGender) TextView tvGender;
    @BindView(R2.id.tvPatientAge) TextView tvPatientAge;
    @BindView(R2.id.tvAddress) TextView tvAddress;
    @BindView(R2.id.m_medTextview9) TextView mMedTextview9;
    @BindView(R2.id.tvPhone) TextView tvPhone;
    @BindView(R2.id.cvPatinetInfo) CardView cvPatinetInfo;
    @BindView(R2.id.tvFocus) TextView tvFocus;
    @BindView(R2.id.tvDiagnose) TextView tvDiagnose;
    @BindView(R2.id.tvDoctor) TextView tvDoctor;
    @BindView(R2.id.tvChiefComplaint) TextView tvChiefComplaint;
    @BindView(R2.id.tvDiseaseHistory) TextView tvDiseaseHistory;
    @BindView(R2.id.tvExamination) TextView tvExamination;
    @BindView(R2.id.tvAssistedExamination) TextView tvAssistedExamination;
    @BindView(R2.id.tvEntrust) TextView tvEntrust;
    @BindView(R2.id.tvDateTime) TextView tvDateTime;//日期时间
    @BindView(R2.id.cvRecord) CardView cvRecord;
    @BindView(R2.id.rvDrugs) RecyclerView rvDrugs;
    @BindView(R2.id.cvDrugs) CardView cvDrugs;
    @BindView(R2.id.rvAssay) RecyclerView rvAssay;
    @BindView(R2.id.cvAssay) CardView cvAssay;
    @BindView(R2.id.rvAuxiliary) RecyclerView rvAuxiliary;
    @BindView(R2.id.cvAuxiliary) CardView cvAuxiliary;
    @BindView(R2.id.rvTreatment) RecyclerView rvTreatment;
    @BindView(R2.id.cvTreatment) CardView cvTreatment;
    @BindView(R2.id.tvDrugs) TextView tvDrugs;
    @BindView(R2.id.tvAssay) TextView tvAssay;
    @BindView(R2.id.tvAuxiliary) TextView tvAuxiliary;
    @BindView(R2.id.tvTreatment) TextView tvTreatment;

    private DiagnosisDrugAdapter adapterDrug;
    private DiagnosisAssayAdapter adapterAssay;
    private DiagnosisAuxiliaryAdapter adapterAuxiliary;
    /**
     * Treatments reuse the auxiliary-exam adapter type because both lists hold
     * DoctorAdviceAuxiliary rows.
     */
    private DiagnosisAuxiliaryAdapter adapterTreatment;
    /**
     * These lists are shared by reference with the adapters above, so they are only ever mutated,
     * never reassigned; a new list object would leave an adapter rendering the old one.
     */
    private List<DoctorAdviceAssay> listAssay = new ArrayList<>();
    private List<DoctorAdviceAuxiliary> listAuxiliary = new ArrayList<>();
    private List<DoctorAdviceDrug> listDrug = new ArrayList<>();
    private List<DoctorAdviceAuxiliary> listTreatment = new ArrayList<>();

    private DiagnosisHistory currentDiagnosis;
    private MedicalVM vm;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.m_med_activity_diagnosis_record);
        setTitleName("就诊记录");
        adapterDrug = new DiagnosisDrugAdapter(listDrug);
        adapterAssay = new DiagnosisAssayAdapter(listAssay);
        adapterAuxiliary = new DiagnosisAuxiliaryAdapter(listAuxiliary);
        adapterTreatment = new DiagnosisAuxiliaryAdapter(listTreatment);
        rvDrugs.setAdapter(adapterDrug);
        rvAssay.setAdapter(adapterAssay);
        rvAuxiliary.setAdapter(adapterAuxiliary);
        rvTreatment.setAdapter(adapterTreatment);

        // A layout manager can serve only one RecyclerView, so each of the four lists gets its own
        // instance and its own vertical divider.
        rvDrugs.setLayoutManager(new LinearLayoutManagerForScrollView(this));
        rvDrugs.addItemDecoration(new DividerListItemDecoration(DividerListItemDecoration.VERTICAL));
        rvAssay.setLayoutManager(new LinearLayoutManagerForScrollView(this));
        rvAssay.addItemDecoration(new DividerListItemDecoration(DividerListItemDecoration.VERTICAL));
        rvAuxiliary.setLayoutManager(new LinearLayoutManagerForScrollView(this));
        rvAuxiliary.addItemDecoration(new DividerListItemDecoration(DividerListItemDecoration.VERTICAL));
        rvTreatment.setLayoutManager(new LinearLayoutManagerForScrollView(this));
        rvTreatment.addItemDecoration(new DividerListItemDecoration(DividerListItemDecoration.VERTICAL));

        // A missing extra yields null, in which case the date, the doctor and the advice request
        // are all skipped and the four lists stay empty.
        currentDiagnosis = getIntent().getParcelableExtra(DIAGNOSIS_INFO);
        if (currentDiagnosis != null) {
            tvDateTime.setText(currentDiagnosis.getDiagnoseTime());
            tvDoctor.setText(currentDiagnosis.getDoctorName());
            getDoctorAdvace();
        }
    }

    @Override
    protected void initEvents() {
        // The click position indexes listAssay directly, which lines up because it is the exact
        // list adapterAssay renders.
        adapterAssay.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only rows whose bar code passes isNotEmpty open a report; any other row shows a
                // toast saying the test result is not out yet.
                if (StringUtils.isNotEmpty(listAssay.get(position).getBarCode())) {
                    Bundle bundle = new Bundle();
                    // The report screen is given the row's bar code under "barCode" and its item
                    // name under "reportName".
                    bundle.putString("barCode", listAssay.get(position).getBarCode());
                    bundle.putString("reportName", listAssay.get(position).getItemName());
                    startCOActivity(GetReportDetailListActivity.class, bundle);
                } else {
                    ShowUtils.showToast("化验结果未出");
                }
            }
        });
    }

    /**
     * Requires currentDiagnosis to be non-null, which initViews checks before calling. The request
     * passes this visit's case id, 0 and the current patient's getBrbh value to getDoctorAdvice2.
     */
    private void getDoctorAdvace() {
        vm = findViewModel(MedicalVM.class);
        vm.getDoctorAdvice2(currentDiagnosis.getCaseId(), 0, PatientData.getCurrentPatient().getBrbh()).observe(this, new BaseObserver<DoctorAdvice>() {
            @Override
            public void onLoading() {
                // The progress dialog shown here is dismissed by both onSuccess and onError, so
                // every way out of loading hides it.
                showProgressDialog("获取化验特检信息");
            }

            @Override
            public void onSuccess(DoctorAdvice data) {
                hideProgressDialog();
                // A null payload leaves every text and list empty, with the dialog already
                // dismissed.
                if (data != null) {
                    tvChiefComplaint.setText(data.getComplaint());
                    tvDiseaseHistory.setText(data.getIllnessHistory());
                    tvExamination.setText(data.getPhysicalExam());
                    tvAssistedExamination.setText(data.getAssistedExamination());
                    tvEntrust.setText(data.getEntrustment());
                    tvDiagnose.setText(data.getDiagnoseResault());
                    // All four sections follow the same rule: the header and card are switched to
                    // VISIBLE only when the list is non-null and non-empty. For example, a visit
                    // with 2 drugs and no assays shows the drug card with 2 rows, while the assay
                    // header and card keep whatever visibility they had. addAll appends to the
                    // shared list rather than replacing it, so rows accumulate if this callback is
                    // delivered again.
                    if (data.getDrug() != null && data.getDrug().size() > 0) {
                        tvDrugs.setVisibility(View.VISIBLE);
                        cvDrugs.setVisibility(View.VISIBLE);
                        listDrug.addAll(data.getDrug());
                        adapterDrug.notifyDataSetChanged();
                    }
                    if (data.getAssay() != null && data.getAssay().size() > 0) {
                        tvAssay.setVisibility(View.VISIBLE);
                        cvAssay.setVisibility(View.VISIBLE);
                        listAssay.addAll(data.getAssay());
                        adapterAssay.notifyDataSetChanged();
                    }
                    if (data.getAuxiliaryExam() != null && data.getAuxiliaryExam().size() > 0) {
                        tvAuxiliary.setVisibility(View.VISIBLE);
                        cvAuxiliary.setVisibility(View.VISIBLE);
                        listAuxiliary.addAll(data.getAuxiliaryExam());
                        adapterAuxiliary.notifyDataSetChanged();
                    }
                    if (data.getTreatmentExam() != null && data.getTreatmentExam().size() > 0) {
                        tvTreatment.setVisibility(View.VISIBLE);
                        cvTreatment.setVisibility(View.VISIBLE);
                        listTreatment.addAll(data.getTreatmentExam());
                        adapterTreatment.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onError(String e) {
                // The error text from the observer goes into a toast as it is; the date and doctor
                // already set stay on screen.
                hideProgressDialog();
                ShowUtils.showToast(e);
            }
        });
    }
}
