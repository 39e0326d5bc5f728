/*
 * Top page of the drug library, showing four fixed menu entries and a keyword search box. Tapping
 * an entry routes by the text shown in the row. The first three names open their own screens, and
 * the fourth entry falls through to HealthBKDrugRescueActivity with the row's ID text, name and a
 * "rescue" type. The search button and the keyboard's send or Enter key both trim the keyword and
 * open HealthBKDrugSearchListActivity with it under "condition". Both refuse empty input with a
 * toast.
 */
package cn.drarodex.module_healthbk.activity;

import android.app.Activity;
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

/**
 * @des 药品库一级页面
 */
@Route(path = "/bk/HealthBKDrugMainActivity")
public class HealthBKDrugMainActivity extends BaseActivity {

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
     * Holds the menu entries shown by the adapter; initData fills it with four rows.
     */
    private HealthBKSimpleAdapter mAdapter;
    private List<HealthBKData> mList = new ArrayList<>();


    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.m_bk_activity_healthbk_secondary_item_main);
        setTitleName("药物库");
        mAdapter = new HealthBKSimpleAdapter(mList);
        rvItemSearch.setAdapter(mAdapter);
        rvItemSearch.setLayoutManager(new LinearLayoutManager(this));
        rvItemSearch.addItemDecoration(new DividerListItemDecoration(DividerListItemDecoration.VERTICAL));

        easylayout.setEnablePullToRefresh(false);
        // Both pull directions are turned off because the menu is a fixed list with nothing to
        // page.
        easylayout.setLoadMoreModel(LoadModel.NONE);

        initData();
    }

    @Override
    protected void initEvents() {
        rvItemSearch.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Routing reads the tapped row's views, not mList, so the item layout must contain
                // tvJKBK and tvId. The text of tvId becomes the class ID passed on.
                TextView tvName = view.findViewById(R.id.tvJKBK);
                TextView tvId = view.findViewById(R.id.tvId);
                String name = tvName.getText().toString().trim();
                // Matching compares the trimmed displayed text exactly. For example, "常见药物" opens
                // HealthBKDrugClassActivity, and any unmatched name takes the final branch.
                if (StringUtils.isNotEmpty(name) && name.equals("常见药物")){
                    startCOActivity(HealthBKDrugClassActivity.class);
                }else if (StringUtils.isNotEmpty(name) && name.equals("药物分类")){
                    startCOActivity(HealthBKDrugClassPagesActivity.class);
                }else if (StringUtils.isNotEmpty(name) && name.equals("用药须知")){
                    startCOActivity(HealthBKDrugInstructionActivity.class);
                }else {
                    Bundle bundle = new Bundle();
                    // The receiving screen must read these exact literal keys "DRUGCLASS_ID",
                    // "DRUGCLASS_NAME" and "type"; the name is passed untrimmed.
                    bundle.putString("DRUGCLASS_ID",tvId.getText().toString());
                    bundle.putString("DRUGCLASS_NAME",tvName.getText().toString());
                    bundle.putString("type","rescue");

                    startCOActivity(HealthBKDrugRescueActivity.class,bundle);
                }
            }
        });
        llSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the search container hides the soft keyboard for that view's window.
                if (v.getId() == R.id.llSearch) {
                    ((InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
        });
        btnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Whitespace-only input counts as empty: after trim it equals "", so a toast shows
                // and no screen opens.
                if ("".equalsIgnoreCase(etSearch.getText().toString().trim()) || etSearch.getText().toString() == null) {
                    ShowUtils.showToast("请输入查找关键字！");
                    return;
                } else {
                    startCOActivity(HealthBKDrugSearchListActivity.class, "condition", etSearch.getText().toString().trim());
                }
            }
        });

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                // The listener reacts to the IME send action, or to a hardware Enter key only on
                // key-down. Because key-up is ignored, one Enter press starts at most one search.
                if (actionId == EditorInfo.IME_ACTION_SEND || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                        && event.getAction() == KeyEvent.ACTION_DOWN)) {
                    if ("".equalsIgnoreCase(etSearch.getText().toString().trim()) || etSearch.getText().toString() == null) {
                        ShowUtils.showToast("请输入查找关键字！");
                        // Returning false leaves the action to the editor's default handling,
                        // while returning true marks it as consumed after the search opens.
                        return false;
                    } else {
                        startCOActivity(HealthBKDrugSearchListActivity.class, "condition", etSearch.getText().toString().trim());
                        return true;
                    }
                }
                return false;
            }
        });
    }

    private void initData() {
        // Entries are added in display order. The first three names must match the strings
        // compared in the click handler exactly, or those rows fall through to the rescue branch.
        HealthBKData data = new HealthBKData(0, "常见药物");
        HealthBKData data1 = new HealthBKData(0, "药物分类");
        HealthBKData data2 = new HealthBKData(0, "用药须知");
        HealthBKData data3 = new HealthBKData(0, "抢救药物");
        mList.add(data);
        mList.add(data1);
        mList.add(data2);
        mList.add(data3);
    }
}
