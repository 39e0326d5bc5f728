/*
 * Shows the m_com_activity_fever_clinic_main layout; it loads no data and wires no events.
 */
package cn.drarodex.module_communication.ui.activity;

import android.os.Bundle;

import cn.drarodex.core.base.BaseActivity;
import cn.drarodex.module_communication.R;

public class FeverClinicMainActivity extends BaseActivity {
    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.m_com_activity_fever_clinic_main);
    }

    @Override
    protected void initEvents() {

    }
}
