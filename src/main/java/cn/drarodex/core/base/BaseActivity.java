/*
 * Gives every screen a shared frame. onCreate installs the basefragment layout with its toolbar,
 * then calls the subclass's initViews and then initEvents. A layout passed to setContentView is
 * inflated into the content LinearLayout below the toolbar and bound with ButterKnife. One
 * progress dialog per activity is reused and guarded by isLoading. Rx subscriptions are collected
 * in a CompositeDisposable and disposed in onDestroy. The static currentActivity and a static
 * pending listener route runtime permission requests and their results.
 */
package cn.drarodex.core.base;

import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;

import java.util.ArrayList;
import java.util.List;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import cn.drarodex.core.R;
import cn.drarodex.core.utils.ToolUtils;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Activity 基类：标题栏、内容区（setContentView 放入标题栏下方并绑定 ButterKnife）、进度框、订阅管理与权限申请
 */
public abstract class BaseActivity extends AppCompatActivity {
    /**
     * onRequestPermissionsResult matches this request code; results carrying any other code are
     * ignored here.
     */
    private static final int REQUEST_PERMISSIONS = 0x101;

    /**
     * 当前（最近创建或回到前台的）Activity
     */
    public static BaseActivity currentActivity;
    /**
     * Only one pending request is held. A second requestPermissions call before the first result
     * overwrites it, and it is cleared as soon as a result arrives.
     */
    private static IPermissionListener permissionListener;

