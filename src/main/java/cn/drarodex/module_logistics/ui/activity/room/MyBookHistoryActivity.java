/*
 * Reuses the booking list screen in history mode: completed orders, no QR code button, no
 * room-time banner and an empty toolbar menu.
 */
package cn.drarodex.module_logistics.ui.activity.room;

import android.os.Bundle;
import android.view.Menu;

/**
 * 我的预约历史
 */
public class MyBookHistoryActivity extends MyBookIngActivity {

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Both flags must be set before super.initViews, which passes them to the adapter and uses
        // mIsHistory to choose which order list to load.
        mIsHistory = true;
        mIsShowQrCode = false;

        super.initViews(savedInstanceState);

        setTitleName("历史预约");
    }

    @Override
    protected void initEvents() {
        super.initEvents();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    protected boolean isShowRoomTimeInfo() {
        return false;
    }


}
