/*
 * Shows one patient's case screen: a header with either a live day/hour/minute count since onset
 * or a rescue-complete message, above six tabbed fragments that are each built with the patient.
 * The patient arrives as a parcelable intent extra and is pushed into XtzxViewMode. The activity
 * then reacts to that LiveData to set the title and the header. Item configs are loaded and turned
 * into ExecutableBean entries, which are filled from the patient's exec records and published back
 * through the view model. A type-1 EventXtRefresh reloads the configs, and each finished or failed
 * load posts a type-2 EventXtRefresh.
 */
package cn.drarodex.module_greenchannel.ui.activity.xt;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.drarodex.core.base.BaseObserver;
import cn.drarodex.core.base.BaseScanActivity;
import cn.drarodex.core.publics.RxHelp;
import cn.drarodex.core.utils.DateUtils;
import cn.drarodex.core.utils.LogUtils;
import cn.drarodex.core.utils.RxBus;
import cn.drarodex.core.utils.StringUtils;
import cn.drarodex.module_greenchannel.AppContants;
import cn.drarodex.module_greenchannel.R;
import cn.drarodex.module_greenchannel.R2;
import cn.drarodex.module_greenchannel.domain.ExecRecord;
import cn.drarodex.module_greenchannel.domain.ExecutableBean;
import cn.drarodex.module_greenchannel.domain.ItemConfig;
import cn.drarodex.module_greenchannel.domain.PatientBaseInfo;
import cn.drarodex.module_greenchannel.domain.event.EventXtRefresh;
import cn.drarodex.module_greenchannel.utils.MyBiz;
import cn.drarodex.module_greenchannel.utils.MyUtils;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class XtzxActivity extends BaseScanActivity {
    /**
     * Key under which the launching intent must carry the PatientBaseInfo parcelable; getBundle
     * reads it.
     */
    public static final String PATIENT_BASEINFO = "patient_baseinfo";

    @BindView(R2.id.tvDieaseTimeToNow)
    TextView tvDieaseTimeToNow;
    @BindView(R2.id.tvDay)
    TextView tvDay;
    @BindView(R2.id.tvHour)
    TextView tvHour;
    @BindView(R2.id.tvMin)
    TextView tvMin;
    @BindView(R2.id.rlDieaseTime)
    RelativeLayout rlDieaseTime;
    @BindView(R2.id.tvRescueComplete)
    TextView tvRescueComplete;
    @BindView(R2.id.rlRescueComplete)
    RelativeLayout rlRescueComplete;

    @BindView(R2.id.mTabLayout)
    TabLayout mTabLayout;
    @BindView(R2.id.mViewPager)
    ViewPager mViewPager;
    private FragmentPagerAdapter mAdapter;
    /**
     * Set from the intent in getBundle and replaced on each livePatient emission; initValue and
     * setOnsetTimeInfo read it.
     */
    private PatientBaseInfo mPatient;

    @BindView(R2.id.llRootView)
    LinearLayout llRootView;

    protected XtzxViewMode xtzxViewMode;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.m_gc_activity_xtzx);
        // Assigned first because the patient observer and initConfigList below dereference this
        // field.
        xtzxViewMode = findViewModel(XtzxViewMode.class);
        getBundle();
        // Runs after getBundle so each fragment gets the intent's patient; if the extra was
        // missing they all receive null.
        initFragments();
        // LiveData hands the current value to a new observer once the activity is active, so this
        // also fires for the patient set in getBundle.
        xtzxViewMode.getLivePatient().observe(this, patientBaseInfo -> {
            mPatient = patientBaseInfo;
            setTitleName("『" + MyBiz.getDieaseNameByCode(patientBaseInfo.getDiseaseCode()) + "』 " + patientBaseInfo.getPatName());

            // A completed state hides the onset timer and shows the completion row, whose text
            // getPatientState fills after the records load.
            if (AppContants.QJZK_COMPLETED.equals(patientBaseInfo.getState())) {
                rlDieaseTime.setVisibility(View.GONE);
                rlRescueComplete.setVisibility(View.VISIBLE);

            } else {
                rlDieaseTime.setVisibility(View.VISIBLE);
                rlRescueComplete.setVisibility(View.GONE);

                // The initial delay is 0, so the header is filled at once and then refreshed every
                // minute; addSubscription takes the disposable.
                Disposable disposable = Observable.interval(0, 1, TimeUnit.MINUTES)
                        .compose(RxHelp.io_main())
                        .subscribe(new Consumer<Long>() {
                            @Override
                            public void accept(Long aLong) throws Exception {
                                setOnsetTimeInfo();
                            }
                        });
                addSubscription(disposable);
            }
        });
        initConfigList();
    }

    @Override
    protected void initEvents() {
        // Type 2 is what this activity posts after each load, so reacting only to type 1 keeps
        // those posts from starting another load here.
        addSubscription(RxBus.getDefault().register(EventXtRefresh.class, new Consumer<EventXtRefresh>() {
            @Override
            public void accept(EventXtRefresh eventXtRefresh) throws Exception {
                if (eventXtRefresh != null) {
                    if (eventXtRefresh.getType() == 1) {
                        initConfigList();
                    }
                }
            }
        }));
    }

    private void getBundle() {
        // With no extra, the method logs and returns, leaving mPatient null and livePatient unset,
        // so the patient observer never fires and initValue returns early.
        PatientBaseInfo mPBI = getIntent().getParcelableExtra(PATIENT_BASEINFO);
        if (mPBI == null) {
            LogUtils.e(TAG, "getBundle ->patient");
            return;
        }
        mPatient = mPBI;
        XtzxViewMode xtzxViewMode = findViewModel(XtzxViewMode.class);
        xtzxViewMode.setLivePatient(mPBI);
    }

    /**
     * One bean per ItemConfig, in config order, rebuilt on each config success; this same list
     * instance is handed to the view model after MyBiz.fillData.
     */
    private List<ExecutableBean> executableBeans = new ArrayList<>();

    private void initConfigList() {
        //全部配置项目
        xtzxViewMode.getAllConfigList().observe(this, configObserver);
    }

    /**
     * On success, replaces every bean with a fresh one whose value is empty, then loads records
     * through initValue; on error, posts a type-2 refresh as the record load also does.
     */
    BaseObserver<List<ItemConfig>> configObserver = new BaseObserver<List<ItemConfig>>() {
        @Override
        public void onSuccess(List<ItemConfig> itemConfigList) {
            LogUtils.d(TAG, "initConfigList onSuccess ");
            executableBeans.clear();
            for (ItemConfig config : itemConfigList) {
                executableBeans.add(createExecutableBean(config, ""));
            }
            initValue();
        }

        @Override
        public void onError(String s) {
            LogUtils.d(TAG, "initConfigList onError s = " + s);
            RxBus.getDefault().post(new EventXtRefresh(2));
        }

        @Override
        public void onLoading() {

        }
    };

    /**
     * True from the record request's onLoading until its success or error; while set, initValue
     * returns so a config reload during a request does not start a second one.
     */
    private boolean isGetExecRecorfList = false;

    private void initValue() {
        if (mPatient == null) {
            LogUtils.e(TAG, "initValue mPBI->error");
            return;
        }
        if (isGetExecRecorfList) {
            return;
        }
        // Records are looked up by the patient's brbh and rzid.
        xtzxViewMode.getUserExecRecordList(mPatient.getBrbh(), mPatient.getRzid()).observe(this, new BaseObserver<List<ExecRecord>>() {
            @Override
            public void onLoading() {
                isGetExecRecorfList = true;
            }

            @Override
            public void onSuccess(List<ExecRecord> execRecordList) {
                RxBus.getDefault().post(new EventXtRefresh(2));
                isGetExecRecorfList = false;
                // The beans are filled from the records before the list is published, so observers
                // of the view model see the values.
                MyBiz.fillData(executableBeans, execRecordList);
                xtzxViewMode.setLiveExecutableBeanAllList(executableBeans);
                getPatientState(execRecordList);
            }

            @Override
            public void onError(String s) {
                LogUtils.d(TAG, "initValue onError s = " + s);
                isGetExecRecorfList = false;
                RxBus.getDefault().post(new EventXtRefresh(2));
            }
        });
    }

    /**
     * Keeps the last D08 and last F30 record in the list; a non-empty F30 value wins, otherwise a
     * non-empty D08 value is shown after the prefix. Example: D08 "x" with F30 "" gives the D08
     * text with "x". With neither, or an empty or null list, the text is left unchanged.
     */
    private void getPatientState(List<ExecRecord> execRecordList) {
        if (execRecordList != null && execRecordList.size() > 0) {
            ExecRecord recordF30 = null;
            ExecRecord recordD08 = null;
            for (ExecRecord r : execRecordList) {
                if ("D08".equals(r.getItemCode())) {
                    recordD08 = r;
                }
                if ("F30".equals(r.getItemCode())) {
                    recordF30 = r;
                }
            }

            if (recordF30 != null && StringUtils.isNotEmpty(recordF30.getItemVal())) {
                tvRescueComplete.setText("抢救已完成：手术结束");
            } else if (recordD08 != null && StringUtils.isNotEmpty(recordD08.getItemVal())) {
                tvRescueComplete.setText("抢救已完成：" + recordD08.getItemVal());
            }
        }
    }

    /**
     * Returns the last record whose item code matches, or null when none does or the list is
     * empty; a null list throws NullPointerException in the loop.
     */
    protected ExecRecord getLastRecordByItem(List<ExecRecord> list, String itemCode) {
        ExecRecord last = null;
        for (ExecRecord r : list) {
            if (StringUtils.equals(itemCode, r.getItemCode())) {
                last = r;
            }
        }
        return last;
    }

    /**
     * Index-aligned with the fragment order in initFragments; getPageTitle reads it by tab
     * position.
     */
    private String[] titles = {"患者", "急诊", "会诊", "导管室(护士)", "导管室(技师)", "数据"};

    private void initFragments() {
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(XtPatientInfoFragment.newInstance(mPatient));
        fragments.add(XtNurseFragment.newInstance(mPatient));
        fragments.add(XtDoctorFragment.newInstance(mPatient));
        fragments.add(XtCatheterRoomFragment.newInstance(mPatient));
        fragments.add(XtCatherRoomByTechnicainFragment.newInstance(mPatient));
        fragments.add(XtFollowDataFragment.newInstance(mPatient));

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
        mViewPager.setAdapter(mAdapter);
        // A limit equal to the page count (6) keeps every page alive once created, so switching
        // tabs does not tear fragments down.
        mViewPager.setOffscreenPageLimit(fragments.size());
        mTabLayout.setupWithViewPager(mViewPager);
    }

    /**
     * Treats the difference as seconds and splits it into whole days, hours and minutes, dropping
     * leftover seconds. Example: 93784 gives day 1, rest 7384, hour 2, rest 184, min 3.
     */
    private void setOnsetTimeInfo() {
        if (StringUtils.isNotEmpty(mPatient.getOnsetTime())) {
            long differDateTime = DateUtils.differDateTime(MyUtils.getCurrServerTime(), mPatient.getOnsetTime());
            int day = (int) ((differDateTime / 60 / 60 / 24));
            long restSeconds = differDateTime - day * 24 * 60 * 60;
            int hour = (int) (restSeconds / 60 / 60);
            restSeconds = restSeconds - hour * 60 * 60;
            int min = (int) (restSeconds / 60);
            tvDay.setText(day + "");
            tvHour.setText(hour + "");
            tvMin.setText(min + "");
        } else {
            tvDay.setText("0");
            tvHour.setText("0");
            tvMin.setText("0");
        }
    }

    /**
     * The first constructor argument is always "", val is the item's value, and the other fields
     * are copied from config.
     */
    protected ExecutableBean createExecutableBean(ItemConfig config, String val) {
        return new ExecutableBean("", config.getItemOperater(), config.getItemCode(), config.getItemName(), val, config.getItemType(), config.getPageIndex());
    }
}
