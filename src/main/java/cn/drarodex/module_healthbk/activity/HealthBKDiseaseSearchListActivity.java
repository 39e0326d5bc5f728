/*
 * Runs a paged disease search by keyword and lets the user refine the search or open a result. The
 * keyword arrives in the CONDITION extra and is shown in etSearch; the first page is requested
 * once the views are ready, and later pages come from the load-more gesture. getDiseaseByCondition
 * reads the current text of etSearch and the shared pageIndex, appends each page to
 * listDiseaseSearch and stores the server's pageCount. The load-more handler checks that pageCount
 * before asking for more. A new search from the button or the keyboard empties the list and resets
 * pageIndex to 1 before asking again.
 */
package cn.drarodex.module_healthbk.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.DividerItemDecoration;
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
import cn.drarodex.core.utils.StringUtils;
import cn.drarodex.module_healthbk.R;
import cn.drarodex.module_healthbk.R2;
import cn.drarodex.module_healthbk.adapter.HealthDiseaseStockAdapter;
import cn.drarodex.module_healthbk.domain.HealthDisease;
import cn.drarodex.module_healthbk.domain.HealthDiseasePage;
import cn.drarodex.module_healthbk.viewmodel.HealthBKViewModel;

import com.ajguan.library.EasyRefreshLayout;
import com.ajguan.library.LoadModel;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/bk/HealthBKDiseaseSearchListActivity")
public class HealthBKDiseaseSearchListActivity extends BaseActivity {
    /**
     * Intent extra key for the search keyword; HealthBKDiseaseMainActivity puts the trimmed
     * keyword under it.
     */
    public static final String CONDITION="condition";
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

    private HealthBKViewModel viewModel;
    private HealthDiseaseStockAdapter adapter;

