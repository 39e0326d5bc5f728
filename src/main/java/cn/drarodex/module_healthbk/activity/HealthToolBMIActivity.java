/*
 * Computes body mass index from a height in centimetres and a weight. The result is weight divided
 * by the squared height in metres. It is shown rounded to two decimals, and exactly one of four
 * range images is made visible. Empty or non-numeric input shows a toast and returns before
 * anything changes. A successful calculation hides the keyboard and reveals the result panel.
 */
package cn.drarodex.module_healthbk.activity;

import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.drarodex.core.base.BaseActivity;
import cn.drarodex.core.utils.ShowUtils;
import cn.drarodex.core.utils.StringUtils;
import cn.drarodex.module_healthbk.R;
import cn.drarodex.module_healthbk.R2;

import com.alibaba.android.arouter.facade.annotation.Route;

import java.text.NumberFormat;

@Route(path = "/bk/HealthToolBMIActivity")
public class HealthToolBMIActivity extends BaseActivity {

    @BindView(R2.id.etHeight)
    EditText etHeight;
    @BindView(R2.id.etWeight)
    EditText etWeight;
    @BindView(R2.id.btnCalculation)
    Button btnCalculation;
    @BindView(R2.id.tvBMI)
    TextView tvBMI;
    @BindView(R2.id.ivLow)
    ImageView ivLow;
    @BindView(R2.id.ivNomal)
    ImageView ivNomal;
    @BindView(R2.id.ivFat)
    ImageView ivFat;
    @BindView(R2.id.ivOver)
    ImageView ivOver;
    @BindView(R2.id.llBMI)
    LinearLayout llBMI;

    /**
     * Unrounded result of the last calculation, starting at 0. The range checks below use this
     * value, not the rounded one shown to the user.
     */
    private float bmi = 0;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.m_bk_activity_healthbk_tool_bmi);
        setTitleName("BMI自测");

        // The result panel stays hidden until the first calculation completes.
        llBMI.setVisibility(View.GONE);
    }

    @Override
    protected void initEvents() {
        btnCalculation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NumberFormat numberFormat = NumberFormat.getNumberInstance();
                numberFormat.setMaximumFractionDigits(2);
                String heightStr = etHeight.getText().toString().trim();
                if (StringUtils.isStrEmpty(heightStr)) {
                    ShowUtils.showToast("请先输入身高！");
                    return;
                }
                float height;
                try {
                    // Dividing by 100 turns centimetres into metres, so "170" becomes 1.7. A parse
                    // failure shows the same toast as empty input.
                    height = (Float.parseFloat(heightStr) / 100);
                } catch (NumberFormatException e) {
                    ShowUtils.showToast("请先输入身高！");
                    return;
                }
//                计算BMI指数：体重(kg)/身高^2(m^2)
                String weightStr = etWeight.getText().toString().trim();
                if (StringUtils.isStrEmpty(weightStr)) {
                    ShowUtils.showToast("请先输入体重！");
                    return;
                }
                float weight;
                try {
                    weight = Float.parseFloat(weightStr);
                } catch (NumberFormatException e) {
                    ShowUtils.showToast("请先输入体重！");
                    return;
                }
                // Worked example: weight 65 and height 1.7 give 65 / 2.89 ≈ 22.4913. A height of 0
                // makes float division yield Infinity, or NaN for 0/0, instead of throwing. Both
                // of those fall through to the final else branch below.
                bmi = (weight / (height * height));
                // Math.round on a float returns an int, so multiplying by 100, rounding and
                // dividing back keeps two decimals. For example, 22.4913 → 2249.13 → 2249 → 22.49.
                float hundredths = Math.round(bmi * 100);
                float roundedBmi = hundredths / 100;
                tvBMI.setText("您的BMI是：" + roundedBmi);

                // Ranges: below 18.5 shows ivLow, 18.5 up to 24 shows ivNomal, 24 up to 28 shows
                // ivOver, and 28 or more shows ivFat. Each branch sets all four images so only one
                // is visible. INVISIBLE keeps their layout space.
                if(bmi<18.5){
                    ivLow.setVisibility(View.VISIBLE);
                    ivNomal.setVisibility(View.INVISIBLE);
                    ivOver.setVisibility(View.INVISIBLE);
                    ivFat.setVisibility(View.INVISIBLE);
                }else if(bmi<24){
                    ivNomal.setVisibility(View.VISIBLE);
                    ivLow.setVisibility(View.INVISIBLE);
                    ivOver.setVisibility(View.INVISIBLE);
                    ivFat.setVisibility(View.INVISIBLE);
                }else if(bmi<28){
                    ivLow.setVisibility(View.INVISIBLE);
                    ivNomal.setVisibility(View.INVISIBLE);
                    ivOver.setVisibility(View.VISIBLE);
                    ivFat.setVisibility(View.INVISIBLE);
                }else{
                    ivLow.setVisibility(View.INVISIBLE);
                    ivNomal.setVisibility(View.INVISIBLE);
                    ivOver.setVisibility(View.INVISIBLE);
                    ivFat.setVisibility(View.VISIBLE);
                }

                // 隐藏键盘
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                // Hides the soft keyboard using the window token of the currently focused view.
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

                // Reached only after both inputs parse. An early return leaves any previous result
                // and image on screen unchanged.
                llBMI.setVisibility(View.VISIBLE);

            }
        });
    }
}
