/*
 * Lets the user search diagnosis templates by keyword, tick any number of them, and return the
 * ticked ones to the calling screen as diagnosis records. A search from the button or from the
 * keyboard's search action resets to page 1, and its results replace the list. Pulling up at the
 * bottom asks for the next page and appends it. The shared listDiagnosis backs the adapter, and
 * each row's checked flag is stored on its template so that submit can collect the picks later.
 * Pressing OK builds the records, puts them in the result intent and closes the screen.
 */
package cn.drarodex.module_medical.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import cn.drarodex.core.base.BaseActivity;
import cn.drarodex.core.base.BaseObserver;
import cn.drarodex.core.base.recyclerview.DividerListItemDecoration;
import cn.drarodex.core.utils.ShowUtils;
import cn.drarodex.core.utils.ToolUtils;
import cn.drarodex.module_medical.R;
import cn.drarodex.module_medical.R2;
import cn.drarodex.module_medical.domain.DiagnosisRecord;
import cn.drarodex.module_medical.domain.DiagnosisTemplat;
import cn.drarodex.module_medical.ui.adapter.DiagnosisTemplateSearchAdapter;
import cn.drarodex.module_medical.viewmodel.MedicalVM;

import com.ajguan.library.EasyRefreshLayout;
import com.ajguan.library.LoadModel;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索诊断模板
 */
public class SearchDiagnosisActivity extends BaseActivity {

