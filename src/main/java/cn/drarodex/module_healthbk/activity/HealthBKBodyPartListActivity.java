/*
 * Screen that fetches every body part once from the view model, lists them with dividers, and on a
 * tap opens the disease list screen with type "bodyPart" and the chosen part's name and id.
 * Refresh and load-more are disabled, so the list is filled only by the request made in initViews.
 * The adapter and the click handler read the same backing list, so a tap position maps straight to
 * a body part.
 */
package cn.drarodex.module_healthbk.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import cn.drarodex.core.base.BaseActivity;
import cn.drarodex.core.base.BaseObserver;
import cn.drarodex.core.base.recyclerview.DividerListItemDecoration;
import cn.drarodex.core.utils.ShowUtils;
import cn.drarodex.module_healthbk.R;
import cn.drarodex.module_healthbk.R2;
import cn.drarodex.module_healthbk.adapter.HealthDiseaseBodyPartsAdapter;
import cn.drarodex.module_healthbk.domain.HealthDiseaseBodyPart;
import cn.drarodex.module_healthbk.viewmodel.HealthBKViewModel;

import com.ajguan.library.EasyRefreshLayout;
import com.ajguan.library.LoadModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 类名称：HealthBKBodyPartListActivity
 */
public class HealthBKBodyPartListActivity extends BaseActivity {
    @BindView(R2.id.rvHealthBk)
    RecyclerView rvHealthBk;
    @BindView(R2.id.easylayout)
    EasyRefreshLayout easylayout;
    private HealthDiseaseBodyPartsAdapter adapter;
    /**
     * Shared with the adapter and indexed by tap position; the success callback appends to it in
     * place rather than replacing it.
     */
    private List<HealthDiseaseBodyPart> listBodyPart = new ArrayList<>();
    private HealthBKViewModel viewModel;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.m_bk_activity_healthbk_main);
        setTitleName("按部位查询");

        adapter = new HealthDiseaseBodyPartsAdapter(listBodyPart);
        rvHealthBk.setAdapter(adapter);
        rvHealthBk.setLayoutManager(new LinearLayoutManager(this));
        rvHealthBk.addItemDecoration(new DividerListItemDecoration(DividerListItemDecoration.VERTICAL));

        // Set before GetAllBodyParts is called below, which depends on it.
        viewModel = findViewModel(HealthBKViewModel.class);

        // Turning off refresh and load-more leaves the single fetch as the only source of rows.
        easylayout.setEnablePullToRefresh(false);
        easylayout.setLoadMoreModel(LoadModel.NONE);

        GetAllBodyParts();
    }

    @Override
    protected void initEvents() {
        rvHealthBk.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                HealthDiseaseBodyPart part = listBodyPart.get(position);
                Bundle bd = new Bundle();
                // The "type" value tells the shared disease list screen that this request is by
                // body part; name and id follow under their own keys.
                bd.putString("type", "bodyPart");
                bd.putString("bodyPartName", part.getBWMC());
                bd.putString("bodyPartId", part.getBWID());
                startCOActivity(HealthBKDiseaseListActivity.class, bd);
            }
        });
    }

    private void GetAllBodyParts() {
        // BaseObserver dispatches each Resource emitted by the view model to the callbacks below,
        // tied to this activity's lifecycle.
        viewModel.getAllBodyParts().observe(this, new BaseObserver<List<HealthDiseaseBodyPart>>() {
            @Override
            public void onLoading() {
                showProgressDialog();
            }

            @Override
            public void onSuccess(List<HealthDiseaseBodyPart> bodyParts) {
                hideProgressDialog();
                // Null or empty results count as failure and only toast; otherwise the parts are
                // appended and the adapter redrawn in full.
                if (bodyParts != null && bodyParts.size() != 0) {
                    listBodyPart.addAll(bodyParts);
                    adapter.notifyDataSetChanged();
                } else {
                    ShowUtils.showToast("获取数据失败！");
                }
            }

            @Override
            public void onError(String msg) {
                // Dismisses the progress dialog opened in onLoading before reporting the message.
                hideProgressDialog();
                ShowUtils.showToast(msg);
            }
        });
    }
}
