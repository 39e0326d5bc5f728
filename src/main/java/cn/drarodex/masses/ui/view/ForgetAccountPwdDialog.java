/*
 * Phone verification dialog. The user enters a phone number, asks for an SMS code, then submits
 * the number together with the code, and both actions go to the OnBtnClick listener. Sending
 * starts a 59-second cooldown: the end time is stored in UserData, and a TimeCount ticks once a
 * second to relabel the send button. When it finishes, it clears the stored time and re-enables
 * the button. Submitting does not close the dialog, so the caller closes it through dismiss().
 * Cancel closes it directly.
 */
package cn.drarodex.masses.ui.view;

import android.content.Context;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import cn.drarodex.core.utils.LogUtils;
import cn.drarodex.core.utils.ShowUtils;
import cn.drarodex.core.utils.StringUtils;
import cn.drarodex.masses.R;
import cn.drarodex.masses.data.UserData;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;

import java.util.Date;

public class ForgetAccountPwdDialog {

    private Context context;

    private MaterialDialog dialog;

    private Button btnCancel;

    private Button btnSendCode;

    private Button btnCheck;

    private EditText edtPhone;

    private EditText edtPhoneCode;


    /**
     * The current cooldown timer; each accepted send replaces it with a new instance.
     */
    private TimeCount time;


    public ForgetAccountPwdDialog(Context context) {
        this.context = context;
    }

    private void build() {
        dialog = new MaterialDialog.Builder(context)
                .customView(R.layout.view_forget_accpwd_dialog, true)
                .theme(Theme.LIGHT)
                .canceledOnTouchOutside(false)
                .build();
        initViews();
    }

    private void initViews() {
        edtPhone = (EditText) dialog.getCustomView().findViewById(R.id.edtPhone);
        edtPhoneCode = (EditText) dialog.getCustomView().findViewById(R.id.edtPhoneCode);
        btnSendCode = (Button) dialog.getCustomView().findViewById(R.id.btnSend);
        btnCheck = (Button) dialog.getCustomView().findViewById(R.id.btnCheck);
        btnCancel = (Button) dialog.getCustomView().findViewById(R.id.btnCancel);

        btnSendCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phone = edtPhone.getText().toString().trim();
                LogUtils.d("aaaaaaaaaaaa phone", phone);
                if ("".equalsIgnoreCase(phone) || phone == null) {
                    ShowUtils.showToast("手机号码不能为空！");
                    return;
                }
                // Only the length is checked: any 11-character entry passes, while a 10-character
                // one gets the error toast.
                if (phone.length() != 11) {
                    ShowUtils.showToast("手机号码输入有误！");
                    return;
                }
                // With no listener set, nothing happens and no cooldown starts, because the button
                // is only disabled inside this branch.
                if (StringUtils.isNotEmpty(phone) && onBtnClick != null) {
                    LogUtils.d("aaaaaaaaaaaa点击点击点击");
                    btnSendCode.setBackgroundResource(R.color.gray_d);
                    btnSendCode.setClickable(false);
                    // The cooldown ends now plus 59 seconds, the same duration as the TimeCount
                    // below, so the stored time and the countdown expire together.
                    Date cooldownEnd = new Date(System.currentTimeMillis() + 59 * 1000);
                    UserData.setGetYZMDateTime(cooldownEnd);
                    time = new TimeCount(59 * 1000, 1000);
                    time.start();
                    onBtnClick.onSendCode(phone);
                }
            }
        });

        btnCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phone = edtPhone.getText().toString().trim();
                String code = edtPhoneCode.getText().toString().trim();
                // Both fields must be non-empty after trimming. The phone length is not checked
                // again here, and the listener must already be set.
                if (!StringUtils.isNotEmpty(phone) || !StringUtils.isNotEmpty(code)) {
                    ShowUtils.showToast("手机号或验证码不能为空！");
                } else {
                    onBtnClick.onCheck(phone, code);
                }
            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

    }

    /**
     * CountDownTimer delivers callbacks on the looper of the thread that created it. Here that is
     * the click handler's UI thread, which lets it update the button directly.
     */
    class TimeCount extends CountDownTimer {

        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {// 计时完毕
            // A null time records that no cooldown is pending.
            UserData.setGetYZMDateTime(null);
            btnSendCode.setText("发送验证码");
            btnSendCode.setClickable(true);
            btnSendCode.setBackgroundResource(R.color.app_base_color);
        }

        @Override
        public void onTick(long millisUntilFinished) {// 计时过程
            btnSendCode.setClickable(false);
            // Integer division truncates, so 58700 ms remaining shows as 58.
            btnSendCode.setText((millisUntilFinished / 1000) + "秒后重新获取");
            btnSendCode.setBackgroundResource(R.color.gray_d);
        }
    }

    public void show() {
        // Each call builds a new dialog, so inputs from an earlier show are not kept.
        build();
        dialog.show();
    }

    public void dismiss(){
        dialog.dismiss();
    }

    private OnBtnClick onBtnClick;

    public void setOnClick(OnBtnClick onBtnClick) {
        this.onBtnClick = onBtnClick;
    }

    public interface OnBtnClick {

        void onSendCode(String phone);

        void onCheck(String phone, String phoneCode);
    }
}