    /**
     * Set in onCreate to the runtime simple class name, e.g. GetReportImgActivity, so each
     * subclass gets a log tag without overriding anything.
     */
    protected String TAG = "";
    protected Toolbar mToolbar;
    private TextView tvTitle;
    private Button btnRight;
    private LinearLayout mBaseLayout;
    private Unbinder unbind;
    private CompositeDisposable mCompositeDisposable;
    private MaterialDialog progressDialog;
    /**
     * showProgressDialog sets this and hideProgressDialog clears it. While it is true, further
     * show calls return early, even with new content.
     */
    private boolean isLoading = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Recorded before initViews, so static helpers such as requestPermissions called during
        // setup target this activity.
        currentActivity = this;
        TAG = getClass().getSimpleName();
        // super is called on purpose. The override below inflates into mBaseLayout, which does not
        // exist yet, so calling it here would fail.
        super.setContentView(R.layout.basefragment);
        mBaseLayout = findViewById(R.id.content);
        // The toolbar views must exist before initViews, because subclasses call setTitleName
        // there.
        initToolbar();
        // initViews runs first and normally calls setContentView, so bound views are ready when
        // initEvents attaches listeners.
        initViews(savedInstanceState);
        initEvents();
    }

    protected abstract void initViews(Bundle savedInstanceState);

    protected abstract void initEvents();

    /**
     * 页面布局放在标题栏下方
     */
    @Override
    public void setContentView(int layoutResID) {
        // mBaseLayout is passed as the parent, so the layout is appended below the toolbar.
        // Calling this twice stacks both layouts.
        getLayoutInflater().inflate(layoutResID, mBaseLayout);
        // Binding happens here rather than in onCreate, so @BindView fields stay null until a
        // subclass calls setContentView.
        bindViews();
    }

    @Override
    public void setContentView(View view) {
        mBaseLayout.addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        bindViews();
    }

    private void bindViews() {
        // Drops the earlier binding first, so repeated setContentView calls leave exactly one
        // active Unbinder.
        if (unbind != null) {
            unbind.unbind();
        }
        unbind = ButterKnife.bind(this);
    }

    private void initToolbar() {
        mToolbar = findViewById(R.id.toolbar);
        tvTitle = mToolbar.findViewById(R.id.tv_toolbar);
        btnRight = mToolbar.findViewById(R.id.btnRight);
        // Makes the toolbar the action bar so the up arrow shows. The built-in title is hidden
        // because tvTitle shows the title instead.
        setSupportActionBar(mToolbar);
        ActionBar actionBar = getSupportActionBar();
        if (null != actionBar) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }
        // The up arrow finishes this activity instead of navigating to a declared parent.
        mToolbar.setNavigationOnClickListener(v -> finish());
    }

    public void setTitleName(String title) {
        // Works only after onCreate has run initToolbar, because tvTitle is null before that.
        tvTitle.setText(title);
    }

    protected void setToolbarRight(String str, @Nullable Integer res, View.OnClickListener listener) {
        // A null text keeps the current label, and a null res keeps the current background and
        // size.
        if (str != null) {
            btnRight.setText(str);
        }
        if (res != null) {
            btnRight.setBackgroundResource(res);
            ViewGroup.LayoutParams params = btnRight.getLayoutParams();
            // Icon buttons are forced to a 26 dp square, converted to pixels for the screen
            // density.
            params.height = ToolUtils.dp2px(this, 26);
            params.width = ToolUtils.dp2px(this, 26);
            btnRight.setLayoutParams(params);
        }
        // Each call shows the button and replaces any earlier click listener.
        btnRight.setVisibility(View.VISIBLE);
        btnRight.setOnClickListener(listener);
    }

    /**
     * 页面根布局，用于弹出 Snackbar
     */
    public CoordinatorLayout getCoordinatorLayout() {
        return findViewById(R.id.container);
    }

    protected void isShowToolBar(boolean isShow) {
        mToolbar.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    /**
     * 返回一个ViewModel
     */
    public <T extends ViewModel> T findViewModel(@NonNull Class<T> modelClass) {
        // Scoped to this activity, so repeated calls with the same class return the same instance.
        // BaseFragment can reach that instance by passing this activity.
        return ViewModelProviders.of(this).get(modelClass);
    }

    public void addSubscription(Disposable d) {
        // Created lazily on first use. Everything added here is disposed in onDestroy.
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
        mCompositeDisposable.add(d);
    }

    public void showProgressDialog() {
        // All overloads end in showProgressDialog(String, boolean). The defaults are the waiting
        // string and cancelable true.
        showProgressDialog(getString(R.string.waiting));
    }

    public void showProgressDialog(boolean cancelable) {
        showProgressDialog(getString(R.string.waiting), cancelable);
    }

    public void showProgressDialog(String content) {
        showProgressDialog(content, true);
    }

    public void showProgressDialog(String content, boolean cancelable) {
        // Skips while a dialog is already showing and while the activity is finishing, so no
        // dialog is attached to a closing window.
        if (isLoading || isFinishing()) {
            return;
        }
        // The dialog is built once and then reused. The reuse path updates the text and sets both
        // back-key and outside-touch cancelling to the new value.
        if (progressDialog == null) {
            progressDialog = new MaterialDialog.Builder(this)
                    .content(content)
                    .theme(Theme.LIGHT)
                    .cancelable(cancelable)
                    .progress(true, 0)
                    .build();
        } else {
            progressDialog.setContent(content);
            progressDialog.setCancelable(cancelable);
            progressDialog.setCanceledOnTouchOutside(cancelable);
        }
        progressDialog.show();
        // Only hideProgressDialog resets this flag; cancelling the dialog by hand leaves it true.
        isLoading = true;
    }

    public void hideProgressDialog() {
        if (progressDialog != null) {
            // If dismiss throws, the dialog is dropped so the next show builds a fresh one.
            // isLoading is cleared either way.
            try {
                progressDialog.dismiss();
            } catch (Exception e) {
                progressDialog = null;
            }
        }
        isLoading = false;
    }

    /**
     * 申请权限：已全部授予时直接回调 onGranted，否则向当前 Activity 申请
     */
    public static void requestPermissions(String[] permissions, IPermissionListener listener) {
        // Relies on currentActivity, so a BaseActivity must already have been created.
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            // Only missing permissions are requested. For example, asking for camera and storage
            // with camera already granted requests storage alone.
            if (ContextCompat.checkSelfPermission(currentActivity, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        // An empty permissions array also lands here and calls onGranted at once.
        if (denied.isEmpty()) {
            listener.onGranted();
        } else {
            // Stored statically because the result arrives in the activity's
            // onRequestPermissionsResult, not in this static method.
            permissionListener = listener;
            ActivityCompat.requestPermissions(currentActivity, denied.toArray(new String[0]), REQUEST_PERMISSIONS);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_PERMISSIONS && permissionListener != null) {
            List<String> denied = new ArrayList<>();
            // grantResults lines up index by index with permissions, so refused names are
            // collected in request order.
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    denied.add(permissions[i]);
                }
            }
            // The listener is cleared before it is called, so a callback that starts a new request
            // keeps its own listener.
            IPermissionListener listener = permissionListener;
            permissionListener = null;
            // Android sends an empty result array when a request is interrupted. That counts as
            // denied and reaches onDenied with an empty list.
            if (denied.isEmpty() && grantResults.length > 0) {
                listener.onGranted();
            } else {
                listener.onDenied(denied);
            }
        }
    }

    //启动新Activity
    public void startCOActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    //启动带单int类型参数的Activity
    public void startCOActivity(Class<?> cls, String flag, int num) {
        // The extra is stored under the key flag, and the started activity reads it back with the
        // same key, as GetReportImgActivity does with "url".
        startActivity(new Intent(this, cls).putExtra(flag, num));
    }

    //启动带单String类型参数的Activity
    public void startCOActivity(Class<?> cls, String flag, String content) {
        startActivity(new Intent(this, cls).putExtra(flag, content));
    }

    //启动带单boolean类型参数的Activity
    public void startCOActivity(Class<?> cls, String flag, boolean content) {
        startActivity(new Intent(this, cls).putExtra(flag, content));
    }

    //启动带bundle参数数组的Activity
    public void startCOActivity(Class<?> cls, Bundle bundle) {
        // putExtras copies every entry of the bundle into the intent.
        startActivity(new Intent(this, cls).putExtras(bundle));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshed on resume, so returning to an earlier screen makes it the target of
        // requestPermissions again.
        currentActivity = this;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses the dialog before its window goes away, then releases view bindings and
        // disposes the tracked subscriptions.
        hideProgressDialog();
        if (unbind != null) {
            unbind.unbind();
        }
        if (mCompositeDisposable != null) {
            mCompositeDisposable.dispose();
        }
    }
}
