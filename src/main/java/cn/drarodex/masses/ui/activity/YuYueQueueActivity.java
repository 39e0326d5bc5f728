/*
 * Shows the live waiting queue for one doctor's schedule in a three-column grid. The schedule id
 * and doctor name arrive as intent extras, and the name appears in the header text. The queue is
 * loaded once on creation and again on every tick of a 10-second timer. Each non-empty reply
 * replaces the grid contents, while an empty or failed reply shows a toast and leaves the last
 * queue on screen.
 */
package cn.drarodex.masses.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;

import cn.drarodex.core.base.BaseActivity;
import cn.drarodex.core.base.BaseObserver;
import cn.drarodex.core.base.recyclerview.DividerGridItemDecoration;
import cn.drarodex.core.publics.RxHelp;
import cn.drarodex.core.utils.ShowUtils;
import cn.drarodex.core.utils.ToolUtils;
import cn.drarodex.masses.R;
import cn.drarodex.masses.domain.YuYueQueue;
import cn.drarodex.masses.ui.adapter.YuYueQueueAdapter;
import cn.drarodex.masses.viewmodel.YuYueViewModel;
import cn.drarodex.module_old.base.ViewUtil;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 门诊排队候诊界面
 */

public class YuYueQueueActivity extends BaseActivity {
    @BindView(R.id.tvIntrodution)
    TextView tvIntrodution;
    @BindView(R.id.tvworkDate)
    TextView tvworkDate;
    @BindView(R.id.rvDoctorArrange)
    RecyclerView rvDoctorArrange;
    private YuYueViewModel yuYueViewModel;
    private YuYueQueueAdapter adapter;
    private List<YuYueQueue> listMZQueue = new ArrayList<>();
    /**
     * Doctor name shown in the header; the empty default is replaced by the intent extra at
     * start-up.
     */
    private String ysxm = "";
    /**
     * Schedule id sent with every queue request; it is 0 when the extra is absent.
     */
    private int pbid;

    /**
     * Intent extra keys read in initViews; callers put pbid as an int and ysxm as a string.
     */
    public static final String PBID = "pbid";
    public static final String YSXM = "ysxm";

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_yu_yue_doctor_arrange);
        pbid = getIntent().getIntExtra(PBID, 0);
        ysxm = getIntent().getStringExtra(YSXM);
        setTitleName("排队候诊");
        yuYueViewModel = findViewModel(YuYueViewModel.class);
        adapter = new YuYueQueueAdapter(listMZQueue);
        rvDoctorArrange.setAdapter(adapter);
        rvDoctorArrange.setLayoutManager(new GridLayoutManager(this, 3));
        // Grid spacing is 6 dp converted to pixels for the current screen density.
        rvDoctorArrange.addItemDecoration(new DividerGridItemDecoration(ToolUtils.dp2px(this, 6.0F)));

        tvIntrodution.setText(ysxm + " 医生的排队候诊详情,本页面的候诊情况每10秒钟刷新一次!");
        tvworkDate.setText("候诊情况");
        getPBYYPD(true);

        // Refresh the queue every 10 seconds
        addSubscription(Observable.interval(0, 10, TimeUnit.SECONDS)
                .compose(RxHelp.io_main())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        // The tick value is ignored; interval starts after 0 seconds, so the first
                        // tick fires right away and later ones follow every 10 seconds.
                        getPBYYPD(true);
                    }
                }));
    }

    private void getPBYYPD(boolean canExcute) {
        // Every call in this class passes true; false skips the request entirely.
        if (canExcute) {
            yuYueViewModel.getPBYYPD(pbid)
                    .observe(this, new BaseObserver<List<YuYueQueue>>() {
                        @Override
                        public void onLoading() {
                            showProgressDialog();
                        }

                        @Override
                        public void onSuccess(List<YuYueQueue> model) {
                            hideProgressDialog();
                            // A failed not-empty check and a zero-size list both end in the same
                            // toast without clearing listMZQueue, so the grid keeps the previous
                            // refresh.
                            if (ViewUtil.isNotEmpty(model)) {
                                if (model.size() == 0) {
                                    ShowUtils.showToast("抱歉,暂时找不到候诊数据!");
                                    return;
                                }

                                listMZQueue.clear();
                                listMZQueue.addAll(model);
                                adapter.notifyDataSetChanged();
                            } else {
                                ShowUtils.showToast("抱歉,暂时找不到候诊数据!");
                            }
                        }

                        @Override
                        public void onError(String error) {
                            hideProgressDialog();
                            ShowUtils.showToast(error);
                        }
                    });
        }

    }

    @Override
    protected void initEvents() {
    }

}
