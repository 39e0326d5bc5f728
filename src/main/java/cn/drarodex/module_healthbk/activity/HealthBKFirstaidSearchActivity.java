/*
 * Searches first-aid entries by keyword and shows them in a list that pages 20 rows per request.
 * The starting keyword comes from the CONDITION intent extra and is searched at once. Later
 * searches from the button or the keyboard clear the list and restart at page 1. Load-more
 * gestures advance pageIndex and append the next page, and stop once it passes pageCount, which
 * each successful response refreshes. listFirstaid, pageIndex and pageCount are shared by the
 * event handlers and the response observer, and tapping a row opens its detail screen with the
 * row's id and name.
 */
package cn.drarodex.module_healthbk.activity;

import android.os.Bundle;
import android.os.Handler;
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
import cn.drarodex.module_healthbk.adapter.HealthFirstaidClassAdapter;
import cn.drarodex.module_healthbk.domain.HealthFirstaidClassDetail;
import cn.drarodex.module_healthbk.domain.HealthFirstaidClassPage;
import cn.drarodex.module_healthbk.viewmodel.HealthBKViewModel;

import com.ajguan.library.EasyRefreshLayout;
import com.ajguan.library.LoadModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class HealthBKFirstaidSearchActivity extends BaseActivity {
    /**
     * Intent extra key for the initial search text, which is put into etSearch before the first
     * request.
     */
    public static final String CONDITION = "condition";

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

    /**
     * One-based number of the page last requested. A new search resets it to 1, load-more raises
     * it, and an error above page 1 lowers it again.
     */
    private int pageIndex = 1;
    /**
     * Total pages from the last successful response. Starting at 1 means a load-more before any
     * answer asks for page 2, finds 2 > 1 and sends no request.
     */
    private int pageCount = 1;

    /**
     * Holds the rows of every loaded page. The adapter is built on this same instance, so it is
     * only mutated in place and then followed by notifyDataSetChanged, never reassigned.
     */
    private List<HealthFirstaidClassDetail> listFirstaid = new ArrayList<>();
    private HealthFirstaidClassAdapter adapter;

    private HealthBKViewModel healthBKViewModel;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.m_bk_activity_healthbk_secondary_item_main);
        setTitleName("急救查询");
        etSearch.setText(getIntent().getStringExtra(CONDITION));
        healthBKViewModel = findViewModel(HealthBKViewModel.class);
        // Fetches page 1 for the intent keyword. Its callbacks use adapter, which is assigned on
        // the next line.
        getFirstaidByCondition();
        adapter = new HealthFirstaidClassAdapter(listFirstaid);
        rvItemSearch.setAdapter(adapter);
        rvItemSearch.setLayoutManager(new LinearLayoutManager(this));
        rvItemSearch.addItemDecoration(new DividerListItemDecoration(DividerListItemDecoration.VERTICAL));

        easylayout.setLoadMoreModel(LoadModel.COMMON_MODEL);
        // Only load-more is used. Pull-to-refresh is off, so onRefreshing has nothing to do.
        easylayout.setEnablePullToRefresh(false);
    }

    @Override
    protected void initEvents() {
        easylayout.addEasyEvent(new EasyRefreshLayout.EasyEvent() {
            @Override
            public void onLoadMore() {
                // Runs 500 ms later on a Handler of the calling thread. It closes the load view,
                // then advances the page.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        easylayout.closeLoadView();
                        pageIndex++;
                        // Example: with pageCount 3 and pageIndex 3, the index becomes 4 > 3, so
                        // the toast shows and no request is sent.
                        if (pageIndex > pageCount) {
                            ShowUtils.showToast("已经是最后一页！");
                            return;
                        }
                        getFirstaidByCondition();
                        // Marks load-more complete as soon as the request starts, not when its
                        // response arrives.
                        easylayout.loadMoreComplete();
                    }
                }, 500);
            }

            @Override
            public void onRefreshing() {

            }
        });

        rvItemSearch.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The adapter shows listFirstaid itself, so the click position indexes it
                // directly.
                HealthFirstaidClassDetail firstaidClassDetail = listFirstaid.get(position);
                Bundle bundle = new Bundle();
                bundle.putString("Id", firstaidClassDetail.getJJZSID());
                bundle.putString("firstaidName", firstaidClassDetail.getJJMC());
                startCOActivity(HealthBKFirstaidClassDetailActivity.class, bundle);

            }
        });

        llSearch.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Tapping the search bar area hides the soft keyboard, using the tapped view's
                // window token.
                if (v.getId() == R.id.llSearch) {
                    // hide the soft keyboard
                    ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE))
                            .hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
        });
        btnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A keyword that is empty or only whitespace gets a toast and no request.
                if ("".equalsIgnoreCase(etSearch.getText().toString().trim()) || etSearch.getText().toString() == null) {
                    ShowUtils.showToast("请输入查找关键字！");
                } else {
                    // Old results are cleared before the request, and pageIndex goes back to 1 so
                    // the new keyword starts at its first page. pageCount is replaced when the
                    // response arrives.
                    listFirstaid.clear();
                    adapter.notifyDataSetChanged();
                    pageIndex = 1;
                    getFirstaidByCondition();
                }

            }
        });
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Accepts the IME send action or a hardware Enter key-down. event is null for
                // soft-keyboard actions, hence the null check before reading it.
                if (actionId == EditorInfo.IME_ACTION_SEND
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                        && event.getAction() == KeyEvent.ACTION_DOWN)) {
                    if ("".equalsIgnoreCase(etSearch.getText().toString().trim()) || etSearch.getText().toString() == null) {
                        ShowUtils.showToast("请输入查找关键字！");
                        // Returning false leaves the action unconsumed, so the keyboard's default
                        // handling still runs.
                        return false;
                    } else {
                        listFirstaid.clear();
                        adapter.notifyDataSetChanged();
                        pageIndex = 1;
                        getFirstaidByCondition();
                    }
                    // Consumes the action once a search has started.
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Reads the box's current trimmed text at each call, so a load-more also uses whatever text is
     * there now. Each call attaches a new observer with this activity as owner.
     */
    private void getFirstaidByCondition() {
        healthBKViewModel.getFirstaidByCondition(etSearch.getText().toString().trim(), pageIndex, 20).observe(this, new BaseObserver<HealthFirstaidClassPage>() {
            @Override
            public void onLoading() {
                showProgressDialog();
            }

            @Override
            public void onSuccess(HealthFirstaidClassPage data) {
                hideProgressDialog();
                // pageCount is taken from every successful response, including an empty one.
                pageCount = data.getPageCount();
                // An empty or missing page leaves the list unchanged and shows a toast.
                if (data.getHealthFirstaidClassDetail() == null || data.getHealthFirstaidClassDetail().size() == 0) {
                    ShowUtils.showToast("未找到相关记录！");
                    adapter.notifyDataSetChanged();
                } else {
                    // The row count is taken before appending, so the scroll targets the first
                    // row of the new page. For example, with 20 rows loaded it scrolls to
                    // position 20.
                    int count = listFirstaid.size();
                    listFirstaid.addAll(data.getHealthFirstaidClassDetail());
                    adapter.notifyDataSetChanged();
                    rvItemSearch.scrollToPosition(count);
                }
            }

            @Override
            public void onError(String message) {
                hideProgressDialog();
                ShowUtils.showToast(message);
                // Steps back so the next load-more asks for the same page again. Example: page 3
                // fails, pageIndex returns to 2, and the next load-more requests 3. Page 1 is
                // never lowered.
                if (pageIndex > 1) pageIndex--;
            }
        });
    }

}
