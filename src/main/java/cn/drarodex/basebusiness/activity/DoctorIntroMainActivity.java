/*
 * Shows a list of departments and, when one is tapped, stores it in DoctorIntroData and opens
 * DoctorByDepartmentActivity, passing on the entry type, department id and popup texts. The TYPE
 * extra picks the data source. With "1" the search bar is hidden and the list is filled from
 * getDepartmentList(). With "2" the search bar is shown, getDocDepartmentList is started and the
 * local database list is observed. A keyword search detaches the database observer and swaps in a
 * fuzzy-query LiveData. Each observer that fills the list clears and refills, in place, the one
 * docDepartmentList that the adapter wraps.
 */
package cn.drarodex.basebusiness.activity;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.Observer;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.drarodex.basebusiness.R;
import cn.drarodex.basebusiness.R2;
import cn.drarodex.basebusiness.activity.adapter.DocDepartmentAdapter;
import cn.drarodex.basebusiness.data.DoctorIntroData;
import cn.drarodex.basebusiness.domain.DocDepartment;
import cn.drarodex.basebusiness.viewModel.DoctorIntroViewModel;
import cn.drarodex.core.base.BaseActivity;
import cn.drarodex.core.base.BaseObserver;
import cn.drarodex.core.base.recyclerview.DividerListItemDecoration;
import cn.drarodex.core.utils.ShowUtils;
import cn.drarodex.core.utils.StringUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 医生介绍 科室列表.
 */
@Route(path = "/service/DoctorIntroMainActivity")
public class DoctorIntroMainActivity extends BaseActivity {

    @BindView(R2.id.rvDocDepartment)
    RecyclerView rvDocDepartment;   //科室列表

    @BindView(R2.id.edtSearch)
    EditText edtSearch; //搜索框

    @BindView(R2.id.btnSearch)
    Button btnSearch;   //搜索按钮

    @BindView(R2.id.llSearch)
    LinearLayout llSearch;   //整个搜索框

    private DocDepartmentAdapter departmentAdapter;
    private DoctorIntroViewModel doctorIntroViewModel;

