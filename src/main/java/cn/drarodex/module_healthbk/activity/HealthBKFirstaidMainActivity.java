/*
 * Entry screen for the first-aid section, reachable through the ARouter path declared below. On
 * start it loads every category in one request, with paging and pull-to-refresh both turned off. A
 * keyword typed in etSearch, sent by the button or the keyboard, opens
 * HealthBKFirstaidSearchActivity with the trimmed text under "condition". Tapping a category opens
 * HealthBKFirstaidClassActivity with the id and name read from that row's views. Tapping the
 * llSearch area hides the soft keyboard.
 */
package cn.drarodex.module_healthbk.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.drarodex.core.base.BaseActivity;
import cn.drarodex.core.base.BaseObserver;
import cn.drarodex.core.base.recyclerview.DividerListItemDecoration;
import cn.drarodex.core.utils.ShowUtils;
import cn.drarodex.module_healthbk.R;
import cn.drarodex.module_healthbk.R2;
import cn.drarodex.module_healthbk.adapter.HealthFirstaidMainAdapter;
import cn.drarodex.module_healthbk.domain.HealthFirstaidMain;
import cn.drarodex.module_healthbk.viewmodel.HealthBKViewModel;

import com.ajguan.library.EasyRefreshLayout;
import com.ajguan.library.LoadModel;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

@Route( path = "/bk/HealthBKFirstaidMainActivity")
public class HealthBKFirstaidMainActivity extends BaseActivity {

    @BindView(R2.id.etSearch)
    EditText etSearch;
    @BindView(R2.id.btnSearch)
    Button btnSearch;
    @BindView(R2.id.rvItemSearch)
    RecyclerView rvItemSearch;
    @BindView(R2.id.llSearch)
    LinearLayout llSearch;
    @BindView(R2.id.easylayout)
    EasyRefreshLayout easylayout;

    private HealthBKViewModel healthBKViewModel;
    private HealthFirstaidMainAdapter mAdapter;
    /**
     * Shared with the adapter as its data; onSuccess fills it once, since categories are requested
     * only from initViews.
     */
    private List<HealthFirstaidMain> mList = new ArrayList<>();

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.m_bk_activity_healthbk_secondary_item_main);
        setTitleName("急救分类");
        //适配器
        mAdapter = new HealthFirstaidMainAdapter(mList);
        rvItemSearch.setAdapter(mAdapter);
        rvItemSearch.setLayoutManager(new LinearLayoutManager(this));
        rvItemSearch.addItemDecoration(new DividerListItemDecoration(DividerListItemDecoration.VERTICAL));
        //不启用加载更多
        easylayout.setLoadMoreModel(LoadModel.NONE);
        //禁用下拉刷新
        easylayout.setEnablePullToRefresh(false);
        healthBKViewModel = findViewModel(HealthBKViewModel.class);
        getHealthFirstaidMain();
    }

    @Override
    protected void initEvents() {
        //点击屏幕隐藏软键盘
        llSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is set only on llSearch, so this check matches the view it was
                // registered on.
                if (view.getId() == R.id.llSearch) {
                    InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    // Uses the tapped view's window token to close the soft keyboard; flag 0 means
                    // no special hide behaviour.
                    inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
            }
        });
        //查询--点击事件
        btnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Input made only of spaces counts as empty: "   " trims to "", so the toast shows
                // and nothing is opened.
                if ("".equalsIgnoreCase(etSearch.getText().toString().trim()) || etSearch.getText().toString() == null) {
                    ShowUtils.showToast("请输入查找关键字！");
                } else {
                    // Passes the trimmed keyword under the "condition" key.
                    startCOActivity(HealthBKFirstaidSearchActivity.class, "condition", etSearch.getText().toString().trim());
                }
            }
        });
        //EditText--回车键搜索
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Acts on the keyboard's send action or on an Enter key press; the key-down check
                // keeps one Enter from firing twice, once on down and once on up.
                if (actionId == EditorInfo.IME_ACTION_SEND
                        || (keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER
                        && keyEvent.getAction() == KeyEvent.ACTION_DOWN)) {
                    if ("".equalsIgnoreCase(etSearch.getText().toString().trim()) || etSearch.getText().toString() == null) {
                        ShowUtils.showToast("请输入查找关键字！");
                        // Returning false on empty input leaves the event unconsumed, so the
                        // system's default handling still runs.
                        return false;
                    }
                    startCOActivity(HealthBKFirstaidSearchActivity.class, "condition", etSearch.getText().toString().trim());
                    // Returning true marks the action as handled once the search screen is
                    // started.
                    return true;
                }
                return false;
            }
        });
        //item--点击事件
        rvItemSearch.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The id and name come from the tapped row's tvId and tvJKBK text rather than from
                // mList.
                TextView tvId = (TextView) view.findViewById(R.id.tvId);
                TextView textView = (TextView) view.findViewById(R.id.tvJKBK);
                Bundle mBundle = new Bundle();
                // Uses HealthBKFirstaidClassActivity's own key constants, so the extras match what
                // that screen reads.
                mBundle.putString(HealthBKFirstaidClassActivity.ID, tvId.getText().toString());
                mBundle.putString(HealthBKFirstaidClassActivity.Name, textView.getText().toString());
                startCOActivity(HealthBKFirstaidClassActivity.class, mBundle);
            }
        });
    }

    /**
     * 急救分类-查询
     *
     */
    private void getHealthFirstaidMain() {
        healthBKViewModel.getHealthFirstaidMain()
                .observe(this, new BaseObserver<List<HealthFirstaidMain>>() {
                    @Override
                    public void onLoading() {
                        showProgressDialog();
                    }

                    @Override
                    public void onSuccess(List<HealthFirstaidMain> result) {
                        hideProgressDialog();
                        // A null or empty category list is treated as a failure, and the list
                        // stays empty.
                        if (result == null || result.size() == 0) {
                            ShowUtils.showToast("获取数据失败！");
                        } else {
                            mList.addAll(result);
                            mAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(String errMsg) {
                        hideProgressDialog();
                        ShowUtils.showToast(errMsg);
                    }
                });
    }

}
