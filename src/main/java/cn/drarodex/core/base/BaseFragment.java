/*
 * Gives fragments the same toolbar frame as BaseActivity. onCreateView inflates basefragment,
 * appends the getLayoutId layout below the toolbar, binds ButterKnife, then runs initData and
 * initViewAndEvents. The isFirst flag makes initData run once per view: at once when lazy loading
 * is off, otherwise at the first visible moment seen by onActivityCreated or setUserVisibleHint.
 * Progress dialogs and activity launches go through the holding BaseActivity, which is stored in
 * onAttach and cleared in onDetach. onDestroyView disposes subscriptions and resets isFirst.
 */
package cn.drarodex.core.base;

import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import cn.drarodex.core.R;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Fragment 基类：标题栏、内容区（getLayoutId 放入标题栏下方并绑定 ButterKnife）、进度框与订阅管理
 */
public abstract class BaseFragment extends Fragment {
    protected String TAG = "";
    protected Toolbar mToolbar;
    private TextView tvTitle;
    private Button btnRight;
    private BaseActivity mActivity;
    private Unbinder unbind;
    private CompositeDisposable mCompositeDisposable;
    private boolean isLazyLoad = false;
    /**
     * True while initData has not yet run for the current view. onDestroyView resets it, so a
     * recreated view loads again.
     */
    private boolean isFirst = true;

    /*
     * 是否懒加载：首次可见时才 initData
     * */
    public void setLazyLoad(boolean isLazyLoad) {
        // Call this before the view is created; onCreateView and the visibility callbacks read the
        // flag from then on.
        this.isLazyLoad = isLazyLoad;
    }

    public void addSubscription(Disposable d) {
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
        mCompositeDisposable.add(d);
    }

    /**
     * 返回一个ViewModel
     */
    public <T extends ViewModel> T findViewModel(@NonNull Class<T> modelClass) {
        // Scoped to this fragment. The overloads below share a model with another fragment or the
        // activity, so passing the activity lets sibling fragments see one instance.
        return ViewModelProviders.of(this).get(modelClass);
    }

    public <T extends ViewModel> T findViewModel(Fragment fragment, @NonNull Class<T> modelClass) {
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
        // Throws ClassCastException when the host activity is not a BaseActivity.
        this.mActivity = (BaseActivity) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TAG = getClass().getSimpleName();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.basefragment, container, false);
        LinearLayout baseLayout = view.findViewById(R.id.content);
        mToolbar = view.findViewById(R.id.toolbar);
        tvTitle = mToolbar.findViewById(R.id.tv_toolbar);
        btnRight = mToolbar.findViewById(R.id.btnRight);
        // The back arrow finishes the whole holding activity, not just this fragment.
        mToolbar.setNavigationOnClickListener(v -> getHoldingActivity().finish());
        // The subclass layout is inflated into baseLayout before binding, so ButterKnife finds its
        // views in the same pass.
        inflater.inflate(getLayoutId(), baseLayout);
        unbind = ButterKnife.bind(this, view);
        // When lazy loading is off, initData runs here, before initViewAndEvents, so it cannot
        // rely on listeners or setup done there.
        if (!isLazyLoad) {
            isFirst = false;
            initData(savedInstanceState);
        }
        initViewAndEvents(view, savedInstanceState);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A lazy fragment that is already visible when its activity is created loads here.
        // getUserVisibleHint is true by default for fragments that a pager never marks hidden.
        if (isFirst && (!isLazyLoad || getUserVisibleHint())) {
            isFirst = false;
            initData(savedInstanceState);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The getView check stops loading before onCreateView. If a pager marks the fragment
        // visible earlier, onActivityCreated picks it up instead. null is passed because no saved
        // state is at hand here.
        if (isVisibleToUser && isLazyLoad && isFirst && getView() != null) {
            isFirst = false;
            initData(null);
        }
    }

    protected abstract int getLayoutId();

    protected abstract void initViewAndEvents(View view, Bundle savedInstanceState);

    protected abstract void initData(Bundle savedInstanceState);

    protected void setTitleName(String title) {
        // Usable only after onCreateView has assigned tvTitle.
        tvTitle.setText(title);
    }

    /**
     * Unlike BaseActivity, an icon background here keeps the button's own size rather than a 26 dp
     * square.
     */
    protected void setToolbarRight(String str, @Nullable Integer res, View.OnClickListener listener) {
        if (str != null) {
            btnRight.setText(str);
        }
        if (res != null) {
            btnRight.setBackgroundResource(res);
        }
        btnRight.setVisibility(View.VISIBLE);
        btnRight.setOnClickListener(listener);
    }

    protected void isShowToolBar(boolean isShow) {
        mToolbar.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    public void showProgressDialog() {
        // These delegate to the holding activity's single dialog, so fragment and activity share
        // one isLoading flag. They must be called while attached, because mActivity is null
        // otherwise.
        getHoldingActivity().showProgressDialog();
    }

    public void showProgressDialog(boolean cancelable) {
        getHoldingActivity().showProgressDialog(cancelable);
    }

    public void showProgressDialog(String content) {
        getHoldingActivity().showProgressDialog(content);
    }

    public void hideProgressDialog() {
        // The null check lets a late callback hide the dialog after onDetach.
        if (getHoldingActivity() != null) {
            getHoldingActivity().hideProgressDialog();
        }
    }

    //启动新Activity
    public void startCOActivity(Class<?> cls) {
        // Needs an attached fragment, because the intent is built from the holding activity.
        startActivity(new Intent(getHoldingActivity(), cls));
    }

    //启动带单int类型参数的Activity
    public void startCOActivity(Class<?> cls, String flag, int num) {
        startActivity(new Intent(getHoldingActivity(), cls).putExtra(flag, num));
    }

    //启动带单String类型参数的Activity
    public void startCOActivity(Class<?> cls, String flag, String content) {
        startActivity(new Intent(getHoldingActivity(), cls).putExtra(flag, content));
    }

    //启动带单boolean类型参数的Activity
    public void startCOActivity(Class<?> cls, String flag, boolean content) {
        startActivity(new Intent(getHoldingActivity(), cls).putExtra(flag, content));
    }

    //启动带bundle参数数组的Activity
    public void startCOActivity(Class<?> cls, Bundle bundle) {
        startActivity(new Intent(getHoldingActivity(), cls).putExtras(bundle));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbind != null) {
            unbind.unbind();
        }
        if (mCompositeDisposable != null) {
            // Set to null after dispose, because a disposed CompositeDisposable at once disposes
            // anything added later. addSubscription then creates a fresh one for the next view.
            mCompositeDisposable.dispose();
            mCompositeDisposable = null;
        }
        // Lets initData run again when the view is recreated, for example when a pager page comes
        // back.
        isFirst = true;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the detached fragment no longer holds a reference to its activity.
        this.mActivity = null;
    }
}
