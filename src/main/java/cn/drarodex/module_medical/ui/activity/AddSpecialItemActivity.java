/*
 * Lets a clinician pick special-exam items from a catalogue chosen by the MLID extra, fill in case
 * and scheduling details, and submit one request. initViews binds the adapter to
 * listAuxiliaryExam, pre-fills the diagnosis fields and starts the catalogue load, which also
 * fills listRole with control rules. Toggling a row applies those rules through vmControl and
 * recomputes the total price. submit checks the extra-info card when NEEDFJ is 1 and gathers the
 * checked items. updateSpecialProject then posts them with the header built by getSQDSJData, which
 * reads the current patient and diagnosis from PatientData and the staff member from UserData.
 */
package cn.drarodex.module_medical.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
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
import cn.drarodex.module_medical.data.PatientData;
import cn.drarodex.module_medical.domain.AuxiliaryExamItems;
import cn.drarodex.module_medical.domain.AuxiliaryExamProject;
import cn.drarodex.module_medical.domain.AuxiliaryKZ;
import cn.drarodex.module_medical.domain.DiagnosisHistory;
import cn.drarodex.module_medical.domain.Patient;
import cn.drarodex.module_medical.domain.Sqdfjxx;
import cn.drarodex.module_medical.domain.SubmitAddDignoseNewTjQqd;
import cn.drarodex.module_medical.domain.SubmitSQDSJ;
import cn.drarodex.module_medical.ui.adapter.AuxiliaryExamProjectAdapter;
import cn.drarodex.module_medical.viewmodel.AuxiliaryExamVM;
import cn.drarodex.module_medical.viewmodel.MedicalVM;

import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;

import java.util.ArrayList;
import java.util.List;

public class AddSpecialItemActivity extends BaseActivity {
    /**
     * Intent extra keys read by this screen. NEEDFJ is read as an int with default 0, and only the
     * exact value 1 shows the extra-info card and turns on its checks and submission.
     */
    public static final String ZYSM = "zysx";               // 诊疗说明
    public static final String MLID = "mlID";     // 目录ID
    public static final String YZLBDM = "yzlbDm";     // 医嘱类别代码
    public static final String NEEDFJ = "needfj";     // 申请单是否需要附加信息，1需要

    @BindView(R.id.cvRecord)
    CardView cvRecord;
    @BindView(R.id.rvSepcialItem)
    RecyclerView rvSepcialItem;
    @BindView(R.id.tvPriceTotal)
    TextView tvPriceTotal;
    @BindView(R.id.tvZYSX)
    TextView tvZYSX;
    @BindView(R.id.tvZYSXInfo)
    TextView tvZYSXInfo;// 诊疗说明
    @BindView(R.id.tvDiagnose)
    TextView tvDiagnose;//确认诊断
    @BindView(R.id.tvDiagnosisInfo)
    TextView tvDiagnosisInfo;
    @BindView(R.id.etMedicalHistory)
    EditText etMedicalHistory;//病史
    @BindView(R.id.etExamination)
    EditText etExamination;//体格
    @BindView(R.id.etAssistedExamination)
    EditText etAssistedExamination;//辅助
    @BindView(R.id.btnOPTime)
    Button btnOPTime;// 预约手术日期
    @BindView(R.id.btnWantTime)
    Button btnWantTime; // 期望执行时间
    @BindView(R.id.etEntrust)
    EditText etEntrust; // 嘱托
    @BindView(R.id.btnAim)
    Button btnAim;  // 检查目的
    @BindView(R.id.rbCommon)
    RadioButton rbCommon; // 普通
    @BindView(R.id.rbUrgent)
    RadioButton rbUrgent; // 紧急
    @BindView(R.id.etRemark)
    EditText etRemark;// 备注
    @BindView(R.id.btnSubmit)
    Button btnSubmit;

