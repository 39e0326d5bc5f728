/*
 * Presents a dialog that sends a verification code to a card's phone number and then hands the
 * typed code back to the caller for checking. show() builds the dialog and its views; the actual
 * sending and checking happen in the OnBtnClick set through setOnClick. Sending starts a 59-second
 * TimeCount that disables the button and shows the remaining seconds, records the expiry time in
 * UserData, and is cancelled when the dialog is dismissed. The check button forwards the card
 * number with the trimmed code and does no verification itself.
 */
package cn.drarodex.masses.ui.view;

import android.content.Context;
import android.content.DialogInterface;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.drarodex.core.utils.StringUtils;
import cn.drarodex.masses.R;
import cn.drarodex.masses.data.UserData;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;

import java.util.Date;

public class CheckCodeDialog {

    private Context context;
    private String cardTel;
    private String cardNum;
    private MaterialDialog dialog;
    private TimeCount time;
    private OnBtnClick onBtnClick;
    private TextView tvInfo, tvTip;
    private EditText edtCode;
    private Button btnSendCode, btnCheck, btnCancel;
    private LinearLayout llTipInfo;
    private Boolean tipIsShow = false;

    public CheckCodeDialog(Context context, String cardNum, String cardPhone) {
        this.context = context;
        this.cardNum = cardNum;
        this.cardTel = cardPhone;
    }

    private void build() {
        dialog = new MaterialDialog.Builder(context).customView(R.layout.view_check_code, true)
                .theme(Theme.LIGHT).build();
        // Cancelling the timer on dismiss stops its callbacks from touching the button afterwards;
        // the expiry time in UserData is then left as set, because only onFinish clears it.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                if (time != null) {
                    time.cancel();
                }
            }
        });
        initViews();
    }

    private void initViews() {
        tvInfo = (TextView) this.dialog.getCustomView().findViewById(R.id.tvInfo);
        edtCode = (EditText) this.dialog.getCustomView().findViewById(R.id.edtCode);
        btnSendCode = (Button) this.dialog.getCustomView().findViewById(R.id.btnSendCode);
        btnCheck = (Button) this.dialog.getCustomView().findViewById(R.id.btnCheck);
        btnCancel = (Button) this.dialog.getCustomView().findViewById(R.id.btnCancel);
        tvTip = (TextView) this.dialog.getCustomView().findViewById(R.id.tvTip);
        llTipInfo = (LinearLayout) this.dialog.getCustomView().findViewById(R.id.llTipInfo);
        // Show the phone number masked, keeping only its first 3 and last 4 digits when it has at least 4
        boolean telLongEnough = cardTel != null && cardTel.length() >= 4;
        // e.g. "12345678901" shows as "123****8901"; a number shorter than 4 characters or null
        // shows only "****".
        String head = telLongEnough ? cardTel.substring(0, 3) : "";
        String foot = telLongEnough ? cardTel.substring(cardTel.length() - 4) : "";
        String msg = "点击发送验证码至" + head + "****" + foot + ", 请输入验证码";

        tvInfo.setText(msg);
        // Each tap on tvTip flips tipIsShow and shows or hides the help panel to match.
        tvTip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tipIsShow) {
                    tipIsShow = false;
                    llTipInfo.setVisibility(View.GONE);
                } else {
                    llTipInfo.setVisibility(View.VISIBLE);
                    tipIsShow = true;
                }
            }
        });
        btnSendCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing happens without a phone number or a registered listener, so the
                // countdown never starts without a send.
                if (StringUtils.isNotEmpty(cardTel) && onBtnClick != null) {
                    btnSendCode.setBackgroundResource(R.color.gray_d);
                    btnSendCode.setClickable(false);
                    // Stores when the wait ends, now plus 59000 ms, matching the timer length;
                    // onFinish resets it to null.
                    UserData.setGetYZMDateTime(new Date(System.currentTimeMillis() + 59000));
                    // With 1000 ms ticks the label counts down by integer division, e.g. 58990 ms
                    // left shows 58 seconds.
                    time = new TimeCount(59000, 1000);
                    time.start();
                    onBtnClick.onSendCode(cardTel);
                }
            }
        });
        btnCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (StringUtils.isNotEmpty(edtCode.getText().toString().trim())) {
                    // onBtnClick is used without a null check, so setOnClick must have been called
                    // before a non-empty code is submitted; an empty code does nothing.
                    onBtnClick.onCheck(cardNum, edtCode.getText().toString().trim());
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

    public void show() {
        build();
        this.dialog.show();
    }

    public void dismiss() {
        this.dialog.dismiss();
    }

    public void setOnClick(OnBtnClick btnClick) {
        this.onBtnClick = btnClick;
    }

    public interface OnBtnClick {
        void onSendCode(String cardPhone);

        void onCheck(String cardNo, String receiptCode);
    }

    /**
     * An inner class, so each tick can reach the enclosing dialog's send button.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            UserData.setGetYZMDateTime(null);
            btnSendCode.setText("发送验证码");
            btnSendCode.setClickable(true);
            btnSendCode.setBackgroundResource(R.color.app_base_color);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Each tick reasserts the disabled state and gray background set when sending started.
            btnSendCode.setClickable(false);
            btnSendCode.setText(millisUntilFinished / 1000 + "秒后重新获取");
            btnSendCode.setBackgroundResource(R.color.gray_d);
        }
    }

}
