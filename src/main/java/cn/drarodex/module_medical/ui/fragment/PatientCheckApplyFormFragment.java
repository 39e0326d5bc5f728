/*
 * Shows the full request record for the patient currently being examined in a check room and
 * drives completing or cancelling that examination. It observes the current patient held in a
 * CheckPatientVM shared with the holding activity. Each change there either fills the form through
 * initData(CheckPatientDetail) or resets it to a waiting state. Completing via the QR code or
 * cancelling via the dialog posts to the view model, clears the shared patient and asks the
 * PatientActivityForPad to poll for the next one. While a patient is in state "4", a timer polls
 * the server until an image upload time appears.
 */
package cn.drarodex.module_medical.ui.fragment;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.Observer;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.drarodex.core.base.BaseFragment;
import cn.drarodex.core.base.BaseObserver;
import cn.drarodex.core.model.Resource;
import cn.drarodex.core.publics.RxHelp;
import cn.drarodex.core.utils.ImageLoader;
import cn.drarodex.core.utils.JsonUtils;
import cn.drarodex.core.utils.LogUtils;
import cn.drarodex.core.utils.RxBus;
import cn.drarodex.core.utils.SPUtils;
import cn.drarodex.core.utils.ShowUtils;
import cn.drarodex.core.utils.StringUtils;
import cn.drarodex.core.utils.ToolUtils;
import cn.drarodex.module_hub.UserData;
import cn.drarodex.module_hub.domain.SubmitResult;
import cn.drarodex.module_hub.service.IUserService;
import cn.drarodex.basebusiness.utils.RouterUtils;
import cn.drarodex.module_medical.R;
import cn.drarodex.module_medical.R2;
import cn.drarodex.module_medical.domain.CheckPatientDetail;
import cn.drarodex.module_medical.domain.ImgUpState;
import cn.drarodex.module_medical.domain.LoginUserCheck;
import cn.drarodex.module_medical.domain.ResContrastMedium;
import cn.drarodex.module_medical.domain.Status;
import cn.drarodex.module_medical.domain.WJZPatient;
import cn.drarodex.module_medical.domain.eventbus.EventLunXunWJZPatient;
import cn.drarodex.module_medical.ui.activity.patientcheck.PatientActivityForPad;
import cn.drarodex.module_medical.ui.view.AddMeteringDialog;
import cn.drarodex.module_medical.ui.view.AddRemarkDialog;
import cn.drarodex.module_medical.ui.view.AddUrgentReportRemindDialog;
import cn.drarodex.module_medical.ui.view.ContactInfoDialog;
import cn.drarodex.module_medical.ui.view.UrgentReportRemindDialog;
import cn.drarodex.module_medical.viewmodel.CheckPatientVM;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.text.DecimalFormat;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Must be hosted by PatientActivityForPad, because several methods cast getHoldingActivity() to
 * that type, which throws ClassCastException under any other activity.
 */
public class PatientCheckApplyFormFragment extends BaseFragment {


    /**
     * Label shown once the server reports an upload time for the current check, either from the
     * loaded detail or from the polling in getImgState.
     */
    @BindView(R2.id.tv_imgState)
    TextView tvImgState;
    /**
     * Waiting panel; hidden whenever a patient is loaded and shown again after a completion
     * request or a successful cancel.
     */
    @BindView(R2.id.ll_waiting)
    LinearLayout llWaiting;
    @BindView(R2.id.btn_cancel)
    Button btnCancel;
    @BindView(R2.id.btn_open_barcode)
    Button btnOpenBarcode;
    @BindView(R2.id.iv_head)
    ImageView ivHead;

    @BindView(R2.id.ll_InPatient_info)
    LinearLayout llInPatientInfo;

    /**
     * Carries the check number that the completion, cancel, remark and critical-value requests
     * read back through getText(), so it must be filled before any of them run.
     */
    @BindView(R2.id.tv_sqdName)
    TextView tvSqdName;
    @BindView(R2.id.tv_status)
    TextView tvStatus;
    @BindView(R2.id.tv_tag_jc)
    TextView tvTagJC;
    @BindView(R2.id.tv_name)
    TextView tvName;
    @BindView(R2.id.tv_age)
    TextView tvAge;
    @BindView(R2.id.tv_gender)
    TextView tvGender;
    TextView tvPhone;
    @BindView(2131427886)
    TextView tvBirth;
    @BindView(2131427920)
    TextView tvDiagnosisType;
    @BindView(R2.id.tv_jcbw)
    TextView tvJCBW;
    @BindView(R2.id.tv_applyTime)
    TextView tvAppliyTime;
    @BindView(R2.id.tv_cost)
    TextView tvCost;
    @BindView(R2.id.tv_costDitail)
    TextView tvCostDitail;
    /**
     * Its tag holds the requesting doctor's id, set in initData and sent as "rykid" when the text
     * is clicked.
     */
    @BindView(R2.id.tv_department)
    TextView tvDepartment;

