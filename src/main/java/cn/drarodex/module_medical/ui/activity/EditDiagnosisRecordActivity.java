/*
 * Drives a screen where the user enters or edits a patient's chief complaint, history, physical
 * exam, assisted examination and entrustment text, and sees the assay, auxiliary and treatment
 * advice lists for the current case. Patient and diagnosis state lives in PatientData. This screen
 * reads and fills that state, then hands it on to AddDiagnosisTemplateActivity and
 * AuxiliaryExamCatalogActivity. Add mode builds a new diagnosis. Once the current diagnosis
 * carries a non-zero case id, onResume switches to edit mode and reloads the record through
 * MedicalVM, copying the server values into both the editors and PatientData. Tapping the phone
 * number offers a call or an SMS.
 */
package cn.drarodex.module_medical.ui.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.drarodex.core.base.BaseActivity;
import cn.drarodex.core.base.BaseObserver;
import cn.drarodex.core.base.IPermissionListener;
import cn.drarodex.core.base.recyclerview.DividerListItemDecoration;
import cn.drarodex.core.base.recyclerview.LinearLayoutManagerForScrollView;
import cn.drarodex.core.utils.ShowUtils;
import cn.drarodex.core.utils.StringUtils;
import cn.drarodex.module_hub.UserData;
import cn.drarodex.module_medical.R;
import cn.drarodex.module_medical.R2;
import cn.drarodex.module_medical.data.PatientData;
import cn.drarodex.module_medical.domain.DiagnosisHistory;
import cn.drarodex.module_medical.domain.DoctorAdvice;
import cn.drarodex.module_medical.domain.DoctorAdviceAssay;
import cn.drarodex.module_medical.domain.DoctorAdviceAuxiliary;
import cn.drarodex.module_medical.domain.DoctorAdviceType;
import cn.drarodex.module_medical.ui.adapter.DiagnosisAssayAdapter;
import cn.drarodex.module_medical.ui.adapter.DiagnosisAuxiliaryAdapter;
import cn.drarodex.module_medical.viewmodel.MedicalVM;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class EditDiagnosisRecordActivity extends BaseActivity {

    /**
     * Intent extra key for the starting mode. It is read with a default of true, so a caller that
     * omits it opens the screen in add mode.
     */
    public static final String ISADD = "isAdd";

    @BindView(R2.id.etChiefComplaint)
    EditText etChiefComplaint;
    @BindView(R2.id.edtExamination)
    EditText edtExamination;
    @BindView(R2.id.edtAssistedExamination)
    EditText edtAssistedExamination;
    @BindView(R2.id.etEntrust)
    EditText etEntrust;
    @BindView(R2.id.tvDiagnosis)
    TextView tvDiagnosis;
    @BindView(R2.id.ivAddDiagnosis)
    ImageView ivAddDiagnosis;
    @BindView(R2.id.cvSpecialProject)
    CardView cvSpecialProject;
    @BindView(R2.id.etMedicalHistory)
    EditText etMedicalHistory;
    @BindView(R2.id.rvAuxiliary)
    RecyclerView rvAuxiliary;
    @BindView(R2.id.rvAssay)
    RecyclerView rvAssay;
    @BindView(R2.id.ivAddAuxiliary)
    ImageView ivAddAuxiliary;
    @BindView(R2.id.ivAddAssay)
    ImageView ivAddAssay;
    @BindView(R2.id.ivHead)
    ImageView ivHead;
    @BindView(R2.id.tvName)
    TextView tvName;
    @BindView(R2.id.tvGender)
    TextView tvGender;
    @BindView(R2.id.tvPatientAge)
    TextView tvPatientAge;
    @BindView(R2.id.tvAddress)
    TextView tvAddress;
    @BindView(R2.id.tvPhone)
    TextView tvPhone;
    @BindView(R2.id.tvFocus)
    TextView tvFocus;
    @BindView(R2.id.rvTreatment)
    RecyclerView rvTreatment;
    @BindView(R2.id.ivTreatment)
    ImageView ivTreatment;
    @BindView(R2.id.cvTreatmentProject)
    CardView cvTreatmentProject;

    /**
     * Each adapter is built over one of the lists below. getDoctorAdvace refills those same list
     * objects and then notifies the adapter, rather than handing it new lists.
     */
    private DiagnosisAssayAdapter adapterAssay;
    private DiagnosisAuxiliaryAdapter adapterAuxiliary;
    private DiagnosisAuxiliaryAdapter adapterTreatment;

    /**
     * Backing lists for the assay, auxiliary and treatment rows. Treatment rows use the same item
     * type and adapter class as auxiliary rows.
     */
    private List<DoctorAdviceAssay> listAssay = new ArrayList<>();
    private List<DoctorAdviceAuxiliary> listAuxiliary = new ArrayList<>();
    private List<DoctorAdviceAuxiliary> listTreatment = new ArrayList<>();

    /**
     * True while the screen is creating a new diagnosis. It is set from the intent, and onResume
     * only ever sets it to false, once the current diagnosis has a case id.
     */
    private boolean isAdd;
    private MedicalVM vm;

    /**
     * Wires each RecyclerView to its adapter, a linear layout manager and a vertical divider, and
     * fetches the view model. It then reads the mode from the intent and fills the header from the
     * current patient in PatientData. That patient must already be set, since its getters are
     * called without a null check.
     */
    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.m_med_activity_edit_diagnosis_record);
        setTitleName("病情及诊断");

        adapterAssay = new DiagnosisAssayAdapter(listAssay);
        adapterAuxiliary = new DiagnosisAuxiliaryAdapter(listAuxiliary);
        adapterTreatment = new DiagnosisAuxiliaryAdapter(listTreatment);

        rvAssay.setAdapter(adapterAssay);
        rvAuxiliary.setAdapter(adapterAuxiliary);
        rvTreatment.setAdapter(adapterTreatment);

        rvAssay.setLayoutManager(new LinearLayoutManagerForScrollView(this));
        rvAssay.addItemDecoration(new DividerListItemDecoration(DividerListItemDecoration.VERTICAL));
        rvAuxiliary.setLayoutManager(new LinearLayoutManagerForScrollView(this));
        rvAuxiliary.addItemDecoration(new DividerListItemDecoration(DividerListItemDecoration.VERTICAL));
        rvTreatment.setLayoutManager(new LinearLayoutManagerForScrollView(this));
        rvTreatment.addItemDecoration(new DividerListItemDecoration(DividerListItemDecoration.VERTICAL));

        vm = findViewModel(MedicalVM.class);
        isAdd = getIntent().getBooleanExtra(ISADD, true);

        // 设置默认患者信息
        tvName.setText(PatientData.getCurrentPatient().getBrxm());
        tvGender.setText(PatientData.getCurrentPatient().getBRXB());
        tvPatientAge.setText(PatientData.getCurrentPatient().getCSRQ());
        tvAddress.setText(PatientData.getCurrentPatient().getLXDZ());
        tvPhone.setText(PatientData.getCurrentPatient().getLXDH());

    }

    /**
     * Registers the click handlers. The diagnosis, assay, auxiliary and treatment buttons all lead
     * to other screens that work on PatientData, and onResume reloads when the user comes back.
     */
    @Override
    protected void initEvents() {
        ivAddDiagnosis.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String chiefComplaint = etChiefComplaint.getText().toString();
                String medicalHistory = etMedicalHistory.getText().toString();
                String examination = edtExamination.getText().toString();

                // Chief complaint, history and physical exam are required, while assisted
                // examination and entrustment may be empty. If any required field is empty, a
                // toast is shown and nothing is stored or opened.
                if (StringUtils.isStrEmpty(chiefComplaint) || StringUtils.isStrEmpty(medicalHistory) || StringUtils.isStrEmpty(examination)) {
                    ShowUtils.showToast("主诉、病史、体格检查不可为空！");
                    return;
                }
                // Add mode replaces the current diagnosis with a new object tied to the current
                // patient's id. Edit mode writes the same five fields into the existing current
                // diagnosis, which it expects to be non-null, so its case id and diagnosis result
                // are kept.
                if (isAdd) {
                    DiagnosisHistory data = new DiagnosisHistory();

                    data.setComplaint(etChiefComplaint.getText().toString());
                    data.setIllnessHistory(etMedicalHistory.getText().toString());
                    data.setPhysicalExam(edtExamination.getText().toString());
                    data.setAssistedExamination(edtAssistedExamination.getText().toString());
                    data.setEntrustment(etEntrust.getText().toString());
                    data.setPatientId(PatientData.getCurrentPatient().getBrbh());
                    PatientData.setCurrentDiagnosis(data);
                }else {
                    PatientData.getCurrentDiagnosis().setComplaint(etChiefComplaint.getText().toString());
                    PatientData.getCurrentDiagnosis().setIllnessHistory(etMedicalHistory.getText().toString());
                    PatientData.getCurrentDiagnosis().setPhysicalExam(edtExamination.getText().toString());
                    PatientData.getCurrentDiagnosis().setAssistedExamination(edtAssistedExamination.getText().toString());
                    PatientData.getCurrentDiagnosis().setEntrustment(etEntrust.getText().toString());
                }
                    // Both branches open the template screen after the diagnosis has been stored
                    // in PatientData.
                    startCOActivity(AddDiagnosisTemplateActivity.class);

            }
        });

        // The dialog is offered only when a phone number is shown; with an empty number the tap
        // does nothing.
        tvPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!StringUtils.isStrEmpty(tvPhone.getText().toString())) {
                    String[] items = {"打电话", "发短信"};
                    new AlertDialog.Builder(currentActivity)
                            .setItems(items, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Item 0 places a call after the runtime permission check. The
                                    // other item opens an SMS composer addressed to the number,
                                    // with a body prefilled from the staff department and user
                                    // name held in UserData.
                                    if (which == 0) {
                                        getCallPermission(tvPhone.getText().toString());
                                    } else {
                                        Uri uri = Uri.parse("smsto:" + tvPhone.getText().toString());

                                        Intent it = new Intent(Intent.ACTION_SENDTO, uri);

                                        it.putExtra("sms_body", "【示例医院手机门诊_" + UserData.getStaff().getDepName() + "_" + UserData.getBaseUser().getName() + "】");

                                        startActivity(it);

                                    }
                                }
                            })
                            .show();
                }
            }
        });

        ivAddAssay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Advice can only be attached to a case that has an id. With no current diagnosis,
                // or a case id of 0, the user is told to add the diagnosis first. The three add
                // buttons differ only in the adviceType extra they pass to the catalog screen.
                if (PatientData.getCurrentDiagnosis() == null || PatientData.getCurrentDiagnosis().getCaseId() == 0) {
                    ShowUtils.showToast("先添加诊断信息");
                    return;
                }
                Intent it = new Intent(EditDiagnosisRecordActivity.this, AuxiliaryExamCatalogActivity.class);
                it.putExtra("adviceType", DoctorAdviceType.ASSAY);
                startActivity(it);
            }
        });

        ivAddAuxiliary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatientData.getCurrentDiagnosis() == null || PatientData.getCurrentDiagnosis().getCaseId() == 0) {
                    ShowUtils.showToast("先添加诊断信息");
                    return;
                }
                Intent it = new Intent(EditDiagnosisRecordActivity.this, AuxiliaryExamCatalogActivity.class);
                it.putExtra("adviceType", DoctorAdviceType.SPECIL);
                startActivity(it);
            }
        });

        ivTreatment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatientData.getCurrentDiagnosis() == null || PatientData.getCurrentDiagnosis().getCaseId() == 0) {
                    ShowUtils.showToast("先添加诊断信息");
                    return;
                }
                Intent it = new Intent(EditDiagnosisRecordActivity.this, AuxiliaryExamCatalogActivity.class);
                it.putExtra("adviceType", DoctorAdviceType.TRENTMENT);
                startActivity(it);
            }
        });

        adapterAssay.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });

        adapterAuxiliary.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
    }

    /**
     * Loads the record for the current case id and patient, then pushes it into both the screen
     * and PatientData. It reads the case id without a null check, so it expects a current
     * diagnosis to be set.
     */
    private void getDoctorAdvace() {
        vm.getDoctorAdvice2(PatientData.getCurrentDiagnosis().getCaseId(), 0, PatientData.getCurrentPatient().getBrbh())
                .observe(this, new BaseObserver<DoctorAdvice>() {
                    @Override
                    public void onLoading() {
                        // The progress dialog opened here is closed in both onSuccess and onError.
                        EditDiagnosisRecordActivity.this.showProgressDialog("获取病情记录、化验、特检、治疗信息");
                    }

                    @Override
                    public void onSuccess(DoctorAdvice data) {
                        EditDiagnosisRecordActivity.this.hideProgressDialog();
                        // A null result only hides the progress dialog and leaves the editors,
                        // lists and PatientData as they were.
                        if(data != null){
                            etChiefComplaint.setText(data.getComplaint());
                            etMedicalHistory.setText(data.getIllnessHistory());
                            edtExamination.setText(data.getPhysicalExam());
                            edtAssistedExamination.setText(data.getAssistedExamination());
                            etEntrust.setText(data.getEntrustment());
                            tvDiagnosis.setText(data.getDiagnoseResault());

                            // Copying the loaded values into the current diagnosis keeps
                            // PatientData in step with the editors. The template screen and a
                            // later edit then start from the loaded text, including the diagnosis
                            // result, which this screen does not let the user edit.
                            PatientData.getCurrentDiagnosis().setDiagnoseResault(data.getDiagnoseResault());
                            PatientData.getCurrentDiagnosis().setComplaint(data.getComplaint());
                            PatientData.getCurrentDiagnosis().setIllnessHistory(data.getIllnessHistory());
                            PatientData.getCurrentDiagnosis().setPhysicalExam(data.getPhysicalExam());
                            PatientData.getCurrentDiagnosis().setAssistedExamination(data.getAssistedExamination());
                            PatientData.getCurrentDiagnosis().setEntrustment(data.getEntrustment());

                            // The lists are cleared before adding, so each reload on resume
                            // replaces the rows rather than appending duplicates. The adapters are
                            // then told that the whole data set changed.
                            listAssay.clear();
                            listAuxiliary.clear();
                            listTreatment.clear();

                            listAssay.addAll(data.getAssay());
                            listAuxiliary.addAll(data.getAuxiliaryExam());
                            listTreatment.addAll(data.getTreatmentExam());

                            adapterAssay.notifyDataSetChanged();
                            adapterAuxiliary.notifyDataSetChanged();
                            adapterTreatment.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(String e) {
                        EditDiagnosisRecordActivity.this.hideProgressDialog();
                        ShowUtils.showToast(e);
                    }
                });
    }

    /**
     * Runs on first show and on each return from the template or catalog screens. A current
     * diagnosis with a non-zero case id forces edit mode and a reload; in add mode with no such
     * diagnosis, nothing is fetched. Example: opened with isAdd true, if PatientData later holds a
     * diagnosis with case id 57, the next resume sets isAdd false and requests case 57.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if(PatientData.getCurrentDiagnosis()!=null&&PatientData.getCurrentDiagnosis().getCaseId() != 0){
            isAdd = false;
        }
        if(!isAdd)
        getDoctorAdvace();
        // The icon checks read the current diagnosis text and list sizes, which may still hold
        // values from before getDoctorAdvace reports back. A non-empty diagnosis text shows the
        // edit icon; otherwise the add icon is shown.
        if (StringUtils.isStrEmpty(tvDiagnosis.getText().toString())) {
            ivAddDiagnosis.setBackgroundResource(R.drawable.m_med_ic_add);
        } else {
            ivAddDiagnosis.setBackgroundResource(R.drawable.m_med_ic_edt);
        }
        if (listAssay.size() == 0) {
            ivAddAssay.setBackgroundResource(R.drawable.m_med_ic_add);
        } else {
            ivAddAssay.setBackgroundResource(R.drawable.m_med_ic_add);
        }
        if (listAuxiliary.size() == 0) {
            ivAddAuxiliary.setBackgroundResource(R.drawable.m_med_ic_add);
        } else {
            ivAddAuxiliary.setBackgroundResource(R.drawable.m_med_ic_add);
        }
    }

    /**
     * 获取打电话权限
     */
    private void getCallPermission(final String phoneNumber) {
        // Asks for CALL_PHONE and, once it is granted, dials the number directly with ACTION_CALL.
        // An empty number starts nothing, and a refusal only shows a toast.
        requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, new IPermissionListener() {

            @Override
            public void onGranted() {
                Intent intent = new Intent(Intent.ACTION_CALL);
                if (!StringUtils.isStrEmpty(phoneNumber)) {
                    Uri data = Uri.parse("tel:" + phoneNumber);
                    intent.setData(data);
                    EditDiagnosisRecordActivity.this.startActivity(intent);
                }
            }

            @Override
            public void onDenied(List<String> deniedPermission) {
                ShowUtils.showToast("未获取拨打电话权限！");
            }
        });
    }

}
