/*
 * Runs the app's main screen: a bottom navigation bar linked to a pager of message, service, work
 * and profile fragments that cannot be swiped. When the base user's account type is "20", both the
 * work menu item and the work page are dropped. initViews builds the pager and the bar, then
 * starts view-model loads for the user, staff, messages, menu and contacts, along with permission
 * requests and event-bus subscriptions. initEvents maps taps on the bar to pager pages and toolbar
 * titles. The menu load sets isHasMealMenu, and the two bus handlers read it to choose between the
 * meal-ordering screen and the card screen.
 */
package cn.drarodex.masses.ui.activity;

import android.Manifest;
import android.arch.lifecycle.Observer;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.design.internal.LabelVisibilityMode;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;

import cn.drarodex.basebusiness.activity.MyCaptureActivity;
import cn.drarodex.basebusiness.activity.UnKonwCodeActivity;
import cn.drarodex.basebusiness.domain.Message;
import cn.drarodex.basebusiness.viewModel.BaseUserViewModel;
import cn.drarodex.basebusiness.viewModel.NotificationViewModel;
import cn.drarodex.core.base.BaseActivity;
import cn.drarodex.core.base.BaseObserver;
import cn.drarodex.core.base.IPermissionListener;
import cn.drarodex.core.model.Resource;
import cn.drarodex.core.model.Status;
import cn.drarodex.core.publics.update.UpdateUtil;
import cn.drarodex.core.utils.AppUtils;
import cn.drarodex.core.utils.BaseUtils;
import cn.drarodex.core.utils.DateUtils;
import cn.drarodex.core.utils.JsonUtils;
import cn.drarodex.core.utils.LogUtils;
import cn.drarodex.core.utils.RxBus;
import cn.drarodex.core.utils.SPUtils;
import cn.drarodex.core.utils.ShowUtils;
import cn.drarodex.core.utils.StringUtils;
import cn.drarodex.core.views.MyViewPage;
import cn.drarodex.core.views.MyWebView;
import cn.drarodex.masses.Contants;
import cn.drarodex.masses.R;
import cn.drarodex.masses.base.BaseApp;
import cn.drarodex.masses.data.UserData;
import cn.drarodex.masses.service.CodeHandleService;
import cn.drarodex.masses.service.MessageHandleService;
import cn.drarodex.masses.ui.fragment.MeFragment;
import cn.drarodex.masses.ui.fragment.NotificationFragment;
import cn.drarodex.masses.ui.fragment.ServiceFragment;
import cn.drarodex.masses.ui.fragment.WorkFragment;
import cn.drarodex.masses.ui.view.CardListSelectDialog;
import cn.drarodex.masses.ui.view.ChangeAccountPwdDialog;
import cn.drarodex.masses.utils.DebuggerUtils;
import cn.drarodex.masses.utils.ExitAccount;
import cn.drarodex.masses.utils.codeUtils.codeDomain.ScanCodeInfo;
import cn.drarodex.masses.viewmodel.LoginViewModel;
import cn.drarodex.masses.viewmodel.ScanViewModel;
import cn.drarodex.module_hub.domain.Staff;
import cn.drarodex.module_hub.domain.SubmitResult;
import cn.drarodex.module_hub.domain.User;
import cn.drarodex.module_hub.utils.HubUtil;
import cn.drarodex.module_logistics.event.EventPatientID;
import cn.drarodex.module_logistics.event.EventWardXCCode;
import cn.drarodex.module_logistics.ui.activity.CardMainActivity;
import cn.drarodex.module_logistics.ui.activity.PatientOrderMealActivity;
import cn.drarodex.module_medical.domain.LoginUserCheck;
import cn.drarodex.module_medical.ui.activity.patientcheck.PatientActivityForPad;
import cn.drarodex.modulecontact.db.ContactDatabase;
import cn.drarodex.modulecontact.domain.ContactInfo;
import cn.drarodex.modulecontact.domain.DepartmentInfo;
import cn.drarodex.modulecontact.viewmodel.ContactViewModel;

import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

public class MainActivity extends BaseActivity {

