/*
 * Pad screen with a two-page pager, the room console list at index 0 and the apply form at index
 * 1, switched from a bottom navigation bar. initViews builds the pages, listens for EventGoTo on
 * the RxBus, starts a poll every four seconds and handles a launch Uri that carries checkNum. Each
 * poll tick reads checkRoomId from SPUtils, asks CheckPatientVM for that room's checkup and
 * reconciles it with the patient the VM already holds. The bus consumer, the launch Uri and the
 * poll all drive the same VM, its current patient and its list. The poll and bus subscriptions are
 * handed to addSubscription.
 */
package cn.drarodex.module_medical.ui.activity.patientcheck;

import android.arch.lifecycle.LiveData;
import android.content.res.ColorStateList;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.bottomnavigation.LabelVisibilityMode;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.MenuItem;

import butterknife.BindView;

import cn.drarodex.core.base.BaseActivity;
import cn.drarodex.core.base.BaseObserver;
import cn.drarodex.core.model.Resource;
import cn.drarodex.core.publics.RxHelp;
import cn.drarodex.core.utils.LogUtils;
import cn.drarodex.core.utils.RxBus;
import cn.drarodex.core.utils.SPUtils;
import cn.drarodex.core.views.MyViewPage;
import cn.drarodex.module_hub.UserData;
import cn.drarodex.module_medical.R;
import cn.drarodex.module_medical.domain.CheckPatientDetail;
import cn.drarodex.module_medical.domain.EventGoTo;
import cn.drarodex.module_medical.ui.fragment.PatientCheckApplyFormFragment;
import cn.drarodex.module_medical.ui.fragment.PatientCheckListFragmentForPad;
import cn.drarodex.module_medical.viewmodel.CheckPatientVM;

