/*
 * Base screen for one patient, reading the patient and an optional temporary number from the
 * intent and hosting subclass pages in a tabbed ViewPager. While the rescue is not complete, it
 * shows days, hours and minutes since onset, refreshed each minute and whenever an OnsetTimeEvent
 * arrives. NFC reads, barcode scans and RxBus events are routed to a page by switching the pager
 * and posting an event on RxBus. Pages publish their scannable item configs through
 * ScanMemberEvent, and those two lists decide where a scanned code goes. Subclasses supply the
 * titles, the fragments and the network load, called once from initViews in that order.
 */
package cn.drarodex.module_greenchannel.ui.activity;

import android.arch.lifecycle.Observer;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.drarodex.core.base.BaseScanActivity;
import cn.drarodex.core.model.CardInfo;
import cn.drarodex.core.model.bus_model.EventBarcode;
import cn.drarodex.core.publics.RxHelp;
import cn.drarodex.core.utils.DateUtils;
import cn.drarodex.core.utils.NFCManager;
import cn.drarodex.core.utils.RxBus;
import cn.drarodex.core.utils.ShowUtils;
import cn.drarodex.core.utils.StringUtils;
import cn.drarodex.module_greenchannel.AppContants;
import cn.drarodex.module_greenchannel.R;
import cn.drarodex.module_greenchannel.domain.ExecRecord;
import cn.drarodex.module_greenchannel.domain.ItemConfig;
import cn.drarodex.module_greenchannel.domain.NFCEvent;
import cn.drarodex.module_greenchannel.domain.OnsetTimeEvent;
import cn.drarodex.module_greenchannel.domain.PatientBaseInfo;
import cn.drarodex.module_greenchannel.domain.ScanMemberEvent;
import cn.drarodex.module_greenchannel.domain.event.EventScanResult;
import cn.drarodex.module_greenchannel.ui.activity.xt.XtzxViewMode;
import cn.drarodex.module_greenchannel.ui.adapter.CommonDetailPagerAdapter;
import cn.drarodex.module_greenchannel.utils.MyBiz;
import cn.drarodex.module_greenchannel.utils.MyUtils;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public abstract class CommonDetailActivity extends BaseScanActivity {

    /**
     * Key of the PatientBaseInfo extra; initViews calls getExtras() directly, so the starting
     * intent must carry extras.
     */
    public static final String INTENT_PATIENT = "INTENT_PATIENT";
    /**
     * Optional extra; when it is empty, the first scan of the patient's own number copies
     * patient.getBrbh() into lsbrbh.
     */
    public static final String INTENT_LSBRBH = "INTENT_LSBRBH";
    /**
     * checkBarcode strips these 5 characters to get the item code, e.g. "LSTD_ABC" yields "ABC".
     */
    private static final String BARCODE_MARK = "LSTD_";
    @BindView(R.id.tvDieaseTimeToNow)
    TextView tvDieaseTimeToNow;
    @BindView(R.id.tvDay)
    TextView tvDay;
    @BindView(R.id.tvHour)
    TextView tvHour;
    @BindView(R.id.tvMin)
    TextView tvMin;
    @BindView(R.id.rlDieaseTime)
    RelativeLayout rlDieaseTime;
    @BindView(R.id.tvRescueComplete)
    public TextView tvRescueComplete;
    @BindView(R.id.rlRescueComplete)
    public RelativeLayout rlRescueComplete;

    @BindView(R.id.mTabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.mViewPager)
    ViewPager mViewPager;
    @BindView(R.id.llRootView)
    LinearLayout llRootView;
    /**
     * Replaced on every live-patient update; if the intent had no patient, no view model, pages,
     * timer or network load are set up.
     */
    protected PatientBaseInfo patient;
    protected XtzxViewMode xtzxViewMode;
    /**
     * Configs published for page 1; checkBarcode searches this list first, and its first entry
     * receives numeric barcodes.
     */
    protected List<ItemConfig> member1List = new ArrayList<>();
    /**
     * Configs published for page 2, searched only when page 1 has no matching item code.
     */
    protected List<ItemConfig> member2List = new ArrayList<>();
    private NFCManager nfcManager;
    /**
     * Kept so the previous minute timer is disposed before a new one starts, leaving at most one
     * ticking.
     */
    private Disposable onsetTimerSN;
    private List<Fragment> mFragmentList;
    private CommonDetailPagerAdapter adapter;
    //动态创建的公用标题
    private String mTileArr[];
    /**
     * 临时病人编号
     */
    private String lsbrbh;

    @Override
    protected void initEvents() {
    }

    /**
     * Pages, the patient observer and the network load depend on a patient being present, while
     * the two RxBus listeners are registered in every case.
     */
    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.m_gc_activity_common_detail);
        patient = (PatientBaseInfo) getIntent().getExtras().get(INTENT_PATIENT);
        lsbrbh = getIntent().getStringExtra(INTENT_LSBRBH);
        if (patient != null) {
            xtzxViewMode = findViewModel(XtzxViewMode.class);
            xtzxViewMode.setLivePatient(patient);
            // LiveData delivers the value just set and every later update, so the title and the
            // timer state always follow the latest patient.
            xtzxViewMode.getLivePatient().observe(this, new Observer<PatientBaseInfo>() {
                @Override
                public void onChanged(@Nullable PatientBaseInfo patient) {
                    CommonDetailActivity.this.patient = patient;
                    setTitleName(StringUtils.concat("『", MyBiz.getDieaseNameByCode(CommonDetailActivity.this.patient.getDiseaseCode()), "』 " + CommonDetailActivity.this.patient.getPatName()));
                    // A completed rescue hides the elapsed-time block and labels the completion;
                    // any other state hides the completion block and restarts the timer.
                    if (AppContants.QJZK_COMPLETED.equals(CommonDetailActivity.this.patient.getState())) {
                        CommonDetailActivity.this.rlDieaseTime.setVisibility(View.GONE);
                        CommonDetailActivity.this.tvRescueComplete.setText("抢救已完成");
                    } else {
                        rlRescueComplete.setVisibility(View.GONE);
                        if (onsetTimerSN != null) {
                            onsetTimerSN.dispose();
                        }
                        // Initial delay 0, so the fields are filled at once, then again every 60
                        // seconds.
                        onsetTimerSN = Observable.interval(0, 60, TimeUnit.SECONDS).compose(RxHelp.io_main()).subscribe(new Consumer<Object>() {
                            @Override
                            public void accept(Object o) throws Exception {
                                setOnsetTimeInfo();
                            }
                        });
                        // Also handed to addSubscription, in addition to the direct dispose above
                        // on each patient change.
                        addSubscription(onsetTimerSN);
                    }
                }
            });
            //初始化公用标题
            mTileArr = initTitleArr();
            //初始化公用Fragment集合
            mFragmentList = initFragmentList();
            // With no fragments the pager and tabs are left without an adapter, but getDataByNet
            // below still runs.
            if (!mFragmentList.isEmpty()) {
                //初始化Fragment的适配器
                adapter = new CommonDetailPagerAdapter(getSupportFragmentManager(), mTileArr, mFragmentList);
                //设置Adapter给ViewPager,记得在TabLayout设置之前
                mViewPager.setAdapter(adapter);
                //设置viewpager缓存页数
                mViewPager.setOffscreenPageLimit(mFragmentList.size());
                //    将TabLayout和ViewPager联系起来
                mTabLayout.setupWithViewPager(mViewPager);
            }
            getDataByNet();
        }

        handleExecutableBeanListRxbus();
        handleOnsetTimeRxbus();
    }

    /**
     * A successful read switches the pager to index 1 and posts an NFCEvent with the card data; a
     * failure only shows the error text.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        nfcManager.readData(intent, new NFCManager.ReadCardCallBack() {
            @Override
            public void getNFCDataSuccess(CardInfo s) {
                mViewPager.setCurrentItem(1);
                RxBus.getDefault().post(new NFCEvent(true, s));
            }

            @Override
            public void getNFCDataFail(String err) {
                ShowUtils.showToast(err);
            }
        });
    }

    /**
     * 接收各页的扫描项配置，更新 member1List / member2List
     */
    private void handleExecutableBeanListRxbus() {
        RxBus.getDefault().toObservable(ScanMemberEvent.class)
                .subscribe(new io.reactivex.Observer<ScanMemberEvent>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registered with the activity's other subscriptions through
                        // addSubscription.
                        addSubscription(d);
                    }

                    @Override
                    public void onNext(ScanMemberEvent refreshDataEvent) {
                        // Only page numbers 1 and 2 are kept, and others are ignored. Each event
                        // replaces the whole list rather than merging into it, so an empty list
                        // clears that page's items.
                        if (refreshDataEvent.getCurrPageItem() == 1) {
                            member1List.clear();
                            member1List.addAll(refreshDataEvent.getConfigList());
                        } else if (refreshDataEvent.getCurrPageItem() == 2) {
                            member2List.clear();
                            member2List.addAll(refreshDataEvent.getConfigList());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ShowUtils.showToast(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Stores a changed onset time on the patient and redraws the counters at once instead of
     * waiting for the next minute tick.
     */
    private void handleOnsetTimeRxbus() {
        RxBus.getDefault().toObservable(OnsetTimeEvent.class)
                .subscribe(new io.reactivex.Observer<OnsetTimeEvent>() {

                    @Override
                    public void onError(Throwable e) {
                        ShowUtils.showToast(e.getMessage());
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }

                    @Override
                    public void onNext(OnsetTimeEvent o) {
                        patient.setOnsetTime(o.getOnsetTime());
                        setOnsetTimeInfo();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Splits the seconds between server time and onset into whole days, hours and minutes,
     * dropping leftover seconds; e.g. 93,784 s gives 1 day (86,400), leaving 7,384 s which gives 2
     * hours (7,200), leaving 184 s which gives 3 minutes. Java division truncates toward zero, so
     * a negative difference yields zero or negative parts.
     */
    private void setOnsetTimeInfo() {
        if (StringUtils.isNotEmpty(patient.getOnsetTime())) {
            // Elapsed time is measured against MyUtils.getCurrServerTime(), not
            // System.currentTimeMillis().
            String serverTime = MyUtils.getCurrServerTime();
            //这里的类型是long类型
            long diffSeconds = DateUtils.differDateTime(serverTime, patient.getOnsetTime());
            int dieaseDay = (int) (diffSeconds / 60 / 60 / 24);//出去 n天
            long overHour = diffSeconds - 24 * 60 * 60 * dieaseDay;
            int dieaseHour = (int) (overHour / 60 / 60);//出去n小时
            long overMin = overHour - 60 * 60 * dieaseHour;
            int dieaseMin = (int) (overMin / 60);

            tvDay.setText(dieaseDay + "");
            tvHour.setText(dieaseHour + "");
            tvMin.setText(dieaseMin + "");
        } else {
            tvDay.setText("0");
            tvHour.setText("0");
            tvMin.setText("0");
        }
    }

    //    <--------------------------------条码相关---------------------------------------------->

    private Disposable barCodeSN;

    /**
     * The null check keeps one subscription per start; cancelBarCodeRxbus resets the field in
     * onStop so the next onStart subscribes again.
     */
    private void handleBarCodeRxbus() {
        if (barCodeSN == null) {
            barCodeSN = RxBus.getDefault().toObservable(EventBarcode.class)
                    .subscribe(new Consumer<EventBarcode>() {
                        @Override
                        public void accept(EventBarcode eventBarcode) throws Exception {
                            // Runs for every barcode event, including ones the interval check
                            // below drops.
                            MyBiz.setAudio((AudioManager) getSystemService(Context.AUDIO_SERVICE));
                            long currTime = System.currentTimeMillis();
                            // 两次扫描间隔至少 1 秒
                            if ((preScanTime == 0 || currTime - preScanTime >= 1000) && allowScan) {
                                allowScan = false;
                                checkBarcode(eventBarcode.getBarcodeData());
                                preScanTime = currTime;
                                allowScan = true;
                            }
                        }
                    });
            addSubscription(barCodeSN);
        }
    }

    /**
     * Time in ms of the last handled scan; 0 means none yet, which lets the first scan through.
     */
    private long preScanTime = 0;
    private volatile boolean allowScan = true;

    /**
     * Routes a code in this order: the patient's own number, then an "LSTD_" item code looked up
     * in page 1 and then page 2, then a numeric code of at most 8 characters sent to page 1's
     * first item; anything else ends in a toast.
     */
    private void checkBarcode(String barcodeStr) {

        if (StringUtils.isNotEmpty(barcodeStr)) {//条码非空
            // Only the first scan of the patient's own number fills an empty lsbrbh; after that
            // the scan just reports that this patient's screen is already open.
            if (barcodeStr.equals(patient.getBrbh())) {
                if (StringUtils.isNotEmpty(lsbrbh)) {
                    ShowUtils.showToast("已处在该病人执行界面");
                } else {
                    lsbrbh = patient.getBrbh();
                }
            } else if (barcodeStr.startsWith(BARCODE_MARK)) {//"LSTD_"
                // A bare "LSTD_" yields an empty code, because subStr returns "" when the index
                // equals the length, so the else branch toast is shown.
                String itemCode = subStr(barcodeStr, 5);//30x12  X和S公用
                if (StringUtils.isNotEmpty(itemCode)) {
                    ItemConfig config = null;
                    for (ItemConfig configT : member1List) {
                        if (StringUtils.equals(configT.getItemCode(), itemCode)) {
                            config = configT;
                            break;
                        }
                    }
                    // A match switches to the page holding the item and posts EventScanResult with
                    // no barcode value; the return skips the page-2 search.
                    if (config != null) {
                        mViewPager.setCurrentItem(1);
                        RxBus.getDefault().post(new EventScanResult(config, null));
                        return;
                    }

                    // config is still null here, so it is set only by a page-2 match.
                    for (ItemConfig configT : member2List) {
                        if (StringUtils.equals(configT.getItemCode(), itemCode)) {
                            config = configT;
                            break;
                        }
                    }
                    if (config != null) {
                        mViewPager.setCurrentItem(2);
                        RxBus.getDefault().post(new EventScanResult(config, null));
                        return;
                    }

                    ShowUtils.showToast("没该扫描项" + barcodeStr);
                } else {
                    ShowUtils.showToast("该条码不包含扫描项");
                }
            } else { // 不超过8位的纯数字条码
                // e.g. "12345678" qualifies and "123456789" does not; the code itself travels in
                // EventScanResult together with page 1's first config.
                if (StringUtils.isNumeric(barcodeStr) && barcodeStr.length() <= 8) {
                    if (member1List.isEmpty()) {
                        ShowUtils.showToast("没该扫描项" + barcodeStr);
                        return;
                    }
                    mViewPager.setCurrentItem(1);
                    RxBus.getDefault().post(new EventScanResult(member1List.get(0), barcodeStr));
                } else {
                    ShowUtils.showToast("非绿色通道条码" + barcodeStr);
                }
            }
        } else {
            ShowUtils.showToast("该条码为空");
        }
    }
    //    <--------------------------------生命周期---------------------------------------------->

    private void cancelBarCodeRxbus() {
        // Clearing the field lets handleBarCodeRxbus subscribe again on the next onStart.
        if (barCodeSN != null) {
            barCodeSN.dispose();
            barCodeSN = null;
        }
    }


    /**
     * Walks the whole list and keeps overwriting, so it returns the last match in list order; it
     * returns null when nothing matches or the list is empty.
     */
    protected ExecRecord getLastRecordByItem(List<ExecRecord> execRecords, String itemCode) {
        ExecRecord exec = null;
//遍历获取最新的一条执行情况
        for (ExecRecord execRecord : execRecords) {
            if (StringUtils.equals(itemCode, execRecord.getItemCode())) {
                exec = execRecord;
            }
        }
        return exec;
    }

    /**
     * Returns the tail from beginIndex, or "" when the string fails isNotEmpty or the index is
     * outside 0..length; e.g. ("LSTD_X", 5) gives "X".
     */
    public static String subStr(String s, int beginIndex) {
        if (StringUtils.isNotEmpty(s) && beginIndex >= 0 && beginIndex <= s.length()) {
            return s.substring(beginIndex);
        }
        return "";
    }

    //获取标题数组

    protected abstract String[] initTitleArr();

    //获取Fragment集合
    protected abstract List<Fragment> initFragmentList();

    //网络数据获取
    protected abstract void getDataByNet();

    /**
     * The manager is created once, but the adapter is re-initialised and foreground dispatch
     * re-enabled on every resume, paired with the disable in onPause.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (null == nfcManager) {
            nfcManager = new NFCManager();
        }
        nfcManager.initAdapter(this);
        nfcManager.enableForegroundDispatch(CommonDetailActivity.this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // nfcManager is set here because onResume always runs before onPause.
        nfcManager.disableForegroundDispatch(this);
    }

    @Override
    protected void onStop() {
        // Scans are only handled between onStart and onStop.
        cancelBarCodeRxbus();
        super.onStop();
    }

    @Override
    protected void onStart() {
        super.onStart();
        handleBarCodeRxbus();
    }
}
