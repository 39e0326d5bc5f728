/*
 * Shows a search screen where the user picks a category from a grid, enters a keyword and is
 * routed through RouterUtils to a search activity for that category. The category list depends on
 * the account type: an account type of "20" gets three categories and any other gets four.
 * currentItem indexes whichever list was chosen, so gotoSearch maps the same index differently in
 * the two cases. The keyword is sent upper-cased under the CONDITION key, and the window is marked
 * secure.
 */
package cn.drarodex.masses.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;

import cn.drarodex.core.base.BaseActivity;
import cn.drarodex.core.base.recyclerview.DividerGridItemDecoration;
import cn.drarodex.core.utils.SPUtils;
import cn.drarodex.core.utils.ShowUtils;
import cn.drarodex.core.utils.StringUtils;
import cn.drarodex.core.utils.ToolUtils;
import cn.drarodex.masses.R;
import cn.drarodex.masses.data.UserData;
import cn.drarodex.masses.ui.adapter.MainSearchAdapter;
import cn.drarodex.basebusiness.utils.RouterUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SearchActivity extends BaseActivity {

    /**
     * Shared-preferences key that is removed when the clear button is pressed.
     */
    public static final String SEARCH_TYPE = "SEARCH_TYPE";
    /**
     * Extra key under which the upper-cased keyword is passed to the routed activity.
     */
    public static final String CONDITION = "condition";
    @BindView(R.id.edtKeyword)
    EditText edtKeyword;
    @BindView(R.id.btnFilter)
    Button btnFilter;
    @BindView(R.id.btnSearch)
    Button btnSearch;
    @BindView(R.id.rvSearchType)
    RecyclerView rvSearchType;
    @BindView(R.id.rvSearchHistory)
    RecyclerView rvSearchHistory;
    @BindView(R.id.btnClean)
    Button btnClean;

    private MainSearchAdapter adapter;
    private List<String> listHistory = new ArrayList<>();

    /**
     * Four-entry list; in gotoSearch its index 0 routes to the contact search.
     */
    private String[] arrTypeForStaff = {"通讯录", "医生", "疾病", "药品"};
    private String[] arrTypeForPatient = {"医生", "疾病", "药品"};

    private PopupWindow popupMenu;
    private ArrayAdapter<String> adapterSearchType = null;
    /**
     * Index into the active category list; it starts at 0, matching the initial filter text set in
     * initViews.
     */
    private int currentItem = 0;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_search);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        setTitleName("搜索");

        edtKeyword.setFocusable(true);
        edtKeyword.setFocusableInTouchMode(true);
        edtKeyword.requestFocus();

        adapter = new MainSearchAdapter(listHistory);
        rvSearchHistory.setAdapter(adapter);

        final List<String> listType;
        // Only an exact "20" selects the three-entry list, and any other value selects the
        // four-entry one. A null account type throws here.
        if (UserData.getBaseUser().getAccType().equals("20")) {
            listType = Arrays.asList(arrTypeForPatient);
            btnFilter.setText("医生");
        } else {
            listType = Arrays.asList(arrTypeForStaff);
            btnFilter.setText("通讯录");
        }

        // This local adapter shadows the history adapter field within initViews only.
        SerchTypeAdapter adapter = new SerchTypeAdapter(listType);
        rvSearchType.setAdapter(adapter);
        // Four columns hold the four-entry list in one row; the three-entry list leaves one cell
        // empty.
        rvSearchType.setLayoutManager(new GridLayoutManager(this, 4));
        rvSearchType.addItemDecoration(new DividerGridItemDecoration(ToolUtils.dp2px(this, 6.0F)));

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // For example, picking index 2 in the four-entry list shows the hint "搜索疾病", sets
                // the filter text and makes gotoSearch open the disease search.
                edtKeyword.setHint("搜索" + listType.get(i));
                btnFilter.setText(listType.get(i));
                currentItem = i;
            }
        });

        // FLAG_SECURE blocks screenshots and display on non-secure screens for this window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
    }

    @Override
    protected void initEvents() {
        btnSearch.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        gotoSearch();
                    }
                }
        );

        edtKeyword.setOnEditorActionListener(
                new TextView.OnEditorActionListener() {
                    @Override
                    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                        // Fires for the IME search action or an Enter key event. The empty-keyword
                        // check is made here only; the search button calls gotoSearch directly.
                        if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                            if (StringUtils.isStrEmpty(edtKeyword.getText().toString().trim())) {
                                ShowUtils.showToast("请先输入搜索内容");
                            } else {
                                gotoSearch();
                            }
                        }

                        // Returning false leaves the event unconsumed, so default editor handling
                        // still runs.
                        return false;
                    }
                }
        );

        btnClean.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //清空历史记录
                        SPUtils.remove(SearchActivity.this, SEARCH_TYPE);
                        initHistorylist();
                        ShowUtils.showToast("历史已清空!");
                    }
                }
        );
    }

    private void initHistorylist() {

    }



    private void gotoSearch() {
        // The same index maps to different routes for each list: with account type "20", index 1
        // opens the disease search; otherwise it opens the doctor search.
        if (UserData.getBaseUser().getAccType().equals("20")) {
            switch (currentItem) {
                case 0: //医生
                    RouterUtils.start("/app/DoctorSerchActivity", CONDITION, edtKeyword.getText().toString().toUpperCase());
                    break;
                case 1: //疾病
                    RouterUtils.start("/bk/HealthBKDiseaseSearchListActivity", CONDITION, edtKeyword.getText().toString().toUpperCase());
                    break;
                case 2: //药品
                    RouterUtils.start("/bk/HealthBKDrugSearchListActivity", CONDITION, edtKeyword.getText().toString().toUpperCase());
                    break;
            }
        } else {
            switch (currentItem) {
                case 0: //通讯录
                    RouterUtils.start("/contact/ContactSearchHisActivity", CONDITION, edtKeyword.getText().toString().toUpperCase());
                    break;
                case 1: //医生
                    RouterUtils.start("/app/DoctorSerchActivity", CONDITION, edtKeyword.getText().toString().toUpperCase());
                    break;
                case 2: //疾病
                    RouterUtils.start("/bk/HealthBKDiseaseSearchListActivity", CONDITION, edtKeyword.getText().toString().toUpperCase());
                    break;
                case 3: //药品
                    RouterUtils.start("/bk/HealthBKDrugSearchListActivity", CONDITION, edtKeyword.getText().toString().toUpperCase());
                    break;
            }
        }

    }


    /**
     * Grid adapter that puts each category string into the tvName view of item_string.
     */
    class SerchTypeAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public SerchTypeAdapter(@Nullable List<String> data) {
            super(R.layout.item_string, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            helper.setText(R.id.tvName, item);
        }
    }
}