    /**
     * TYPE, THEME_BT and THEME_NR are the extra keys read here and forwarded unchanged to the next
     * screen on item click.
     */
    public final static String TYPE = "TYPE";   //判断是预留号,还是挂号跳转过来的标识
    public final static String THEME_BT = "THEME_BT";   //预留号,还是预约挂号的标题
    public final static String THEME_NR = "THEME_NR";   //预留号,还是预约挂号的内容
    private String type = "";   //判断是预留号,还是挂号跳转
    private String themeBT = "";    //预留号,还是挂号的标题
    private String themeNR = "";    //预留号,还是挂号的提示
    /**
     * The adapter is built on this instance and the click handler indexes it by position, so it is
     * cleared and refilled, never reassigned.
     */
    private List<DocDepartment> docDepartmentList = new ArrayList<>();
    private CharSequence searchHint;    //获取焦点前的搜索框提示
    /**
     * Kept so searchDepartment can detach its observer; it stays null when TYPE is "1".
     */
    private LiveData<List<DocDepartment>> departmentListLiveData;   //数据库科室列表
    /**
     * Holds the latest query so the next search can detach the previous observer before starting a
     * new one.
     */
    private LiveData<List<DocDepartment>> searchLiveData;   //当前搜索结果

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.m_base_activity_doctor_intro_main);
        setTitleName("医生介绍");

        // A missing extra gives null; the "1".equals and "2".equals checks below then just fail
        // without error.
        type = getIntent().getStringExtra(TYPE);
        themeBT = getIntent().getStringExtra(THEME_BT);
        themeNR = getIntent().getStringExtra(THEME_NR);

        departmentAdapter = new DocDepartmentAdapter(docDepartmentList);
        rvDocDepartment.setAdapter(departmentAdapter);
        rvDocDepartment.setLayoutManager(new LinearLayoutManager(this));
        rvDocDepartment.addItemDecoration(new DividerListItemDecoration(DividerListItemDecoration.VERTICAL));

        doctorIntroViewModel = findViewModel(DoctorIntroViewModel.class);

        // Only "1" and "2" are handled; any other TYPE, including null, loads nothing and leaves
        // the search bar at its layout visibility.
        if ("1".equals(type)) {  //主页跳转
            llSearch.setVisibility(View.GONE);
            getDepartmentList();    //获取科室数据
        } else if ("2".equals(type)) {   //预约挂号获取科室
            llSearch.setVisibility(View.VISIBLE);
            // Its success only closes the progress dialog; the rows shown come from the database
            // observer started next.
            getDocDepartmentList();    //获取科室数据
            getDepartmentListFromDB();
        }

    }

    @Override
    protected void initEvents() {
        rvDocDepartment.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Position indexes docDepartmentList directly, which matches the adapter rows
                // because both use the same list.
                DocDepartment docDepartment = docDepartmentList.get(position);
                // The whole department object is stored in DoctorIntroData, in addition to its id
                // in the bundle.
                DoctorIntroData.setDocDepartment(docDepartment);
                Bundle bundle = new Bundle();
                bundle.putString(TYPE, type);
                bundle.putString("department_id", docDepartment.getDepartmentId());  //科室id
                bundle.putString(THEME_BT, themeBT);    //弹窗提示标题
                bundle.putString(THEME_NR, themeNR);    //弹窗提示内容
                startCOActivity(DoctorByDepartmentActivity.class, bundle);   //根据科室获取医生列表
            }
        });

        edtSearch.setOnKeyListener(new View.OnKeyListener() {   //edit输入监听
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Any key press pulls focus to the box; returning false leaves the key to normal
                // handling.
                edtSearch.requestFocus();
                return false;
            }
        });

        edtSearch.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The hint is hidden while the box has focus and put back on focus loss, so
                // clearFocus() before a search restores it.
                if (hasFocus) {
                    searchHint = edtSearch.getHint();
                    edtSearch.setHint("");
                } else {
                    edtSearch.setHint(searchHint);
                }
            }
        });

        edtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Either the IME send action or an Enter key-down event triggers a search; Enter
                // key-up and other actions return false.
                if (actionId == EditorInfo.IME_ACTION_SEND
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                        && event.getAction() == KeyEvent.ACTION_DOWN)) {
                    String key = edtSearch.getText().toString();
                    if (StringUtils.isStrEmpty(key)) {
                        ShowUtils.showToast("请先输入科室关键字");//监听后提示框
                        // Empty input shows a toast and returns false, so the editor action is not
                        // consumed.
                        return false;
                    } else {
                        // Clearing focus first restores the hint through the focus listener.
                        edtSearch.clearFocus(); //清除焦点
                        searchDepartment(key); //搜索功能;
                    }
                    return true;
                }
                return false;
            }
        });

        btnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button checks with StringUtils.isNotEmpty instead of isStrEmpty; neither
                // search path trims the text.
                if (StringUtils.isNotEmpty(edtSearch.getText().toString())) {
                    edtSearch.clearFocus(); //清除焦点
                    String key = edtSearch.getText().toString();
                    searchDepartment(key);
                } else {
                    ShowUtils.showToast("请输入要搜索的内容");
                }
            }
        });

    }

    /**
     * Shows the progress dialog while loading and hides it on both success and error; on success
     * the list is replaced in place and the adapter redrawn.
     */
    private void getDepartmentList() {
        doctorIntroViewModel.getDepartmentList().observe(this, new BaseObserver<List<DocDepartment>>() {
            @Override
            public void onLoading() {
                showProgressDialog();
            }

            @Override
            public void onSuccess(List<DocDepartment> data) {
                hideProgressDialog();
                docDepartmentList.clear();
                docDepartmentList.addAll(data);
                departmentAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(String errorMsg) {
                hideProgressDialog();
                ShowUtils.showToast(errorMsg);
            }
        });
    }

    private void getDocDepartmentList() {
        doctorIntroViewModel.getDocDepartmentList().observe(this, new BaseObserver<List<DocDepartment>>() {
            @Override
            public void onLoading() {
                showProgressDialog();
            }

            @Override
            public void onSuccess(List<DocDepartment> data) {
                hideProgressDialog();
            }

            @Override
            public void onError(String errorMsg) {
                hideProgressDialog();
                ShowUtils.showToast(errorMsg);
            }
        });
    }

    //数据库 执行异步查询
    private void getDepartmentListFromDB() {
        // Observed until the first search. Each change replaces the whole list.
        departmentListLiveData = doctorIntroViewModel.getDepartmentListFromDB();
        departmentListLiveData
                .observe(this, new Observer<List<DocDepartment>>() {   //监听对象
                    @Override
                    public void onChanged(@Nullable List<DocDepartment> docDepartments) {
                        docDepartmentList.clear();
                        docDepartmentList.addAll(docDepartments);
                        departmentAdapter.notifyDataSetChanged();
                    }
                });
    }

    //数据库 模糊查询
    private void searchDepartment(String department) {
        // Detaching the database observer stops later table changes from overwriting the search
        // results; after the first search the full list is not observed again in this activity.
        if (departmentListLiveData != null) {
            departmentListLiveData.removeObservers(this);
        }
        // Removing the previous search observer means only the newest query can update the list.
        if (searchLiveData != null) {
            searchLiveData.removeObservers(this);
        }
        // The key is wrapped in % on both sides for the fuzzy match, e.g. "外科" becomes "%外科%".
        searchLiveData = doctorIntroViewModel.searchDepartment("%" + department + "%");
        searchLiveData
                .observe(this, new Observer<List<DocDepartment>>() {
                    @Override
                    public void onChanged(@Nullable List<DocDepartment> docDepartments) {
                        // A null or empty result only shows a toast and keeps the rows already
                        // shown.
                        if (docDepartments == null || docDepartments.size() == 0) {
                            ShowUtils.showToast("抱歉,找不到搜索的科室!");
                        } else {
                            docDepartmentList.clear();
                            docDepartmentList.addAll(docDepartments);
                            departmentAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }

}
