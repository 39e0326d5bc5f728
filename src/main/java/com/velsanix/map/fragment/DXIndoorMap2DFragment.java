/*
 * Hosts a web map page inside a vertical LinearLayout, which can have a title bar on top, and
 * passes commands and indoor positions on to that page. onCreateView builds the layout and a
 * CordovaFragment once, then calls runCommand with the fragment arguments. The first runCommand
 * loads a URL built from the bundle. Later calls send the bundle to the loaded page through its
 * JSBridge. unloadFromFragment, resetState and onDestroyView clear mIsInit, so the next runCommand
 * loads the page again. Once activated, the fragment receives location updates from MapController
 * and passes each one to the web fragment's IndoorLocation.
 */
package com.velsanix.map.fragment;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velsanix.foundation.utils.BundleHelper;
import com.velsanix.foundation.utils.DXBitmapFactory;
import com.velsanix.map.interfaces.DXIndoorMapParams;
import com.velsanix.map.interfaces.MapController;
import com.velsanix.navigation.location.common.PositionResult;
import com.velsanix.navigation.plugins.api.JSBridge;
import com.velsanix.navigation.plugins.location.IndoorLocation;
import com.velsanix.wktinterface.CordovaContext;
import com.velsanix.wktinterface.CordovaFragment;
import com.soldalix.IndoorLocationChangedListener;

import java.util.ArrayList;

/**
 *
 * <p/>
 * 地图显示UI通过Cordova的Fragment来显示
 */
@SuppressLint("NewApi")
@TargetApi(4)
public class DXIndoorMap2DFragment extends DXBaseFragment implements IndoorLocationChangedListener {
    /**
     * Embedded web fragment, created in onCreateView; until then runCommand does nothing and
     * location updates are dropped.
     */
    private CordovaFragment mFragment = null;
    /**
     * True once a page URL has been loaded; runCommand uses it to choose between loading a page
     * and sending a command to the loaded one.
     */
    private Boolean mIsInit = false;
    private LinearLayout m_linearLayout = null;
    /**
     * Static, so every instance shares it; goBackApp writes the trimmed value back here.
     */
    public static String app_pkg = "";

