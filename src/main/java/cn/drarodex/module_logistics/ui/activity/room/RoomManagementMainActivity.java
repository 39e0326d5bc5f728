/*
 * Hosts the check-in and check-out lists in a pager driven by a bottom navigation bar, and turns
 * identity inputs into events for them. An external ScanUserInfoEvent or an NFC card read yields a
 * rykid, which dealUserInfo posts on RxBus as a CheckEvent carrying the current page index, the
 * rykid and the input mode. The toolbar scan icon asks for camera permission, pauses the scan
 * service, and opens MyCaptureActivity; its decoded text is handed to the "/app/service"
 * IStartCodeHandleService rather than to dealUserInfo. initViews wires the views and pages, and
 * initEvents then adds the navigation listener and the RxBus subscription.
 */
package cn.drarodex.module_logistics.ui.activity.room;

import android.Manifest;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.bottomnavigation.LabelVisibilityMode;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;

import butterknife.BindView;

import cn.drarodex.basebusiness.activity.MyCaptureActivity;
import cn.drarodex.core.base.BaseActivity;
import cn.drarodex.core.base.BaseNFCActivity;
import cn.drarodex.core.base.BaseObserver;
import cn.drarodex.core.base.IPermissionListener;
import cn.drarodex.core.model.CardInfo;
import cn.drarodex.core.utils.LogUtils;
import cn.drarodex.core.utils.RxBus;
import cn.drarodex.core.utils.ShowUtils;
import cn.drarodex.core.views.MyViewPage;
import cn.drarodex.module_hub.service.IStartCodeHandleService;
import cn.drarodex.module_hub.utils.HubUtil;
import cn.drarodex.basebusiness.utils.RouterUtils;
import cn.drarodex.module_logistics.R;
import cn.drarodex.module_logistics.R2;
import cn.drarodex.module_logistics.domain.room.RoomTimeInfo;
import cn.drarodex.module_logistics.event.CheckEvent;
import cn.drarodex.module_logistics.event.ScanUserInfoEvent;
import cn.drarodex.module_logistics.ui.activity.room.fragment.CheckInFragment;
import cn.drarodex.module_logistics.ui.activity.room.fragment.CheckOutFragment;
import cn.drarodex.module_logistics.viewmodel.RoomViewModel;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/logistics/BaseRoomMenuActivity")
public class RoomManagementMainActivity extends BaseNFCActivity {

    @BindView(R2.id.viewpager)
    MyViewPage viewPager;
    @BindView(R2.id.navigation)
    BottomNavigationViewEx navigation;

    private FragmentPagerAdapter mAdapter;
    /**
     * Only two fragments are added, so the pager has two pages and only titles[0] and titles[1]
     * are read by the navigation listener.
     */
    private ArrayList<Fragment> fgLists = new ArrayList<>(3);
    private String[] titles = {"入住名单", "退签名单", "数据服务"};
    /**
     * Request code that matches the camera result in onActivityResult.
     */
    public static final int REQUEST_CODE = 1001;

    public RoomViewModel roomViewModel;