import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class PatientActivityForPad extends BaseActivity {

    public static final String IN_PATIENT_INFO = "inPatientInfo";

    @BindView(R.id.navigation)
    BottomNavigationViewEx navigation;
    @BindView(R.id.viewpager)
    MyViewPage mViewPager;


    private FragmentPagerAdapter mAdapter;
    /**
     * Indexed by page position in getPageTitle, so its order and length must match the fragment
     * list built in initFragments.
     */
    private String[] titles = new String[]{"机房控制台", "检查申请单"};

    /**
     * Set from outside through setmApplyName and shown as the title when the second tab is picked;
     * it stays null until set.
     */
    private String mApplyName;

    private CheckPatientVM vm;

    /**
     * Kept so that a restart or stopLunxu can dispose the running interval.
     */
    private Disposable dLunxun;

    /**
     * The LiveData from the latest poll tick, kept so that the next tick can remove its observers.
     */
    private LiveData<Resource<CheckPatientDetail>> liveLunxun;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // The layout goes first because initFragments, called next, configures navigation and
        // mViewPager.
        setContentView(R.layout.m_med_activity_patient_check);

        // vm must exist before the poll, the bus consumer and initPush, since all three call it.
        vm = findViewModel(CheckPatientVM.class);

        initFragments();
        initEventBus();
        // The interval's initial delay is 0, so the first poll runs right away rather than after
        // four seconds.
        startLunxuNext();

        initPush();

        initExitBtn();
    }

    private void initPush() {
        // With a launch Uri, the checkNum query value becomes the current patient, the list
        // reloads for the stored room and page 1 opens. A Uri without that parameter passes null
        // as the check number.
        Uri data = getIntent().getData();
        if (data != null) {
            String checkNo = data.getQueryParameter("checkNum");

            LogUtils.i("checkNum", "患者CheckNO" + checkNo);

          LogUtils.i("推送进来");
            //设置当前病人
            vm.updateCurrentPatient(checkNo);

            // 0 is the default when no room id has been stored.
            vm.updateList((Integer) SPUtils.get(this, "checkRoomId", 0));

            mViewPager.setCurrentItem(1);


        }
    }

    /**
     * Preference key under which onStop records the time the screen was left.
     */
    public static final String TIMESTAMP_PAD = "timestamp_pad";
    private static final long THRESHOLD = 60 * 60 * 1000;


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // This is recorded only when the activity is stopping without finishing, for example when
        // it moves to the background; a finishing activity writes nothing.
        if (!isFinishing()) SPUtils.put(this, TIMESTAMP_PAD, System.currentTimeMillis());
    }

    @Override
    protected void initEvents() {

        // The two tab ids map to pages 0 and 1. Returning true marks the item as selected, and any
        // other id returns false, leaving the selection unchanged.
        navigation.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                if (item.getItemId() == R.id.navigation_diagnosis) {
                    mViewPager.setCurrentItem(0);
                    // The console title carries the user's name in brackets only when a base user
                    // exists.
                    if (null != UserData.getBaseUser())
                        setTitleName("机房控制台--" + "(" + UserData.getBaseUser().getName() + ")");
                    else
                        setTitleName("机房控制台");
                    return true;
                } else if (item.getItemId() == R.id.navigation_assay) {
                    mViewPager.setCurrentItem(1);
                    // mApplyName may still be null here if setmApplyName has not been called.
                    setTitleName(mApplyName);
                    return true;
                }
                return false;
            }
        });
    }


    private void initFragments() {
        final List<Fragment> fragments = new ArrayList<>();
        fragments.add(PatientCheckListFragmentForPad.newInstance());
        fragments.add(PatientCheckApplyFormFragment.newInstance("abc"));

        // The fragment instances are created once and kept in the list, so getItem hands back the
        // same objects for each position.
        mAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Nullable
            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        };

        navigation.setLabelVisibilityMode(LabelVisibilityMode.LABEL_VISIBILITY_LABELED);
        navigation.setItemHorizontalTranslationEnabled(false);

        navigation.setupWithViewPager(mViewPager, true);

        // States are matched in order: a negative attribute matches when checked is absent. Each
        // colour pairs by index, so gray_a is used for unselected items and app_base_color for the
        // selected one.
        int[][] states = new int[][]{
                new int[]{-android.R.attr.state_checked},//未选中
                new int[]{android.R.attr.state_checked}
        };

        int[] colors = new int[]{
                getResources().getColor(R.color.gray_a),
                getResources().getColor(R.color.app_base_color),
        };
        ColorStateList myList = new ColorStateList(states, colors);

        navigation.setItemTextColor(myList);
        navigation.setItemIconTintList(myList);

        mViewPager.setAdapter(mAdapter);
        mViewPager.setScroll(true);
    }


    private void initEventBus() {
        // The handler opens page 1, reloads the list for the stored room and then selects the
        // event's check number.
        addSubscription(RxBus.getDefault().register(EventGoTo.class, new Consumer<EventGoTo>() {
            @Override
            public void accept(EventGoTo bus) throws Exception {
                mViewPager.setCurrentItem(1);
                vm.updateList((Integer) SPUtils.get(PatientActivityForPad.this, "checkRoomId", 0));
                vm.updateCurrentPatient(bus.getCheckNo());
            }
        }));
    }

    /**
     * No bounds check is made; the adapter has only positions 0 and 1.
     */
    public void goToPage(int position) {
        mViewPager.setCurrentItem(position);
    }

    //轮询
    private void lunxu() {
        // SPUtils returns the stored object, which is unboxed to an int here; 0 is used when
        // nothing is stored.
        int checkRoomId = (int) SPUtils.get(this, "checkRoomId", 0);
        LogUtils.i("轮询进来");

        // Each tick makes a new LiveData, so the previous one's observer is removed first to keep
        // the ticks from piling observers on this activity. An answer still pending from the
        // previous tick is then not handled; this tick's answer takes its place.
        if (liveLunxun != null) {
            liveLunxun.removeObservers(this);
        }
        liveLunxun = vm.getCheckupInfoByRoomId(checkRoomId);
        liveLunxun.observe(PatientActivityForPad.this, new BaseObserver<CheckPatientDetail>() {
            @Override
            public void onLoading() {

            }

            @Override
            public void onSuccess(CheckPatientDetail checkPatientDetail) {
                // A null result is ignored. With no patient shown, the polled one is stored, page 1
                // opens and the list reloads. Otherwise the page and the selected patient are kept:
                // the same patient is refreshed in place, a different one only reloads the list.
                if (checkPatientDetail != null) {
                    //有值
                    if (vm.getLiveCheckPatientAll().getValue() == null) {
                        LogUtils.i("HHH","当前没有患者");
                        //当前没有检查信息
                        mViewPager.setCurrentItem(1);
                        vm.setLiveCheckPatientAll(checkPatientDetail);
                        vm.updateList(checkRoomId);
                    } else {
                        if (checkPatientDetail.getCheckNo()
                                .equals(vm.getLiveCheckPatientAll().getValue().
                                        getCheckNo())) {
                            LogUtils.i("HHH","当前患者和轮询患者是同一位");
                            //查到的病人和当前选中的病人一致
                            vm.setLiveCheckPatientAll(checkPatientDetail);
                            vm.updateList(checkRoomId);
                        } else {
                            LogUtils.i("HHH","当前患者和轮询患者不是同一位");

                            //查到的病人和当前选中的病人不一致，需要刷新病人列表
                            vm.updateList(checkRoomId);
                        }

                    }
                }
            }

            @Override
            public void onError(String s) {

            }
        });
    }

    /**
     * Any earlier interval is disposed first, so repeated calls leave only one poll running.
     */
    public void startLunxuNext() {
        if (dLunxun != null) {
            dLunxun.dispose();
        }

        // The interval emits at 0, 4, 8 … seconds, and each tick replaces the previous LiveData
        // with a fresh one.
        dLunxun = Observable.interval(0, 4, TimeUnit.SECONDS)
                .compose(RxHelp.<Long>io_main())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        LogUtils.i("轮询");
                        lunxu();
                    }
                });

        addSubscription(dLunxun);

    }

    /**
     * Disposes the poll only while it is live; startLunxuNext begins a new one.
     */
    public void stopLunxu() {
        if (dLunxun != null && !dLunxun.isDisposed()) {
            dLunxun.dispose();
        }
    }


    public String getmApplyName() {
        return mApplyName;
    }

    public void setmApplyName(String mApplyName) {
        this.mApplyName = mApplyName;
    }

    private void initExitBtn() {

    }


    public void initSpinner(){

    }


}
