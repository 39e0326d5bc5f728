/*
 * Shows a two-factor login dialog for a fixed phone number: the phone field is filled from the
 * constructor and locked, and the user requests a code, then submits it. The MaterialDialog and
 * its views exist only after show builds them, so dismiss must follow show. Sending a code starts
 * a 59-second TimeCount that greys out the send button and stores the expected end time in
 * UserData. The timer's onFinish clears that time and re-enables the button. Both user actions go
 * to the OnBtnClick listener set through setOnClick.
 */
package cn.drarodex.masses.ui.view;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.drarodex.core.utils.ShowUtils;
import cn.drarodex.core.utils.StringUtils;
import cn.drarodex.masses.R;
import cn.drarodex.masses.data.UserData;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;

import java.util.Date;

public class TwoFactorLoginDialog{

    private Context context;
    private MaterialDialog dialog;
    /**
     * Countdown for the send button; a new timer is created on each accepted send.
     */
    private TimeCount time;

    /**
     * Receiver of send and check actions; while it is null the send button does nothing.
     */
    private OnBtnClick onBtnClick;
    private String phone;
    private EditText edtPhone;
    private EditText edtPhoneCode;
    private Button btnCheck,btnCancel,btnSendCode;
    private TextView tvInfo;
    public TwoFactorLoginDialog(Context context, String phone) {
        this.context = context;
        this.phone = phone;
    }

    private void build(){
        // Touches outside the dialog do not cancel it; getCustomView can only be read once the
        // dialog has been built.
        dialog = new MaterialDialog.Builder(context).customView(R.layout.view_forget_accpwd_dialog, true)
                .theme(Theme.LIGHT)
                .canceledOnTouchOutside(false).build();


        initViews();
    }

    private void initViews(){

        tvInfo = (TextView) dialog.getCustomView().findViewById(R.id.tvInfo);
        edtPhone = (EditText) dialog.getCustomView().findViewById(R.id.edtPhone);
        edtPhoneCode = (EditText) dialog.getCustomView().findViewById(R.id.edtPhoneCode);
        btnSendCode = (Button) dialog.getCustomView().findViewById(R.id.btnSend);
        btnCheck = (Button) dialog.getCustomView().findViewById(R.id.btnCheck);
        btnCancel = (Button) dialog.getCustomView().findViewById(R.id.btnCancel);

        // The phone comes from the constructor and editing is disabled, so codes are requested for
        // that number only.
        tvInfo.setVisibility(View.GONE);
        edtPhone.setText(phone);
        edtPhone.setEnabled(false);
        btnCheck.setText("二 次 验 证 登 录");

        btnSendCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phone = edtPhone.getText().toString().trim();
                // Rejects an empty phone, then any length other than 11: for example, a 10-digit
                // "1380013800" gets the input-error toast.
                if (TextUtils.isEmpty(phone)) {
                    ShowUtils.showToast("手机号码不能为空！");
                    return;
                }
                if (phone.length() != 11) {
                    ShowUtils.showToast("手机号码输入有误！");
                    return;
                }

                // The phone is already known to be non-empty here, so in effect only the listener
                // is checked. With no listener, no timer starts and no code is requested.
                if (StringUtils.isNotEmpty(phone) && onBtnClick != null) {
                    // The button is disabled before the first tick so it cannot be tapped twice.
                    // The expected end, now plus 59 000 ms, stays in UserData until onFinish sets
                    // it back to null.
                    btnSendCode.setBackgroundResource(R.color.gray_d);
                    btnSendCode.setClickable(false);
                    // 设置期望结束时间
                    UserData.setGetYZMDateTime(new Date(System.currentTimeMillis() + 59 * 1000));
                    // 启动计时器
                    time = new TimeCount(59 * 1000, 1000);
                    // Ticks every 1000 ms for 59 000 ms; the listener is asked to send only after
                    // the timer has started.
                    time.start();

                    onBtnClick.onSendCode(phone);
                }

            }
        });

        btnCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String phone = edtPhone.getText().toString().trim();
                String phoneCode = edtPhoneCode.getText().toString().trim();

                // Either field being empty shows the same empty-code toast. Otherwise the trimmed
                // phone and code go to onCheck, and the dialog stays open for the caller to close.
                if (!StringUtils.isNotEmpty(phone) || !StringUtils.isNotEmpty(phoneCode)) {
                    ShowUtils.showToast("验证码不能为空！");
                    return;
                }
                onBtnClick.onCheck(phone, phoneCode);
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only closes the dialog; the listener is not told.
                dialog.dismiss();
            }
        });

    }

    public void show(){
        // Builds a fresh dialog and rebinds all views and listeners on every call before showing
        // it.
        build();
        dialog.show();
    }

    public void dismiss(){
        dialog.dismiss();
    }


    public void setOnClick(OnBtnClick onBtnClick){
        this.onBtnClick = onBtnClick;
    }

    /**
     * 定时器
     */
    class TimeCount extends CountDownTimer {

        // millisInFuture 总时长
        // countDownInterval 时间间隔
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        //计时完毕时触发
        @Override
        public void onFinish() {
            // 取消设置的目标时间
            UserData.setGetYZMDateTime(null);
            // Restores the send label, base colour and clickability so another code can be
            // requested.
            btnSendCode.setText("发送验证码");
            btnSendCode.setClickable(true);
            btnSendCode.setBackgroundResource(R.color.app_base_color);
        }

        //计时过程显示
        @Override
        public void onTick(long millisUntilFinished) {
            btnSendCode.setClickable(false);
            // Integer division shows whole seconds: 58 700 ms left gives "58". Each tick also
            // reasserts the disabled grey state.
            btnSendCode.setText(millisUntilFinished / 1000 + "秒后重新获取");
            btnSendCode.setBackgroundResource(R.color.gray_d);
        }
    }

    /**
     * onSendCode receives the phone after the emptiness and 11-character checks; onCheck receives
     * the trimmed phone and code.
     */
    public interface OnBtnClick{
        void onCheck(String phone, String verifycode);

        void onSendCode(String phone);
    }

}
