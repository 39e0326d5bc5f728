/*
 * Lets the user pick lab test items for the current patient's current diagnosis and submit them as
 * orders. initViews loads the items for the catalogue id passed in the intent into
 * listAssayProject, which backs the list. Each tap runs a chain of optional dialogs: a repeat
 * warning, the note from getBZ, then the question from getBT. The chain ends in setCBSelectStatus,
 * which syncs linked items and refreshes the total. Submitting turns every checked item into a
 * SubmitAddDignoseHyd row and sends them all in one request, opening EditDiagnosisRecordActivity
 * on success. PatientData must already hold a current patient and diagnosis.
 */
package cn.drarodex.module_medical.ui.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;

import cn.drarodex.core.base.BaseActivity;
import cn.drarodex.core.base.BaseObserver;
import cn.drarodex.core.base.recyclerview.DividerListItemDecoration;
import cn.drarodex.core.utils.BaseUtils;
import cn.drarodex.core.utils.DateUtils;
import cn.drarodex.core.utils.ShowUtils;
import cn.drarodex.core.utils.StringUtils;
import cn.drarodex.module_hub.UserData;
import cn.drarodex.module_hub.domain.ReturnResult;
import cn.drarodex.module_medical.R;
import cn.drarodex.module_medical.R2;
import cn.drarodex.module_medical.data.PatientData;
import cn.drarodex.module_medical.domain.Assay;
import cn.drarodex.module_medical.domain.AssayItems;
import cn.drarodex.module_medical.domain.AssayProject;
import cn.drarodex.module_medical.domain.SubmitAddDignoseHyd;
import cn.drarodex.module_medical.ui.adapter.AssayItmeProjectAdapter;
import cn.drarodex.module_medical.ui.view.AddBodySignDialog;
import cn.drarodex.module_medical.viewmodel.MedicalVM;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 添加化验单
 */

public class AddAssayItemActivity extends BaseActivity {
    @BindView(R2.id.rvAssayItem)
    RecyclerView rvAssayItem;
    @BindView(R2.id.tvPriceTotal)
    TextView tvPriceTotal;
    @BindView(R2.id.btnSubmit)
    Button btnSubmit;

    private MedicalVM vm;
    private AssayItmeProjectAdapter adapter;
    /**
     * Rebuilt from the checked items on each submit and used as the request body for
     * updateAssayProject.
     */
    private List<SubmitAddDignoseHyd> listAssay = new ArrayList<>();
    /**
     * Shared with the adapter, so it is filled in place and never replaced; each item's checked
     * flag is the selection state that pricing and submission read.
     */
    private List<AssayProject> listAssayProject = new ArrayList<>();
    //如果就诊已经存在化验项目需要警示确认
    private List<Assay> listYKAssayProject = new ArrayList<>();

