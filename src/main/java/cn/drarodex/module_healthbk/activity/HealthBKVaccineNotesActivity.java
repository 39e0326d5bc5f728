/*
 * Shows a fixed notes screen: it sets the layout and a title, with no data loading and no event
 * handlers.
 */
package cn.drarodex.module_healthbk.activity;

import android.os.Bundle;

import cn.drarodex.core.base.BaseActivity;
import cn.drarodex.module_healthbk.R;

public class HealthBKVaccineNotesActivity extends BaseActivity {


    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.m_bk_activity_healthbk_vaccine_notes);
        setTitleName("疫苗接种须知");
    }

    @Override
    protected void initEvents() {

    }
}
