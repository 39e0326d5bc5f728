/*
 * Shows a treatment request form that loads items for the list id in the intent. The user ticks
 * items and picks a wanted date while a price total stays current, and the ticked items are then
 * sent with patient and diagnosis data. initViews sets up the list and starts the load, and
 * initEvents wires the clicks. The activity and its adapter share one ArrayList, so refilling it
 * and notifying the adapter is how loaded data reaches the screen. A submit with return code zero
 * closes the form and opens EditDiagnosisRecordActivity.
 */
package cn.drarodex.module_medical.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.drarodex.core.base.BaseActivity;
import cn.drarodex.core.base.BaseObserver;
import cn.drarodex.core.base.recyclerview.DividerListItemDecoration;
import cn.drarodex.core.base.recyclerview.LinearLayoutManagerForScrollView;
import cn.drarodex.core.utils.BaseUtils;
import cn.drarodex.core.utils.DateUtils;
import cn.drarodex.core.utils.ShowUtils;
import cn.drarodex.core.utils.StringUtils;
import cn.drarodex.module_hub.UserData;
import cn.drarodex.module_hub.domain.ReturnResult;
import cn.drarodex.module_medical.R;
import cn.drarodex.module_medical.R2;
import cn.drarodex.module_medical.data.PatientData;
import cn.drarodex.module_medical.domain.AuxiliaryExamItems;
import cn.drarodex.module_medical.domain.AuxiliaryExamProject;
import cn.drarodex.module_medical.domain.AuxiliaryKZ;
import cn.drarodex.module_medical.domain.DiagnosisHistory;
import cn.drarodex.module_medical.domain.Patient;
import cn.drarodex.module_medical.domain.SubmitAddDignoseNewTjQqd;
import cn.drarodex.module_medical.domain.SubmitSQDSJ;
import cn.drarodex.module_medical.ui.adapter.TreatmentItemProjectAdapter;
import cn.drarodex.module_medical.viewmodel.AuxiliaryExamVM;
import cn.drarodex.module_medical.viewmodel.MedicalVM;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 新增治疗申请
 */
public class AddTreatmentItemActivity extends BaseActivity {

    @BindView(R2.id.etDiagnosisInfo)
    TextView etDiagnosisInfo;

    @BindView(R2.id.btnWantTime)
    Button btnWantTime;

    @BindView(R2.id.etRemark)
    EditText etRemark;

    @BindView(R2.id.rvSepcialItem)
    RecyclerView rvSepcialItem;

    @BindView(R2.id.tvPriceTotal)
    TextView tvPriceTotal;

    @BindView(R2.id.btnSubmit)
    Button btnSubmit;

    @BindView(R2.id.m_medLinearlayout)
    LinearLayout mMedLinearlayout;

    @BindView(R2.id.m_medLinearlayout2)
    LinearLayout mMedLinearlayout2;

    /**
     * Built over listAuxiliaryExam itself, so it displays whatever that list holds.
     */
    private TreatmentItemProjectAdapter adapter;

    private AuxiliaryExamVM vmControl;

    /**
     * Ticked items sent as the request's item data. The list is rebuilt from scratch on each
     * submit.
     */
    private List<AuxiliaryExamProject> listSelect = new ArrayList<>();
    /**
     * Items loaded from the server and shared with the adapter. Each item's checked flag is the
     * selection state that sumPrice and submit read.
     */
    private List<AuxiliaryExamProject> listAuxiliaryExam = new ArrayList<>();

    /**
     * Rules loaded alongside the items and passed to setKZ on every tick.
     */
    private List<AuxiliaryKZ> listRole = new ArrayList<>();

    private MedicalVM vm;

    /**
     * Intent extra keys. The MLID value arrives as a string and must parse as an int when the
     * request is built.
     */
    public static final String MLID = "mlID";

    public static final String YZLBDM = "yzlbDm";

    public static final String ZYSM = "zysx";

    public static final String NEEDFJ = "needfj";

    @BindView(R2.id.m_med_zysx)
    TextView tvZYSX;

