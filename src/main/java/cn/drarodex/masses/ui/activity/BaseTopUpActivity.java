/*
 * Serves as the shared screen for top-up flows. It shows name and card number fields, an amount
 * field limited to two decimal places, and a next button. Subclasses supply the title through
 * getTitleName and the next-step action through clickNext; both are empty here.
 */
package cn.drarodex.masses.ui.activity;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import cn.drarodex.core.base.BaseActivity;
import cn.drarodex.masses.R;

public class BaseTopUpActivity extends BaseActivity {


    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_card_number)
    TextView tvCardNumber;
    @BindView(R.id.tv_sum)
    EditText tvSum;
    @BindView(R.id.btn_next)
    Button btnNext;

    protected  String getTitleName(){
        return "";
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setTitleName(getTitleName());
        setContentView(R.layout.activity_base_top_up);
        tvSum.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // A dot typed into an empty field is replaced with "0.", so the amount never
                // starts with a bare dot.
                if (source.equals(".") && dest.toString().length() == 0) {
                    return "0.";
                }
                if (dest.toString().contains(".")) {
                    int index = dest.toString().indexOf(".");
                    // Once the text after the dot is two digits long (e.g. "12.34" gives ".34"),
                    // any further insertion after the dot is dropped. Deletions still go
                    // through because their replacement is already empty.
                    if (dest.toString().substring(index).length() == 3 && dstart > index) {
                        return "";
                    }
                }
                // Returning null keeps the input exactly as entered.
                return null;
            }
        }});
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Delegates to clickNext, so subclasses change the action without replacing the
                // listener.
                clickNext();
            }
        });
    }

    @Override
    protected void initEvents() {

    }

    protected void clickNext(){

    }
}
