/*
 * Shows a fixed menu of three vaccination entries, built locally with the same icon and without
 * any request. Tapping an entry reads the title text of the tapped row and picks the next activity
 * by comparing that text. The title text is also passed along under the key "DM". The Route
 * annotation registers the activity with ARouter under "/bk/HealthBKVaccineActivity".
 */
package cn.drarodex.module_healthbk.activity;

import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.drarodex.core.base.BaseActivity;
import cn.drarodex.core.base.recyclerview.DividerListItemDecoration;
import cn.drarodex.core.utils.StringUtils;
import cn.drarodex.module_healthbk.R;
import cn.drarodex.module_healthbk.R2;
import cn.drarodex.module_healthbk.adapter.HealthBKSimpleAdapter;
import cn.drarodex.module_healthbk.domain.HealthBKData;

import com.ajguan.library.EasyRefreshLayout;
import com.ajguan.library.LoadModel;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * HealthBKVaccineActivity 疫苗接种提醒页面
 */

@Route(path = "/bk/HealthBKVaccineActivity")
public class HealthBKVaccineActivity extends BaseActivity {
    @BindView(R2.id.rvHealthBk)
    RecyclerView rvHealthBk;
    @BindView(R2.id.easylayout)
    EasyRefreshLayout easylayout;
    private HealthBKSimpleAdapter mAdapter;
    /**
     * Shared with mAdapter; filled only by initData, so it always holds the three entries added
     * there, in that order.
     */
    private List<HealthBKData> mList = new ArrayList<>();

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.m_bk_activity_healthbk_main);
        setTitleName("疫苗接种提醒");

        mAdapter = new HealthBKSimpleAdapter(mList);
        rvHealthBk.setAdapter(mAdapter);
        rvHealthBk.setLayoutManager(new LinearLayoutManager(this));
        rvHealthBk.addItemDecoration(new DividerListItemDecoration(DividerItemDecoration.VERTICAL));

        // No pull-to-refresh or load-more, since the list is fixed.
        easylayout.setEnablePullToRefresh(false);
        easylayout.setLoadMoreModel(LoadModel.NONE);
        // Fills the list the adapter already holds; the adapter reads mList directly, so these
        // entries are what it shows.
        initData();
    }

    @Override
    protected void initEvents() {
        rvHealthBk.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The title comes from the tapped row's view, not from mList, so routing depends
                // on the text actually shown in R.id.tvJKBK.
                TextView tvTitle = (TextView) view.findViewById(R.id.tvJKBK);
                Bundle bundle = new Bundle();
                // "DM" carries the untrimmed title, while the routing checks below compare the
                // trimmed one.
                bundle.putString("DM", tvTitle.getText().toString());
                String title = tvTitle.getText().toString().trim();

                // Each match is against an exact string from initData; any other text, including
                // "疫苗接种须知", falls through to HealthBKVaccineNotesActivity.
                if (StringUtils.isNotEmpty(title) && title.equals("按疫苗名称查询")) {//按疫苗名称查询
                    startCOActivity(HealthBKVaccineSearchMainActivity.class, bundle);

                } else if (StringUtils.isNotEmpty(title) && title.equals("按出生日期查询")) {//按出生日期查询
                    startCOActivity(HealthBKVaccineDateActivity.class, bundle);
                } else {//疫苗接种须知
                    startCOActivity(HealthBKVaccineNotesActivity.class, bundle);
                }
            }
        });
    }

    /**
     * The order of the adds sets the row order shown on screen.
     */
    private void initData() {
        HealthBKData data1 = new HealthBKData(R.drawable.m_bk_encyclopedias_title_logo7, "按疫苗名称查询");
        HealthBKData data2 = new HealthBKData(R.drawable.m_bk_encyclopedias_title_logo7, "按出生日期查询");
        HealthBKData data3 = new HealthBKData(R.drawable.m_bk_encyclopedias_title_logo7, "疫苗接种须知");

        mList.add(data1);
        mList.add(data2);
        mList.add(data3);
    }

}
