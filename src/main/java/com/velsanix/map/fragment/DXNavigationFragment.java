/*
 * Shows child fragments one at a time in a single FrameLayout and keeps a stack of their tags to
 * drive forward and back navigation. onCreateView adds the root fragment under "RootView". This
 * root is static, so every instance shares it. pushFragment hides the current child and shows or
 * adds the new one. popFragment hides or removes the top child and shows the one below it; tags
 * registered as cached are only hidden, so they can be shown again. Every change goes into one
 * lazily created FragmentTransaction. Between beginUpdateTransaction and endUpdateTransaction,
 * commits and listener calls are held back, so several changes go out as one commit.
 */
package com.velsanix.map.fragment;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.velsanix.map.interfaces.MapController;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 *
 * <p/>
 * UI的显示通过不同的Fragment来实现
 * 不同的UI作为DXNavigationFragment的子Fragment来显示
 * 各个UI分别来控制自己对应的子Fragment
 */
@SuppressLint("NewApi")
public class DXNavigationFragment extends Fragment {
    ///显示的FramLayout
    private FrameLayout mView = null;
    /**
     * Told the new current fragment after each change, except while a batch is open.
     */
    private NavigationFragmentListener mNavigationFragmentListener = null;

    /**
     * True between beginUpdateTransaction and endUpdateTransaction; while set, both commit methods
     * and notifyActiveFragmentChanged return without acting.
     */
    protected boolean mIsBentchCommand = false;
    /**
     * Shared pending transaction, nulled only after a commit, so changes made while commits are
     * held collect in it.
     */
    private FragmentTransaction mFragmentTransaction = null;

    protected Fragment m_curFragment = null;

    private String m_rootMaptype = "RootView";
    private static Fragment m_rootFragment;
    /**
     * Tag stack with the root at the bottom and the shown child last; pushFragment removes an
     * existing entry before appending, so each tag appears at most once.
     */
    private List<String> m_fragmentStack = new ArrayList<String>();
    /**
     * Tags whose fragments are hidden, not removed, when popped, and whose DXIndoorMap2DFragment
     * pages resetCachedFragments unloads.
     */
    private List<String> m_cacheTagList = new ArrayList<String>();

    public void setNavigationFragmentListener(NavigationFragmentListener listener) {
        mNavigationFragmentListener = listener;
    }

    /**
     * 获取当前的Transaction
     *
     * @return
     */
    protected FragmentTransaction getCurrentTransaction() {
        if (mFragmentTransaction == null) {
            mFragmentTransaction = getChildFragmentManager().beginTransaction();
        }
        return mFragmentTransaction;
    }

    /**
     * 清除Transaction
     */
    protected void clearTransaction() {
        mFragmentTransaction = null;
    }

    /**
     * 提交Transaction
     */
    protected void commitTransaction() {
        if (!this.mIsBentchCommand && mFragmentTransaction != null) {
            FragmentActivity activity = getActivity();
            // No commit while the activity is finishing or destroyed; the transaction is kept, so
            // later changes still go into it.
            if (activity.isFinishing() == false && activity.isDestroyed() == false) {
                mFragmentTransaction.commit();
                mFragmentTransaction = null;
            }
        }
    }

    /**
     * 提交Transaction
     */
    protected void commitAllowingStateLossTransaction() {
        if (!this.mIsBentchCommand && mFragmentTransaction != null) {
            FragmentActivity activity = getActivity();
            if (activity.isFinishing() == false && activity.isDestroyed() == false) {
                mFragmentTransaction.commitAllowingStateLoss();
                mFragmentTransaction = null;
            }
        }
    }

    protected void notifyActiveFragmentChanged() {
        if (this.mIsBentchCommand)
            return;
        if (mNavigationFragmentListener != null)
            mNavigationFragmentListener.OnActiveFragmentChanged(m_curFragment);
    }

    /**
     * 开始更新Transaction
     *
     * @return
     */
    public FragmentTransaction beginUpdateTransaction() {
        // endUpdateTransaction must follow, or commits and notifications stay held back.
        this.mIsBentchCommand = true;
        mFragmentTransaction = getCurrentTransaction();
        return mFragmentTransaction;
    }

    /**
     * 提交更新Transaction
     */
    public void endUpdateTransaction() {
        this.mIsBentchCommand = false;
        commitAllowingStateLossTransaction();
        notifyActiveFragmentChanged();
    }

    public Fragment getCurrentFragment() {
        return m_curFragment;
    }

    public void RegisteCacheFragmentTag(String tag) {
        m_cacheTagList.add(tag);
    }

    public void UnregisteCacheFragmentTag(String tag) {
        m_cacheTagList.remove(tag);
    }

    /**
     * 创建FragmentView
     *
     * @param inflater
     * @param container
     * @param savedInstanceState
     * @return
     */
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        mView = new FrameLayout(getActivity());
        // The same id is the container in every add call below.
        mView.setId(267386880);
        mView.setBackgroundColor(Color.parseColor("#FFFFFF"));

        FragmentTransaction transaciton = this.getCurrentTransaction();
        // If setRootFragment has not run yet, nothing is added and the stack stays empty.
        if (m_rootFragment != null && transaciton != null) {
            transaciton.add(267386880, m_rootFragment, m_rootMaptype);
            m_curFragment = m_rootFragment;
            commitTransaction();
            m_fragmentStack.add(m_rootMaptype);
        } else {
            Log.e("DXNavigationFragment", "onCreateView m_rootFragment == null || transaciton == null");
            Log.e("DXNavigationFragment", String.valueOf(transaciton));
            Log.e("DXNavigationFragment", String.valueOf(m_rootFragment));
        }

