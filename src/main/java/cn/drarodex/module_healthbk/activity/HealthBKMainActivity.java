/*
 * Shows the health encyclopedia's top menu, a fixed list of six rows, each an icon and a title. A
 * tap reads the title text shown in the row, puts it into the bundle under "DM", and picks the
 * next screen by comparing the trimmed text with five known titles. Any other text opens the
 * disease screen. The activity is registered under an ARouter path so other modules can open it by
 * that path.
 */
package cn.drarodex.module_healthbk.activity;

import android.os.Bundle;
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
 * ARouter path by which other modules start this screen.
 */
@Route(path = "/bk/HealthJKBKMainActivity")
public class HealthBKMainActivity extends BaseActivity {

    @BindView(R2.id.rvHealthBk)
    RecyclerView rvHealthBk;
    @BindView(R2.id.easylayout)
    EasyRefreshLayout easylayout;

    /**
     * Same instance as the adapter's data, filled once by initData.
     */
    private List<HealthBKData> mList = new ArrayList<>();
    private HealthBKSimpleAdapter mAdapter;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.m_bk_activity_healthbk_main);
        setTitleName("健康百科");
        mAdapter = new HealthBKSimpleAdapter(mList);
        rvHealthBk.setAdapter(mAdapter);
        rvHealthBk.setLayoutManager(new LinearLayoutManager(this));
        rvHealthBk.addItemDecoration(new DividerListItemDecoration(DividerListItemDecoration.VERTICAL));
        // Load-more and pull-to-refresh are both off, so the refresh layout only hosts the list.
        easylayout.setLoadMoreModel(LoadModel.NONE);
        easylayout.setEnablePullToRefresh(false);
        // Rows are added after the adapter is attached but before the list is first laid out, so
        // no notify call follows.
        initData();
    }

    @Override
    protected void initEvents() {
        rvHealthBk.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Routing depends on the text displayed in the row. A title changed in initData
                // must be changed here too, or that row falls through to the disease screen.
                TextView tvJKBK = view.findViewById(R.id.tvJKBK);
                Bundle bundle = new Bundle();
                // The bundle gets the untrimmed text, while the comparisons below use the trimmed
                // copy.
                bundle.putString("DM", tvJKBK.getText().toString());
                String str = tvJKBK.getText().toString().trim();
                if (StringUtils.isNotEmpty(str) && str.equals("预防接种")) {
                    startCOActivity(HealthBKVaccineActivity.class, bundle);
                } else if (StringUtils.isNotEmpty(str) && str.equals("健康小工具")) {
                    startCOActivity(HealthToolActivity.class, bundle);
                } else if (StringUtils.isNotEmpty(str) && str.equals("化验单解读")) {
                    startCOActivity(HealthBKReportMainActivity.class, bundle);
                } else if (StringUtils.isNotEmpty(str) && str.equals("急救手册")) {
                    startCOActivity(HealthBKFirstaidMainActivity.class, bundle);
                } else if (StringUtils.isNotEmpty(str) && str.equals("用药宝典")) {
                    startCOActivity(HealthBKDrugMainActivity.class, bundle);
                } else {
                    // Default branch: the first menu title and any unmatched text open the disease
                    // screen.
                    startCOActivity(HealthBKDiseaseMainActivity.class, bundle);
                }
            }
        });
    }

    private void initData() {
        // Display order is the order of the add calls below, not the numbering in the variable
        // names.
        HealthBKData jKBK1 = new HealthBKData(R.drawable.m_bk_bg_article_title_logo11, "疾病百科");
        HealthBKData jKBK9 = new HealthBKData(R.drawable.m_bk_bg_article_title_logo12, "用药宝典");
        HealthBKData jKBK2 = new HealthBKData(R.drawable.m_bk_encyclopedias_title_logo3, "急救手册");
        HealthBKData jKBK5 = new HealthBKData(R.drawable.m_bk_encyclopedias_title_logo4, "化验单解读");
        HealthBKData jKBK7 = new HealthBKData(R.drawable.m_bk_encyclopedias_title_logo6, "健康小工具");
        HealthBKData jKBK8 = new HealthBKData(R.drawable.m_bk_encyclopedias_title_logo7, "预防接种");

        mList.add(jKBK1);
        mList.add(jKBK9);
        mList.add(jKBK2);
        mList.add(jKBK5);
        mList.add(jKBK7);
        mList.add(jKBK8);

    }
}