    @BindView(R.id.rgUse)
    RadioGroup rgUse;// 用途
    @BindView(R.id.rgOtherCheck)
    RadioGroup rgOtherCheck; // 其他辅助检查
    @BindView(R.id.edtUp)
    EditText edtUp;
    @BindView(R.id.edtBottom)
    EditText edtBottom;
    @BindView(R.id.edtCenter)
    EditText edtCenter;
    @BindView(R.id.cvFL)
    CardView cvFL;
    @BindView(R.id.edtPhone)
    EditText edtPhone;
    @BindView(R.id.cvOther)
    CardView cvOther;
    @BindView(R.id.mMedRadiogroup)
    RadioGroup mMedRadiogroup;

    /**
     * The labels shown in the aim dialog and the codes sent for them are matched by index, so both
     * arrays must keep the same length and order. For example, picking the second label stores tag
     * 1 on btnAim, and getSQDSJData then sends "0002".
     */
    public String[] examAim = {"辅助检查", "手术前", "手术后", "除外肿瘤", "门诊复查前", "复查后出院"};
    public String[] examAimDM = {"0001", "0002", "0003", "0004", "0005", "0006"};
    private MedicalVM vm;
    private AuxiliaryExamVM vmControl;
    private AuxiliaryExamProjectAdapter adapter;
    /**
     * listSelect is rebuilt from the checked rows on every submit. listAuxiliaryExam backs the
     * adapter, and listRole holds the control rules that vmControl.setKZ applies on every toggle.
     */
    private List<AuxiliaryExamProject> listSelect = new ArrayList<>();
    private List<AuxiliaryExamProject> listAuxiliaryExam = new ArrayList<>();
    private List<AuxiliaryKZ> listRole = new ArrayList<>();

