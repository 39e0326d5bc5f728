/*
 * Confirms a phone change with a verification code sent to the current number userTel. The info
 * text shows that number masked to its first three and last four characters. The send button
 * starts a 59-second TimeCount, stores its expected end in UserData and asks the listener to send
 * the code. Check passes a non-empty code to onCheck and closes the dialog, while cancel calls
 * onCancle, then closes it. The dialog is built only inside show, which rebuilds it on every call.
 */
package cn.drarodex.masses.ui.view;

import android.content.Context;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.drarodex.core.utils.StringUtils;
import cn.drarodex.masses.R;
import cn.drarodex.masses.data.UserData;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;

import java.util.Date;

public class VerifyCodeModifyPhoneDialog {

    private Context context;
    private MaterialDialog dialog;
    private TimeCount time;

    private OnBtnClick onBtnClick;
    /**
     * Must be non-null and at least four characters long, because initViews takes its first three
     * and last four characters.
     */
    private String userTel;
    private EditText edtCode;
    private Button btnCheck,btnCancel,btnSendCode;
    private TextView tvInfo;
    public VerifyCodeModifyPhoneDialog(Context context, String userTel) {
        this.context = context;
        this.userTel = userTel;
    }

    private void build(){
        dialog = new MaterialDialog.Builder(context).customView(R.layout.view_verify_code_modify_phone, true)
                .theme(Theme.LIGHT)
                .canceledOnTouchOutside(false).build();


        initViews();
    }

    private void initViews(){

        tvInfo = (TextView) dialog.getCustomView().findViewById(R.id.tvInfo);
        edtCode = (EditText) dialog.getCustomView().findViewById(R.id.edtCode);
        btnSendCode = (Button) dialog.getCustomView().findViewById(R.id.btnSendCode);
        btnCheck = (Button) dialog.getCustomView().findViewById(R.id.btnCheck);
        btnCancel = (Button) dialog.getCustomView().findViewById(R.id.btnCancel);

        // For example, 13800138000 shows as 138****8000; a number shorter than four characters
        // makes substring throw.
        tvInfo.setText("点击发送验证码至" + userTel.substring(0, 3) + "****" + userTel.substring(userTel.length()-4) + "，请输入验证码");

        btnSendCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends only when userTel is non-empty and a listener is set. The button goes grey
                // and unclickable before the timer starts, and now plus 59 000 ms stays in
                // UserData until onFinish clears it.
                if (StringUtils.isNotEmpty(userTel) && onBtnClick != null) {
                    btnSendCode.setBackgroundResource(R.color.gray_d);
                    btnSendCode.setClickable(false);
                    // 设置期望结束时间
                    UserData.setGetYZMDateTime(new Date(System.currentTimeMillis() + 59 * 1000));
                    // 启动计时器
                    time = new TimeCount(59 * 1000, 1000);
                    // Ticks every 1000 ms; the code request goes out after the timer has started.
                    time.start();

                    onBtnClick.onSendCode(userTel);
                }

            }
        });
        btnCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty code skips onCheck, but the dialog closes either way, so retrying means
                // showing it again.
                if (StringUtils.isNotEmpty(edtCode.getText().toString().trim())){
                    onBtnClick.onCheck(userTel, edtCode.getText().toString().trim());
                }
                dialog.dismiss();
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is told about the cancel before the dialog closes.
                onBtnClick.onCancle();
                dialog.dismiss();
            }
        });

    }

    public void show(){
        build();
        // There is no public dismiss here; the dialog closes only through its check and cancel
        // buttons.
        dialog.show();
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
            btnSendCode.setText("发送验证码");
            btnSendCode.setClickable(true);
            // Puts the send button back in its ready state for another request.
            btnSendCode.setBackgroundResource(R.color.app_base_color);
        }

        //计时过程显示
        @Override
        public void onTick(long millisUntilFinished) {
            btnSendCode.setClickable(false);
            // Whole seconds left, by integer division: 3 400 ms shows "3".
            btnSendCode.setText(millisUntilFinished / 1000 + "秒后重新获取");
            btnSendCode.setBackgroundResource(R.color.gray_d);
        }
    }

    /**
     * onCheck and onSendCode receive userTel itself, not a value typed by the user; onCancle is
     * called only from the cancel button.
     */
    public interface OnBtnClick{
        void onCheck(String phone, String verifycode);

        void onSendCode(String phone);
        void onCancle();
    }

}