    @BindView(R2.id.tv_medicalHistory)
    TextView tvMedicalHistory;
    @BindView(R2.id.tv_Examination)
    TextView tvExamination;
    @BindView(R2.id.tv_hytj)
    TextView tvHYTJ;
    @BindView(R2.id.tv_diagnose)
    TextView tvDiagnose;
    @BindView(R2.id.tv_aim)
    TextView tvAim;
    @BindView(2131428028)
    TextView tvSpecilExplain;
    /**
     * Obtained with the holding activity as owner, so the current patient and the lists it exposes
     * are shared with the activity and its other fragments.
     */
    private CheckPatientVM vm;
    @BindView(R2.id.tv_imageID)
    TextView tvImageID;
    @BindView(R2.id.cb_next)
    CheckBox cbNext;
    @BindView(R2.id.iv_barCode)
    ImageView ivBarCode;
    @BindView(R2.id.btn_remark)
    Button btnRemark;
    /**
     * clearValue blanks each direct TextView child of this layout whose tag is the string "0";
     * other children keep their text.
     */
    @BindView(R2.id.cl_root)
    ConstraintLayout clRoot;
    /**
     * Holds the tag labels; clearValue hides each TextView child, and initData shows only those
     * whose flag is set.
     */
    @BindView(R2.id.ll_remind)
    LinearLayout llRemind;
    @BindView(R2.id.tv_tag_ji)
    TextView tvTagJi;
    @BindView(R2.id.tv_tag_m)
    TextView tvTagM;
    @BindView(R2.id.tv_tag_fd)
    TextView tvTagFD;
    @BindView(R2.id.tv_tag_sgn)
    TextView tvTagSGN;
    @BindView(R2.id.tv_checkID)
    TextView tvCheckID;
    @BindView(R2.id.tv_hospitalizationNO)
    TextView tvHospitalizationNO;
    @BindView(R2.id.tv_wardAndBedNO)
    TextView tvWardAndBedNO;

    /**
     * Last patient received from the shared LiveData; showMeteringDialog, getMetering and the
     * refresh menu item read the weight and check number from here.
     */
    private CheckPatientDetail currentPatient;
    @BindView(R2.id.ll_ZYJ)
    LinearLayout llZYJ;

    @BindView(R2.id.tv_currentConcentration)
    TextView tvCurrentConcentration;

    @BindView(R2.id.tv_heightWeight)
    TextView tvHeightWeight;

    @BindView(R2.id.tv_metering)
    TextView tvMetering;
    @BindView(R2.id.tv_title_fee)
    TextView tvTitleFee;
    @BindView(R2.id.tv_title_time)
    TextView tvTitleTime;
    @BindView(R2.id.tv_time)
    TextView tvTime;
    @BindView(R2.id.tv_room)
    TextView tvRoom;
    @BindView(R2.id.tv_imageType)
    TextView tvImageType;

    /**
     * Stores the given string in the arguments under "mPatient"; the rest of the fragment takes
     * its patient from the shared view model.
     */
    public static PatientCheckApplyFormFragment newInstance(String patient) {

        Bundle args = new Bundle();
        PatientCheckApplyFormFragment fragment = new PatientCheckApplyFormFragment();
        args.putString("mPatient", patient);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.m_med_fragment_patientcheck_apply_form_pad;
    }

