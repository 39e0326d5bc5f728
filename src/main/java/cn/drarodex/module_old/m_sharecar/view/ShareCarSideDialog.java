/*
 * Side menu of the ride-sharing feature with three buttons for trips, history and settings. show()
 * removes any fragment tagged "dialog" and shows a new instance in the same back-stacked
 * transaction. newInstance stores the context that the history and settings handlers use to start
 * activities. The history button picks the driver or passenger history screen from a stored
 * preference, and each button that starts a screen also dismisses the menu.
 */
package cn.drarodex.module_old.m_sharecar.view;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.Button;

import cn.drarodex.core.base.BaseActivity;
import cn.drarodex.core.utils.SPUtils;
import cn.drarodex.module_old.R;
import cn.drarodex.core.views.BaseSideDialog;
import cn.drarodex.module_old.m_sharecar.activity.LX_SharCarTripInfoListActivity;
import cn.drarodex.module_old.m_sharecar.activity.LX_ShareCarCarAndHomeInfoActiviy;
import cn.drarodex.module_old.m_sharecar.activity.LX_ShareCarPassengerHistory;
import cn.drarodex.module_old.m_sharecar.activity.LX_SharedCarDriverHistory;

/**
 *  合车服务侧面菜单
 */
public class ShareCarSideDialog extends BaseSideDialog {

    Button btnTrip;
    Button btnHistory;
    Button btnSeting;

    /**
     * Sets the inherited mContext directly on the new instance, since the handlers below start
     * their screens from it.
     */
    public static ShareCarSideDialog newInstance(Context mContext) {
        ShareCarSideDialog sideDialog = new ShareCarSideDialog();
        sideDialog.mContext = mContext;
        return sideDialog;
    }

    @Override public void initViewsAndEvents(View view) {
        btnTrip = (Button) view.findViewById(R.id.btnTrip);
        btnHistory = (Button) view.findViewById(R.id.btnHistory);
        btnSeting = (Button) view.findViewById(R.id.btnSeting);
        btnTrip.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // The trip list is started through the current activity's startCOActivity rather
                // than through mContext.
                BaseActivity.currentActivity.startCOActivity(LX_SharCarTripInfoListActivity.class);
                dismiss();
            }
        });
        btnHistory.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // The stored choice decides the screen, ignoring case: "have_car" opens driver
                // history, "noCar" opens passenger history, and any other value starts nothing and
                // leaves the menu open.
                String select = SPUtils.getAsString("share_car_select");
                if(select.equalsIgnoreCase("have_car")){
                    mContext.startActivity(new Intent(mContext, LX_SharedCarDriverHistory.class));
                    dismiss();
                }else if(select.equalsIgnoreCase("noCar")){

                    mContext.startActivity(new Intent(mContext, LX_ShareCarPassengerHistory.class));
                    dismiss();
                }

            }
        });
        btnSeting.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                mContext.startActivity(new Intent(mContext, LX_ShareCarCarAndHomeInfoActiviy.class));
                dismiss();
            }
        });
    }

    @Override protected int getLayoutId() {
        // Layout that must hold the btnTrip, btnHistory and btnSeting buttons looked up in
        // initViewsAndEvents.
        return R.layout.m_old_lx_share_car_broadside_view;
    }

    public static void show(Context mContext) {
        FragmentTransaction ft = BaseActivity.currentActivity.getSupportFragmentManager().beginTransaction();
        // Removing an earlier fragment under the same tag keeps only one menu showing at a time.
        Fragment prev = BaseActivity.currentActivity.getSupportFragmentManager().findFragmentByTag("dialog");
        if (prev != null) {
            ft.remove(prev);
        }
        ft.addToBackStack(null);
        ShareCarSideDialog sideDialog = ShareCarSideDialog.newInstance(mContext);
        // The new menu is added under the same "dialog" tag, so the next call finds and removes
        // it.
        sideDialog.show(ft, "dialog");
    }
}
