/*
 * Menu screen with two image buttons. ivDueDate opens the due-date tool and ivBMI opens the BMI
 * tool. Neither button passes any extras.
 */
package cn.drarodex.module_healthbk.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import cn.drarodex.core.base.BaseActivity;
import cn.drarodex.module_healthbk.R;
import cn.drarodex.module_healthbk.R2;

public class HealthToolActivity extends BaseActivity {

    @BindView(R2.id.ivBMI)
    ImageView ivBMI;
    @BindView(R2.id.ivDueDate)
    ImageView ivDueDate;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.m_bk_activity_healthbk_health_tool);
        setTitleName("健康小工具");
    }

    @Override
    protected void initEvents() {
        ivDueDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the due-date screen with no arguments. That screen starts from today's
                // date.
                startCOActivity(HealthToolDuedateActivity.class);
            }
        });

        ivBMI.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the BMI screen with no arguments. Its result panel starts hidden.
                startCOActivity(HealthToolBMIActivity.class);
            }
        });
    }
}