        return mView;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        try {
            // Clears the private child manager field so the next attach gets a new one; if the
            // field is not found, a RuntimeException is thrown.
            Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);

        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * 清除已缓存的Map前端页面。
     */
    public void resetCachedFragments() {
        for (int i = 0; i < m_cacheTagList.size(); i++) {
            Fragment frg = findFragmentByType(m_cacheTagList.get(i));
            // The exact class is compared, so only DXIndoorMap2DFragment itself is unloaded, not
            // subclasses.
            if (frg != null && frg.getClass() == DXIndoorMap2DFragment.class) {
                ((DXIndoorMap2DFragment) frg).unloadFromFragment();
            }
        }
    }

    /**
     * 设置根Fragment，主界面
     *
     * @param rootFrg
     */
    public void setRootFragment(Fragment rootFrg) {
        // Static, so it applies to every instance whose view is created after this call.
        m_rootFragment = rootFrg;
        if (m_rootFragment == null) {
            Log.e("DXNavigationFragment","setRootFragment: m_rootFragment is null");
        } else {
            Log.e("DXNavigationFragment", "setRootFragment:"+ m_rootFragment.toString());

        }

    }

    public Fragment findFragmentByType(String type) {
        return getChildFragmentManager().findFragmentByTag(type);
    }

    /**
     * 将Fragment添加到栈中
     * 隐藏上一个Fragment显示当前Fragment
     *
     * @param type
     * @param fragment
     */
    public void pushFragment(String type, Fragment fragment) {
        String cuurentTag = m_curFragment.getTag();
        String newTag = fragment.getTag();
        // A fragment that has not been added yet has a null tag, so pushing it never matches the
        // current tag here.
        if (cuurentTag.equalsIgnoreCase(newTag)) {
            return;
        }

        FragmentTransaction transaciton = this.getCurrentTransaction();
        transaciton.hide(m_curFragment);

        // If a fragment already has this tag, it is reused and shown, and the passed fragment is
        // not added.
        Fragment newFg = findFragmentByType(type);
        if (newFg != null)
            transaciton.show(newFg);
        else
            transaciton.add(267386880, fragment, type);

        // Moves the tag to the top; e.g. [RootView, A, B] after pushing A becomes [RootView, B,
        // A].
        if (m_fragmentStack.contains(type)) {
            m_fragmentStack.remove(type);
        }
        m_fragmentStack.add(type);
        commitAllowingStateLossTransaction();
        m_curFragment = newFg != null ? newFg : fragment;
        notifyActiveFragmentChanged();
    }

    /**
     * Reads the top tag, so the stack must not be empty. A top DXIndoorMap2DFragment handles back
     * inside its page, and false is returned.
     */
    public boolean canPopFragment(boolean bSendToJS) {
        int nFragmentCount = m_fragmentStack.size();
        Fragment fragment = findFragmentByType(m_fragmentStack.get(nFragmentCount - 1));
        if (fragment != null && fragment.getClass() == DXIndoorMap2DFragment.class) {
            ((DXIndoorMap2DFragment) fragment).InnerGoBack(bSendToJS);
            return false;
        } else
            return true;
    }

    /**
     * 将Fragment从栈中移除
     * 隐藏当前Fragment显示下一个Fragment
     *
     * @return
     */
    public int popFragment(boolean bSendToJS) {
        int nFragmentCount = m_fragmentStack.size();
        // With only the root left, the stack stays as it is and "onGoBack" is reported with count
        // "0".
        if (nFragmentCount <= 1) {
            ArrayList<String> param = new ArrayList<String>();
            param.add("onGoBack");
            param.add("0");
            MapController.getInstance().OnReceiveCommand(param);
            return 0;
        } else {
            // Example: stack size 3 with an indoor map on top and bSendToJS false sends goBack to
            // the page, reports nothing and returns 3.
            if (bSendToJS || canPopFragment(bSendToJS)) {
                nFragmentCount = popFragmentImpl();
                ArrayList<String> param = new ArrayList<String>();
                param.add("onGoBack");
                param.add(nFragmentCount + "");

                MapController.getInstance().OnReceiveCommand(param);
            }
            return nFragmentCount;
        }
    }

    public int popFragmentImpl() {
        // Reads the two top tags, so the stack needs at least two entries; popFragment checks this
        // first.
        int nFragmentCount = m_fragmentStack.size();
        String curType = m_fragmentStack.get(nFragmentCount - 1);
        String lastType = m_fragmentStack.get(nFragmentCount - 2);

        Fragment curFragment = findFragmentByType(curType);

        if (curFragment != null) {
            // The cast assumes each child found by a stack tag is a DXBaseFragment; a false
            // onGoBack leaves everything unchanged.
            boolean bGoBack = ((DXBaseFragment) curFragment).onGoBack();
            if (!bGoBack) {
                return nFragmentCount;
            }
        }

        m_fragmentStack.remove(nFragmentCount - 1);
        FragmentTransaction transaciton = this.getCurrentTransaction();

        // Cached tags are hidden so that a later push can show them again; others are removed.
        if (m_cacheTagList.contains(curType)) {
            transaciton.hide(m_curFragment);
        } else {
            transaciton.remove(m_curFragment);
        }

        Fragment lastFragment = findFragmentByType(lastType);
        // If the previous fragment is not found, the tag is already popped but nothing is
        // committed and m_curFragment stays unchanged.
        if (lastFragment != null) {
            transaciton.show(lastFragment);
            commitAllowingStateLossTransaction();
            m_curFragment = lastFragment;
            notifyActiveFragmentChanged();
        }
        return m_fragmentStack.size();
    }
}
