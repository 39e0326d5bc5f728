/*
 * Shows the terms layout under a fixed title and sets FLAG_SECURE on the window, which keeps its
 * content out of screenshots and non-secure displays. A toolbar close icon finishes the screen.
 */
package cn.drarodex.masses.ui.activity;

import android.os.Bundle;
import android.view.WindowManager;

import cn.drarodex.core.base.BaseActivity;
import cn.drarodex.masses.R;

public class DeclareActivity extends BaseActivity {
    @Override
    protected void initViews(Bundle savedInstanceState) {
        setTitleName("服务条款");
        setContentView(R.layout.activity_declare);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        setToolbarRight("", R.drawable.ic_close_black, v -> finish());
    }

    @Override
    protected void initEvents() {

    }
}
