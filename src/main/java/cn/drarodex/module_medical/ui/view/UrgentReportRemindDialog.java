/*
 * Shows an urgent report's patient and notification details from a WJZPatient in a cancelable
 * dialog, and lets the user record a phone notification. Each show() call runs build, then
 * initViews, which fills the text views and wires the buttons. The notice button calls
 * ApiMethods.setNotifyTime with the check number and closes the dialog when the call succeeds. The
 * handle-time field shows the record's own value, or else the minutes elapsed since the notify
 * time.
 */
package cn.drarodex.module_medical.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.drarodex.core.utils.DateUtils;
import cn.drarodex.core.utils.ShowUtils;
import cn.drarodex.core.utils.StringUtils;
import cn.drarodex.module_hub.domain.SubmitResult;
import cn.drarodex.module_medical.R;
import cn.drarodex.module_medical.domain.WJZPatient;
import cn.drarodex.module_medical.repository.net.ApiMethods;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class UrgentReportRemindDialog {
    private Context mCon;

    private MaterialDialog dialog;

    private WJZPatient mWjzPatient;
    private int mType;
    private Button btnCancel;
    private Button btnAlreadyNotice;
    private Button btnOk;

    /**
     * wjzPatient may be null, in which case initViews leaves the fields empty.
     */
    public UrgentReportRemindDialog(Context con, WJZPatient wjzPatient) {
        this.mCon = con;
        this.mWjzPatient = wjzPatient;
    }

    private void build() {
        dialog = new MaterialDialog.Builder(mCon)
                .title("紧急报告")
                .customView(R.layout.m_med_wjz_remind_dialog, true)
                .theme(Theme.LIGHT)
                .build();
        initViews();
    }

    private void initViews() {
        btnAlreadyNotice = dialog.getCustomView().findViewById(R.id.btnAlreadyNotice);
        btnOk = dialog.getCustomView().findViewById(R.id.btnOk);
        btnCancel = dialog.getCustomView().findViewById(R.id.btnCancel);
        // Cancel is always hidden, and OK only dismisses, so OK and back are the plain ways out.
        btnCancel.setVisibility(View.GONE);

        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        TextView tvPatientName = dialog.getCustomView().findViewById(R.id.tvPatientName);
        TextView tvCheckNo = dialog.getCustomView().findViewById(R.id.tvCheckNo);
        TextView tvCheckType = dialog.getCustomView().findViewById(R.id.tvCheckType);
        TextView tvNotifyDoctor = dialog.getCustomView().findViewById(R.id.tvNotifyDoctor);
        TextView tvNotifyTime = dialog.getCustomView().findViewById(R.id.tvNotifyTime);
        TextView tvHandleDoctor = dialog.getCustomView().findViewById(R.id.tvHandleDoctor);
        TextView tvHandleTime = dialog.getCustomView().findViewById(R.id.tvHandleTime);
        TextView tvPhoneTime = dialog.getCustomView().findViewById(R.id.tvPhoneTime);

        // Returning here also skips the notice button's listener, so it does nothing for a null
        // patient.
        if (mWjzPatient == null) {
            return;
        }
        tvPatientName.setText(mWjzPatient.getPatientName());
        tvCheckNo.setText(mWjzPatient.getCheckNo());
        tvCheckType.setText(mWjzPatient.getCheckTypeName());
        tvNotifyDoctor.setText(mWjzPatient.getNotifyDoctorName());
        tvNotifyTime.setText(mWjzPatient.getNotifyTime());
        tvHandleDoctor.setText(mWjzPatient.getHandleDoctorName());
        tvHandleTime.setText(getHandleTime());
        tvPhoneTime.setText(mWjzPatient.getPhoneNotifyTime());

        // An existing phone notify time greys out and disables the notice button, so a second
        // notification cannot be sent from this dialog.
        if(StringUtils.isNotEmpty(mWjzPatient.getPhoneNotifyTime())){
            btnAlreadyNotice.setEnabled(false);
            btnAlreadyNotice.setBackgroundResource(R.color.gray);
            btnAlreadyNotice.setTextColor(Color.BLACK);
        }else{
            btnAlreadyNotice.setClickable(true);
        }

        btnAlreadyNotice.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                ApiMethods.getApi().setNotifyTime(mWjzPatient.getCheckNo())
                        .subscribe(new Observer<SubmitResult>() {
                            // The subscription is kept so that each callback can dispose it after
                            // its first result, error or completion.
                            private Disposable md;
                            @Override
                            public void onSubscribe(Disposable d) {
                                md = d;
                            }

                            @Override
                            public void onNext(SubmitResult submitResult) {
                                md.dispose();
                                // Return code 0 means success and closes the dialog. Any other
                                // code shows the server's message and leaves the dialog open for
                                // another try.
                                if (submitResult.getReturnCode() == 0) {
                                    ShowUtils.showToast("操作成功");
                                    dialog.dismiss();
                                } else {
                                    ShowUtils.showToast(submitResult.getReturnMessage());
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                md.dispose();
                                ShowUtils.showToast("失败：" + e.getMessage());

                            }

                            @Override
                            public void onComplete() {
                                md.dispose();
                            }
                        });
            }
        });
    }

    /**
     * The difference is divided by 60 with integer division and shown as minutes. For example, 754
     * gives 12, and any value under 60 shows 0 minutes.
     */
    private String getHandleTime(){
        if(StringUtils.isNotEmpty(mWjzPatient.getHandleTime())){
            return mWjzPatient.getHandleTime();
        }else{
            String now = DateUtils.getCurrentTime();
            String notifyTime = mWjzPatient.getNotifyTime();
            long secs = DateUtils.differDateTime(now,notifyTime);
            return "暂未处理，已过去" + secs/60 + "分钟";
        }
    }

    public void show() {
        build();
        dialog.show();
    }

}
