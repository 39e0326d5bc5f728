/*
 * Sets the activity_test layout as the screen's content and registers no event handlers.
 */
package cn.drarodex.module_logistics.ui.activity;

import android.os.Bundle;

import cn.drarodex.core.base.BaseActivity;
import cn.drarodex.module_logistics.R;

public class TestActivity extends BaseActivity {

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_test);
    }

    @Override
    protected void initEvents() {

    }
}
