/*
 * Shows a fixed four-row menu for browsing diseases, plus a keyword search box, and routes each
 * choice to another screen. initViews inflates the layout, attaches mAdapter to mList and then
 * fills that list through initData. Row taps are dispatched by the text of the tapped row. The
 * search button and the keyboard's send or Enter action both hand the trimmed keyword to
 * HealthBKDiseaseSearchListActivity under its CONDITION key. Pull-to-refresh and load-more are
 * both turned off, and the list is only filled once.
 */
package cn.drarodex.module_healthbk.activity;

import android.content.Context;
import android.os.Bundle;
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
import cn.drarodex.core.base.recyclerview.DividerListItemDecoration;
import cn.drarodex.core.utils.ShowUtils;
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

@Route(path = "/bk/HealthBKDiseaseMainActivity")
public class HealthBKDiseaseMainActivity extends BaseActivity {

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
     * Backing list shared with mAdapter; initData adds the rows to it in place, so the adapter
     * must be built on this same instance.
     */
    private List<HealthBKData> mList = new ArrayList<>();
    private HealthBKSimpleAdapter mAdapter;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.m_bk_activity_healthbk_secondary_item_main);
        setTitleName("疾病库");
        mAdapter = new HealthBKSimpleAdapter(mList);
        rvItemSearch.setAdapter(mAdapter);
        rvItemSearch.setLayoutManager(new LinearLayoutManager(this));
        rvItemSearch.addItemDecoration(new DividerListItemDecoration(DividerItemDecoration.VERTICAL));
        easylayout.setEnablePullToRefresh(false);
        easylayout.setLoadMoreModel(LoadModel.NONE);
        // Fills mList after the adapter is attached; because mAdapter already holds the same list,
        // the four menu rows come from here.
        initData();
    }

    @Override
    protected void initEvents() {
        rvItemSearch.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // The route is chosen from the text shown in the tapped row, not from its
                // position, so the labels compared below must match the ones added in initData
                // exactly.
                TextView tvJKBK=view.findViewById(R.id.tvJKBK);
                Bundle bundle=new Bundle();
                bundle.putString("DM",tvJKBK.getText().toString());
                String strJN = tvJKBK.getText().toString().trim();
                // The trimmed text is compared to three of the four labels; anything else,
                // including the fourth label from initData, falls to the else branch. For example,
                // tapping the fourth row matches none of the three tests and opens
                // HealthBKBigDepartmentListActivity.
                if (StringUtils.isNotEmpty(strJN) && strJN.equals("常见疾病")) {
                    // Only the first label passes an extra, a "type" key with value "comm".
                    startCOActivity(HealthBKDiseaseListActivity.class, "type", "comm");
                } else if (StringUtils.isNotEmpty(strJN) && strJN.equals("按部位查询")) {
                    startCOActivity(HealthBKBodyPartListActivity.class);
                } else if (StringUtils.isNotEmpty(strJN) && strJN.equals("按字母查询")) {
                    startCOActivity(HealthBKDiseaseByAlphabetListActivity.class);
                }else {
                    startCOActivity(HealthBKBigDepartmentListActivity.class);
                }
            }
        });
        llSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This listener is set only on llSearch, so a tap on the search area hides the
                // soft keyboard using that view's window token; the default branch does nothing.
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
                // The keyword is sent trimmed; an entry of only spaces, such as "   ", trims to ""
                // and shows a toast instead of opening the search screen.
                if (!"".equalsIgnoreCase(etSearch.getText().toString().trim()) && etSearch.getText().toString() != null) {
                    startCOActivity(HealthBKDiseaseSearchListActivity.class, HealthBKDiseaseSearchListActivity.CONDITION, etSearch.getText().toString().trim());
                } else {
                    ShowUtils.showToast("请输入查找关键字！");
                }
            }
        });
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Reacts to the keyboard's send action or to the Enter key going down; the key-up
                // of the same Enter press fails the ACTION_DOWN test, so one press starts one
                // search.
                if (actionId == EditorInfo.IME_ACTION_SEND
                        || (keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER
                        && keyEvent.getAction() == KeyEvent.ACTION_DOWN)) {
                    if (!"".equalsIgnoreCase(etSearch.getText().toString().trim()) && etSearch.getText().toString() != null) {
                        startCOActivity(HealthBKDiseaseSearchListActivity.class, HealthBKDiseaseSearchListActivity.CONDITION, etSearch.getText().toString().trim());
                    } else {
                        ShowUtils.showToast("请输入查找关键字！");
                        // Returning false for an empty keyword leaves the event unconsumed; the
                        // true below marks a started search as handled.
                        return false;
                    }
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Builds the four menu rows, each with 0 as its first value; their order here is the order
     * shown, and their texts are what the click handler matches on.
     */
    private void initData() {
        HealthBKData item1 = new HealthBKData(0, "常见疾病");
        HealthBKData item2 = new HealthBKData(0, "按部位查询");
        HealthBKData item3 = new HealthBKData(0, "按字母查询");
        HealthBKData item4 = new HealthBKData(0, "按科室查询");
        mList.add(item1);
        mList.add(item2);
        mList.add(item3);
        mList.add(item4);
    }
}
