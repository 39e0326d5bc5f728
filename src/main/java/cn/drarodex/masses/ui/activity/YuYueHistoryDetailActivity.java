/*
 * Shows one appointment passed in the launching intent and lets the user cancel it or open
 * YuYueDoctorArrangeByDayActivity for its doctor. initViews copies the appointment's fields into
 * text views and turns its state code into a label, which some states replace with an expired
 * label depending on the scheduled time. The cancel button is revealed only for states 1 and 2.
 * After a confirmation dialog, getCancelYuYue sends the card number and serial number through the
 * view model and closes the screen when the returned code is 0.
 */
package cn.drarodex.masses.ui.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import cn.drarodex.core.base.BaseActivity;
import cn.drarodex.core.base.BaseObserver;
import cn.drarodex.core.utils.DateUtils;
import cn.drarodex.core.utils.ShowUtils;
import cn.drarodex.core.utils.StringUtils;
import cn.drarodex.masses.R;
import cn.drarodex.masses.domain.VerificationCodeReturn;
import cn.drarodex.masses.domain.YuYueResult;
import cn.drarodex.masses.viewmodel.YuYueViewModel;

public class YuYueHistoryDetailActivity extends BaseActivity {

    @BindView(R.id.tvDepartment)
    TextView tvDepartment;
    @BindView(R.id.tvDoctorName)
    TextView tvDoctorName;
    @BindView(R.id.tvArea)
    TextView tvArea;
    @BindView(R.id.tvYuYueDate)
    TextView tvYuYueDate;
    @BindView(R.id.tvYuYueNumber)
    TextView tvYuYueNumber;
    @BindView(R.id.tvYuYueStatus)
    TextView tvYuYueStatus;
    @BindView(R.id.tvPatientName)
    TextView tvPatientName;
    @BindView(R.id.tvCardNumber)
    TextView tvCardNumber;
    @BindView(R.id.tvPhoneNumber)
    TextView tvPhoneNumber;
    @BindView(R.id.btnCancelYuYue)
    Button btnCancelYuYue;

    private YuYueResult yuYueModel;
    private YuYueViewModel viewModel;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_yuyue_history_detail);
        setTitleName("预约详情");

        // The launching intent must carry this extra. Without it yuYueModel is null, and the next
        // line throws NullPointerException.
        yuYueModel = getIntent().getParcelableExtra("historyYuYueModel");

        tvDepartment.setText(yuYueModel.getDepartment());
        tvDoctorName.setText(yuYueModel.getDoctorName());
        tvArea.setText(yuYueModel.getArea());
        tvYuYueDate.setText(yuYueModel.getScheduledShowTime());
        // Appending "" turns the value into a String, so the text overload of setText is used. A
        // bare int argument would be taken as a resource id.
        tvYuYueNumber.setText(yuYueModel.getNumber() + "");
        tvPatientName.setText(yuYueModel.getPatientName());
        tvCardNumber.setText(yuYueModel.getCardNum());
        tvPhoneNumber.setText(yuYueModel.getPhone());

        String time = yuYueModel.getScheduledTime();
        String state = yuYueModel.getState() + "";
        // unknown states are shown as their raw code
        String result = state;
        // If the state string is empty, the status view is never set and keeps whatever the layout
        // shows.
        if (!StringUtils.isStrEmpty(state)) {
            // Only states 1 and 2 can reveal the cancel button, and only when
            // DateUtils.isStartMoreTimeEndTime(current time, scheduled time) is false. States 3,
            // 4, A and B switch to the expired label when it is true but never offer cancel.
            // States 0, 5, 9 and M ignore the time. For example, state "2" with the check false
            // shows the waiting label plus the cancel button.
            if (state.equals("0")) {
                result = "预留";
            } else if (state.equals("1")) {
                result = "预约";
                if (DateUtils.isStartMoreTimeEndTime(DateUtils.getCurrentTime(), time)) {
                    result = "已过期";
                } else {
                    btnCancelYuYue.setVisibility(View.VISIBLE);
                }
            } else if (state.equals("2")) {
                result = "等待";
                if (DateUtils.isStartMoreTimeEndTime(DateUtils.getCurrentTime(), time)) {
                    result = "已过期";
                } else {
                    btnCancelYuYue.setVisibility(View.VISIBLE);
                }
            } else if (state.equals("3")) {
                result = "已呼叫";
                if (DateUtils.isStartMoreTimeEndTime(DateUtils.getCurrentTime(), time)) {
                    result = "已过期";
                }
            } else if (state.equals("4")) {
                result = "已进入";
                if (DateUtils.isStartMoreTimeEndTime(DateUtils.getCurrentTime(), time)) {
                    result = "已过期";
                }
            } else if (state.equals("5")) {
                result = "完成";
            } else if (state.equals("9")) {
                result = "放弃";
            } else if (state.equals("A")) {
                result = "预检等待";
                if (DateUtils.isStartMoreTimeEndTime(DateUtils.getCurrentTime(), time)) {
                    result = "已过期";
                }
            } else if (state.equals("B")) {
                result = "预检可进入";
                if (DateUtils.isStartMoreTimeEndTime(DateUtils.getCurrentTime(), time)) {
                    result = "已过期";
                }
            } else if (state.equals("M")) {
                result = "预约到专科移到医师排班";
            }

            tvYuYueStatus.setText(result);
        }
    }

    @Override
    protected void initEvents() {
        btnCancelYuYue.setOnClickListener(new View.OnClickListener() {//取消预约
            @Override
            public void onClick(View v) {
                // The negative button only dismisses the dialog. The cancellation request is sent
                // only from the positive button.
                new AlertDialog.Builder(currentActivity, R.style.MyAlertDialogStyle)
                        .setTitle("提示")
                        .setMessage("确定要取消该预约吗？")
                        .setNegativeButton("否", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                            }
                        }).setPositiveButton("是", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        getCancelYuYue();
                    }
                }).show();
            }
        });

        // Passes the appointment's doctor and department names under the keys DoctorName and
        // DepartmentName.
        tvDoctorName.setOnClickListener(new View.OnClickListener() {// 查看当天医生排班
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("DoctorName", yuYueModel.getDoctorName());
                bundle.putString("DepartmentName", yuYueModel.getDepartment());
                startCOActivity(YuYueDoctorArrangeByDayActivity.class, bundle);
            }
        });
    }

    private void getCancelYuYue() {
        // The view model is looked up only here, so viewModel stays null until the first cancel
        // attempt. Nothing else in this class reads it.
        viewModel = findViewModel(YuYueViewModel.class);
        String cardNum = yuYueModel.getCardNum();
        int serialNumber = yuYueModel.getSerialNumber();
        viewModel.getCancelYuYue(cardNum, serialNumber).observe(this, new BaseObserver<VerificationCodeReturn>() {
            @Override
            public void onLoading() {
                showProgressDialog();
            }

            @Override
            public void onSuccess(VerificationCodeReturn verificationCodeReturn) {
                hideProgressDialog();

                // A null result and a nonzero return code both leave the screen open. Null gets a
                // generic retry toast, and a nonzero code shows the returned message. Only code 0
                // reports success and finishes the activity.
                if (verificationCodeReturn == null) {
                    ShowUtils.showToast("操作失败，请重试!");
                    return;
                }

                if (verificationCodeReturn.getReturnCode() == 0) {
                    ShowUtils.showToast("取消成功!");
                    currentActivity.finish();
                } else {
                    ShowUtils.showToast(verificationCodeReturn.getReturnMessage());
                }
            }

            @Override
            public void onError(String e) {
                hideProgressDialog();
                ShowUtils.showToast(e);
            }
        });
    }
}