    /**
     * 当Fragment的Hidden状态发生变化
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            // mPageName is set by runCommand from the bundle's "page" entry, so hiding the
            // fragment while that page is shown sends a stopNavigation command to it.
            if ("NavigationPage".equalsIgnoreCase(mPageName)) {
                stopNavigation();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the flag makes the next runCommand load a URL again, and nulling the layout
        // makes the next onCreateView build a new layout and web fragment.
        mFragment.unloadView();
        mIsInit = false;
        m_linearLayout = null;
    }

    /**
     * 创建Fragment的View
     *
     * @param inflater
     * @param container
     * @param savedInstanceState
     */
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The layout is built when the view is created and released in onDestroyView. If it still
        // exists, it is detached from its old parent first, because a view may have only one parent.
        if (null == m_linearLayout) {
            Context cordovaContext = new CordovaContext(MapController.getInstance().mActivity);
            m_linearLayout = new LinearLayout(cordovaContext);
            m_linearLayout.setOrientation(LinearLayout.VERTICAL);

            // Must come after the layout is created, because addTitleView appends to
            // m_linearLayout; adding it before the web content puts the bar on top. addTitleView
            // reads from the arguments bundle, so it must be non-null.
            addTitleView(this.getArguments());

            mFragment = CordovaFragment.newInstance(this.getArguments());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
            m_linearLayout.setLayoutParams(params);
            mFragment.initFragment(MapController.getInstance().mActivity, this.getArguments(), m_linearLayout, MapController.getInstance());
            // A null bundle makes runCommand use the fragment arguments, and since mIsInit is
            // still false, this loads the initial page.
            runCommand(null);
        } else {
            ViewGroup parent = (ViewGroup) m_linearLayout.getParent();
            if (null != parent) {
                parent.removeView(m_linearLayout);
            }
        }
        return m_linearLayout;
    }

    /**
     * 激活Fragment
     *
     * @param args
     */
    @Override
    public void onActive(DXBaseFragmentArgs args) {
        //当Fragment为主显示时，添加Listener用来监听定位结果
        MapController instance = MapController.getInstance();
        // After this, each position reported by MapController reaches onIndoorLocationUpdate.
        instance.addIndoorLocationChangedListener(this);
    }

    /**
     * 取消激活Fragment
     *
     * @param args
     */
    @Override
    public void onDeactive(DXBaseFragmentArgs args) {

    }

    /**
     * 卸载FgagmentView
     */
    public void unloadFromFragment() {
        // unloadView is only called when a page has been loaded since the last reset.
        if (mIsInit) {
            mFragment.unloadView();
            mIsInit = false;
        }
    }

    public void InitializeLayout(){



    }

    /**
     * 重置折页状态来重新加载View
     */
    public void resetState() {
        // Only the flag is cleared; the next runCommand then loads a URL instead of sending a
        // command through the bridge.
        mIsInit = false;
    }

    public String getGoBackAppPkg() {
        return app_pkg;
    }

    @Override
    public void runCommand(Bundle cmdBundle) {
        // A null bundle falls back to the arguments. A caller's bundle is cloned so that removing
        // "baseUrl" below does not change it.
        if (cmdBundle == null)
            cmdBundle = this.getArguments();
        else
            cmdBundle = (Bundle) cmdBundle.clone();
        String page = cmdBundle.getString("page");
        if (page != null)
            this.mPageName = page;

        JSBridge jsBridge = mFragment != null ? mFragment.mJSBridge : null;
        // Once a page is loaded and the bridge exists, the whole bundle goes to the page as a
        // command.
        if (mIsInit && jsBridge != null) {
            jsBridge.sendCommandToJS(cmdBundle);
        } else if (mFragment != null) {

            // Example: page "MainPage" with no baseUrl selects strMainUrl, and any other page
            // selects strMapUrl. A non-empty baseUrl overrides both and is taken out of the
            // bundle, so it is not passed on with the other entries.
            String baseUrl = cmdBundle.getString("baseUrl");
            String pageUrl = DXIndoorMapParams.strMapUrl;
            String newPage = cmdBundle.getString("page");
            if (newPage != null && newPage.equalsIgnoreCase("mainpage")) {
                pageUrl = DXIndoorMapParams.strMainUrl;
            }
            if (baseUrl != null && baseUrl.length() > 0) {
                pageUrl = baseUrl;
                cmdBundle.remove("baseUrl");
            }
            String mapUrl = BundleHelper.bundleToUrl(pageUrl, cmdBundle);
            mFragment.loadUrl(mapUrl);
            // Set only after loadUrl, so later commands take the bridge path.
            mIsInit = true;
        }
    }

    /**
     * bSendToJS is not read; the result is always 0.
     */
    public int InnerGoBack(boolean bSendToJS) {
        Bundle bundle = new Bundle();
        bundle.putString("method", "goBack");
        runCommand(bundle);
        return 0;
    }

    public void stopNavigation() {
        Bundle bundle = new Bundle();
        bundle.putString("method", "stopNavigation");
        runCommand(bundle);
    }

    public void goBackApp(Context ctx) {
        Log.e("JLocationManager", "goBackApp " + DXIndoorMap2DFragment.app_pkg);

        // A null value returns at once. Otherwise the trimmed value is stored back in the static
        // field, and an empty result returns without launching anything.
        String app_pkg = DXIndoorMap2DFragment.app_pkg;
        if (app_pkg == null)
            return;

        app_pkg = app_pkg.trim();

        DXIndoorMap2DFragment.app_pkg = app_pkg;

        if (app_pkg.equals(""))
            return;

        ComponentName cn = null;
        Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
        mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);

        // Only these two keys, compared ignoring case, map to a launcher component; any other
        // value returns without starting an activity.
        if (app_pkg.equalsIgnoreCase("alipay"))
            cn = new ComponentName("com.eg.android.AlipayGphone", "com.eg.android.AlipayGphone.AlipayLogin");
        else if (app_pkg.equalsIgnoreCase("wechat"))
            cn = new ComponentName("com.tencent.mm","com.tencent.mm.ui.LauncherUI");
        else
            return;

        Intent pIntent = new Intent();
        // When the release string starts with "4", only the component is set. Otherwise the MAIN
        // action and LAUNCHER category are added too. Both paths add FLAG_ACTIVITY_NEW_TASK so the
        // intent can start from a context that is not an activity.
        if (Build.VERSION.RELEASE.startsWith("4")) {
            pIntent.setComponent(cn);
            pIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        } else {
            pIntent.setAction("android.intent.action.MAIN");
            pIntent.addCategory("android.intent.category.LAUNCHER");
            pIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            pIntent.setComponent(cn);
        }
        ctx.startActivity(pIntent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onIndoorLocationUpdate(PositionResult position) {
        if (mFragment == null)
            return;
        if (mFragment == null)
            return;
        // The web fragment's IndoorLocation may be null, and then the position is dropped.
        IndoorLocation jlocation = mFragment.mIndoorLocation;
        if (null != jlocation) {
            jlocation.onPositionChanged(position);
        }
    }

    public void addTitleView(final Bundle args)
    {
        // With no title or an empty one, no bar is added and the web content fills the layout.
        final String strTitle  = args.getString("title", "");
        if (strTitle == null || strTitle.length() < 1)
        {
            return;
        }

        RelativeLayout resultTitle = new RelativeLayout(this.getActivity());
        resultTitle.setBackgroundColor(Color.parseColor("#249DDD"));

        // Full-width bar, 50 dp tall.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Dp2Px(50));
        resultTitle.setLayoutParams(layoutParams);

        RelativeLayout.LayoutParams btnLayoutParams = new RelativeLayout.LayoutParams(Dp2Px(26), Dp2Px(26));

        btnLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        btnLayoutParams.addRule(RelativeLayout.END_OF);

        final ImageView backBtn = new ImageView(this.getActivity());
        backBtn.setImageBitmap(DXBitmapFactory.getInstance().loadBitmapNoScale("icon_newback.png"));

        // Back taps send the list ["onInnerCommand", "onGoBack_string", title] to MapController.
        backBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                ArrayList<String> param = new ArrayList<String>();
                param.add("onInnerCommand");
                param.add("onGoBack_string");
                param.add(strTitle);

                MapController.getInstance().OnReceiveCommand(param);
            }
        });

        btnLayoutParams.setMargins(Dp2Px(12), 0, 0, 0);

        resultTitle.addView(backBtn, btnLayoutParams);
        resultTitle.setId(RELATIVE_ALL_ID + 1);

        RelativeLayout.LayoutParams titleLayoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        titleLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        titleLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);

        TextView titleView = new TextView(this.getActivity());
        titleView.setText(strTitle);
        titleView.setTextSize(23);
        titleView.setTextColor(Color.parseColor("#ffffff"));

        resultTitle.addView(titleView, titleLayoutParams);

        // Added while the layout holds nothing else, so the bar is its first child.
        m_linearLayout.addView(resultTitle);
    }
}