    /**
     * Mode values sent in CheckEvent so receivers can tell which input produced the rykid.
     */
    public static final int SCAN_MODE = 1;
    public static final int NFC_MODE = 2;
    public static final int CLICK_MODE = 3;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.m_log_activity_room_management_main_page);
        roomViewModel = findViewModel(RoomViewModel.class);
        setTitleName("入住名单");
        initScanView(true);
        initNavigation();
        initFragment();
        initViewPager();
    }

    @Override
    protected void initEvents() {
        initNavListener();
        registerUserQrCodeCallBack();
    }

    private void initScanView(boolean scan) {
        // Passing false would set icon 0, so no scan icon is drawn; the click listener is still
        // set.
        setToolbarRight(null, scan ? R.drawable.m_log_ic_scan : 0, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getCameraPermission();
            }
        });
    }

    private void initNavigation() {
        // Labeled mode: every item shows its label, not only the selected one.
        navigation.setLabelVisibilityMode(LabelVisibilityMode.LABEL_VISIBILITY_LABELED);
        // Keeps the items from sliding sideways when the selection changes.
        navigation.setItemHorizontalTranslationEnabled(false);
        // Links the bar and the pager, so swiping pages and tapping items keep each other in step.
        navigation.setupWithViewPager(viewPager, true);

        // ColorStateList uses the first row that matches, so the unchecked row (negated attribute)
        // comes first and the checked row second.
        int[][] states = new int[][]{
                new int[]{-android.R.attr.state_checked},
                new int[]{android.R.attr.state_checked}
        };

        // Colors pair with the state rows by index: gray when unchecked, the app base color when
        // checked.
        int[] colors = new int[]{
                getResources().getColor(R.color.m_log_gray_8),
                getResources().getColor(R.color.app_base_color),
        };

        ColorStateList colorStateList = new ColorStateList(states, colors);

        navigation.setItemTextColor(colorStateList);
        navigation.setItemIconTintList(colorStateList);

    }

    private void initFragment() {
        fgLists.add(CheckInFragment.newInstance());
        fgLists.add(CheckOutFragment.newInstance());

        // A limit of 2 covers both pages, so neither fragment is torn down when the other page is
        // shown.
        viewPager.setOffscreenPageLimit(2);
    }


    private void requestBaseRoomTimeInfo() {
        roomViewModel.getBaseRoomInfo("").observe(this, new BaseObserver<List<RoomTimeInfo>>() {
            @Override
            public void onLoading() {

            }

            @Override
            public void onSuccess(List<RoomTimeInfo> roomTimeInfoList) {
                if (roomTimeInfoList == null) {
                    LogUtils.d(TAG, "requestBaseRoomTimeInfo roomTimeInfoList->error");
                    return;
                }

                for (RoomTimeInfo roomTimeInfo : roomTimeInfoList) {
                    LogUtils.d(TAG, "requestBaseRoomTimeInfo roomTimeInfo remark = " + roomTimeInfo.getRemark());
                }
            }

            @Override
            public void onError(String message) {

            }
        });
    }


    private void initViewPager() {
        mAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fgLists.get(position);
            }

            @Override
            public int getCount() {
                return fgLists.size();
            }
        };

        viewPager.setAdapter(mAdapter);
    }

    private void initNavListener() {
        // Returning true marks the item as selected; any id other than the two handled returns
        // false and the selection does not change.
        navigation.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                int id = item.getItemId();
                if (id == R.id.navigation_check_in) {
                    initScanView(true);
                    // Page 0 is check-in and page 1 is check-out; dealUserInfo relies on this
                    // index to tell receivers which list is active.
                    viewPager.setCurrentItem(0);
                    setTitleName(titles[0]);
                    return true;
                }

                if (id == R.id.navigation_check_out) {
                    initScanView(true);
                    viewPager.setCurrentItem(1);
                    setTitleName(titles[1]);
                    return true;
                }

                return false;
            }
        });
    }

    private void getCameraPermission() {
        BaseActivity.requestPermissions(new String[]{Manifest.permission.CAMERA}, new IPermissionListener() {
            @Override
            public void onGranted() {
                // The scan service is paused while the camera is open; onActivityResult restarts
                // it for every result with this request code, including when no data comes back.
                HubUtil.stopScanService();
                Intent cameraIntent = new Intent(RoomManagementMainActivity.this, MyCaptureActivity.class);
                startActivityForResult(cameraIntent, REQUEST_CODE);
            }

            @Override
            public void onDenied(List<String> deniedPermissions) {
                ShowUtils.showToast("未获取使用摄像头权限！");
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // 扫描二维码/条形码回传
            case REQUEST_CODE:
                HubUtil.startScanService();
                if (data != null) {
                    Bundle bundle = data.getExtras();
                    if (bundle == null) {
                        return;
                    }
                    // result_type 1 carries the decoded text and 2 signals a decode failure; any
                    // other value, a null intent or missing extras are ignored.
                    if (bundle.getInt("result_type") == 1) {
                        String result = bundle.getString("result_string");
                        // The handling service is looked up by route path; if no module provides
                        // it, the scan result is only logged.
                        IStartCodeHandleService codeHandleService = (IStartCodeHandleService) RouterUtils.getModuleService("/app/service");
                        if (codeHandleService != null) {
                            codeHandleService.startService(result);
                        }
                        LogUtils.d(TAG, "result = " + result);
                    } else if (bundle.getInt("result_type") == 2) {
                        ShowUtils.showToast("解析二维码失败");
                    }
                }
                break;
            default:
                break;
        }
    }


    private void registerUserQrCodeCallBack() {

        addSubscription(RxBus.getDefault().register(ScanUserInfoEvent.class, new Consumer<ScanUserInfoEvent>() {
            @Override
            public void accept(ScanUserInfoEvent scanUserInfoEvent) throws Exception {
                LogUtils.d(TAG, "viewPager.getCurrentItem() = " + viewPager.getCurrentItem());
                if (scanUserInfoEvent == null) {
                    LogUtils.e(TAG, "scanUserInfoEvent error");
                    return;
                }
                dealUserInfo(scanUserInfoEvent.getRykid(), SCAN_MODE);

            }
        }));
    }

    private void dealUserInfo(String rykid, int mode) {
        // An empty or null rykid is dropped, so no CheckEvent is posted.
        if (TextUtils.isEmpty(rykid)) {
            LogUtils.e(TAG, "dealUserInfo rykid empty ");
            return;
        }

        // The page index is read when the input arrives, so the event targets whichever list is
        // showing at that moment.
        int current = viewPager.getCurrentItem();
        LogUtils.d(TAG, "registerUserQrCodeCallBack current = " + current);

        //更新数据源
        RxBus.getDefault().post(new CheckEvent(current, rykid, mode));
    }

    @Override
    protected void onReadNFCSuccess(CardInfo cardInfo) {
        // A null card is logged and dropped; otherwise the card's rykid follows the same path as a
        // scan, marked NFC_MODE.
        if (cardInfo == null) {
            LogUtils.e(TAG, "onReadNFCSuccess cardInfo error");
            return;
        }
        dealUserInfo(cardInfo.getRykid(), NFC_MODE);
    }

    @Override
    protected void onReadNFCFail(String s) {
        // Read failures show the message the NFC base class reports.
        LogUtils.d(TAG, "onReadNFCFail s = " + s);
        ShowUtils.showToast(s);
    }
}