    @Override
    protected void initViewAndEvents(View rootView, Bundle savedInstanceState) {

        // Hides the base toolbar, but still contributes menu items so the remark, critical-value,
        // contact and refresh actions appear on the activity's bar.
        isShowToolBar(false);
        setHasOptionsMenu(true);
        btnOpenBarcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The QR code stays hidden until asked for; this reveals it and removes the button
                // so it is not pressed twice.
                ivBarCode.setVisibility(View.VISIBLE);
                btnOpenBarcode.setVisibility(View.GONE);
            }
        });
        tvDepartment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle mBundle = new Bundle();
                mBundle.putString("rykid", (String) tvDepartment.getTag());
                RouterUtils.start("/contact/ContactDetailInfoActivity", mBundle);
            }
        });
        ivBarCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // cheeckUser runs first, so it reads the USER_CHECK record from the previous
                // completion before setPatientCheckOver overwrites it with the current user and
                // time.
                cheeckUser();
                setPatientCheckOver();
                llWaiting.setVisibility(View.VISIBLE);

            }
        });
        tvCost.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the cost breakdown each click: GONE becomes VISIBLE, anything else
                // becomes GONE.
                if (tvCostDitail.getVisibility() == View.GONE) {
                    tvCostDitail.setVisibility(View.VISIBLE);
                } else {
                    tvCostDitail.setVisibility(View.GONE);
                }
            }
        });


        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Asks for confirmation first; the cancel request is sent only from the positive
                // button.
                new MaterialDialog.Builder(getHoldingActivity())
                        .title("确定取消检查该患者？")
                        .positiveText("确定")
                        .negativeText("取消")
                        .theme(Theme.LIGHT)
                        .cancelable(true)
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                // Room id comes from shared preferences with 0 as default, so an
                                // unset room is sent as 0.
                                int checkRoomId = (int) SPUtils.get(getHoldingActivity(), "checkRoomId", 0);
                                vm.setPatCheckFail(checkRoomId, tvCheckID.getText().toString())
                                        .observe(PatientCheckApplyFormFragment.this, new BaseObserver<SubmitResult>() {
                                            @Override
                                            public void onLoading() {
                                                showProgressDialog();
                                            }

                                            @Override
                                            public void onSuccess(SubmitResult s) {
                                                hideProgressDialog();

                                                // Return code 0 means success; any other code only
                                                // shows the server message and leaves the form as it
                                                // is.
                                                if (s.getReturnCode() == 0) {
                                                    setToolBarName("");
                                                    btnCancel.setVisibility(View.INVISIBLE);
                                                    llWaiting.setVisibility(View.VISIBLE);
                                                    // Clearing the shared patient makes the LiveData
                                                    // observer reset the form and stop image polling,
                                                    // before the activity starts polling for the next
                                                    // patient and the room list is reloaded.
                                                    vm.setLiveCheckPatientAll(null);
                                                    ((PatientActivityForPad) getHoldingActivity()).startLunxuNext();

                                                    vm.updateList(checkRoomId);
                                                } else {
                                                    ShowUtils.showToast(s.getReturnMessage());
                                                }
                                            }

                                            @Override
                                            public void onError(String msg) {
                                                hideProgressDialog();
                                                ShowUtils.showToast(msg);

                                            }
                                        });
                            }
                        })
                        .show();

            }
        });
        btnRemark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        llZYJ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMeteringDialog();

            }
        });

    }


    @Override
    protected void initData(Bundle savedInstanceState) {
        // This overload runs the data setup; initData(CheckPatientDetail) below is a different
        // method that fills the form.
        vm = findViewModel(getHoldingActivity(), CheckPatientVM.class);

        vm.getLiveCheckPatientAll().observe(this, new Observer<CheckPatientDetail>() {
            @Override
            public void onChanged(@Nullable CheckPatientDetail checkPatientDetail) {
                // Clears old values on every change, so fields of a previous patient never remain
                // next to a new one.
                clearValue();


                if (checkPatientDetail != null) {


                    LogUtils.d("fragmentVM", "刷新患者");
                    currentPatient = checkPatientDetail;
                    initData(checkPatientDetail);
                } else {
                    stopLunxunImgState();
                    setToolBarName("");
                    tvStatus.setText("状态:");
                    tvCostDitail.setText("");
                    tvCostDitail.setVisibility(View.GONE);
                    tvImgState.setVisibility(View.GONE);
                    ImageLoader.with(getHoldingActivity(), R.drawable.icon_default, ivHead);
                }


            }
        });


    }

    /**
     * Loads a detail by check number on its own and fills the form on success; unlike the shared
     * observer it does not update currentPatient.
     */
    private void getPatientInfo(String checkNo) {
        vm.getCheckPatientDetail(checkNo).observe(this, new BaseObserver<CheckPatientDetail>() {
            @Override
            public void onLoading() {
                // While the request is in flight the form is reset and the waiting panel is hidden
                // behind the progress dialog.
                llWaiting.setVisibility(View.GONE);
                showProgressDialog();
                setToolBarName("");
                clearValue();
                tvStatus.setText("状态:");
                tvCostDitail.setText("");
                tvCostDitail.setVisibility(View.GONE);
                ImageLoader.with(getHoldingActivity(), R.drawable.icon_default, ivHead);
            }

            @Override
            public void onSuccess(CheckPatientDetail checkPatientDetail) {
                hideProgressDialog();
                if (checkPatientDetail != null) {
                    initData(checkPatientDetail);
                }
            }

            @Override
            public void onError(String msg) {
                ShowUtils.showToast(msg);
                hideProgressDialog();
            }


        });
    }

    private void setPatientCheckOver() {
        // Records who completed a check and when; cheeckUser compares this stored time against the
        // clock on the next completion.
        LoginUserCheck userCheckModel = new LoginUserCheck(UserData.getBaseUser().getNo(), System.currentTimeMillis());
        SPUtils.put(getHoldingActivity(), "USER_CHECK", JsonUtils.toJson(userCheckModel));

        int checkRoomId = (int) SPUtils.get(getHoldingActivity(), "checkRoomId", 0);
        vm.setPatientCheckOver(checkRoomId, (tvCheckID.getText().toString())).observe(this, new BaseObserver<SubmitResult>() {
            @Override
            public void onLoading() {
                showProgressDialog();
            }

            @Override
            public void onSuccess(SubmitResult s) {
                hideProgressDialog();

                // On success the same reset sequence as a cancel runs: clear the shared patient,
                // start polling for the next one, refresh the room list.
                if (s.getReturnCode() == 0) {
                    setToolBarName("");
                    vm.setLiveCheckPatientAll(null);
                    ((PatientActivityForPad) getHoldingActivity()).startLunxuNext();
                    vm.updateList(checkRoomId);
                } else {
                    ShowUtils.showToast(s.getReturnMessage());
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
     * Fills every field from one detail; visibility flags are only ever switched on here, so the
     * method relies on clearValue having hidden them first.
     */
    private void initData(CheckPatientDetail checkPatientDetail) {
        llWaiting.setVisibility(View.GONE);
        setToolBarName(checkPatientDetail.getCheckName());

        // Film info is shown wrapped in brackets, for example "[DR]", and left empty when absent.
        tvImageType.setText(StringUtils.isNotEmpty(checkPatientDetail.getFilminfo()) ? "[" + checkPatientDetail.getFilminfo() + "]" : "");
        tvCheckID.setText(checkPatientDetail.getCheckNo());
        tvImageID.setText(checkPatientDetail.getImageid());
        tvSqdName.setText(checkPatientDetail.getCheckName());
        tvName.setText(checkPatientDetail.getPatient());
        ImageLoader.with(getHoldingActivity(), checkPatientDetail.getImgUrl(), ivHead);
        tvGender.setText(checkPatientDetail.getGender());
        tvAge.setText(checkPatientDetail.getAge());
        tvBirth.setText(checkPatientDetail.getBirth());
        tvDiagnosisType.setText(checkPatientDetail.getTreatmentType());
        // The inpatient number and ward block is only shown under this condition; clearValue hides
        // it for every other record.
        if (StringUtils.isStrEmpty(checkPatientDetail.getTreatmentType())) {
            llInPatientInfo.setVisibility(View.VISIBLE);
            tvHospitalizationNO.setText(checkPatientDetail.getHospitalizationNO());
            tvWardAndBedNO.setText(checkPatientDetail.getWardAndBedNO());

        }
        tvJCBW.setText(checkPatientDetail.getInspectionSite());
        if(StringUtils.isNotEmpty(checkPatientDetail.getApplicationDoc())){
            tvDepartment.setVisibility(View.VISIBLE);
            // 申请医生
            tvDepartment.setText(checkPatientDetail.getApplicationDep() + "  " + checkPatientDetail.getApplicationDoc());
        }else{
            tvDepartment.setVisibility(View.GONE);
        }
        // The doctor id is stored as a tag even when the department text is hidden, so the click
        // handler always reads the latest patient's id.
        tvDepartment.setTag(checkPatientDetail.getApplicationDocRykId());
        tvAppliyTime.setText(checkPatientDetail.getApplyTime());
        tvMedicalHistory.setText(checkPatientDetail.getMedicalHistory());
        tvExamination.setText(checkPatientDetail.getHealthCheckup());
        tvHYTJ.setText(checkPatientDetail.getLaboratoryTests());
        tvDiagnose.setText(checkPatientDetail.getDiagnosis());
        tvSpecilExplain.setText(checkPatientDetail.getRemark());
        tvDiagnose.setText(checkPatientDetail.getDiagnosis());
        tvCost.setText(checkPatientDetail.getCost());
        tvCostDitail.setText(checkPatientDetail.formatCost());
        tvTime.setText(checkPatientDetail.getYysj());
        tvRoom.setText(checkPatientDetail.getRoom());
        if (StringUtils.isNotEmpty(checkPatientDetail.getUploadImgTime())) {
            tvImgState.setVisibility(View.VISIBLE);
        } else {
            tvImgState.setVisibility(View.GONE);
        }

        // Status code is turned into a display name by Status.getNameByCode and prefixed with the
        // status label.
        tvStatus.setText("状态:" + Status.getNameByCode(checkPatientDetail.getState()));
        // Each tag label is shown only for its own flag value: "1" for urgency, integer 1 for the
        // other flags, and a non-empty isolation text.
        if ("1".equals(checkPatientDetail.getUrgentNative())) {
            tvTagJi.setVisibility(View.VISIBLE);
        }
        if (1 == checkPatientDetail.getTouchIsolateFlag()) {
            tvTagM.setVisibility(View.VISIBLE);
        }
        if (1 == checkPatientDetail.getTumbleFlag()) {
            tvTagFD.setVisibility(View.VISIBLE);
        }
        if (1 == checkPatientDetail.getKidneyFlag()) {
            tvTagSGN.setVisibility(View.VISIBLE);
        }
        if (StringUtils.isNotEmpty(checkPatientDetail.getIsolate())) {
            tvTagJC.setVisibility(View.VISIBLE);
            tvTagJC.setText(checkPatientDetail.getIsolate());

        }
        // The contrast block needs flag 1 and a non-zero weight; otherwise it stays hidden and no
        // dose is worked out.
        if (checkPatientDetail.getFlag() == 1 && StringUtils.isNotEmpty(checkPatientDetail.getWeight() + "") && checkPatientDetail.getWeight() != 0) {
            llZYJ.setVisibility(View.VISIBLE);
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(checkPatientDetail.getHeight()).append("cm").append(" / ").append(checkPatientDetail.getWeight()).append("kg");
            tvHeightWeight.setText(stringBuilder.toString());
            // For CT the dose is weight times the stored mL/kg ratio, for example 60 kg × 1.5 =
            // 90.00mL. Other check types ask the server through getMetering.
            if ("CT".equals(SPUtils.getAsString("check_type"))) {
                tvCurrentConcentration.setVisibility(View.VISIBLE);
                tvCurrentConcentration.setText("(" + SPUtils.get(getHoldingActivity(), "ZYJ_PROPORTION", 0f) + "mL" + "/kg" + ")");
                double proportion = (float) SPUtils.get(getHoldingActivity(), "ZYJ_PROPORTION", 0f);
                // The stored ratio defaults to 0, so 0 means no ratio has been set; the user is
                // prompted and the dialog opens instead of showing a zero dose.
                if (0 == proportion) {
                    ShowUtils.showToast("请先设置造影剂浓度");
                    showMeteringDialog();
                } else {
                    DecimalFormat df2 = new DecimalFormat("0.00");
                    tvMetering.setText(df2.format(checkPatientDetail.getWeight() * proportion) + "mL");
                }
            } else {
                tvCurrentConcentration.setVisibility(View.GONE);
                getMetering(checkPatientDetail.getCheckNo());

            }
        } else {
            llZYJ.setVisibility(View.GONE);

        }

        // State "4" is the only state with completion actions: the activity's patient polling
        // stops, upload polling starts, and the QR code and cancel button appear.
        if (checkPatientDetail.getState().equals("4")) {
            ((PatientActivityForPad) getHoldingActivity()).stopLunxu();
            startLunxunImgState(checkPatientDetail.getCheckNo());
            ivBarCode.setVisibility(View.VISIBLE);
            btnCancel.setVisibility(View.VISIBLE);
            // The QR code encodes the check number at 600dp square with the finish icon as its
            // centre logo; clicking it completes the check.
            Bitmap bitmap = CodeUtils.createImage(checkPatientDetail.getCheckNo(), ToolUtils.dp2px(getHoldingActivity(), 600), ToolUtils.dp2px(getHoldingActivity(), 600), BitmapFactory.decodeResource(getResources(), R.drawable.m_med_ic_finish));
            ImageLoader.with(getHoldingActivity(), bitmap, ivBarCode);
        } else {
            // Any other state stops upload polling and hides the QR code and cancel button.
            stopLunxunImgState();
            ivBarCode.setVisibility(View.GONE);
            btnCancel.setVisibility(View.GONE);

        }


    }

    /**
     * Shows a provisional dose first, weight × 0.2 mL/kg, so 50 kg gives 10.00mL; it is replaced
     * only if the server says the dose was modified.
     */
    private void getMetering(String checkNo) {
        DecimalFormat df2 = new DecimalFormat("0.00");
        // An exception while reading the weight or formatting is only logged, leaving the dose
        // text as it was.
        try {
            tvMetering.setText(df2.format(currentPatient.getWeight() * 0.2) + "mL");
        } catch (Exception e) {
            LogUtils.e(e.getMessage());
        }

        vm.getMetering(checkNo).observe(this, new BaseObserver<ResContrastMedium>() {
            @Override
            public void onLoading() {

            }

            @Override
            public void onSuccess(ResContrastMedium resContrastMedium) {
                // A null response or isModify() false keeps the provisional 0.2 mL/kg value.
                if (resContrastMedium != null && resContrastMedium.isModify()) {
                    DecimalFormat df2 = new DecimalFormat("0.00");
                    try {
                        tvMetering.setText(df2.format(resContrastMedium.getDose()) + "mL");
                    } catch (Exception e) {
                        LogUtils.e(e.getMessage());
                    }

                }

            }

            @Override
            public void onError(String msg) {
                ShowUtils.showToast(msg);
            }
        });
    }

    /**
     * Resets the form to its waiting look without touching the shared patient, which callers
     * handle themselves.
     */
    private void clearValue() {
        tvHeightWeight.setText("");
        tvMetering.setText("");
        llZYJ.setVisibility(View.GONE);
        llInPatientInfo.setVisibility(View.GONE);
        // Only direct children are visited, so TextViews nested in other layouts inside clRoot
        // keep their text.
        for (int i = 0, childCount = clRoot.getChildCount(); i < childCount; i++) {
            View childAt = clRoot.getChildAt(i);
            if (childAt instanceof TextView) {
                if ("0".equals(childAt.getTag())) {
                    ((TextView) childAt).setText("");
                }
            }
        }
        for (int i = 0, childCount = llRemind.getChildCount(); i < childCount; i++) {
            View childAt = llRemind.getChildAt(i);
            if (childAt instanceof TextView) {
                childAt.setVisibility(View.GONE);
            }

        }
        tvTagJC.setText("");
        btnCancel.setVisibility(View.GONE);
        // Puts a waiting title on the toolbar; initData replaces it with the check name right
        // after when a patient is present.
        setToolBarName("等待中...");
    }

    /**
     * Subscription of the upload polling timer; replaced on each start and disposed on stop or
     * once an upload time is found.
     */
    private Disposable lunxunImgState;

    /**
     * LiveData of the latest upload-state request; kept so its observer can be detached before the
     * next tick makes a new one.
     */
    private LiveData<Resource<ImgUpState>> liveImgState;

    /**
     * Disposes any running timer first, so only one polling subscription exists per fragment.
     */
    private void startLunxunImgState(String strCheckNo) {
        stopLunxunImgState();

        // First tick after 10 seconds, then every 20 seconds, so requests go out at 10 s, 30 s, 50
        // s and so on, delivered on the main thread.
        lunxunImgState = Observable.interval(10, 20, TimeUnit.SECONDS)
                .compose(RxHelp.<Long>io_main())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        LogUtils.i("轮询");
                        getImgState(strCheckNo);
                    }
                });
        // Also registered with BaseFragment's addSubscription alongside the field reference.
        addSubscription(lunxunImgState);
    }

    private void getImgState(String strCheckNo) {
        // Each tick makes a new LiveData, so the previous one's observer is removed first.
        if (liveImgState != null) {
            liveImgState.removeObservers(this);
        }
        liveImgState = vm.getUploadImgState(strCheckNo + "");
        liveImgState.observe(PatientCheckApplyFormFragment.this, new BaseObserver<ImgUpState>() {
            @Override
            public void onLoading() {

            }

            @Override
            public void onSuccess(ImgUpState model) {
                // A non-empty upload time ends polling and shows the uploaded label; anything else
                // just logs and waits for the next tick.
                if (model != null && StringUtils.isNotEmpty(model.getUploadImgTime())) {
                    if (lunxunImgState != null)
                        lunxunImgState.dispose();
                    tvImgState.setVisibility(View.VISIBLE);
                } else {
                    LogUtils.d("没有");
                }
            }

            // Errors are ignored, so a failed request only means waiting for the next tick.
            @Override
            public void onError(String msg) {
            }
        });
    }

    private void stopLunxunImgState() {
        // Guarded so that stopping twice, or before any start, does nothing.
        if (lunxunImgState != null && !lunxunImgState.isDisposed()) {
            lunxunImgState.dispose();
        }
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.m_med_toolbar_patient_ckeck_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every action needs a selected patient; without one a hint is shown and the item falls
        // through to the default handling.
        if (!StringUtils.isNotNull(vm.getLiveCheckPatientAll().getValue())) {
            ShowUtils.showToast("请先选择患者");
            return super.onOptionsItemSelected(item);
        }
        if (item.getItemId() == R.id.itemRemark) {
            AddRemark();
        } else if (item.getItemId() == R.id.itemWJZ) {
            urgentReport();
        } else if (item.getItemId() == R.id.itemContactInfo) {
            showContactInfo();
        } else if (item.getItemId() == R.id.itemRefresh) {
            // Refresh reloads the current patient through the view model, which triggers the
            // shared observer and refills the form.
            vm.updateCurrentPatient(currentPatient.getCheckNo(),1);
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Keeps the activity title and the activity's stored apply name in step; an empty string is
     * used whenever no patient is shown.
     */
    private void setToolBarName(String name) {
        getHoldingActivity().setTitleName(name);
        ((PatientActivityForPad) getHoldingActivity()).setmApplyName(name);
    }

    /**
     * Opens the remark dialog over the current patient's remark list; the selected remark's
     * content and time are sent with the displayed check number.
     */
    private void AddRemark() {
        CheckPatientDetail patientDetail = vm.getLiveCheckPatientAll().getValue();
        List<CheckPatientDetail.CheckRemark> lstCheckRemark = patientDetail.getLstCheckRemark();
        AddRemarkDialog addRemarkDialog = new AddRemarkDialog(getHoldingActivity(), lstCheckRemark);
        addRemarkDialog.setOnClick(new AddRemarkDialog.CallBack() {

            @Override
            public void onBtnClick(CheckPatientDetail.CheckRemark checkRemark, boolean isInRoom) {
                vm.addRemarkChekInfo(tvCheckID.getText().toString(), checkRemark.getContent(), checkRemark.getCreatetime())
                        .observe(PatientCheckApplyFormFragment.this, new BaseObserver<SubmitResult>() {
                            @Override
                            public void onLoading() {

                            }

                            @Override
                            public void onSuccess(SubmitResult s) {
                                if (s.getReturnCode() == 0) {
                                    ShowUtils.showToast("备注添加成功");
                                    // After a saved remark the current patient is reloaded, so the
                                    // new remark reaches the shared LiveData and the dialog's list
                                    // next time.
                                    vm.updateCurrentPatient(patientDetail.getCheckNo());
                                } else {
                                    ShowUtils.showToast(s.getReturnMessage());
                                }

                            }

                            @Override
                            public void onError(String msg) {
                                ShowUtils.showToast(msg);
                            }
                        });
            }
        });
        addRemarkDialog.show();
    }

    /**
     * Looks up the displayed check number in the critical-value list: a match opens the reminder
     * for that entry, otherwise the add dialog opens.
     */
    private void urgentReport() {


        List<WJZPatient> value = vm.getLiveListWJZ().getValue();
        // A null or empty list goes straight to adding a new critical-value report.
        if (value != null && value.size() > 0) {
            boolean containsList = false;
            for (WJZPatient itemWjz : value) {
                if (itemWjz.getCheckNo().equals(tvCheckID.getText().toString())) {
                    containsList = true;
                    UrgentReportRemindDialog urgentReportRemindDialog = new UrgentReportRemindDialog(getHoldingActivity(), itemWjz);
                    urgentReportRemindDialog.show();
                    // Stops at the first entry with the same check number, so duplicates beyond it
                    // are never shown.
                    break;
                }
            }
            if (!containsList) {
                addUrgentReport();
            }

        } else {
            addUrgentReport();
        }

    }

    /**
     * The CT callback gets a mL/kg ratio and works out the dose from the current weight, for
     * example 1.2 × 50 kg = 60.00mL. The MR callback gets the dose itself and only formats it.
     */
    private void showMeteringDialog() {
        AddMeteringDialog addMeteringDialog = new AddMeteringDialog(getHoldingActivity(), this, this, currentPatient.getCheckNo(), 0);
        addMeteringDialog.setOnClick(new AddMeteringDialog.CallBack() {
            @Override
            public void onCTClick(float proportion) {
                tvCurrentConcentration.setText("(" + proportion + "mL" + "/kg" + ")");
                DecimalFormat df2 = new DecimalFormat("0.00");
                tvMetering.setText(df2.format(currentPatient.getWeight() * proportion) + "mL");
            }

            @Override
            public void onMRClick(float metering) {
                DecimalFormat df2 = new DecimalFormat("0.00");
                tvMetering.setText(df2.format(metering) + "mL");

            }
        });
        addMeteringDialog.show();

    }

    /**
     * Opens the critical-value dialog with the saved room id (0 when unset) and the displayed
     * check number.
     */
    private void addUrgentReport() {
        int checkRoomId = (int) SPUtils.get(getHoldingActivity(), "checkRoomId", 0);

        final AddUrgentReportRemindDialog addUrgentReportRemindDialog = new AddUrgentReportRemindDialog(getHoldingActivity(), this, this, "1", checkRoomId, tvCheckID.getText().toString());
        addUrgentReportRemindDialog.setOnClick(new AddUrgentReportRemindDialog.CallBack() {
            @Override
            public void onNotifyWJZFinish() {
                // Posts an event, so that subscribers re-poll the critical-value list.
                RxBus.getDefault().post(new EventLunXunWJZPatient());
            }
        });
        addUrgentReportRemindDialog.show();
    }

    /**
     * Passes the shared current patient straight to the contact dialog.
     */
    private void showContactInfo() {
        new ContactInfoDialog(getHoldingActivity(), vm.getLiveCheckPatientAll().getValue()).show();
    }


    /**
     * Warns when the last completion stored by setPatientCheckOver is by the same user and over
     * six hours old, offering to log that user out.
     */
    private void cheeckUser() {
        String userCheckJson = SPUtils.getAsString(getHoldingActivity(), "USER_CHECK");
        // No stored record, or JSON that does not parse into an object, means no check is done.
        if (StringUtils.isNotEmpty(userCheckJson)) {
            LoginUserCheck userCheckModel = JsonUtils.getJsonObject(userCheckJson, LoginUserCheck.class);
            if (userCheckModel != null) {
                // Returns early when getUserNo() != the current user's number, so only the same
                // account's old record can raise the warning.
                if (userCheckModel.getUserNo() != UserData.getBaseUser().getNo())
                    return;
                long aLongTime = System.currentTimeMillis() - userCheckModel.getTime();
                // Six hours in milliseconds: 6 × 1000 × 60 × 60 = 21,600,000.
                long sixHour = 6 * 1000 * 60 * 60;
                if (aLongTime > sixHour) {
                    String content = "检测到当前用户【" + UserData.getBaseUser().getName() + "】长时间未退出，请先确认是否为你的账号";

                    // Not cancelable, so the user must choose: the positive button removes the
                    // stored record, the negative one logs the current user out.
                    new MaterialDialog.Builder(getHoldingActivity())
                            .title("提示")
                            .iconRes(cn.drarodex.module_hub.R.drawable.ic_warning)
                            .content(content)
                            .positiveText("取消")
                            .negativeText("退出当前账号")
                            .theme(Theme.LIGHT)
                            .cancelable(false)
                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    SPUtils.remove(getHoldingActivity(), "USER_CHECK");
                                    dialog.dismiss();
                                }
                            })
                            .onNegative(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    // The user service is looked up through the router at
                                    // "/user/service"; if none is found the logout is skipped and
                                    // an error is logged.
                                    IUserService userService = (IUserService) RouterUtils.getModuleService("/user/service");
                                    if (null != userService) {
                                        userService.userExit(getHoldingActivity());
                                    } else {
                                        LogUtils.e(TAG, "userService -> error");
                                    }
                                }
                            })
                            .show();
                }
            }
        }
    }

    private void getNextOne() {
    }

}
