/*
 * Shows a dialog for checking a traditional Chinese medicine prescription, built once in the
 * constructor from a single check record. The record picks one of three layouts. If it is not yet
 * executed and has no tip, the dialog shows the prescription number, patient and dose count, with
 * check and cancel buttons. If it is not executed but has a tip, it shows the tip and one confirm
 * button. If it is already executed, it shows who checked it and when, then closes itself after
 * two seconds. Check and confirm taps go to the OnBtnClick given to setOnClick; cancel only
 * dismisses.
 */
package cn.drarodex.module_medical.ui.view;

import android.content.DialogInterface;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.drarodex.core.base.BaseActivity;
import cn.drarodex.core.utils.StringUtils;
import cn.drarodex.module_medical.R;
import cn.drarodex.module_medical.domain.ChineseMedicineCheck;
import cn.drarodex.module_medical.viewmodel.TCMPharmacyVM;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;

public class ChineseMedicineCheckDialog {

    private BaseActivity mActivity;
    private MaterialDialog dialog;
    private TCMPharmacyVM vm;
    private ChineseMedicineCheck tcmCheck;
    private TextView tvMedicineNo;
    private TextView tvCheckedInfo;
    private TextView tvContent;
    private Button btnCancel;
    private Button btnCheck;
    private OnBtnClick onBtnClick;
    private LinearLayout llButton;
    private LinearLayout llKnow;
    private Button btnKnow;
    private TimeCount time;

    /**
     * The dialog and all its text are set up here, before setOnClick or show can be called, so the
     * record cannot be changed afterwards.
     */
    public ChineseMedicineCheckDialog(BaseActivity mActivity,TCMPharmacyVM vm, ChineseMedicineCheck tcmCheck) {
        this.mActivity = mActivity;
        this.vm = vm;
        this.tcmCheck = tcmCheck;
        build();
    }

    private void build(){
        dialog = new MaterialDialog.Builder(mActivity)
                .customView(R.layout.m_med_dialog_tcm_check,true)
                .canceledOnTouchOutside(false)
                .theme(Theme.LIGHT).build();
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
            }
        });
        initViews();
    }

    private void initViews(){
        tvMedicineNo = dialog.getCustomView().findViewById(R.id.tvMedicineNo);
        tvContent = dialog.getCustomView().findViewById(R.id.tvContent);
        btnCancel = dialog.getCustomView().findViewById(R.id.btnCancel);
        btnCheck = dialog.getCustomView().findViewById(R.id.btnCheck);
        btnKnow = dialog.getCustomView().findViewById(R.id.btnKnow);
        llButton = dialog.getCustomView().findViewById(R.id.llButton);
        llKnow = dialog.getCustomView().findViewById(R.id.llKnow);
        tvCheckedInfo = dialog.getCustomView().findViewById(R.id.tvCheckedInfo);

        // With a null record no text is set and both button rows keep the visibility the layout
        // gives them.
        if (StringUtils.isNotNull(tcmCheck)) {
            // An empty exec time means the prescription has not been checked yet.
            if (StringUtils.isStrEmpty(tcmCheck.getExecTime())) {

                // 有提示时不能执行核对
                if(StringUtils.isStrEmpty(tcmCheck.getTip())) {
                    tvMedicineNo.setText(tcmCheck.getPrescriptionNo());
                    // The content line joins the name and dose count; for example a count of 3
                    // gives the patient name followed by ",共3剂".
                    tvContent.setText(tcmCheck.getPatName() + ",共" + tcmCheck.getNum() + "剂");
                    llButton.setVisibility(View.VISIBLE);
                    llKnow.setVisibility(View.GONE);
                } else {
                    tvMedicineNo.setText("不能执行核对");
                    tvContent.setText(tcmCheck.getTip());
                    btnKnow.setText("确定");
                    tvCheckedInfo.setVisibility(View.GONE);
                    llKnow.setVisibility(View.VISIBLE);
                    llButton.setVisibility(View.GONE);
                }

            } else {
                tvMedicineNo.setText(tcmCheck.getPrescriptionNo());
                tvContent.setText(tcmCheck.getPatName() + ",共" + tcmCheck.getNum() + "剂");
                // The shown time drops its first five characters, and an exec time shorter than
                // five characters makes substring throw.
                tvCheckedInfo.setText("【已核对】" + tcmCheck.getExecName() + "  " + tcmCheck.getExecTime().substring(5));
                llKnow.setVisibility(View.VISIBLE);
                llButton.setVisibility(View.GONE);
                // The countdown starts here, during construction and not at show(), so the two
                // seconds run from when the dialog object is created.
                time = new TimeCount(2000, 1000);// 构造CountDownTimer对象
                time.start();// 开始计时
            }
        }

        btnCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // onBtnClick is read at tap time, so setOnClick must have been called before the
                // user can tap check.
                onBtnClick.onCheck();
            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        btnKnow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This is the only action in the tip and already-checked layouts, and it does not
                // dismiss the dialog by itself.
                onBtnClick.onKnow();
            }
        });

    }
    public void show(){
        dialog.show();
    }

    public void dismiss(){
        dialog.dismiss();
    }

    public void setOnClick(OnBtnClick onBtnClick){
        this.onBtnClick = onBtnClick;
    }
    public interface OnBtnClick{
        void onCheck();
        void onKnow();
    }

    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {// 计时完毕时触发
            // Closes the dialog when the two seconds run out; onTick does nothing.
            dialog.dismiss();
        }

        @Override
        public void onTick(long millisUntilFinished) {
        }

    }
}
