/*
 * Collects a feedback text and a contact number, and shows how many of 100 characters remain while
 * the user types. On submit it checks both fields' lengths, shows a thank-you toast and closes.
 */
package cn.drarodex.masses.ui.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import cn.drarodex.core.base.BaseActivity;
import cn.drarodex.core.utils.ShowUtils;
import cn.drarodex.masses.R;

public class AdviceActivity extends BaseActivity {
    @BindView(R.id.et_advice_opinion)
    EditText etAdviceOpinion;
    @BindView(R.id.tvRestNum)
    TextView tvRestNum;
    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.et_advice_phone)
    EditText etAdvicePhone;
    @BindView(R.id.btn_advice_commit)
    Button btnAdviceCommit;
    private final int MAX_LENGTH = 100;
    /**
     * Remaining count, equal to 100 minus the typed length; for example, 30 typed characters leave
     * 70.
     */
    private int Rest_Length = MAX_LENGTH;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_advice);
        setTitleName("意见反馈");
    }

    @Override
    protected void initEvents() {
        etAdviceOpinion.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Shows the count from before this edit; afterTextChanged replaces it with the new
                // value.
                tvRestNum.setText("还能输入" + Rest_Length + "个字");
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (Rest_Length < 0) {
                    return;
                }
                // Reads the full field length rather than using count, so pastes and deletions
                // give the same result as typing.
                Rest_Length = MAX_LENGTH - etAdviceOpinion.getText().length();
            }

            @Override
            public void afterTextChanged(Editable s) {
                tvRestNum.setText("还能输入" + Rest_Length + "个字");
            }
        });

        btnAdviceCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checked in order: feedback under 2 characters is rejected first, then a contact
                // under 5. For example, "ok" with "1234" passes the first check and fails on the
                // contact.
                if (etAdviceOpinion.getText().length() < 2) {
                    ShowUtils.showToast("请填写你的反馈意见,方便我们改进");
                } else if (etAdvicePhone.getText().length() < 5) {
                    ShowUtils.showToast("请留下您的联系方式方便我们联系您");
                } else {
                    ShowUtils.showToast("您的意见我们已经收录,谢谢!");
                    finish();
                }
            }
        });

    }
}