    /**
     * Shared with the adapter; pages are appended here, so adapter positions index straight into
     * this list.
     */
    private List<HealthDisease> listDiseaseSearch=new ArrayList<>();
    /**
     * The 1-based page to request next; it starts at 1 and is moved by load-more, by a new search
     * and by a failed request.
     */
    private int pageIndex=1;
    /**
     * Total page count from the last successful reply; it starts at 1 until a reply sets it.
     */
    private int pageCount=1;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.m_bk_activity_healthbk_secondary_item_main);
        setTitleName("疾病搜索");

        // Must run before getDiseaseByCondition below, because the query reads its keyword from
        // etSearch rather than from the extra.
        etSearch.setText(getIntent().getStringExtra(CONDITION));

        adapter=new HealthDiseaseStockAdapter(listDiseaseSearch);
        rvItemSearch.setAdapter(adapter);
        rvItemSearch.setLayoutManager(new LinearLayoutManager(this));
        rvItemSearch.addItemDecoration(new DividerListItemDecoration(DividerItemDecoration.VERTICAL));

        // The ViewModel must exist before the first query. Load-more is enabled only after that
        // query has been started, and pull-to-refresh stays off.
        viewModel=findViewModel(HealthBKViewModel.class);

        getDiseaseByCondition();

        easylayout.setLoadMoreModel(LoadModel.COMMON_MODEL);
        easylayout.setEnablePullToRefresh(false);
    }

    private void getDiseaseByCondition() {
        // The keyword is trimmed and upper-cased, and 20 items are requested per page; for example
        // "  abc " is sent as "ABC" for page pageIndex.
        viewModel.getDiseaseByCondition(etSearch.getText().toString().trim().toUpperCase(),pageIndex,20)
                .observe(this, new BaseObserver<HealthDiseasePage>() {
                    @Override
                    public void onLoading() {
                        showProgressDialog();
                    }

                    @Override
                    public void onSuccess(HealthDiseasePage diseasePage) {
                        hideProgressDialog();
                        // Only a null page gives the no-data toast; a page object with no diseases
                        // appends nothing and shows no message.
                        if (diseasePage != null && StringUtils.isNotNull(diseasePage)) {
                            // Every successful page overwrites pageCount, so the load-more limit
                            // follows the latest reply.
                            pageCount=diseasePage.getPageCount();
                            // Each page is appended, not replaced. A new search must clear the
                            // list and reset pageIndex before calling this.
                            // size is the item count before this page is appended; the list is
                            // scrolled to that old end.
                            int size=listDiseaseSearch.size();
                            listDiseaseSearch.addAll(diseasePage.getHealthDiseases());
                            adapter.notifyDataSetChanged();
                            // Scrolling to the old size brings the first new item into view; on
                            // the first page size is 0, so the list starts at the top.
                            rvItemSearch.scrollToPosition(size);
                        } else {
                            ShowUtils.showToast("对不起,没有找到数据！");
                        }
                    }

                    @Override
                    public void onError(String message) {
                        hideProgressDialog();
                        ShowUtils.showToast(message);
                        // Stepping back undoes the increment made by load-more, so the next
                        // load-more asks for the same page again; pageIndex is never taken below
                        // 1.
                        if (pageIndex > 1) pageIndex--;
                    }
                });
    }

    @Override
    protected void initEvents() {
        // The position maps straight into listDiseaseSearch because the adapter was built on that
        // list; the disease's ID and name go to the detail screen.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle=new Bundle();
                bundle.putString("diseaseID",listDiseaseSearch.get(position).getJBID());
                bundle.putString("diseaseName",listDiseaseSearch.get(position).getJBMC());
                startCOActivity(HealthBKDiseaseDetailActivity.class,bundle);
            }
        });

        easylayout.addEasyEvent(new EasyRefreshLayout.EasyEvent() {
            @Override
            public void onLoadMore() {
                // The work runs 500 ms later through a Handler on the current thread; the load
                // view is closed first, whether or not another page is fetched.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        easylayout.closeLoadView();
                        // pageIndex advances before the limit check. With pageCount 3 and
                        // pageIndex 3, it becomes 4, and 4 > 3, so the last-page toast shows and
                        // no request is sent.
                        pageIndex++;
                        if(pageIndex>pageCount){
                            ShowUtils.showToast("已经是最后一页！");
                            return;
                        }
                        getDiseaseByCondition();
                        easylayout.loadMoreComplete();
                    }
                }, 500);
            }

            @Override
            public void onRefreshing() {
            }
        });

        llSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the search area hides the soft keyboard, as on the main disease screen.
                InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                switch (view.getId()) {
                    case R.id.llSearch:
                        imm.hideSoftInputFromWindow(view.getWindowToken(),0);
                        break;
                    default:
                        break;
                }
            }
        });

        btnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A non-empty keyword starts a fresh search: the old results are cleared and shown
                // as empty at once, then page 1 is requested with the current text.
                if(!"".equalsIgnoreCase(etSearch.getText().toString().trim())&&etSearch.getText().toString()!=null){
                    listDiseaseSearch.clear();
                    adapter.notifyDataSetChanged();
                    pageIndex=1;
                    getDiseaseByCondition();
                }else {
                    ShowUtils.showToast("请输入查找关键字！");
                }
            }
        });

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Same trigger as the main screen, the send action or an Enter key-down, so one
                // Enter press runs one search.
                if (actionId == EditorInfo.IME_ACTION_SEND
                        || (keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER
                        && keyEvent.getAction() == KeyEvent.ACTION_DOWN)) {
                    if(!"".equalsIgnoreCase(etSearch.getText().toString().trim())&&etSearch.getText().toString()!=null){
                        listDiseaseSearch.clear();
                        adapter.notifyDataSetChanged();
                        pageIndex=1;
                        getDiseaseByCondition();
                    }else {
                        ShowUtils.showToast("请输入查找关键字！");
                        // An empty keyword leaves the event unconsumed and keeps the current
                        // results on screen.
                        return false;
                    }
                    return true;
                }
                return false;
            }
        });
    }
}