    @Override
    protected void initViews(Bundle savedInstanceState) {


        setContentView(R.layout.m_med_activity_add_special_item);
        setTitleName("添加特检单");
        vm = findViewModel(MedicalVM.class);
        vmControl = findViewModel(AuxiliaryExamVM.class);
        // The adapter wraps listAuxiliaryExam itself, so the list is cleared and refilled in
        // place, followed by notifyDataSetChanged, and is never replaced.
        adapter = new AuxiliaryExamProjectAdapter(listAuxiliaryExam);
        rvSepcialItem.setAdapter(adapter);
        rvSepcialItem.setLayoutManager(new LinearLayoutManagerForScrollView(this));
        rvSepcialItem.addItemDecoration(new DividerListItemDecoration(DividerListItemDecoration.VERTICAL));
        rvSepcialItem.setHasFixedSize(true);
        // The empty view stays up until the catalogue arrives, and also when the response carries
        // no items.
        adapter.setEmptyView(BaseUtils.getEmptyView());


        initDiagnosisInfo();

        // Starts an asynchronous load whose result arrives later through the observer in
        // getSepcialItem.
        getSepcialItem();
        // 需要附加信息时显示附加信息卡片
        if (1 == getIntent().getIntExtra(NEEDFJ, 0)) {
            cvFL.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initEvents() {
        // Flips the row's checkbox and copies the new state into the model, because submit and
        // sumPrice read isChecked from the model, not from the view. setKZ may also change other
        // rows according to listRole, so the whole list is refreshed rather than just this row.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes listAuxiliaryExam directly because it is the adapter's backing
                // list.
                AuxiliaryExamProject item = listAuxiliaryExam.get(position);
                CheckBox cb = (CheckBox) view.findViewById(R.id.cbItemSelect);
                cb.setChecked(!cb.isChecked());
                item.setChecked(cb.isChecked());
                // 按控制信息更新关联项目
                vmControl.setKZ(item, listAuxiliaryExam, listRole);
                adapter.notifyDataSetChanged();
                // The total is recomputed after the control rules have run, so it also counts rows
                // that setKZ changed.
                tvPriceTotal.setText("总价：￥ " + sumPrice() + " 元");
            }
        });
        btnOPTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both date buttons share pickDate. The chosen date becomes the button text, and
                // getSQDSJData later parses that text back.
                pickDate(btnOPTime);
            }
        });
        btnWantTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pickDate(btnWantTime);
            }
        });
        btnAim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAimDialog();
            }
        });

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });

        tvDiagnose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Shows or hides the case card, and the heading text is then set to match the new
                // visibility.
                cvRecord.setVisibility(cvRecord.getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
                tvDiagnose.setText("病情-诊断信息" + (cvRecord.getVisibility() == View.VISIBLE ? "(点击隐藏)" : " (点击展开)"));
            }
        });
    }

    // 选择检查目的
    private void showAimDialog() {

        // The chosen label is shown on btnAim and its index is kept as the tag, for the lookup in
        // examAimDM.
        new MaterialDialog.Builder(this)
                .theme(Theme.LIGHT)
                .title("检查目的")
                .contentGravity(GravityEnum.END)
                .negativeText("取消")
                .items(examAim)
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                        dialog.dismiss();
                        btnAim.setText(text);
                        // The tag holds an Integer, which getSQDSJData turns back into an index
                        // through toString and parseInt.
                        btnAim.setTag(which);
                    }
                })
                .build().show();
    }

    private void initDiagnosisInfo() {

        // The instruction label and its text become visible together, and only when the ZYSM extra
        // is non-empty.
        if (StringUtils.isNotEmpty(getIntent().getStringExtra(ZYSM))) {// 如果有诊疗说明
            tvZYSX.setVisibility(View.VISIBLE);
            tvZYSXInfo.setVisibility(View.VISIBLE);
            tvZYSXInfo.setText(getIntent().getStringExtra(ZYSM));
        }
        // Pre-fills the editable fields from the current diagnosis. If none is set, the fields
        // keep their layout defaults. The values sent on submit are whatever the boxes hold at
        // that time, edits included.
        final DiagnosisHistory his = PatientData.getCurrentDiagnosis();
        if (null != his) {
            etMedicalHistory.setText(his.getIllnessHistory());
            etExamination.setText(his.getPhysicalExam());
            etAssistedExamination.setText(his.getAssistedExamination());
            etEntrust.setText(his.getEntrustment());
            tvDiagnosisInfo.setText(his.getDiagnoseResault());
        }
    }

    private void getSepcialItem() {

        String id = getIntent().getStringExtra(MLID);
        // onLoading shows the progress dialog, and both success and error hide it.
        vm.getAuxiliaryExamItems(id).observe(this, new BaseObserver<AuxiliaryExamItems>() {
            @Override
            public void onLoading() {
                showProgressDialog();
            }

            @Override
            public void onSuccess(AuxiliaryExamItems result) {
                hideProgressDialog();
                List<AuxiliaryExamProject> list = result.getResult();
                // A null or empty item list returns early, so the previous items and control rules
                // stay as they were and listRole is not loaded.
                if (null == list || 0 == list.size()) {
                    return;
                }
                listAuxiliaryExam.clear();
                listAuxiliaryExam.addAll(list);
                adapter.notifyDataSetChanged();
                List<AuxiliaryKZ> listKZ = result.getKzxx();
                // An empty or missing rule list keeps the previous listRole contents.
                if (null != listKZ && listKZ.size() > 0) {
                    listRole.clear();
                    listRole.addAll(listKZ);
                }
            }

            @Override
            public void onError(String msg) {
                hideProgressDialog();
                ShowUtils.showToast(msg);
            }
        });

    }

    /**
     * The extra-info fields are checked from top to bottom, and the first failing one shows a
     * toast and stops the submit. When NEEDFJ is not 1, none of them is checked and sqdfjxx stays
     * null.
     */
    private void submit() {

        // 用途
        String Usage = "";
        String Up = "";
        String Bottom = "";
        String Center = "";
        String OtherCheck = "";
        String Phone = "";

        Sqdfjxx sqdfjxx = null;

        if (1 == getIntent().getIntExtra(NEEDFJ, 0)) {

            // 用途
            if (-1 == rgUse.getCheckedRadioButtonId()) {
                ShowUtils.showToast("请选择用途");
                return;
            }
            // The code is read from the checked radio button's tag through toString, so every
            // button in rgUse must carry a tag.
            Usage = findViewById(rgUse.getCheckedRadioButtonId()).getTag().toString();// 获得用途编码

            // 扫描范围 顶部
            if (!StringUtils.isNotEmpty(edtUp.getText().toString())) {
                ShowUtils.showToast("扫描范围不可为空");
                return;
            }
            Up = edtUp.getText().toString();

            // 扫描范围 底部
            if (!StringUtils.isNotEmpty(edtBottom.getText().toString())) {
                ShowUtils.showToast("扫描范围不可为空");
                return;
            }
            Bottom = edtBottom.getText().toString();


            // 扫描范围 中心
            if (!StringUtils.isNotEmpty(edtCenter.getText().toString())) {
                ShowUtils.showToast("扫描范围不可为空");
                return;
            }
            Center = edtCenter.getText().toString();


            // 其他辅助检查
            if (-1 == rgOtherCheck.getCheckedRadioButtonId()) {
                ShowUtils.showToast("请选择其他辅助检查");
                return;
            }
            // Like rgUse, every button in rgOtherCheck must carry a tag, because its tag supplies
            // the code.
            OtherCheck = findViewById(rgOtherCheck.getCheckedRadioButtonId()).getTag().toString();


            // 放疗期间联系电话
            if (!StringUtils.isNotEmpty(edtPhone.getText().toString())) {
                ShowUtils.showToast("放疗期间联系电话为空");
                return;
            }
            Phone = edtPhone.getText().toString();
            sqdfjxx = new Sqdfjxx();
            sqdfjxx.setCs_yt(Usage);
            sqdfjxx.setCs_smfw_sj(Up);
            sqdfjxx.setCs_smfw_xj(Bottom);
            sqdfjxx.setCs_smfw_zx(Center);
            sqdfjxx.setCs_fzjc(OtherCheck);
            sqdfjxx.setCs_sjh(Phone);


        }


        // flag becomes true only when at least one row is checked, which is the same as listSelect
        // ending up non-empty.
        boolean flag = false;
        listSelect.clear();
        for (AuxiliaryExamProject info : listAuxiliaryExam) {
            if (info.isChecked()) {// 如果选中，则加入选中列表
                // This makes the submitted quantity the same XSSL value that sumPrice multiplied
                // by, so the request matches the total shown.
                info.setSL(info.getXSSL());// 重新赋值，数量改为可修改的数量
                listSelect.add(info);
                flag = true;
            }
        }
        if (flag) {
            updateSpecialProject(sqdfjxx);// 提交数据显示结果
        } else {
            ShowUtils.showToast("请至少选择一项");
        }
    }

    /**
     * 提交数据
     */
    private void updateSpecialProject(Sqdfjxx fj) {
        // The request body pairs the header from getSQDSJData with the checked items in
        // listSelect.
        SubmitAddDignoseNewTjQqd submitData = new SubmitAddDignoseNewTjQqd();
        submitData.setSQDSJ(getSQDSJData(fj));
        submitData.setSQDXMSJ(listSelect);

        vm.updateAuxiliaryExamProject(submitData).observe(this, new BaseObserver<ReturnResult>() {
            @Override
            public void onLoading() {
                showProgressDialog();
            }

            @Override
            public void onSuccess(ReturnResult result) {
                hideProgressDialog();
                // RET_CODE "0" means success: the screen shows the message, closes and opens
                // EditDiagnosisRecordActivity. Any other code only shows RET_INFO and stays open,
                // so the user can change the form and submit again.
                if (result.getRET_CODE().equals("0")) {
                    ShowUtils.showToast(result.getRET_INFO());
                    finish();
                    startCOActivity(EditDiagnosisRecordActivity.class);
                } else {
                    ShowUtils.showToast(result.getRET_INFO());
                }
            }

            @Override
            public void onError(String msg) {
                hideProgressDialog();
                ShowUtils.showToast(msg);
            }
        });
    }

    /**
     * The picker offers only year, month and day. Its result is formatted as yyyy-MM-dd, the same
     * pattern getSQDSJData uses to parse the button text, so the two patterns must stay the same.
     */
    private void pickDate(final Button btn) {
        // 时间选择器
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
                }).build();
        dialog.show(getSupportFragmentManager(), "year_month_day");
    }


    /**
     * Adds DJ × XSSL over the checked rows. For example, DJ 12.5 with XSSL 2 plus DJ 30 with XSSL
     * 1 gives 55.0, returned as "55.0". A row whose DJ string form isStrEmpty reports as empty is
     * skipped.
     */
    private String sumPrice() {
        Double price = 0D;
        for (AuxiliaryExamProject bean : listAuxiliaryExam) {
            if (bean.isChecked()) {
                if (StringUtils.isStrEmpty(bean.getDJ() + "")) continue;
                price = price + bean.getDJ() * bean.getXSSL();
            }
        }
        return price + "";
    }

    // 封装提交数据
    private SubmitSQDSJ getSQDSJData(Sqdfjxx fj) {
        SubmitSQDSJ bean = new SubmitSQDSJ();
        // Both the diagnosis and the patient are dereferenced without checks, so both must be set
        // before submitting. The history fields below come from the edit boxes on screen, not from
        // this stored diagnosis.
        DiagnosisHistory dh = PatientData.getCurrentDiagnosis();
        Patient patient = PatientData.getCurrentPatient();
        bean.setZLHDID(dh.getCaseId());// 诊疗活动ID
        bean.setMLID(Integer.parseInt(getIntent().getStringExtra(MLID)));// 目录ID
        bean.setYZLBDM(getIntent().getStringExtra(YZLBDM));// 医嘱类别
        bean.setBRBH(patient.getBrbh());// 病人编号
        bean.setXM(patient.getBrxm());// 姓名
        bean.setXB(patient.getBRXB());// 性别
        bean.setCSRQ(patient.getCSRQ());// 出生日期
        bean.setZYH(patient.getZYH());// 住院号
        bean.setCWH(patient.getCWH());// 床位号
        bean.setLXDZ(patient.getLXDZ());// 联系地址
        bean.setLXDH(patient.getLXDH());// 联系电话
        bean.setBS(etMedicalHistory.getText().toString());// 病史
        bean.setTJ(etExamination.getText().toString());// 体格检查
        bean.setHYTJ(etAssistedExamination.getText().toString());// 化验检查
        // Unlike the history fields, the clinical diagnosis comes from the stored diagnosis, not
        // from tvDiagnosisInfo.
        bean.setLCZD(dh.getDiagnoseResault());// 临床诊断
        // The aim code is set only after a choice has been made in the aim dialog. Its tag indexes
        // examAimDM.
        if (null != btnAim.getTag()) {
            bean.setJCMD(examAimDM[Integer.parseInt(btnAim.getTag().toString())]);// 检查目的
        }
        // Each date is sent only when the button text parses as yyyy-MM-dd, so a button whose text
        // is not such a date adds nothing.
        if (null != DateUtils.getDateByStr(btnWantTime.getText().toString(), "yyyy-MM-dd")) {
            bean.setQWJCSJ(btnWantTime.getText().toString());// 期望检查时间
        }
        if (null != DateUtils.getDateByStr(btnOPTime.getText().toString(), "yyyy-MM-dd")) {
            bean.setJcmd_sssj(btnOPTime.getText().toString());// 手术时间
        }
        // rbUrgent is never read: "0" is sent only when rbCommon is checked, and any other state,
        // including neither button checked, sends "1".
        bean.setJJCD(rbCommon.isChecked() ? "0" : "1");// 紧急程度
        bean.setKFZKID(UserData.getStaff().getSpeId());// 开单专科ID
        bean.setTSSM(etRemark.getText().toString());// 备注
        bean.setSCLRSJ(DateUtils.getCurrentTime());// 生成录入时间
        // The staff number is parsed as an int for both the ordering and the modifying user, so it
        // must be numeric.
        bean.setYZYHID(Integer.parseInt(UserData.getStaff().getNo()));// 医嘱用户ID
        // SCLRSJ and YZSJ each call getCurrentTime on their own, so the two values can differ
        // slightly.
        bean.setYZSJ(DateUtils.getCurrentTime());// 医嘱时间
        bean.setXGYHID(Integer.parseInt(UserData.getStaff().getNo()));// 修改用户ID
        // Uses the same NEEDFJ test as submit, so FJXX is attached only when fj was built and
        // passed its checks.
        if (1 == getIntent().getIntExtra(NEEDFJ, 0)) {
            bean.setFJXX(fj);
        }

        return bean;

    }

    private void showFLDialog() {
    }

}
