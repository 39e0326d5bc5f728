/*
 * Lets the user build and submit the diagnosis list for the current case. On start it loads any
 * saved diagnoses for the case into listDiagnosis, which backs the RecyclerView adapter. The add
 * button opens SearchDiagnosisActivity, and its picks are merged in onActivityResult. Tapping an
 * item edits its setQZ or setHZ value through AddAffixDialog, and a child tap deletes the item.
 * Submitting wraps the list, together with five ZLJL entries taken from PatientData, into one
 * SubmitAddDignoseRecord and sends it through MedicalVM.
 */
package cn.drarodex.module_medical.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;

import cn.drarodex.core.base.BaseActivity;
import cn.drarodex.core.base.BaseObserver;
import cn.drarodex.core.base.recyclerview.DividerListItemDecoration;
import cn.drarodex.core.utils.BaseUtils;
import cn.drarodex.core.utils.DateUtils;
import cn.drarodex.core.utils.ShowUtils;
import cn.drarodex.module_hub.UserData;
import cn.drarodex.module_hub.domain.ReturnResult;
import cn.drarodex.module_medical.R;
import cn.drarodex.module_medical.R2;
import cn.drarodex.module_medical.data.PatientData;
import cn.drarodex.module_medical.domain.DiagnosisHistory;
import cn.drarodex.module_medical.domain.DiagnosisRecord;
import cn.drarodex.module_medical.domain.SubmitAddDignoseRecord;
import cn.drarodex.module_medical.domain.SubmitDiagnosisZLJL;
import cn.drarodex.module_medical.ui.adapter.DiagnosisTemplateSelectedAdapter;
import cn.drarodex.module_medical.ui.view.AddAffixDialog;
import cn.drarodex.module_medical.viewmodel.MedicalVM;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class AddDiagnosisTemplateActivity extends BaseActivity {

    /**
     * Sent as the request code for SearchDiagnosisActivity and also required as the result code,
     * so both must equal 1 for the picks to be merged.
     */
    private final static int REQUESTCODE = 1;

    @BindView(R2.id.rvDiagnosis)
    RecyclerView rvDiagnosis;
    @BindView(R2.id.btnAdd)
    Button btnAdd;
    @BindView(R2.id.btnSubmit)
    Button btnSubmit;

    private MedicalVM viewModel;
    private DiagnosisTemplateSelectedAdapter adapter;
    /**
     * Shared by the adapter, the dialog callback, the delete handler and the submit payload. It is
     * only changed in place (clear, addAll, add, remove) and never reassigned, and the adapter is
     * notified after each change.
     */
    private ArrayList<DiagnosisRecord> listDiagnosis = new ArrayList<>();


    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.m_med_activity_add_diagnosis);
        setTitleName("添加诊断");

        viewModel = findViewModel(MedicalVM.class);
        adapter = new DiagnosisTemplateSelectedAdapter(listDiagnosis);
        rvDiagnosis.setAdapter(adapter);
        rvDiagnosis.setLayoutManager(new LinearLayoutManager(this));
        rvDiagnosis.addItemDecoration(new DividerListItemDecoration(5, DividerListItemDecoration.VERTICAL));

        // Runs after the adapter is attached, so loaded history can be shown as soon as it
        // arrives.
        getDiagnosisHistory();
    }

    @Override
    protected void initEvents() {
        btnAdd.setOnClickListener(v -> startActivityForResult(new Intent(this, SearchDiagnosisActivity.class), REQUESTCODE));
        btnSubmit.setOnClickListener(v -> {
            // An empty list is stopped here with a toast instead of a server call.
            if (listDiagnosis != null && listDiagnosis.size() > 0) {
                updataDiagnosisRecord();
            } else {
                ShowUtils.showToast("请添加诊断信息");
            }
        });

        //附加信息
        adapter.setOnItemClickListener((adapter, view, position) -> {
            // The tapped position is captured, so the value is written to whichever record sits at
            // that index when the dialog finishes.
            AddAffixDialog dialog = new AddAffixDialog(AddDiagnosisTemplateActivity.this, position);
            dialog.seOnItemClick(new AddAffixDialog.OnItemClick() {
                @Override
                public void onFinish(int type, String value) {
                    // Type 0 stores the value with setQZ and any other type uses setHZ. Only the
                    // changed row is redrawn.
                    if(type == 0) {
                        listDiagnosis.get(position).setQZ(value);
                    } else {
                        listDiagnosis.get(position).setHZ(value);
                    }
                    adapter.notifyItemChanged(position);
                }
            });
            dialog.show();
        });

        //删除
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            // The ZDXH numbers of the remaining items are left as they are here; they are
            // reassigned only in onActivityResult.
            listDiagnosis.remove(position);
            adapter.notifyItemRemoved(position);
        });
    }

    /**
     * 获取历史诊断
     */
    private void getDiagnosisHistory() {
        int caseId = PatientData.getCurrentDiagnosis().getCaseId();
        // With a case id of 0 no request is made, and the list stays empty until the user adds
        // items.
        if (caseId != 0) {
            viewModel.getDiagnosisHistory("" + caseId).observe(this, new BaseObserver<List<DiagnosisRecord>>() {
                @Override
                public void onLoading() {
                    showProgressDialog();
                }
                @Override
                public void onSuccess(List<DiagnosisRecord> result) {
                    hideProgressDialog();
                    // The server result replaces the whole list rather than being merged with it.
                    listDiagnosis.clear();
                    listDiagnosis.addAll(result);
                    adapter.notifyDataSetChanged();
                }
                @Override
                public void onError(String error) {
                    hideProgressDialog();
                    ShowUtils.showToast("获取历史诊断失败:" + error);
                }
            });
        }
    }

    /**
     * 提交诊断信息
     */
    private void updataDiagnosisRecord() {

        viewModel.updataDiagnosisRecord(getJsonData()).observe(this, new BaseObserver<ReturnResult>() {
            @Override
            public void onLoading() {
                showProgressDialog();
            }
            @Override
            public void onSuccess(ReturnResult result) {
                hideProgressDialog();
                // RET_CODE "0" marks success, and RET_INFO then carries the case id. The id is
                // stored on the current diagnosis, where getDiagnosisHistory and getJsonData read
                // it, before the screen closes. With any other code, RET_INFO is shown as the
                // message.
                if (result.getRET_CODE().equals("0")) {
                    PatientData.getCurrentDiagnosis().setCaseId(
                            Integer.parseInt(result.getRET_INFO())
                    );
                    finish();
                } else {
                    ShowUtils.showToast(result.getRET_INFO());
                }
            }
            @Override
            public void onError(String error) {
                hideProgressDialog();
                ShowUtils.showToast(error);
            }
        });
    }

    /**
     * Builds five entries in a fixed order. Each pairs a label from a string resource (DM) with
     * one text field of the current diagnosis (NR), and all share the diagnosis's getBqjlid as ID.
     * DateUtils.getCurrentTime is called once per entry, so the timestamps may differ slightly.
     */
    private List<SubmitDiagnosisZLJL> getZLJLList() {
        DiagnosisHistory history = PatientData.getCurrentDiagnosis();

        List<SubmitDiagnosisZLJL> listZLJL = new ArrayList<>();
        SubmitDiagnosisZLJL zsJl = new SubmitDiagnosisZLJL();
        zsJl.setDM(BaseUtils.getResStr(R.string.m_med_zs));
        zsJl.setNR(history.getComplaint());
        zsJl.setID(history.getBqjlid());
        zsJl.setXGSJ(DateUtils.getCurrentTime());
        listZLJL.add(zsJl);

        SubmitDiagnosisZLJL bsJl = new SubmitDiagnosisZLJL();
        bsJl.setDM(BaseUtils.getResStr(R.string.m_med_bs));
        bsJl.setNR(history.getIllnessHistory());
        bsJl.setID(history.getBqjlid());
        bsJl.setXGSJ(DateUtils.getCurrentTime());
        listZLJL.add(bsJl);

        SubmitDiagnosisZLJL tgJcJl = new SubmitDiagnosisZLJL();
        tgJcJl.setDM(BaseUtils.getResStr(R.string.m_med_tgjc));
        tgJcJl.setNR(history.getPhysicalExam());
        tgJcJl.setID(history.getBqjlid());
        tgJcJl.setXGSJ(DateUtils.getCurrentTime());
        listZLJL.add(tgJcJl);

        SubmitDiagnosisZLJL fzJcJl = new SubmitDiagnosisZLJL();
        fzJcJl.setDM(BaseUtils.getResStr(R.string.m_med_fzjc));
        fzJcJl.setNR(history.getAssistedExamination());
        fzJcJl.setID(history.getBqjlid());
        fzJcJl.setXGSJ(DateUtils.getCurrentTime());
        listZLJL.add(fzJcJl);

        SubmitDiagnosisZLJL ztJl = new SubmitDiagnosisZLJL();
        ztJl.setDM(BaseUtils.getResStr(R.string.m_med_zt));
        ztJl.setNR(history.getEntrustment());
        ztJl.setID(history.getBqjlid());
        ztJl.setXGSJ(DateUtils.getCurrentTime());
        listZLJL.add(ztJl);
        return listZLJL;
    }

    private SubmitAddDignoseRecord getJsonData() {
        SubmitAddDignoseRecord data = new SubmitAddDignoseRecord();
        data.setYSYHID(UserData.getStaff().getNo());
        data.setBRBH(PatientData.getCurrentPatient().getBrbh());
        // The case id is sent as a string; when no case is saved it is "0".
        data.setZLHDID(PatientData.getCurrentDiagnosis().getCaseId()+"");

        data.setZLJL(getZLJLList());
        // The live list is passed, so its current order and ZDXH numbers are what get submitted.
        data.setZDSJ(listDiagnosis);
        return data;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode == REQUESTCODE && requestCode == REQUESTCODE) {
            List<DiagnosisRecord> diagnosis = data.getParcelableArrayListExtra("selectDiagnosis");
            if (diagnosis != null && diagnosis.size() > 0) {

                if(listDiagnosis != null && listDiagnosis.size() > 0) {
                    for(DiagnosisRecord item : diagnosis) {
                        // contains uses DiagnosisRecord.equals, so a pick already in the list by
                        // that test is skipped.
                        if(!listDiagnosis.contains(item)) {
                            listDiagnosis.add(item);
                        }
                    }
                } else {
                    listDiagnosis.addAll(diagnosis);
                }

                // Renumbers every record from 1 to n by its position. For example, two loaded
                // items plus one new pick get ZDXH 1, 2 and 3.
                for(int i=0; i<listDiagnosis.size(); i++) {
                    listDiagnosis.get(i).setZDXH(i+1);
                }
                adapter.notifyDataSetChanged();
            }
        }
    }
}