    public static final String TAG_EXIT = "tag_exit";
    /**
     * Preference key marking that the contact database has already been wiped once;
     * initContactData reads and sets it.
     */
    public static final String ISCLEAR = "ISCLEAR";
    /**
     * Preference key marking that the one-time logout in updateClearData has already run.
     */
    public static final String UPDATE_TIME = "UPDATE_TIME";
    @BindView(R.id.viewpager)
    MyViewPage viewPager;
    @BindView(R.id.navigation)
    BottomNavigationViewEx navigation;
    @BindView(R.id.webViewInit)
    MyWebView webViewInit;
    /**
     * Toolbar titles looked up by the navigation bar's current item. The last entry is empty, so
     * the profile page has no title. titlesPatient is the three-entry set used for patient
     * accounts.
     */
    private String[] titles = {"消息", "健康服务", "员工工作", ""};
    private String[] titlesPatient = {"消息", "健康服务", ""};
    /**
     * Created on the first unread-count update and reused for every later update.
     */
    private Badge badge;
    /**
     * True for two seconds after a first back press. A second press inside that window exits.
     */
    private boolean isExit;
    private BaseUserViewModel baseVM;
    private NotificationViewModel notificationVM;
    private LoginViewModel loginViewModel;
    private ScanViewModel scanViewModel;
    private FragmentPagerAdapter mAdapter;
    /**
     * Only ever set to true, in initMenu, once the loaded menu contains code "103GZ033".
     */
    private boolean isHasMealMenu = false;
    /**
     * Holds the latest card-selection dialog so sureSelectedCard can dismiss it when the scan
     * submission returns.
     */
    private CardListSelectDialog dialog;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_main);
        mToolbar.setNavigationIcon(null);
        baseVM = findViewModel(BaseUserViewModel.class);
        notificationVM = findViewModel(NotificationViewModel.class);
        loginViewModel = findViewModel(LoginViewModel.class);
        scanViewModel = findViewModel(ScanViewModel.class);

        // LABELED shows a label on every item, not only on the selected one.
        navigation.setLabelVisibilityMode(LabelVisibilityMode.LABEL_VISIBILITY_LABELED);
        navigation.setItemHorizontalTranslationEnabled(false);
        // Links the bar to the pager, so selecting an item changes the page.
        navigation.setupWithViewPager(viewPager, true);

        setTitleName(titles[0]);

        // A negative attribute means "not checked". Index 0 therefore matches unselected items,
        // which get gray_8, and index 1 matches the selected item, which gets the app base color.
        // The same list tints both text and icons.
        int[][] state = new int[][]{new int[]{-android.R.attr.state_checked}, new int[]{android.R.attr.state_checked}};
        int[] colors = new int[]{getResources().getColor(R.color.gray_8), getResources().getColor(R.color.app_base_color)};
        ColorStateList csl = new ColorStateList(state, colors);
        navigation.setItemTextColor(csl);
        navigation.setItemIconTintList(csl);
        //移除工作菜单
        if (UserData.getBaseUser().getAccType().equals("20")) {
            // This check and the one in setupViewPager must agree: for type "20" the bar keeps
            // three items and the pager gets three pages.
            navigation.getMenu().removeItem(R.id.navigation_tools);
        }
        // Swiping is off, so the page changes only through the bar or through setCurrentItem
        // calls.
        viewPager.setScroll(false);
        setupViewPager(viewPager);
        // The unread count drives a badge on navigation item 0. The first value creates the badge
        // and later values only change its number.
        notificationVM.getNumberForNotRead().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(@Nullable Integer integer) {
                if (badge == null) {
                    badge = addBadgeAt(0, integer);
                } else {
                    badge.setBadgeNumber(integer);
                }
            }
        });

        // The scan icon asks for camera permission first. The scanner opens only after permission
        // is granted.
        setToolbarRight(null, R.drawable.ic_scan, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getCameraPermission();

            }
        });
        LogUtils.e("检测是否有代码跟踪调试");
        //在非debug版本中判断是否有调试
        DebuggerUtils.checkDebuggableInNotDebugModel(BaseApp.getAppContext());
        //判断通知栏权限
        NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(BaseApp.getAppContext());
        boolean hasNotifyPermission = notificationManagerCompat.areNotificationsEnabled();
        // Only warns. Startup continues without notification permission.
        if (!hasNotifyPermission) {
            ShowUtils.showToast("未获取通知栏权限，请去系统设置中打开");
        }
        // These loads run through observers whose results arrive later, so their order here does
        // not decide which finishes first.
        initPatientInfo();
        initStaffInfo();
        getMessage();
        getStorgePermission();
        initMenu();
        initContactData();
        //注册卡号选择弹框回调
        registerScanSelectCardCallback();
        initWebView();
        // Both bus handlers read isHasMealMenu, which stays false until initMenu's result arrives.
        // An event that comes earlier takes the card path.
        registerXCCallback();
        registerWDCallback();
        //初始化账号密码修改弹框
        if (StringUtils.isNotNull(UserData.getIsForgetAccPwd())) {
            new ChangeAccountPwdDialog(currentActivity, loginViewModel).show();
        }
        //升级到1.1.2后清除缓存的用户数据
        updateClearData();

    }

    @Override
    protected void initEvents() {
        // Menu ids map to pager positions: notifications 0, main 1, tools 2, me 3. The title is
        // then taken from the bar's current item, not from the pager position.
        navigation.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.navigation_main:
                        viewPager.setCurrentItem(1);
                        setTitleName(titles[navigation.getCurrentItem()]);
                        return true;
                    case R.id.navigation_notifications:
                        viewPager.setCurrentItem(0);
                        setTitleName(titles[navigation.getCurrentItem()]);
                        return true;
                    case R.id.navigation_tools:
                        viewPager.setCurrentItem(2);
                        setTitleName(titles[navigation.getCurrentItem()]);
                        return true;
                    case R.id.navigation_me:
                        viewPager.setCurrentItem(3);
                        // Patient accounts use titlesPatient, whose last entry is the empty
                        // profile title.
                        if (UserData.getBaseUser().getAccType().equals(BaseUtils.getResStr(R.string.patient_tag))) {
                            setTitleName(titlesPatient[navigation.getCurrentItem()]);
                        } else {
                            setTitleName(titles[navigation.getCurrentItem()]);
                        }
                        return true;

                    default:
                }
                // An unknown item id returns false, so that item is not shown as selected.
                return false;
            }
        });

    }


    private void initPatientInfo() {
        // On success with a non-null user, the user is pushed to the view model's live value and
        // cached in UserData. Errors are shown as a toast.
        loginViewModel.getUserInfo().observe(this, new BaseObserver<User>() {
            @Override
            public void onLoading() {
            }

            @Override
            public void onSuccess(User user) {
                if (StringUtils.isNotNull(user)) {
                    loginViewModel.setLiveUser(user);
                    UserData.setUser(user);
                }
            }

            @Override
            public void onError(String msg) {
                ShowUtils.showToast(msg);
            }
        });
    }


    private void initStaffInfo() {
        // Staff data is loaded only when the account type differs from the patient tag.
        if (BaseUtils.getResStr(R.string.patient_tag).equals(UserData.getBaseUser().getAccType())) {

        } else {
            loginViewModel.getStaff().observe(this, new BaseObserver<Staff>() {
                @Override
                public void onLoading() {

                }

                @Override
                public void onSuccess(Staff staff) {
                    loginViewModel.setLiveStaff(staff);
                    UserData.setStaff(staff);
                    // This applies to three specific device models and only when the staff
                    // member's department id is 2249. A LoginUserCheck holding the hub user's
                    // number and the current time in milliseconds is then saved as JSON under
                    // "USER_CHECK", and PatientActivityForPad opens.
                    if ((Build.MODEL.equals("MI PAD 4 PLUS")
                            || Build.MODEL.equals("SCM-W09")
                            || Build.MODEL.equals("BAH3-W09"))
                            && UserData.getStaff().getDepId() == 2249) {
                        LoginUserCheck userCheck = new LoginUserCheck(cn.drarodex.module_hub.UserData.getBaseUser().getNo(),
                                Long.valueOf(System.currentTimeMillis()));
                        String json = JsonUtils.toJson(userCheck);
                        SPUtils.put(MainActivity.this, "USER_CHECK", json);
                        MainActivity.this.startCOActivity(PatientActivityForPad.class);
                    }
                }

                @Override
                public void onError(String msg) {
                    ShowUtils.showToast(msg);
                }
            });
        }
    }

    private void getMessage() {
        // Fetches messages after the last stored id. When the result is null or empty, the pager
        // jumps to page 1, so startup shows the service page instead of an empty message list.
        notificationVM.getMsgByUserIdTpid(notificationVM.getLastPtId(), false).observe(this, new BaseObserver<List<Message>>() {
            @Override
            public void onLoading() {

            }

            @Override
            public void onSuccess(List<Message> messages) {
                if (messages == null || messages.size() < 1) {
                    viewPager.setCurrentItem(1);
                }
            }

            @Override
            public void onError(String msg) {
                hideProgressDialog();
                ShowUtils.showToast(msg);
            }
        });
    }

    /**
     * Attaches a QBadgeView with the given number to the bar item at position, offset 15
     * horizontally and 2 vertically in dp (the final true). The drag listener does nothing.
     */
    private Badge addBadgeAt(int position, int number) {
        return new QBadgeView(this)
                .setBadgeNumber(number)
                .setGravityOffset(15, 2, true)
                .bindTarget(navigation.getBottomNavigationItemView(position))
                .setOnDragStateChangedListener(new Badge.OnDragStateChangedListener() {
                    @Override
                    public void onDragStateChanged(int dragState, Badge badge, View targetView) {

                    }
                });
    }


    /**
     * Builds the fragment list to match the bar items: four pages normally, or three without
     * WorkFragment for account type "20". The offscreen limit is the page count minus one, so all
     * pages stay created once the pager loads them.
     */
    private void setupViewPager(ViewPager viewPage) {
        final ArrayList<Fragment> fgLists;
        if (!UserData.getBaseUser().getAccType().equals("20")) {
            fgLists = new ArrayList<>(4);
            fgLists.add(NotificationFragment.newInstance("消息"));
            fgLists.add(ServiceFragment.newInstance("健康"));
            fgLists.add(WorkFragment.newInstance("工作"));
            fgLists.add(MeFragment.newInstance("我"));
            //限制加载的预处理页面数
            viewPage.setOffscreenPageLimit(3);
        } else {
            fgLists = new ArrayList<>(3);
            fgLists.add(NotificationFragment.newInstance("消息"));
            fgLists.add(ServiceFragment.newInstance("健康"));
            fgLists.add(MeFragment.newInstance("我"));
            viewPage.setOffscreenPageLimit(2);
        }


        // The adapter serves the prebuilt fragments by position. fgLists is final so the anonymous
        // class can read it.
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
        viewPage.setAdapter(mAdapter);
    }

    private void initMenu() {
        // Walks the loaded menu looking for code "103GZ033". Loading and error updates leave the
        // flag unchanged.
        baseVM.getMenu(BaseUtils.getResStr(R.string.user_type), true).observe(this, new Observer<Resource<List<cn.drarodex.basebusiness.domain.Menu>>>() {
            @Override
            public void onChanged(@Nullable Resource<List<cn.drarodex.basebusiness.domain.Menu>> listResource) {
                if (listResource.status == Status.SUCCESS) {
                    LogUtils.d("初始化菜单成功！");
                    for (int i = 0; i < listResource.data.size(); i++) {
                        if (StringUtils.equals(listResource.data.get(i).getMenuCode(), "103GZ033")) {
                            isHasMealMenu = true;
                        }
                    }
                }
            }
        });
    }

    private void initContactData() {
        // When the ISCLEAR preference is empty, the contact tables are cleared and the flag is
        // stored as "1". Later starts skip the wipe and keep their cached contacts.
        if (!StringUtils.isNotEmpty(SPUtils.getAsString(ISCLEAR))) {
            ContactDatabase.getInstance().clearAllTables();
            SPUtils.putAsString(ISCLEAR, "1");
        }

        ContactViewModel contactViewModel = findViewModel(ContactViewModel.class);
        // The contact table is read directly here. Only when it holds no contacts are contacts and
        // departments requested with an empty filter.
        List<ContactInfo> contact = ContactDatabase.getInstance().contactDao().getContacts();
        if (contact == null || contact.size() < 1) {
            // The observer bodies are empty, so any effect of these two requests lies inside
            // ContactViewModel.
            contactViewModel.getContactInfo("").observe(this, new Observer<Resource<List<ContactInfo>>>() {
                @Override
                public void onChanged(@Nullable Resource<List<ContactInfo>> listResource) {
                }
            });
            //初始化科室数据
            contactViewModel.getDepartmentInfo("").observe(this, new Observer<Resource<List<DepartmentInfo>>>() {
                @Override
                public void onChanged(@Nullable Resource<List<DepartmentInfo>> listResource) {
                }
            });
        }
    }

    private void getCameraPermission() {
        BaseActivity.requestPermissions(new String[]{Manifest.permission.CAMERA}, new IPermissionListener() {
            @Override
            public void onGranted() {
                // The hub scan service is stopped while the camera scanner runs. onActivityResult
                // restarts it for Contants.REQUEST_CODE, so these two calls must stay paired.
                HubUtil.stopScanService();
                Intent intent = new Intent(MainActivity.this, MyCaptureActivity.class);
                MainActivity.this.startActivityForResult(intent, Contants.REQUEST_CODE);
            }

            @Override
            public void onDenied(List<String> deniedPermission) {
                ShowUtils.showToast("未获取使用摄像头权限！");
            }
        });

    }

    private void getStorgePermission() {
        // The update check runs only once storage permission is granted. The update URL is the
        // update_url string plus "masses" for type "20", or plus "staff_android" otherwise.
        BaseActivity.requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, new IPermissionListener() {
            @Override
            public void onGranted() {
                //初始化升级工具
                if (UserData.getBaseUser().getAccType().equals("20")) {
                    UpdateUtil.initUpdate(BaseUtils.getResStr(R.string.update_url) + "masses");// 升级地址
                } else {
                    UpdateUtil.initUpdate(BaseUtils.getResStr(R.string.update_url) + "staff_android");// 升级地址
                }
                //检查升级
                UpdateUtil.check();
            }

            @Override
            public void onDenied(List<String> deniedPermission) {
                ShowUtils.showToast("未获取存储权限！");
            }
        });


    }

    /**
     * Opens the system screen for allowing installs from unknown sources, which exists from
     * Android O, with request code 10086.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    private void startInstallPermissionSettingActivity() {
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
        startActivityForResult(intent, 10086);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == Contants.REQUEST_CODE) {
            // The hub scan service restarts for every scanner result, even when the scan was
            // cancelled or returned no data. This balances the stop in getCameraPermission.
            HubUtil.startScanService();
            if (data != null) {
                Bundle bundle = data.getExtras();
                if (bundle == null) {
                    return;
                }
                // result_type: 1 识别成功, 2 识别失败
                if (bundle.getInt("result_type") == 1) {
                    // Recognised text goes to CodeHandleService, and unrecognised text opens
                    // UnKonwCodeActivity with it. Any other result_type does nothing, including 0,
                    // which getInt returns when the key is missing.
                    CodeHandleService.start(bundle.getString("result_string"));
                } else if (bundle.getInt("result_type") == 2) {
                    UnKonwCodeActivity.start(this, bundle.getString("result_string"));
                }
            }
        }

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            // Example: a press at 0 s shows the toast and sets isExit. A press at 1.5 s stops
            // MessageHandleService and finishes. A press at 2.5 s instead finds isExit reset and
            // starts a new window. Returning true consumes the key, so the default back handling
            // never runs.
            if (isExit) {
                Intent intent = new Intent(this, MessageHandleService.class);
                stopService(intent);
                finish();
            } else {
                Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
                isExit = true;
                // The Handler is bound to the looper of the thread handling the key event, so the
                // reset runs on that thread.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        isExit = false;
                    }
                }, 2000);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void registerScanSelectCardCallback() {
        // Every ScanCodeInfo posted on the bus opens a new card-selection dialog, which replaces
        // the dialog field. The chosen card id is then submitted for that scan.
        addSubscription(RxBus.getDefault().register(ScanCodeInfo.class, new Consumer<ScanCodeInfo>() {
            @Override
            public void accept(final ScanCodeInfo scanCodeInfo) throws Exception {
                //弹出卡选择弹框
                dialog = new CardListSelectDialog(currentActivity, loginViewModel);
                dialog.setOnClick(new CardListSelectDialog.OnBtnClick() {
                    @Override
                    public void onSelected(String cardId) {
                        sureSelectedCard(scanCodeInfo, cardId);
                    }
                });
                dialog.show();
            }
        }));
    }

    private void sureSelectedCard(ScanCodeInfo scanCodeInfo, String cardId) {
        // Submits the code id parsed as an int (a non-numeric id throws NumberFormatException),
        // the scan time formatted from its timestamp, the fixed value "14", the scan's string
        // form, the chosen card and the current time.
        scanViewModel.scanCode(Integer.parseInt(scanCodeInfo.getCodeId()), DateUtils.timeStamp2Date(scanCodeInfo.getTimeStamp()), "14", scanCodeInfo.toString(), cardId, DateUtils.getCurrentTime()).observe(this, new BaseObserver<SubmitResult>() {
            @Override
            public void onLoading() {
            }
            @Override
            public void onSuccess(SubmitResult submitResult) {
                // Return code -1 dismisses the dialog and shows the server message. Code 0
                // dismisses it without a message. Any other code leaves the dialog open.
                if (submitResult.getReturnCode() == -1) {
                    //扫码失败，关闭弹框并提示
                    dialog.dismiss();
                    ShowUtils.showToast(submitResult.getReturnMessage());
                }
                if (submitResult.getReturnCode() == 0) {
                    dialog.dismiss();
                }
            }

            @Override
            public void onError(String msg) {
                ShowUtils.showToast(msg);
            }
        });
    }

    public static boolean isTablet(Context context) {
        // Masks out the size bits of screenLayout: LARGE and XLARGE count as tablets, SMALL and
        // NORMAL do not.
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }


    private void initWebView() {
        LogUtils.i("初始化vue    ");
        // Starts loading a fixed page into webViewInit at startup.
        webViewInit.setOpenUrl("https://portal.example/Show/home/");
    }

    /**
     * 注册EventWardXCCode响应事件
     */
    private void registerXCCallback() {
        addSubscription(RxBus.getDefault().register(EventWardXCCode.class, new Consumer<EventWardXCCode>() {
            @Override
            public void accept(EventWardXCCode event) throws Exception {
                // Account type "20" ignores the ward and beds. It opens CardMainActivity only when
                // the card state starts with "2", and otherwise shows a toast that the card is not
                // in hospital.
                int wardId = event.getWardId();
                String bedNums = event.getBedNums();
                if (UserData.getBaseUser().getAccType().equals("20")) {
                    if (UserData.getCardInfo().getCardState().substring(0, 1).equals("2")) {
                        MainActivity.this.startCOActivity(CardMainActivity.class, "staff", "patient");
                    } else {
                        ShowUtils.showToast("当前卡不在住院！");
                    }
                    return;
                }
                //有订餐菜单时进入订餐页面，否则走住院流程
                if (isHasMealMenu) {
                    // The meal page receives type "2", the ward id converted to a string, and the
                    // bed numbers.
                    Bundle bundle = new Bundle();
                    bundle.putString("type", "2");
                    bundle.putString("wardId", wardId + "");
                    bundle.putString("bedNums", bedNums);
                    MainActivity.this.startCOActivity(PatientOrderMealActivity.class, bundle);
                } else {
                    if (UserData.getCardInfo().getCardState().substring(0, 1).equals("2")) {
                        MainActivity.this.startCOActivity(CardMainActivity.class, "staff", "patient");
                    } else {
                        ShowUtils.showToast("当前卡不在住院！");
                    }
                }
            }
        }));
    }

    /**
     * 注册EventPatientID响应事件
     */
    private void registerWDCallback() {
        addSubscription(RxBus.getDefault().register(EventPatientID.class, new Consumer<EventPatientID>() {
            @Override
            public void accept(EventPatientID event) throws Exception {
                String inpatientId = event.getInpatientId();
                // Same routing as registerXCCallback, except that the meal page gets type "3" and
                // the inpatient number instead of ward and beds.
                if (UserData.getBaseUser().getAccType().equals("20")) {
                    if (UserData.getCardInfo().getCardState().substring(0, 1).equals("2")) {
                        MainActivity.this.startCOActivity(CardMainActivity.class, "staff", "patient");
                    } else {
                        ShowUtils.showToast("当前卡不在住院！");
                    }
                    return;
                }
                //有订餐菜单时进入订餐页面，否则走住院流程
                if (isHasMealMenu) {
                    Bundle bundle = new Bundle();
                    bundle.putString("type", "3");
                    bundle.putString("inpatientNo", inpatientId);
                    MainActivity.this.startCOActivity(PatientOrderMealActivity.class, bundle);
                } else {
                    if (UserData.getCardInfo().getCardState().substring(0, 1).equals("2")) {
                        MainActivity.this.startCOActivity(CardMainActivity.class, "staff", "patient");
                    } else {
                        ShowUtils.showToast("当前卡不在住院！");
                    }
                }

            }
        }));
    }

    private void updateClearData() {
        String version = AppUtils.getVersionName(this);
        // Logs the account out only when the version name is exactly "1.1.2" and UPDATE_TIME is
        // still empty. Storing "1" afterwards stops it repeating on later starts.
        if (!StringUtils.isNotEmpty(SPUtils.getAsString(UPDATE_TIME)) && StringUtils.equals(version, "1.1.2")) {
            ExitAccount.exitAccount(this);
            SPUtils.putAsString(UPDATE_TIME, "1");
        }
    }
}
