/*
 * Searches doctor schedules by name and opens the day schedule of the chosen doctor. initViews
 * sets up the list with an adapter over the list field and obtains SearchViewModel. initEvents
 * registers the search click, may trigger it once from an intent extra, and then registers the
 * item click. Each search asks for page 1 with PAGE_SIZE entries and replaces what the adapter
 * shows.
 */
package cn.drarodex.masses.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.EditText;

import com.alibaba.android.arouter.facade.annotation.Route;

import cn.drarodex.core.base.BaseActivity;
import cn.drarodex.core.base.BaseObserver;
import cn.drarodex.core.utils.ShowUtils;
import cn.drarodex.core.utils.StringUtils;
import cn.drarodex.masses.R;
import cn.drarodex.masses.domain.DepartmentPB;
import cn.drarodex.masses.ui.adapter.SearchDoctorAdapter;
import cn.drarodex.masses.viewmodel.SearchViewModel;
import cn.drarodex.module_hub.RouterStore;

import java.util.ArrayList;
import java.util.List;

/**
 * 按姓名搜索医生排班（预约挂号页进入），点选后进入该医生的排班；从搜索栏进入时带着 condition 直接搜索
 */
@Route(path = RouterStore.DOCTOR_SEARCH)
public class DoctorSearchActivity extends BaseActivity {
    /**
     * Only page 1 of this size is requested; no further pages are fetched here.
     */
    private static final int PAGE_SIZE = 20;

    private EditText edtKeyword;
    private Button btnSearch;
    private SearchViewModel viewModel;
    private SearchDoctorAdapter adapter;
    private final List<DepartmentPB> list = new ArrayList<>();

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_doctor_search);
        setTitleName("搜索医生");
        edtKeyword = findViewById(R.id.edtKeyword);
        btnSearch = findViewById(R.id.btnSearch);
        RecyclerView rvDoctor = findViewById(R.id.rvDoctor);
        rvDoctor.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SearchDoctorAdapter(list);
        rvDoctor.setAdapter(adapter);
        viewModel = findViewModel(SearchViewModel.class);
    }

    @Override
    protected void initEvents() {
        btnSearch.setOnClickListener(v -> {
            String keyword = edtKeyword.getText().toString().trim();
            if (!StringUtils.isNotEmpty(keyword)) {
                ShowUtils.showToast("请输入医生姓名");
                return;
            }
            viewModel.searchDoctorByName(keyword, PAGE_SIZE, 1).observe(this, new BaseObserver<List<DepartmentPB>>() {
                @Override
                public void onLoading() {
                    showProgressDialog();
                }

                @Override
                public void onSuccess(List<DepartmentPB> result) {
                    hideProgressDialog();
                    // A null result is turned into an empty list so the adapter is cleared rather
                    // than keeping the previous search. Both null and empty results show the
                    // not-found toast.
                    adapter.replaceData(result == null ? new ArrayList<DepartmentPB>() : result);
                    if (result == null || result.isEmpty()) {
                        ShowUtils.showToast("未找到相关医生");
                    }
                }

                @Override
                public void onError(String msg) {
                    hideProgressDialog();
                    ShowUtils.showToast(msg);
                }
            });
        });
        // This must stay after the click listener is set, because performClick only runs a
        // listener that is already attached. A condition that fails isNotEmpty starts no search.
        String condition = getIntent().getStringExtra(SearchActivity.CONDITION);
        if (StringUtils.isNotEmpty(condition)) {
            edtKeyword.setText(condition);
            btnSearch.performClick();
        }
        adapter.setOnItemClickListener((a, view, position) -> {
            // The item is read from adapter.getData() at click time, so it matches the list
            // currently shown. The id goes into the bundle as a String; for example, 37 becomes
            // "37".
            DepartmentPB item = adapter.getData().get(position);
            Bundle bundle = new Bundle();
            bundle.putString("DoctorName", item.getDoctorName());
            bundle.putString("DoctorId", item.getDoctorId() + "");
            startCOActivity(YuYueDoctorArrangeByDayActivity.class, bundle);
        });
    }
}