    /**
     * These views are filled in by SearchDiagnosisActivity_ViewBinding, which writes these
     * package-visible fields directly, so making them private would break that class.
     */
    @BindView(R2.id.etSearch)
    EditText etSearch;
    @BindView(R2.id.btnSearch)
    Button btnSearch;
    @BindView(R2.id.rvDiagnosis)
    RecyclerView rvDiagnosis;
    @BindView(R2.id.easylayout)
    EasyRefreshLayout easylayout;
    @BindView(R2.id.btnOK)
    Button btnOK;
    private DiagnosisTemplateSearchAdapter adapter;
    private MedicalVM viewModel;
    /**
     * Backs the adapter directly, so it is changed in place and never reassigned; clearing or
     * appending here and then calling notifyDataSetChanged is how the list on screen changes.
     */
    private ArrayList<DiagnosisTemplat> listDiagnosis = new ArrayList<>();
    /**
     * Filled by submit and sent back in the result intent under SELECTED_LIST_TEMP.
     */
    private ArrayList<DiagnosisRecord> listSelect = new ArrayList<>();
    /**
     * One-based page sent with each query; search resets it to 1, each load-more raises it by one,
     * and a failed load-more puts it back.
     */
    private int pageIndex = 1;// 当前页码
    private int pageSize = 50;// 每页显示数量
    /**
     * True while the pending query is a load-more, so its results are appended and the footer is
     * closed; false for a fresh search, whose results replace the list.
     */
    private boolean isMore;// 加载状态
    /**
     * Trimmed keyword of the last accepted search; load-more reuses it, so editing the text box
     * without searching again does not change later pages.
     */
    private String searchKey = "";// 当前搜索条件
    public static final String SELECTED_LIST_TEMP = "selectDiagnosis";
    public static final int RESULT_CODE = 1;


    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.m_med_activity_search_diagnosis);
        setTitleName("添加诊断");

        viewModel = findViewModel(MedicalVM.class);
        adapter = new DiagnosisTemplateSearchAdapter(listDiagnosis);

        rvDiagnosis.setAdapter(adapter);
        rvDiagnosis.setLayoutManager(new LinearLayoutManager(this));
        rvDiagnosis.addItemDecoration(new DividerListItemDecoration(5, DividerListItemDecoration.VERTICAL));
        easylayout.setLoadMoreModel(LoadModel.COMMON_MODEL);
        // Only pull-up load-more is used here; pull-down refresh is turned off.
        easylayout.setEnablePullToRefresh(false);
    }

    @Override
    protected void initEvents() {


        btnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search();
            }
        });

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                }
                // Returning false leaves the action unconsumed, so the editor's default handling
                // still runs after the search starts.
                return false;
            }
        });
        //选中
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Toggles the row's own CheckBox and then copies its state onto the template at
                // that position; submit reads the template flag, not the view.
                CheckBox cbSelect = (CheckBox) view.findViewById(R.id.cbSelect);
                if (cbSelect.isChecked()) {//如果被选中，再次点击取消
                    cbSelect.setChecked(false);
                } else {
                    cbSelect.setChecked(true);
                }
                listDiagnosis.get(position).setChecked(cbSelect.isChecked());
            }
        });
        //提交
        btnOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (submit()) {
                    Intent intent = new Intent();
                    intent.putExtra(SELECTED_LIST_TEMP, listSelect);
                    setResult(RESULT_CODE, intent);
                    finish();
                }
            }
        });
        //上拉加载
        easylayout.addEasyEvent(new EasyRefreshLayout.EasyEvent() {
            @Override
            public void onLoadMore() {
                // Example: after a search shows page 1, a pull-up sets pageIndex to 2 and requests
                // page 2 with the same searchKey and pageSize of 50.
                isMore = true;
                pageIndex = pageIndex + 1;
                getDiagnosisTemplate();
            }
            @Override
            public void onRefreshing() {

            }
        });
    }

    /**
     * 搜索
     */
    private void search() {
        // A keyword that is empty after trimming is rejected before any paging state is touched.
        if (etSearch.getText().toString().trim().length() < 1) {
            ShowUtils.showToast("搜索条件不能为空");
            return;
        }
        pageIndex=1;
        isMore = false;
        searchKey = etSearch.getText().toString().trim();
        getDiagnosisTemplate();
    }

    /**
     * 根据搜索条件查询模板。
     */
    private void getDiagnosisTemplate() {
        viewModel.getDiagnosisTemplats(searchKey,pageIndex,pageSize).observe(this, new BaseObserver<List<DiagnosisTemplat>>() {
            @Override
            public void onSuccess(List<DiagnosisTemplat> list) {
                // For a non-empty page, a load-more appends to the list, while a fresh search
                // clears the list first; the keyboard is closed in both cases.
                if (list != null && list.size() >= 1) {
                    if(isMore){
                        easylayout.loadMoreComplete();
                    }else {
                        listDiagnosis.clear();
                    }
                    ToolUtils.closeKeybord(etSearch,SearchDiagnosisActivity.this);
                    listDiagnosis.addAll(list);
                    adapter.notifyDataSetChanged();
                } else {
                    // An empty page leaves the list as it was; on a load-more it means there are
                    // no further pages, and on a fresh search it means nothing matched.
                    if (isMore) {
                        easylayout.loadMoreComplete();
                        ShowUtils.showToast("最后一页喽");
                    } else {
                        ShowUtils.showToast("暂无该诊断模板");
                    }
                }
            }
            @Override
            public void onError(String mes) {
                if (isMore) {
                    easylayout.loadMoreComplete();
                    // Undoes the increment made in onLoadMore, so the next pull-up asks for the
                    // same page again.
                    pageIndex = pageIndex - 1;
                }
                ShowUtils.showToast(mes);
            }
            @Override
            public void onLoading() {

            }
        });
    }

    /**
     * 提交
     */
    private boolean submit() {
        boolean isSelect = false;
        // Walks every loaded template, including those from appended pages, and turns each checked
        // one into a record carrying its ICD, its JBID, and its MC as LCZD; contains() relies on
        // DiagnosisRecord's equals to skip a record already listed.
        for (int i = 0; i < listDiagnosis.size(); i++) {
            DiagnosisTemplat diagnosisTemplat = listDiagnosis.get(i);
            if (diagnosisTemplat.getChecked()) {
                DiagnosisRecord diagnosisRecord = new DiagnosisRecord();
                diagnosisRecord.setICD(diagnosisTemplat.getICD());
                diagnosisRecord.setJBID(diagnosisTemplat.getJBID());
                diagnosisRecord.setLCZD(diagnosisTemplat.getMC());
                if (!listSelect.contains(diagnosisRecord)) {
                    listSelect.add(diagnosisRecord);
                }
                isSelect = true;
            }
        }
        // Returns true only when at least one template is checked; otherwise a toast asks for a
        // selection and the screen stays open.
        if (isSelect) {
            return true;
        } else {
            ShowUtils.showToast("请至少选择一项");
            return false;
        }
    }

}