    @BindView(R2.id.m_med_zysx_info)
    TextView tvZYSXInfo;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.m_med_activity_add_treatment_item);

        setTitleName("治疗申请单");

        vm = findViewModel(MedicalVM.class);

        vmControl = findViewModel(AuxiliaryExamVM.class);

        // Handing the adapter the field list rather than a copy lets getSepcialItem refill it in
        // place.
        adapter = new TreatmentItemProjectAdapter(listAuxiliaryExam);
        rvSepcialItem.setAdapter(adapter);
        rvSepcialItem.setLayoutManager(new LinearLayoutManagerForScrollView(this));
        rvSepcialItem.addItemDecoration(new DividerListItemDecoration(DividerItemDecoration.VERTICAL));
        rvSepcialItem.setHasFixedSize(true);
        // Shown while the list is empty, including when the load returns no items.
        adapter.setEmptyView(BaseUtils.getEmptyView());

        // Both run only after the adapter exists, because the load's success callback notifies it.
        initDiagnosisInfo();
        getSepcialItem();
    }

    @Override
    protected void initEvents() {
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes listAuxiliaryExam because the adapter holds that same list. The
                // tick is toggled on the row's own checkbox and then copied into the item, so view
                // and model agree.
                AuxiliaryExamProject item = listAuxiliaryExam.get(position);
                CheckBox cbItemSelect = view.findViewById(R.id.cbItemSelect);
                cbItemSelect.setChecked(!cbItemSelect.isChecked());
                item.setChecked(cbItemSelect.isChecked());

                // setKZ receives the whole list and the loaded rules, so every row is redrawn
                // afterwards rather than only this one. The total is then recomputed from the
                // checked flags.
                vmControl.setKZ(item, listAuxiliaryExam, listRole);

                adapter.notifyDataSetChanged();
                tvPriceTotal.setText("总价：￥ " + sumPrice() + " 元");
            }
        });

        // Called when the adapter reports a count change, keeping the total in step with quantity
        // edits.
        adapter.setOnChange(new TreatmentItemProjectAdapter.OnCountChanged() {
            @Override
            public void onChange() {
                tvPriceTotal.setText("总价：￥ " + sumPrice() + " 元");
            }
        });

        btnWantTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickDate(btnWantTime);
            }
        });

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    private void initDiagnosisInfo() {
        // The wanted date defaults to today in the same yyyy-MM-dd pattern that the picker writes
        // and that getSQDSJData parses back before sending.
        btnWantTime.setText(DateUtils.getCurrentTime("yyyy-MM-dd"));

        // 病人注意事项
        if (StringUtils.isNotEmpty(getIntent().getStringExtra("zysx"))) {
            // The notes header and text keep their layout visibility unless the intent carries
            // non-empty notes.
            tvZYSX.setVisibility(View.VISIBLE);
            tvZYSXInfo.setVisibility(View.VISIBLE);
            tvZYSXInfo.setText(getIntent().getStringExtra(ZYSM));
        }
        // 疾病信息
        DiagnosisHistory currentDiagnosis = PatientData.getCurrentDiagnosis();

        // Without a current diagnosis the field keeps whatever the layout set.
        if (currentDiagnosis != null) {
            etDiagnosisInfo.setText(currentDiagnosis.getDiagnoseResault());
        }
    }

    private void getSepcialItem() {
        // The id is passed to the view model exactly as read, including null when the extra is
        // absent.
        String mlID = getIntent().getStringExtra(MLID);
        vm.getAuxiliaryExamItems(mlID).observe(this, new BaseObserver<AuxiliaryExamItems>() {

            @Override
            public void onLoading() {
                showProgressDialog();
            }

            @Override
            public void onSuccess(AuxiliaryExamItems obj) {
                hideProgressDialog();
                List<AuxiliaryExamProject> items = obj.getResult();
                // A null or empty result leaves the current items and rules untouched, so after a
                // first load the empty view stays. The dialog is already hidden before this
                // return.
                if (items == null || items.size() == 0) {
                    return;
                }
                listAuxiliaryExam.clear();
                listAuxiliaryExam.addAll(items);
                adapter.notifyDataSetChanged();

                List<AuxiliaryKZ> KZItems = obj.getKzxx();
                // Rules are replaced only when the response carries some, so otherwise those from
                // an earlier load stay.
                if (KZItems != null && KZItems.size() > 0) {
                    listRole.clear();
                    listRole.addAll(KZItems);
                }

            }

            @Override
            public void onError(String message) {
                hideProgressDialog();
                ShowUtils.showToast(message);
            }
        });
    }

    private void submit() {
        // 每次提交重新收集选中项，避免重复提交时累积
        listSelect.clear();
        boolean isChecked = false;
        for (AuxiliaryExamProject item : listAuxiliaryExam) {
            if (item.isChecked()) {
                isChecked = true;
                // For each ticked item, the quantity sent is copied from getXSSL into SL just
                // before sending.
                item.setSL(item.getXSSL());
                listSelect.add(item);
            }
        }
        // Nothing is sent unless at least one item is ticked.
        if (isChecked) {
            updateSpecialProject();
        } else {
            ShowUtils.showToast("请至少选择一项");
        }
    }


    /**
     * 更新特殊项目
     */
    private void updateSpecialProject() {
        // Pairs header data, built from the current patient, diagnosis and staff, with the ticked
        // items that submit collected.
        SubmitAddDignoseNewTjQqd newSQD = new SubmitAddDignoseNewTjQqd();
        newSQD.setSQDSJ(getSQDSJData());
        newSQD.setSQDXMSJ(listSelect);

        vm.updateAuxiliaryExamProject(newSQD).observe(this, new BaseObserver<ReturnResult>() {

            @Override
            public void onLoading() {
                showProgressDialog();
            }

            @Override
            public void onSuccess(ReturnResult obj) {
                hideProgressDialog();
                // A return code of "0" means success: the form closes and
                // EditDiagnosisRecordActivity opens. Any other code only shows RET_INFO and leaves
                // the form open for another try.
                if (obj.getRET_CODE().equals("0")) {
                    ShowUtils.showToast(obj.getRET_INFO());
                    finish();
                    startCOActivity(EditDiagnosisRecordActivity.class);
                } else {
                    ShowUtils.showToast(obj.getRET_INFO());
                }
            }

            @Override
            public void onError(String message) {
                hideProgressDialog();
                ShowUtils.showToast(message);
            }
        });
    }

    /**
     * Opens a year-month-day picker. The chosen time in milliseconds is formatted as yyyy-MM-dd
     * and written into btn, whose text getSQDSJData later reads.
     */
    private void pickDate(final Button btn) {

        TimePickerDialog dialog = new TimePickerDialog.Builder()
                .setTitleStringId("选择时间")
                .setType(Type.YEAR_MONTH_DAY)
                .setThemeColor(BaseUtils.getResColor(R.color.app_base_color))
                .setCallBack(new OnDateSetListener() {
                    @Override
                    public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
                        String text = DateUtils.getDateToString(millseconds, "yyyy-MM-dd");
                        btn.setText(text);
                    }
                })
                .build();

        dialog.show(getSupportFragmentManager(), "year_month_day");
    }

    /**
     * Adds unit price times SL for each checked item that passes the price check, and returns the
     * Double as text. For example, items at 12.5 with SL 2 and 30 with SL 1 give 55.0, shown as
     * "55.0". No checked items give "0.0".
     */
    private String sumPrice() {
        Double price = (double) 0;
        for (AuxiliaryExamProject item : listAuxiliaryExam) {
            if (item.isChecked() && !StringUtils.isStrEmpty(item.getDJ() + "")) {
                price = price + item.getDJ() * item.getSL();
            }
        }

        return price + "";
    }

    /**
     * Requires a current diagnosis and a current patient, since both are dereferenced. The MLID
     * extra and the staff number must both parse as integers, because Integer.parseInt throws
     * NumberFormatException otherwise.
     */
    private SubmitSQDSJ getSQDSJData() {
        SubmitSQDSJ obj = new SubmitSQDSJ();

        DiagnosisHistory currentDiagnosis = PatientData.getCurrentDiagnosis();

        Patient currentPatient = PatientData.getCurrentPatient();
        obj.setZLHDID(currentDiagnosis.getCaseId());
        obj.setMLID(Integer.parseInt(getIntent().getStringExtra(MLID)));
        obj.setYZLBDM(getIntent().getStringExtra(YZLBDM));
        obj.setBRBH(currentPatient.getBrbh());
        obj.setXM(currentPatient.getBrxm());
        obj.setXB(currentPatient.getBRXB());
        obj.setCSRQ(currentPatient.getCSRQ());
        obj.setZYH(currentPatient.getZYH());
        obj.setCWH(currentPatient.getCWH());

        obj.setLXDZ(currentPatient.getLXDZ());
        obj.setLXDH(currentPatient.getLXDH());
        obj.setBS(currentDiagnosis.getIllnessHistory());
        obj.setTJ(currentDiagnosis.getPhysicalExam());
        obj.setHYTJ(currentDiagnosis.getAssistedExamination());
        obj.setLCZD(currentDiagnosis.getDiagnoseResault());
        // QWJCSJ is set only when the button text parses in the yyyy-MM-dd pattern, so an
        // unparsable date leaves it unset.
        if (DateUtils.getDateByStr(btnWantTime.getText().toString(), "yyyy-MM-dd") != null) {
            obj.setQWJCSJ(btnWantTime.getText().toString());
        }

        obj.setKFZKID(UserData.getStaff().getSpeId());

        obj.setTSSM(etRemark.getText().toString());

        // Entry time and order time come from two separate DateUtils.getCurrentTime calls. The
        // same staff number fills both the ordering and the modifying user id.
        obj.setSCLRSJ(DateUtils.getCurrentTime());
        obj.setYZYHID(Integer.parseInt(UserData.getStaff().getNo()));
        obj.setYZSJ(DateUtils.getCurrentTime());
        obj.setXGYHID(Integer.parseInt(UserData.getStaff().getNo()));

        return obj;

    }


    private void showFLDialog() {
    }
}
