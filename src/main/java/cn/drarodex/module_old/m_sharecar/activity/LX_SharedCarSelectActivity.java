/*
 * Asks whether the user has a car, records the answer under "share_car_select", and opens the trip
 * list. A text toggle flips isShow, which is saved as "isShowRoleView" and read back on start.
 * When isShow is false, this screen finishes after a choice, so it is not returned to.
 */
package cn.drarodex.module_old.m_sharecar.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.drarodex.core.base.BaseActivity;
import cn.drarodex.core.utils.SPUtils;
import cn.drarodex.module_old.R;
import cn.drarodex.module_old.base.ViewUtil;

import com.alibaba.android.arouter.facade.annotation.Route;

@Route(path = "/shareCar/SharedCarSelectActivity")
public class LX_SharedCarSelectActivity extends BaseActivity {

    private Button btnHaveCar;
    private Button btnNoCar;
    private TextView tvNoShow;
    private boolean isShow = true;

    @Override
    protected void initViews(Bundle savedInstanceState) {

        setContentView(R.layout.m_old_activity_lx__shared_car_select);

        setTitleName("请选择");

        btnHaveCar = (Button) findViewById(R.id.btnHaveCar);
        btnNoCar = (Button) findViewById(R.id.btnNoCar);

        tvNoShow = (TextView) findViewById(R.id.tvNoShow);

        String s = SPUtils.getAsString("isShowRoleView");

        // A missing or empty stored value keeps the default isShow = true; any stored text other
        // than "true" makes it false.
        if (!ViewUtil.isStrEmpty(s)){
            if (s.equals("true")){
                isShow = true;
            }else{
                isShow = false;
            }
        }

    }

    @Override
    protected void initEvents() {
        btnHaveCar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //记录选择：有车
                SPUtils.putAsString("share_car_select","have_car");

                startCOActivity(LX_SharCarTripInfoListActivity.class);
                // With "don't show again" checked, this selector is closed so going back from the
                // trip list skips it.
                if(!isShow)
                    finish();
            }
        });
        btnNoCar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //记录选择：无车
                SPUtils.putAsString("share_car_select","noCar");
                startCOActivity(LX_SharCarTripInfoListActivity.class);
                if(!isShow)
                    finish();
            }
        });

        tvNoShow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isShow = !isShow;
                Drawable nav_up;
                // The pressed checkbox image means "don't show" is checked, which is the isShow ==
                // false state.
                if (isShow){
                    nav_up=getResources().getDrawable(R.drawable.m_old_btn_checkbox_normal);

                }else{
                    nav_up=getResources().getDrawable(R.drawable.m_old_btn_checkbox_press);
                }
                // setCompoundDrawables draws using the drawable's own bounds, so they are set to
                // its minimum size first.
                nav_up.setBounds(0, 0,nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
                tvNoShow.setCompoundDrawables(nav_up, null, null, null);

                SPUtils.putAsString("isShowRoleView",isShow?"true":"false");
            }
        });

    }
}
