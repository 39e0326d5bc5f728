/*
 * Base fragment that wraps each subclass layout in a shared toolbar layout, binds its views with
 * ButterKnife, and decides when initData runs. onCreateView inflates the base layout, fills its
 * content area from getLayoutId(), binds the views, then calls initViewAndEvents. If getIsLazy()
 * is false, initData runs once in onCreate; otherwise lazyLoad runs it the first time the fragment
 * becomes user-visible, tracked by isVisible and isFirst. Between attach and detach the host
 * BaseActivity is held, Rx disposables are collected and then cleared in onDestroyView, and one
 * progress dialog is reused under the isLoading guard.
 */
package cn.drarodex.core.base;

import android.app.Activity;
import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.drarodex.core.R;
import cn.drarodex.core.utils.LogUtils;
import cn.drarodex.core.utils.ToolUtils;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public abstract class BaseFragmentAll extends Fragment {
    protected LinearLayout mBaseLayout;
    private CoordinatorLayout containerLayout;
    protected Toolbar mToolbar;
    private TextView tvTitle;
    private Button btnRight;

    /**
     * Set in onAttach and nulled in onDetach, so every helper that calls getHoldingActivity must
     * run while the fragment is attached.
     */
    private BaseActivity mActivity; // 绑定的父Activity。虽然可以用getActivity的到，但是可以少做强转

    protected String TAG = "";
    private Unbinder unbind;
    /**
     * Created lazily by either accessor below. It is cleared rather than disposed in
     * onDestroyView, so it can take new disposables if the view is recreated.
     */
    private CompositeDisposable mCompositeDisposable;
    /**
     * Overwritten in onCreate by getIsLazy(), so a value passed to setLazyLoad before onCreate
     * does not survive.
     */
    private boolean isLazyLoad = false;
    /**
     * Static, so one flag is shared by every instance of every subclass. It is written by
     * visibility hints, onResume, onPause, onHiddenChanged and onActivityCreated, and read by
     * lazyLoad.
     */
    public static boolean isVisible;
    private boolean isPrepared;
    private MaterialDialog progressDialog;
    /**
     * True from a show call until hideProgressDialog. While it is true, further show calls return
     * at once, even if they pass new content or a different cancelable setting.
     */
    private boolean isLoading = false;

    /*
     * 是否懒加载
     * */
    public void setLazyLoad(boolean isLazyLoad) {
        this.isLazyLoad = isLazyLoad;
    }

    public CompositeDisposable getCompositeSubscription() {
        if (this.mCompositeDisposable == null) {
            this.mCompositeDisposable = new CompositeDisposable();
        }
        return this.mCompositeDisposable;
    }

    public void addSubscription(Disposable d) {
        if (mCompositeDisposable == null)
            mCompositeDisposable = new CompositeDisposable();
        // Uses the same lazy creation as getCompositeSubscription, so both methods add to one
        // container.
        mCompositeDisposable.add(d);
    }

    /**
     * 返回一个ViewModel
     */
    public <T extends ViewModel> T findViewModel(Fragment fragment, @NonNull Class<T> modelClass) {
        // Scoped to the given fragment, while the activity overload shares one instance among all
        // fragments of that activity.
        return ViewModelProviders.of(fragment).get(modelClass);
    }

    public <T extends ViewModel> T findViewModel(FragmentActivity activity, @NonNull Class<T> modelClass) {
        return ViewModelProviders.of(activity).get(modelClass);
    }

    protected BaseActivity getHoldingActivity() {
        return mActivity;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host activity is not a BaseActivity.
        this.mActivity = (BaseActivity) context;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.mActivity = (BaseActivity) activity;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        isLazyLoad = getIsLazy();
        TAG = getClass().getSimpleName();
        // viewCreated starts false on a fresh instance, so this block runs once. In non-lazy mode
        // initData therefore runs before onCreateView, when no views are bound yet.
        if (!viewCreated) {
            viewCreated = true;
            if (!isLazyLoad) {
                initData();
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The base layout supplies the toolbar, container and content views, and the subclass
        // layout is inflated into the content LinearLayout.
        View view = inflater.inflate(R.layout.basefragment,container,false);
        mBaseLayout = view.findViewById(R.id.content);
        containerLayout =view.findViewById(R.id.container);
        // Reads the host's action bar, so this depends on onAttach having stored the activity.
        initToolbar(view);
        inflater.inflate(getLayoutId(), mBaseLayout);
        // Binding after both inflations lets ButterKnife resolve views from the base layout and
        // from the subclass layout.
        unbind = ButterKnife.bind(this,view);
        initViewAndEvents(view, savedInstanceState);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Covers a lazy fragment that is already user-visible when its activity is created, since
        // no later hint change may arrive to trigger lazyLoad.
        if (isLazyLoad && getUserVisibleHint()) {
            isVisible = true;
            lazyLoad();
        }
    }

    protected abstract boolean getIsLazy();

    private boolean viewCreated;
    /**
     * Cleared only when lazyLoad actually runs initData, so lazy loading happens at most once per
     * instance.
     */
    private boolean isFirst = true;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isLazyLoad) {
            if (getUserVisibleHint()) {
                LogUtils.d(TAG, "setUserVisibleHintisVisible=true");
                isVisible = true;
                lazyLoad();
            } else {
                LogUtils.d(TAG, "setUserVisibleHintisVisible=false");
                isVisible = false;
                onInvisible();
            }
        }
        // Routes hint changes into onResume or onPause so the visibility flag follows the hint.
        // onResume is called only if the fragment is already resumed.
        if (isVisibleToUser && isResumed()) {
            onResume();
        } else if (!isVisibleToUser) {
            onPause();
        }
    }

    // 首次可见时才加载数据
    protected void lazyLoad() {
        // For example, when a lazy fragment gets hint true, isVisible and isFirst are both true,
        // so initData runs and isFirst becomes false. Later visible hints skip this block.
        if (isVisible && isFirst) {
            Log.d(TAG, "->initData()");
            initData();
            isFirst = false;
        }
    }

    //切换页面
    protected void onInvisible() {
    }

    protected abstract int getLayoutId();

    protected abstract void initViewAndEvents(View view, Bundle savedInstanceState);

    protected abstract void initData();

    protected void setTitleName(String title) {
        // tvTitle is assigned in initToolbar during onCreateView, so call this only after the view
        // exists.
        tvTitle.setText(title);
    }

    protected void setToolbarRight(String str, @Nullable Integer res, View.OnClickListener listener) {
        if (str != null) {
            btnRight.setText(str);
        }
        if (res != null) {
            // Passing a background resource also forces the button to a 26 dp square, converted to
            // pixels by ToolUtils.
            btnRight.setBackgroundResource(res);
            ViewGroup.LayoutParams params = btnRight.getLayoutParams();
            params.height = ToolUtils.dp2px(CoreApp.getAppContext(), 26);
            params.width = ToolUtils.dp2px(CoreApp.getAppContext(), 26);
            btnRight.setLayoutParams(params);
        }
        // The listener is set even when both str and res are null, and a null listener clears the
        // previous one.
        btnRight.setOnClickListener(listener);
    }

    protected void isShowToolBar(boolean isShow) {
        if (isShow) {
            mToolbar.setVisibility(View.VISIBLE);
        } else {
            mToolbar.setVisibility(View.GONE);
        }
    }

    private void initToolbar(View rootView) {
        mToolbar = rootView.findViewById(R.id.toolbar);
        tvTitle = (TextView) mToolbar.findViewById(R.id.tv_toolbar);
        btnRight = (Button) mToolbar.findViewById(R.id.btnRight);
        // 设置左上的home按钮
        ActionBar actionBar = getHoldingActivity().getSupportActionBar();
        // Null when the host activity has no support action bar. In that case only the navigation
        // listener below is configured.
        if (null != actionBar) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
        }
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The navigation icon finishes the whole host activity, not just this fragment.
                getHoldingActivity().finish();
            }
        });
    }

    public void showProgressDialog() {
        // The shorter overloads default to the waiting string resource and to cancelable true.
        showProgressDialog(getHoldingActivity().getString(R.string.waiting));
    }

    public void showProgressDialog(boolean cancelable) {
        showProgressDialog(getHoldingActivity().getString(R.string.waiting), cancelable);
    }

    public void showProgressDialog(String content) {
        showProgressDialog(content, true);
    }

    public void showProgressDialog(String content, boolean cancelable) {
        if (isLoading)
            return;
        // The dialog is built on first use and then reconfigured on later calls, so each fragment
        // keeps one dialog.
        if (progressDialog == null) {
            progressDialog = new MaterialDialog.Builder(getHoldingActivity())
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
        isLoading = true;
    }

    public void hideProgressDialog() {
        if (progressDialog != null) {
            try {
                progressDialog.dismiss();
            } catch (Exception e) {
                // If dismiss throws, the dialog is dropped so the next show builds a fresh one.
                // isLoading is reset either way.
                progressDialog = null;
            }
        }
        isLoading = false;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding through show/hide transactions changes the shared flag but does not call lazyLoad
        // or onInvisible.
        isVisible = !hidden;
    }

    @Override
    public void onStart() {
        super.onStart();
        LogUtils.d("onStart");
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtils.d("onResume");
        if (getUserVisibleHint()) {
            isVisible = true;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtils.d("onPause");
        isVisible = false;
    }

    @Override
    public void onStop() {
        super.onStop();
        LogUtils.d("onStop");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings. clear() disposes running subscriptions but leaves the
        // container usable.
        unbind.unbind();
        if (mCompositeDisposable != null)
            mCompositeDisposable.clear();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // 把引用置空
        this.mActivity = null;
    }

    public CoordinatorLayout getContainerLayout() {
        return containerLayout;
    }

    //启动新Activity
    public void startCOActivity(Class<?> cls) {
        // Each overload builds its intent from the host activity, so each needs the fragment
        // attached.
        Intent intent = new Intent(getHoldingActivity(), cls);
        startActivity(intent);
    }

    //启动带单int类型参数的Activity
    public void startCOActivity(Class<?> cls, String flag, int num) {
        Intent intent = new Intent(getHoldingActivity(), cls);
        intent.putExtra(flag, num);
        startActivity(intent);
    }

    //启动带单String类型参数的Activity
    public void startCOActivity(Class<?> cls, String flag, String content) {
        Intent intent = new Intent(getHoldingActivity(), cls);
        intent.putExtra(flag, content);
        startActivity(intent);
    }

    //启动带单boolean类型参数的Activity
    public void startCOActivity(Class<?> cls, String flag, boolean content) {
        Intent intent = new Intent(getHoldingActivity(), cls);
        intent.putExtra(flag, content);
        startActivity(intent);
    }

    //启动带bundle参数数组的Activity
    public void startCOActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(getHoldingActivity(), cls);
        intent.putExtras(bundle);
        startActivity(intent);
    }
}
