/*
 * Lists the current patient's past diagnoses and, depending on the isCanEdit argument, lets a
 * doctor add a new diagnosis or edit a recent one. initData reads that flag. When editing is off,
 * it builds a Patient from UserData's brbh and brxm and makes it the current patient before
 * fetching. The whole history arrives in one request, with no paging. A row tap opens the edit
 * screen only for a record still inside its twelve-hour window while editing is allowed, and
 * otherwise opens the read-only record screen. The add button is gated by canAdd, and onResume
 * fetches again once a first load has succeeded.
 */
package cn.drarodex.module_medical.ui.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import cn.drarodex.core.base.BaseFragment;
import cn.drarodex.core.base.BaseObserver;
import cn.drarodex.core.base.recyclerview.DividerListItemDecoration;
import cn.drarodex.core.utils.DateUtils;
import cn.drarodex.core.utils.ShowUtils;
import cn.drarodex.module_hub.UserData;
import cn.drarodex.module_medical.R;
import cn.drarodex.module_medical.R2;
import cn.drarodex.module_medical.data.PatientData;
import cn.drarodex.module_medical.domain.DiagnosisHistory;
import cn.drarodex.module_medical.domain.Patient;
import cn.drarodex.module_medical.ui.activity.DiagnosisRecordActivity;
import cn.drarodex.module_medical.ui.activity.EditDiagnosisRecordActivity;
import cn.drarodex.module_medical.ui.adapter.DiagnosisHistoryAdapter;
import cn.drarodex.module_medical.viewmodel.MedicalVM;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class DiagnosisHisFragment extends BaseFragment {

    @BindView(R2.id.rvCommon)
    RecyclerView rvCommon;
    @BindView(R2.id.fabtnAdd)
    FloatingActionButton fabtnAdd;
    private MedicalVM viewModel;
    private ArrayList<DiagnosisHistory> listDiagnosis = new ArrayList();
    private DiagnosisHistoryAdapter adapter;
    /**
     * Becomes true after the first successful fetch. From then on onResume reloads the list, so
     * changes made on the screens it opens appear when the user comes back.
     */
    private boolean canRefrash = false;//是否加载数据

    /**
     * Key that newInstance stores the edit flag under and initData reads it back from.
     */
    public static final String IS_CAN_EDET = "isCanEdit";
    /**
     * Read from the arguments in initData. When false, the add button is hidden and every row tap
     * goes to the read-only screen.
     */
    private boolean isCanEdit;

    public static DiagnosisHisFragment newInstance(String info,boolean isCanEdit) {
        Bundle args = new Bundle();
        args.putString("info", info);
        args.putBoolean(IS_CAN_EDET,isCanEdit);
        DiagnosisHisFragment fragment = new DiagnosisHisFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.m_med_fragment_diagnosis_his;
    }

    @Override
    @SuppressLint("RestrictedApi")
    protected void initViewAndEvents(View rootView, Bundle savedInstanceState) {
        isShowToolBar(false);
        setTitleName("历史就诊（" + PatientData.getCurrentPatient().getBrxm() + ")");
        // The add button appears only in edit mode.
        if(isCanEdit){
            fabtnAdd.setVisibility(View.VISIBLE);
        }else{
            fabtnAdd.setVisibility(View.GONE);
        }
        adapter = new DiagnosisHistoryAdapter(listDiagnosis);
        rvCommon.setAdapter(adapter);
        rvCommon.setLayoutManager(new LinearLayoutManager(getHoldingActivity()));
        rvCommon.addItemDecoration(new DividerListItemDecoration(DividerListItemDecoration.VERTICAL));

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // 判断当前的记录是否在12小时内
                String deadline = DateUtils.dataTimeAddSomeTime(listDiagnosis.get(position).getDiagnoseTime(),43200);
                // deadline is the diagnose time shifted by 43200, which is twelve hours if counted
                // in seconds. The record counts as still inside the window while
                // isStartMoreTimeEndTime(deadline, now) returns true.
                if (DateUtils.isStartMoreTimeEndTime(deadline,DateUtils.getCurrentTime())) {
                    // 可以修改
                    if(isCanEdit){
                        // The edit screen gets the record through PatientData rather than an
                        // extra, so it is stored there before launching with isAdd set to false.
                        PatientData.setCurrentDiagnosis(listDiagnosis.get(position));
                        getHoldingActivity().startCOActivity(EditDiagnosisRecordActivity.class,"isAdd",false);
                    }else{
                        // In read-only mode even a recent record opens the viewing screen, with
                        // the record passed as a Parcelable.
                        DiagnosisHistory mDiagnosis = listDiagnosis.get(position);
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("diagnosisInfo",mDiagnosis);
                        startCOActivity(DiagnosisRecordActivity.class,bundle);
                    }
                }else{
                    // 不能修改 只能查看
                    DiagnosisHistory mDiagnosis = listDiagnosis.get(position);
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("diagnosisInfo",mDiagnosis);
                    startCOActivity(DiagnosisRecordActivity.class,bundle);
                }
            }
        });

        fabtnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(canAdd()){
                    // Clearing the current diagnosis means no record left from an earlier row tap
                    // is in PatientData when the screen opens with isAdd set to true.
                    PatientData.setCurrentDiagnosis(null);
                    getHoldingActivity().startCOActivity(EditDiagnosisRecordActivity.class,"isAdd",true);
                }else{
                    ShowUtils.showToast("12小时内，同一患者只能下一次诊断");
                }
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        // Skips the reload until a first fetch has succeeded, so a resume before data arrives does
        // not start a second request.
        if(canRefrash){
            getDiagnosisHistory();
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        viewModel = findViewModel(this, MedicalVM.class);
        isCanEdit = getArguments().getBoolean(IS_CAN_EDET);
        // In read-only mode the patient is built from UserData's brbh and brxm, replacing whatever
        // PatientData held. Every later fetch uses this patient.
        if(!isCanEdit){
            Patient patient = new Patient();
            patient.setBrbh(UserData.getBrbh());
            patient.setBrxm(UserData.getBrxm());
            PatientData.setCurrentPatient(patient);
        }
        getDiagnosisHistory();
    }

    private void getDiagnosisHistory(){
        // Fetches the full history for the current patient's brbh in one call. Each call,
        // including every reload from onResume, attaches a new observer.
        viewModel.getCaseHistory(PatientData.getCurrentPatient().getBrbh())
                .observe(this, new BaseObserver<List<DiagnosisHistory>>() {
                    @Override
                    public void onLoading() {
                        // The progress dialog shown here is hidden on both success and error.
                        showProgressDialog();
                    }

                    @Override
                    public void onSuccess(List<DiagnosisHistory> t) {
                        canRefrash = true;
                        hideProgressDialog();
                        // The list is fully replaced on each success, so reloads from onResume do
                        // not duplicate rows.
                        listDiagnosis.clear();
                        listDiagnosis.addAll(t);
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(String errorMsg) {
                        hideProgressDialog();
                        ShowUtils.showToast(errorMsg);
                    }

                });
    }

    /**
     *  判断是否可以新增诊断
     **/
    public boolean canAdd(){
        boolean canAdd = true;
        // Adding is refused only when some record still inside its window has a doctorId equal,
        // compared as a string, to UserData's staff number. An empty list always allows adding.
        // Example: a record by doctor 17 from two hours ago blocks staff 17 but not staff 18.
        if(listDiagnosis!=null && listDiagnosis.size()>0){
            for (DiagnosisHistory item: listDiagnosis) {
             // 判断当前时间是否小于12小时
                if(DateUtils.isStartMoreTimeEndTime(DateUtils.dataTimeAddSomeTime(item.getDiagnoseTime(),43200),DateUtils.getCurrentTime())){
                    // 查看当前记录的医生是不是当前登录的医生
                    if((""+item.getDoctorId()).equals(UserData.getStaff().getNo())){
                        // 12小时内已有本人的诊断
                        canAdd = false;
                        // One match settles the answer, so the loop stops there.
                        break;
                    }
                }
            }
        }
        return canAdd;
    }

}
