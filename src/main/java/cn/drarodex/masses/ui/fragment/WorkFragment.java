/*
 * Shows the work menu and acts on taps. initData loads the menu for the current user type through
 * BaseUserViewModel, drops entries with type code "3", adds a scan-login entry when
 * HubUtil.getIsDebug() is true, and passes the list to the bound MenuView. The click listener set
 * in initViewAndEvents first sends an analytics event, then branches on the menu code to a route,
 * an activity, a web page or a helper. The scan-login path pauses the hub scan service before
 * opening the capture screen. onActivityResult restarts that service and passes any decoded text
 * to CodeHandleService.
 */
package cn.drarodex.masses.ui.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import cn.drarodex.basebusiness.activity.MyCaptureActivity;
import cn.drarodex.basebusiness.domain.Menu;
import cn.drarodex.basebusiness.view.MenuView;
import cn.drarodex.basebusiness.viewModel.BaseUserViewModel;
import cn.drarodex.core.base.BaseActivity;
import cn.drarodex.core.base.BaseFragment;
import cn.drarodex.core.base.BaseObserver;
import cn.drarodex.core.base.IPermissionListener;
import cn.drarodex.core.utils.BaseUtils;
import cn.drarodex.core.utils.LogUtils;
import cn.drarodex.core.utils.SPUtils;
import cn.drarodex.core.utils.ShowUtils;
import cn.drarodex.core.utils.StringUtils;
import cn.drarodex.masses.Contants;
import cn.drarodex.masses.R;
import cn.drarodex.masses.data.UserData;
import cn.drarodex.masses.domain.CommonMenu;
import cn.drarodex.masses.domain.ResBIRealUrl;
import cn.drarodex.masses.service.CodeHandleService;
import cn.drarodex.masses.ui.activity.ScanLoginMainActivity;
import cn.drarodex.masses.ui.activity.WebViewActivity;
import cn.drarodex.masses.ui.adapter.MenuAdapter;
import cn.drarodex.masses.viewmodel.LoginViewModel;
import cn.drarodex.module_hub.RouterStore;
import cn.drarodex.module_hub.utils.HubUtil;
import cn.drarodex.basebusiness.utils.RouterUtils;
import cn.drarodex.module_medical.ui.activity.patientcheck.CTPatientListActivity;
import cn.drarodex.module_medical.ui.activity.patientcheck.CheckPatientListActivity;
import cn.drarodex.module_medical.ui.activity.patientcheck.PatientActivityForPad;
import cn.drarodex.module_old.base.ViewUtil;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class WorkFragment extends BaseFragment {

    /**
     * Filled by WorkFragment_ViewBinding from the layout view with this id, and set back to null
     * when that binding is unbound.
     */
    @BindView(R.id.menuViewService)
    MenuView menuViewService;

    /**
     * Scoped to this fragment; it supplies the menu list in initData.
     */
    private BaseUserViewModel viewModel;
    /**
     * Scoped to the holding activity, not this fragment, so that activity and this fragment share
     * it; getBIUrl uses it.
     */
    private LoginViewModel loginVm;

    private ArrayList<CommonMenu> menuList = new ArrayList<CommonMenu>();

    /**
     * Stores the given text under the "info" argument key, so it is kept when the system
     * re-creates the fragment.
     */
    public static WorkFragment newInstance(String info) {
        WorkFragment fragment = new WorkFragment();
        Bundle args = new Bundle();
        args.putString("info", info);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initViewAndEvents(View view, Bundle savedInstanceState) {

        isShowToolBar(false);

        menuViewService.setOnMenuItemClick(new MenuView.OnMenuViewItemClickListener() {
            @Override
            public void onItemClick(Menu menu) {
                //友盟统计
                Map<String, Object> map = new HashMap(3);
                // Each tap records the menu name, user number and account type under one event ID,
                // before any branch below runs.
                map.put("Menu", menu.getMenuName());
                map.put("UserID", UserData.getBaseUser().getNo());
                map.put("UserType", UserData.getBaseUser().getAccType());
                MobclickAgent.onEventObject(getHoldingActivity(), "menuClickCountID", map);

                // Any exception thrown in the branches below is caught and shown as one generic
                // toast instead of crashing the screen.
                try {
                    Bundle bundle = new Bundle();
                    // Looked up for every code, but only the 103GZ032 and 103GZ016 branches and
                    // the final fallback use it.
                    String path = RouterStore.getMenuPaths().get(menu.getMenuCode());
                    if (StringUtils.equals(menu.getMenuCode(), "103GZ002")) {
                        // Both flags are read from shared preferences as strings. The trip list
                        // opens only when isShowRoleView is exactly "false" and share_car_select
                        // is non-empty. For example, "false" with an empty selection opens
                        // SharedCarSelectActivity, and so does any other isShowRoleView value.
                        String isShowRoleView = SPUtils.getAsString("isShowRoleView");
                        String share_car_select = SPUtils.getAsString("share_car_select");
                        if (!ViewUtil.isStrEmpty(isShowRoleView) && isShowRoleView.equals("false")) {
                            if (ViewUtil.isStrEmpty(share_car_select)) {
                                RouterUtils.start("/shareCar/SharedCarSelectActivity");
                            } else {
                                RouterUtils.start("/shareCar/ShareCarTripInfoListActivity");
                            }
                        } else {
                            RouterUtils.start("/shareCar/SharedCarSelectActivity");
                        }
                    } else if (StringUtils.equals(menu.getMenuCode(), "103GZ008")) {
                        // Opens a fixed address in whichever external app handles ACTION_VIEW. If
                        // no app can, startActivity throws and the catch block shows its toast.
                        Intent intent = new Intent();
                        intent.setAction("android.intent.action.VIEW");
                        Uri content_url = Uri.parse("https://www.partner.example:443");
                        intent.setData(content_url);
                        startActivity(intent);
                    } else if (StringUtils.equals(menu.getMenuCode(), "103GZ012")) {
                        // Codes 103GZ012 and 103GZ013 open the same patient list route and differ
                        // only in the DIEASE_CODE value.
                        bundle.putString("DIEASE_CODE", "胸痛");
                        RouterUtils.start("/gc/PatientListActivity", bundle);
                    } else if (StringUtils.equals(menu.getMenuCode(), "103GZ013")) {
                        bundle.putString("DIEASE_CODE", "脑卒中");
                        RouterUtils.start("/gc/PatientListActivity", bundle);
                    } else if (StringUtils.equals(menu.getMenuCode(), "103GZ029")) {
                        // Three listed pad models always get the pad screen. Other devices must
                        // pass isRuleForCheckPaient; among those, the account "HZX" gets the CT
                        // list and every other account gets the general check list.
                        if (Build.MODEL.equals("MI PAD 4 PLUS") || Build.MODEL.equals("SCM-W09") || Build.MODEL.equals("BAH3-W09")) {
                            startCOActivity(PatientActivityForPad.class);
                        } else {
                            if (isRuleForCheckPaient()) {
                                if ("HZX".equals(UserData.getBaseUser().getAccount())) {
                                    startCOActivity(CTPatientListActivity.class);
                                } else {
                                    startCOActivity(CheckPatientListActivity.class);
                                }
                            } else {
                                ShowUtils.showToast("暂不支持该设备");
                            }
                        }

                    } else if (StringUtils.equals(menu.getMenuCode(), "103GZ032")) {
                        // An empty menu URL ends here with a toast; return leaves onItemClick
                        // without navigating.
                        if (StringUtils.isStrEmpty(menu.getUrl())) {
                            ShowUtils.showToast("网页地址为空");
                            return;
                        }
                        Bundle bdl = new Bundle();
                        bdl.putString("WEB_URL", menu.getUrl());
                        RouterUtils.start(path, bdl);
                    } else if (StringUtils.equals(menu.getMenuCode(), "103GZ016")) {

                        if (StringUtils.isStrEmpty(menu.getUrl())) {
                            ShowUtils.showToast("网页地址为空");
                            return;
                        }
                        Bundle bdl = new Bundle();
                        // Unlike 103GZ032, this branch appends the user's token as a token query
                        // parameter before starting the same kind of route.
                        String url = menu.getUrl() + "?token=" + UserData.getBaseUser().getToken();
                        bdl.putString("WEB_URL", url);
                        RouterUtils.start(path, bdl);
                    } else if (StringUtils.equals(menu.getMenuCode(), "103GZ035")) {
                        // Navigation happens later, once the BI URL request answers.
                        getBIUrl();
                    } else if (StringUtils.equals(menu.getMenuCode(), "103GZ000")) {
                        // Fills the {no} and {token} placeholders. The "" + concatenation turns a
                        // null value into the text "null" instead of throwing.
                        RouterUtils.start("/message/newsActivity", "WEB_URL",
                                "https://portal.hospital.example:38089/login/otherLogin/?token={token}&no={no}"
                                        .replace("{no}", "" + UserData.getBaseUser().getNo())
                                        .replace("{token}", "" + UserData.getBaseUser().getToken()));
                    } else if (StringUtils.equals(menu.getMenuCode(), "103GZ042")) { // 扫码登录
                        // The scanner opens only after camera permission is granted, and its
                        // result comes back through onActivityResult.
                        getCameraPermission();
                    } else if (StringUtils.equals(menu.getMenuCode(), "103GZ040")) {
                        if (StringUtils.isStrEmpty(menu.getUrl())) {
                            ShowUtils.showToast("网页地址为空");
                            return;
                        }
                        // Puts the user number in place of {yhid} before opening the page.
                        String url = menu.getUrl().replace("{yhid}", UserData.getBaseUser().getNo() + "");
                        RouterUtils.start("/message/newsActivity", "WEB_URL", url);
                        LogUtils.d("aaaaaaaaaaaa", url);
                    } else {
                        // Fallback: a non-empty menu URL opens in the web route; otherwise the
                        // route registered in RouterStore for this code is started.
                        if (StringUtils.isNotEmpty(menu.getUrl())) {
                            RouterUtils.start("/message/newsActivity", "WEB_URL", menu.getUrl());
                        } else {
                            RouterUtils.start(path);
                        }
                    }
                } catch (Exception e) {
                    ShowUtils.showToast("敬请期待...");
                }
            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

        viewModel = findViewModel(this, BaseUserViewModel.class);
        loginVm = findViewModel(getHoldingActivity(), LoginViewModel.class);

        // Asks for the menu of the user type read from string resources. Observing with this
        // fragment as owner ties the callbacks to its lifecycle.
        viewModel.getMenu(BaseUtils.getResStr(R.string.user_type), false).observe(this, new BaseObserver<List<Menu>>() {
            @Override
            public void onLoading() {

            }

            @Override
            public void onSuccess(List<Menu> menus) {
                // An explicit Iterator lets entries be removed while walking the list; calling
                // menus.remove inside a for-each loop would throw ConcurrentModificationException.
                Iterator<Menu> iterator = menus.iterator();
                while (iterator.hasNext()) {
                    Menu menu = iterator.next();
                    if ("3".equals(menu.getTypeCode())) {
                        iterator.remove();
                    }
                }

                // The added entry uses code 103GZ042, so the click handler sends it to
                // getCameraPermission.
                if (HubUtil.getIsDebug()) {
                    Menu scanLoginMenu = new Menu();
                    scanLoginMenu.setMenuName("扫码登录");
                    scanLoginMenu.setMenuCode("103GZ042");
                    scanLoginMenu.setTypeCode("2");
                    scanLoginMenu.setIconName("http://api.hospital.example:8030/Pic/img_ico/room.png");
                    scanLoginMenu.setOrderNo(9);
                    scanLoginMenu.setOrderType("2");
                    menus.add(scanLoginMenu);
                }

                // The view shows the filtered list plus any added entry.
                menuViewService.setData(menus);
            }

            @Override
            public void onError(String msg) {
                ShowUtils.showToast("初始化菜单失败：" + msg);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_work;
    }

    private MenuAdapter createmenuAdapter() {
        menuList.add(new CommonMenu(R.drawable.index_jkbk_normal, "健康百科"));
        menuList.add(new CommonMenu(R.drawable.index_yydh_normal, "院内导航"));
        menuList.add(new CommonMenu(R.drawable.index_ksjs_normal, "医生介绍"));
        return new MenuAdapter(menuList);
    }

    // 判断当前设备型号是否支持核查患者
    private boolean isRuleForCheckPaient() {
        // MODEL is checked for null first so the contains call cannot throw. One model matches by
        // substring and the other two match exactly.
        if (Build.MODEL == null) {
            return false;
        }
        return "Nr510".equals(Build.MODEL)
                || Build.MODEL.contains("JOYREE")
                || "ISAAC".equals(Build.MODEL);
    }

    private void getBIUrl() {
        // The progress dialog shown while loading is hidden on both success and error, so neither
        // outcome leaves it open.
        loginVm.getRealUrl().observe(this, new BaseObserver<ResBIRealUrl>() {
            @Override
            public void onLoading() {
                showProgressDialog("请稍后...");
            }

            @Override
            public void onSuccess(ResBIRealUrl DataBean) {
                hideProgressDialog();
                // A null response or an empty URL gives a toast instead of opening
                // WebViewActivity.
                if (DataBean != null && StringUtils.isNotEmpty(DataBean.getUrl())) {
                    startCOActivity(WebViewActivity.class, "WEB_URL", DataBean.getUrl());
                } else {
                    ShowUtils.showToast("获取URL为空！");
                }
            }

            @Override
            public void onError(String msg) {
                hideProgressDialog();
                ShowUtils.showToast(msg);
            }
        });
    }

    private void getCameraPermission() {
        // Only the camera permission is requested, through the static BaseActivity helper; the
        // listener either opens the scanner or shows a toast.
        String[] permissionList = new String[]{
                "android.permission.CAMERA"
        };

        BaseActivity.requestPermissions(
                permissionList, new IPermissionListener() {
                    @Override
                    public void onGranted() {
                        // 扫码期间先停止扫描服务
                        HubUtil.stopScanService();
                        // Started for a result with Contants.REQUEST_CODE so onActivityResult can
                        // tell this scan apart and restart the scan service.
                        Intent openCameraIntent = new Intent(getHoldingActivity(), MyCaptureActivity.class);
                        startActivityForResult(openCameraIntent, Contants.REQUEST_CODE);
                    }

                    @Override
                    public void onDenied(List<String> deniedList) {
                        ShowUtils.showToast("未获取使用摄像头权限！");
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // Any return with this request code restarts the scan service first, even when the user
        // backs out with no data. This pairs with the stop in onGranted.
        if (requestCode == Contants.REQUEST_CODE) {
            HubUtil.startScanService();
            if (intent != null) {
                Bundle bundle = intent.getExtras();
                if (bundle == null) {
                    return;
                }
                // result_type 1 carries the decoded text in result_string, which goes to
                // CodeHandleService. 2 means decoding failed. Any other value is ignored,
                // including a missing key, which getInt reads as 0.
                if (bundle.getInt("result_type") == 1) {
                    String scanResult = bundle.getString("result_string");
                    LogUtils.d("Workfragment  ScanLoginMainActivity-----", scanResult);
                    CodeHandleService.start(scanResult);
                } else if (bundle.getInt("result_type") == 2) {
                    ShowUtils.showToast("解析二维码失败");
                }
            }
        }
    }

    private void dealWith(String code) {
        startCOActivity(ScanLoginMainActivity.class, "RESULT_CODE", code);
    }
}