    /**
     * Intent extra keys: MLID is the catalogue id used to load items, and YZLBDM is copied into
     * every submitted row.
     */
    public static final String MLID = "mlID";
    public static final String YZLBDM = "yzlbDm";

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.m_med_activity_add_assay_item);
        setTitleName("添加化验单");
        vm = findViewModel(MedicalVM.class);
        adapter = new AssayItmeProjectAdapter(listAssayProject);
        rvAssayItem.setAdapter(adapter);
        rvAssayItem.setLayoutManager(new LinearLayoutManager(this));
        rvAssayItem.addItemDecoration(new DividerListItemDecoration(LinearLayoutManager.VERTICAL));
        adapter.setEmptyView(BaseUtils.getEmptyView());
        // Loading starts only after the adapter is attached, because the response fills the
        // adapter's own list.
        getAssayItem();
    }

    @Override
    protected void initEvents() {
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
                final AssayProject currentSelect = listAssayProject.get(position);
                CheckBox cb = view.findViewById(R.id.cbItemSelect);
                // The repeat warning appears only when the tapped project is still unchecked and
                // is listed among the visit's existing tests, so unchecking never prompts;
                // choosing cancel leaves both the box and the model unchanged.
                if (listYKAssayProject.size() > 0 && listYKAssayProject.contains(currentSelect) && !currentSelect.isChecked()) {
                    new MaterialDialog.Builder(AddAssayItemActivity.this)
                            .title("提示")
                            .content("本次就诊已有该化验项目，是否继续添加")
                            .theme(Theme.LIGHT)
                            .iconRes(android.R.drawable.ic_dialog_info)
                            .positiveText("确定")
                            .negativeText("取消")
                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    // Toggle the row's box, copy its new state into the model, and
                                    // continue the dialog chain through setBZ.
                                    if (cb.isChecked()) {
                                        cb.setChecked(false);
                                    } else {
                                        cb.setChecked(true);
                                    }
                                    currentSelect.setChecked(cb.isChecked());
                                    setBZ(position);
                                }
                            })
                            .build()
                            .show();
                } else {
                    if (cb.isChecked()) {
                        cb.setChecked(false);
                    } else {
                        cb.setChecked(true);
                    }
                    currentSelect.setChecked(cb.isChecked());
                    setBZ(position);
                }
            }
        });
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitAssay();
            }
        });
    }

    private void getAssayItem() {
        String mlId = getIntent().getStringExtra(MLID);
        // The case id becomes a String by concatenation; both the current patient and the current
        // diagnosis must be set, or this line throws.
        vm.getAssayItems(mlId, PatientData.getCurrentPatient().getYQDM(), PatientData.getCurrentDiagnosis().getCaseId() + "").observe(this, new BaseObserver<AssayItems>() {
            @Override
            public void onLoading() {
                showProgressDialog();
            }

            @Override
            public void onSuccess(AssayItems data) {
                hideProgressDialog();
                List<AssayProject> list = data.getResult();
                // A null or empty result keeps the previous list, and the existing-test list is
                // replaced only when the response holds at least one entry.
                if (null != list && list.size() != 0) {
                    listAssayProject.clear();
                    listAssayProject.addAll(list);
                    adapter.notifyDataSetChanged();
                    List<Assay> listYKAssay = data.getListYKXM();
                    if(null != listYKAssay && listYKAssay.size()>0) {
                        listYKAssayProject.clear();
                        listYKAssayProject.addAll(listYKAssay);
                    }
                }
            }

            @Override
            public void onError(String msg) {
                hideProgressDialog();
            }
        });
    }

    private void updateAssayProject() {
        vm.updateAssayProject(listAssay).observe(this, new BaseObserver<ReturnResult>() {
            @Override
            public void onLoading() {
                showProgressDialog();
            }

            @Override
            public void onSuccess(ReturnResult data) {
                hideProgressDialog();
                // A return code of "0" closes this screen and opens the record editor; any other
                // code shows the server's message and keeps the current selection.
                if (data.getRET_CODE().equals("0")) {
                    finish();
                    startCOActivity(EditDiagnosisRecordActivity.class);
                } else {
                    ShowUtils.showToast(data.getRET_INFO());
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
     * listAssay is cleared first, so a retried submit does not resend rows from an earlier
     * attempt.
     */
    private void submitAssay() {
        listAssay.clear();
        boolean isChecked = false;
        for (AssayProject project : listAssayProject) {
            if (project.isChecked()) {
                SubmitAddDignoseHyd dignoseHyd = new SubmitAddDignoseHyd();
                dignoseHyd.setBRBH(PatientData.getCurrentPatient().getBrbh());
                dignoseHyd.setZLHDID(PatientData.getCurrentDiagnosis().getCaseId());
                dignoseHyd.setYZLBDM(getIntent().getStringExtra(YZLBDM));
                dignoseHyd.setSFHB(project.getSFHB());
                // Items are sent one by one rather than as a package, so the package id is 0, the
                // package name is empty and the quantity is 1.
                dignoseHyd.setHYTCID(0);
                dignoseHyd.setHYTCMC("");
                dignoseHyd.setHYXMID(project.getID());
                dignoseHyd.setHYXMMC(project.getMC());
                dignoseHyd.setHYFLID(project.getHYFLID());
                dignoseHyd.setYZBZ(project.getBTAnswer());
                dignoseHyd.setSFZHID(project.getSFZHID());
                dignoseHyd.setSFXMID(project.getSFXMID());
                dignoseHyd.setZF("");
                dignoseHyd.setMC(project.getMC());
                dignoseHyd.setDJ(project.getDJ());
                dignoseHyd.setSL(1);
                dignoseHyd.setZKID(UserData.getStaff().getSpeId());
                dignoseHyd.setBMID(UserData.getStaff().getDepId());
                dignoseHyd.setZTBZ(project.getZTBZ());
                dignoseHyd.setSCLRSJ(DateUtils.getCurrentTime());
                // Integer.parseInt throws NumberFormatException when the staff number is not a
                // plain decimal integer.
                dignoseHyd.setYZYHID(Integer.parseInt(UserData.getStaff().getNo()));
                dignoseHyd.setYZSJ(DateUtils.getCurrentTime());
                dignoseHyd.setJYID(0);
                dignoseHyd.setMLID(project.getMLID());
                listAssay.add(dignoseHyd);
                isChecked = true;
            }
        }
        // When no item is checked, nothing is sent and the user gets a toast instead.
        if (isChecked) {
            updateAssayProject();
        } else {
            ShowUtils.showToast("至少选择一项");
        }
    }

    /**
     * Adds up the unit price of every checked item with BigDecimal, so sums such as 0.1 plus 0.2
     * come out as 0.3 instead of carrying double rounding error.
     */
    private String sumPrice() {
        BigDecimal sum = BigDecimal.valueOf(0.00);
        for (AssayProject project : listAssayProject) {
            if (project.isChecked()) {
                sum = sum.add(BigDecimal.valueOf(project.getDJ()));
            }
        }
        // The decimal sum keeps a trailing ".0", so items priced 12.5 and 2.5 give "15.0".
        return sum.toPlainString();
    }

    /**
     * Shows the item's note only when the item is checked and has one, then moves on to
     * setBtAnswer; an unchecked item or one without a note goes straight to setBtAnswer.
     */
    private void setBZ(final int position) {
        AssayProject p = listAssayProject.get(position);
        if (!StringUtils.isStrEmpty(p.getBZ()) && p.isChecked()) {
            // Pressing the positive button also dismisses the dialog, so both callbacks can fire.
            // The shared flag makes setBtAnswer run once per dialog, and dismissing by other means
            // still continues the chain.
            final boolean[] answered = {false};
            new MaterialDialog.Builder(this)
                    .title("提示")
                    .content(p.getBZ())
                    .theme(Theme.LIGHT)
                    .iconRes(android.R.drawable.ic_dialog_info)
                    .positiveText("确定")
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            if (answered[0]) {
                                return;
                            }
                            answered[0] = true;
                            setBtAnswer(position);
                        }
                    })
                    .dismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            if (answered[0]) {
                                return;
                            }
                            answered[0] = true;
                            setBtAnswer(position);
                        }
                    })
                    .build()
                    .show();
            // Returning here leaves setBtAnswer to the dialog callbacks instead of calling it now
            // as well.
            return;
        }
        setBtAnswer(position);
    }

    /**
     * 设置标题弹框
     *
     * @param position
     */
    public void setBtAnswer(final int position) {
        // For a checked item with a question from getBT, the question is asked in
        // AddBodySignDialog; the answer is stored as BTAnswer, which submitAssay later sends as
        // YZBZ.
        final AssayProject project = listAssayProject.get(position);
        if (!StringUtils.isStrEmpty(project.getBT()) && project.isChecked()) {
            final AddBodySignDialog dialog = new AddBodySignDialog(this, position, project.getBT());
            dialog.setOnPositiveClick(new AddBodySignDialog.OnFinishClick() {
                @Override
                public void onPositive(String answer) {
                    project.setBTAnswer(answer);
                    setCBSelectStatus(project);
                }

                @Override
                public void onNegative() {
                    // This is only reached for a checked item, so cancelling the question unchecks
                    // it again before the list and total are refreshed.
                    project.setChecked(!project.isChecked());
                    setCBSelectStatus(project);
                }
            });
            dialog.show();
        } else {
            setCBSelectStatus(project);
        }
    }

    private void setCBSelectStatus(AssayProject project) {
        // Items sharing a non-empty LDH value are kept in the same state: checking an item with
        // LDH "A" also checks every item whose LDH equals "A" ignoring case, and each one adds its
        // price to the total.
        if (!StringUtils.isStrEmpty(project.getLDH())) {
            for (AssayProject p : listAssayProject) {
                if (project.getLDH().equalsIgnoreCase(p.getLDH())) {
                    p.setChecked(project.isChecked());
                }
            }
        }
        // The total and the list are refreshed after every selection change, including one undone
        // by a cancelled question.
        tvPriceTotal.setText("总价：￥ " + sumPrice() + " 元");
        adapter.notifyDataSetChanged();
    }
}
