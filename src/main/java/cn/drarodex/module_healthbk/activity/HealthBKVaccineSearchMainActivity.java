/*
 * Screen that takes a vaccine name and opens HealthBKVaccineAllActivity to search for it. The
 * keyboard send or Enter action and the button both run the same check and launch. An empty or
 * whitespace-only name shows a toast and stops. Otherwise a Bundle carrying "searchType" = "HZ"
 * and the trimmed name under "name" goes to the next screen.
 */
package cn.drarodex.module_healthbk.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import cn.drarodex.core.base.BaseActivity;
import cn.drarodex.core.utils.ShowUtils;
import cn.drarodex.module_healthbk.R;
import cn.drarodex.module_healthbk.R2;

public class HealthBKVaccineSearchMainActivity extends BaseActivity {

    @BindView(R2.id.etName)
    EditText etName;
    @BindView(R2.id.btnResult)
    Button btnResult;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.m_bk_activity_healthbk_vaccine_search);
        setTitleName("疫苗查询");
    }

    @Override
    protected void initEvents() {
        etName.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Matches either the IME send action or a hardware Enter key press. The key event
                // is null for plain IME actions, so it is null-checked before its key code and
                // action are read.
                if ((actionId == EditorInfo.IME_ACTION_SEND
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                        && event.getAction() == KeyEvent.ACTION_DOWN))){
                    // The text is trimmed before it is compared, so input such as "   " counts as
                    // empty and is rejected.
                    if ("".equalsIgnoreCase(etName.getText().toString().trim()) || etName.getText().toString() == null) {
                        ShowUtils.showToast("请输入疫苗名字！");
                        // Returning false leaves the event unconsumed, so the editor's default
                        // handling still runs. The success path returns true to consume it.
                        return false;
                    }
                    Bundle bundle = new Bundle();
                    bundle.putString("searchType", "HZ");
                    bundle.putString("name", etName.getText().toString().trim());
                    startCOActivity(HealthBKVaccineAllActivity.class, bundle);
                    return true;
                }
                return false;
            }
        });
        // Repeats the editor-action logic for a button tap. A change to the extras or the check
        // must be made in both listeners, or the two paths will diverge.
        btnResult.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("".equalsIgnoreCase(etName.getText().toString().trim()) || etName.getText().toString() == null) {
                    ShowUtils.showToast("请输入疫苗名字!");
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("searchType", "HZ");
                bundle.putString("name", etName.getText().toString().trim());
                startCOActivity(HealthBKVaccineAllActivity.class, bundle);
            }
        });
    }
}
