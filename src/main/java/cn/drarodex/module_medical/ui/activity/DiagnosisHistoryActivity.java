/*
 * Shows a patient's history in four tabs (visits, assays, auxiliary exams, drugs) in one
 * RecyclerView whose adapter is swapped per tab. Each tab button resets paging and calls its
 * get*History method. That method marks the active tab, stores the tab number 1 to 4 as tvNoInfo's
 * tag, attaches the tab's adapter and observes a view-model request for the current patient in
 * PatientData. The assay, auxiliary and drug tabs load 20 rows per page through the refresh
 * layout's load-more event, which reads the tag to repeat the right fetch. pageIndex and isMore
 * are shared by all four tabs.
 */
package cn.drarodex.module_medical.ui.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import cn.drarodex.core.base.BaseActivity;
import cn.drarodex.core.base.BaseObserver;
import cn.drarodex.core.base.recyclerview.DividerListItemDecoration;
import cn.drarodex.core.utils.DateUtils;
import cn.drarodex.core.utils.ShowUtils;
import cn.drarodex.module_hub.UserData;
import cn.drarodex.module_medical.R;
import cn.drarodex.module_medical.R2;
import cn.drarodex.module_medical.data.PatientData;
import cn.drarodex.module_medical.domain.DiagnosisHistory;
import cn.drarodex.module_medical.domain.HistoryAssay;
import cn.drarodex.module_medical.domain.HistoryAuxiliary;
import cn.drarodex.module_medical.domain.HistoryDrug;
import cn.drarodex.module_medical.domain.Patient;
import cn.drarodex.module_medical.ui.adapter.DiagnosisHistoryAdapter;
import cn.drarodex.module_medical.ui.adapter.HistoryAssayAdapter;
import cn.drarodex.module_medical.ui.adapter.HistoryAuxiliaryAdapter;
import cn.drarodex.module_medical.ui.adapter.HistoryDrugAdapter;
import cn.drarodex.module_medical.viewmodel.MedicalVM;

import com.ajguan.library.EasyRefreshLayout;
import com.ajguan.library.LoadModel;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class DiagnosisHistoryActivity extends BaseActivity {
    /**
     * Intent extra key, read as a boolean everywhere, and a missing extra counts as false. When
     * true, the add button shows and visit rows may open the editor. When false, initViews
     * replaces the current patient with one built from UserData.
     */
    public static final String IS_CAN_EDET = "isCanEdit";
    @BindView(R2.id.rvCommon)
    RecyclerView rvCommon;
    @BindView(R2.id.fabtnAdd)
    FloatingActionButton fabtnAdd;
    @BindView(R2.id.btnDiagnosis)
    Button btnDiagnosis;//就诊
    @BindView(R2.id.btnAssay)
    Button btnAssay;//化验
    @BindView(R2.id.btnAuxiliary)
    Button btnAuxiliary;//特检
    @BindView(R2.id.btnDrug)
    Button btnDrug;//药品
    @BindView(R2.id.tvNoInfo)
    TextView tvNoInfo;
    @BindView(R2.id.easyLayout)
    EasyRefreshLayout easyLayout;
    /**
     * One adapter per tab, each built over its matching list below; only one is attached to
     * rvCommon at a time.
     */
    private DiagnosisHistoryAdapter adapter;
    private HistoryAssayAdapter assayAdapter;
    private HistoryAuxiliaryAdapter auxiliaryAdapter;
    private HistoryDrugAdapter drugAdapter;

    private MedicalVM viewModel;
    /**
     * 1-based page number sent with the assay, auxiliary and drug requests. Every tab button
     * resets it to 1, load-more increments it, and a failed load-more steps it back.
     */
    private int pageIndex = 1;//当前加载至第几页
    /**
     * True while a request comes from load-more, so a result is appended instead of replacing the
     * list. Tab buttons set it to false and onLoadMore sets it to true.
     */
    private boolean isMore = false;//是否为加载更多

    /**
     * The callbacks clear or extend these lists in place before notifying the matching adapter,
     * and the fields are never reassigned.
     */
    private ArrayList<DiagnosisHistory> listDiagnosis = new ArrayList<>();
    private ArrayList<HistoryAssay> listAssay = new ArrayList<>();
    private ArrayList<HistoryAuxiliary> listAuxiliary = new ArrayList<>();
    private ArrayList<HistoryDrug> listDrug = new ArrayList<>();

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.m_med_activity_diagnosis_his);
        setTitle("历史就诊");
        viewModel = findViewModel(MedicalVM.class);
        adapter = new DiagnosisHistoryAdapter(listDiagnosis);
        assayAdapter = new HistoryAssayAdapter(listAssay);
        auxiliaryAdapter = new HistoryAuxiliaryAdapter(listAuxiliary);
        drugAdapter = new HistoryDrugAdapter(listDrug);

        rvCommon.setLayoutManager(new LinearLayoutManager(this));
        rvCommon.addItemDecoration(new DividerListItemDecoration(DividerListItemDecoration.VERTICAL));
        // Pull-to-refresh is off; the layout is used only for its load-more event.
        easyLayout.setEnablePullToRefresh(false);

        // In edit mode the current patient must already be set in PatientData. Otherwise one is
        // built here from the logged-in user's UserData values, so the getBrbh and getBrxm calls
        // below have a patient to read.
        if (getIntent().getBooleanExtra(IS_CAN_EDET, false)) {
            fabtnAdd.setVisibility(View.VISIBLE);
        } else {
            fabtnAdd.setVisibility(View.GONE);
            Patient patient = new Patient();
            patient.setBrbh(UserData.getBrbh());
            patient.setBrxm(UserData.getBrxm());
            PatientData.setCurrentPatient(patient);
        }
        // This first fetch also gives tvNoInfo its first tag, which onLoadMore casts to int.
        getDiagnosisHistory();//默认获取就诊历史列表
    }

    @Override
    protected void initEvents() {
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // 12 * 60 * 60 = 43200, the number of seconds in 12 hours, matching the toast
                // text. Editing opens only if the visit time plus that span is still after now and
                // the screen was opened in edit mode. Every other case shows the toast.
                if (DateUtils.isStartMoreTimeEndTime(DateUtils.dataTimeAddSomeTime(
                        listDiagnosis.get(position).getDiagnoseTime(), 12 * 60 * 60), DateUtils.getCurrentTime())
                        && getIntent().getBooleanExtra(IS_CAN_EDET, false)) {
                    // The chosen visit is handed to the editor through PatientData, with isAdd
                    // false to mark an edit of an existing record.
                    PatientData.setCurrentDiagnosis(listDiagnosis.get(position));

                    startCOActivity(EditDiagnosisRecordActivity.class, "isAdd", false);
                } else {
                    ShowUtils.showToast("超过12小时");
                }
            }
        });

        fabtnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the current visit together with isAdd true makes the editor start a new
                // record instead of reusing the last tapped one.
                PatientData.setCurrentDiagnosis(null);
                startCOActivity(EditDiagnosisRecordActivity.class, "isAdd", true);
            }
        });
        btnDiagnosis.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("RestrictedApi")
            @Override
            public void onClick(View v) {
                // Of the four tabs, only the visit tab can show the add button, and only in edit
                // mode.
                fabtnAdd.setVisibility(getIntent().getBooleanExtra(IS_CAN_EDET, false) ? View.VISIBLE : View.GONE);
                // Resetting page and mode before each tab fetch makes the first response replace
                // the list instead of appending to it, even if another tab had paged ahead, for
                // example to page 4.
                pageIndex = 1;
                isMore = false;
                getDiagnosisHistory();
            }
        });
        btnAssay.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("RestrictedApi")
            @Override
            public void onClick(View v) {
                fabtnAdd.setVisibility(View.GONE);
                pageIndex = 1;
                isMore = false;
                getAssayHistory();
            }
        });
        btnAuxiliary.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("RestrictedApi")
            @Override
            public void onClick(View v) {
                fabtnAdd.setVisibility(View.GONE);
                pageIndex = 1;
                isMore = false;
                getAuxiliaryHistory();
            }
        });
        btnDrug.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("RestrictedApi")
            @Override
            public void onClick(View v) {
                fabtnAdd.setVisibility(View.GONE);
                pageIndex = 1;
                isMore = false;
                getDrugHistory();
            }
        });
        easyLayout.addEasyEvent(new EasyRefreshLayout.EasyEvent() {
            @Override
            public void onLoadMore() {
                // The page number moves up before the fetch. On error the fetch callback steps it
                // back, so a failed request for page 3 leaves pageIndex at 2 and the next pull
                // asks for page 3 again.
                isMore = true;
                pageIndex++;
                // The tag holds the tab number set by the last get*History call (1 visits, 2
                // assays, 3 auxiliary, 4 drugs), so the next page of the same tab is fetched.
                switch ((int) tvNoInfo.getTag()) {
                    case 1:
                        getDiagnosisHistory();
                        break;
                    case 2:
                        getAssayHistory();
                        break;
                    case 3:
                        getAuxiliaryHistory();
                        break;
                    case 4:
                        getDrugHistory();
                        break;
                }

            }

            // Left empty because pull-to-refresh is disabled in initViews.
            @Override
            public void onRefreshing() {
            }


        });
    }


    /**
     * Fetches the whole visit list in one request, since getCaseHistory takes no page arguments,
     * and load-more is turned off for this tab.
     */
    private void getDiagnosisHistory() {
        // The patient's name goes in the title only in edit mode.
        if (getIntent().getBooleanExtra(IS_CAN_EDET, false))
            setTitleName("历史就诊（" + PatientData.getCurrentPatient().getBrxm() + ")");
        else
            setTitleName("历史就诊");
        tvNoInfo.setTag(1);
        // The selected tab's button is disabled, so pressing it again does not refetch, and takes
        // the select color. The other three are re-enabled with the normal color. Each get*History
        // method repeats this for its own tab.
        btnDiagnosis.setEnabled(false);
        btnAssay.setEnabled(true);
        btnAuxiliary.setEnabled(true);
        btnDrug.setEnabled(true);
        btnDiagnosis.setBackgroundColor(getResources().getColor(R.color.tab_select));
        btnAssay.setBackgroundColor(getResources().getColor(R.color.tab_normal));
        btnAuxiliary.setBackgroundColor(getResources().getColor(R.color.tab_normal));
        btnDrug.setBackgroundColor(getResources().getColor(R.color.tab_normal));
        easyLayout.setLoadMoreModel(LoadModel.NONE);
        // Restores the list in case an empty result on the previous tab had swapped it for
        // tvNoInfo.
        rvCommon.setVisibility(View.VISIBLE);
        tvNoInfo.setVisibility(View.INVISIBLE);
        rvCommon.setAdapter(adapter);
        // Observed with this activity as lifecycle owner. onLoading shows the progress dialog, and
        // both success and error hide it.
        viewModel.getCaseHistory(PatientData.getCurrentPatient().getBrbh())
                .observe(this, new BaseObserver<List<DiagnosisHistory>>() {

                    @Override
                    public void onLoading() {
                        showProgressDialog();
                    }

                    @Override
                    public void onSuccess(List<DiagnosisHistory> diagnoseHistory) {
                        hideProgressDialog();
                        // The whole list is replaced on each response. An empty result leaves an
                        // empty list, and tvNoInfo stays hidden.
                        listDiagnosis.clear();
                        listDiagnosis.addAll(diagnoseHistory);
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(String errorMessage) {
                        // On failure the list keeps whatever rows it already had.
                        hideProgressDialog();
                        ShowUtils.showToast(errorMessage);
                    }
                });
    }

    private void getAssayHistory() {
        setTitleName("历史化验（" + PatientData.getCurrentPatient().getBrxm() + ")");
        tvNoInfo.setTag(2);
        btnDiagnosis.setEnabled(true);
        btnAssay.setEnabled(false);
        btnAuxiliary.setEnabled(true);
        btnDrug.setEnabled(true);
        btnDiagnosis.setBackgroundColor(getResources().getColor(R.color.tab_normal));
        btnAssay.setBackgroundColor(getResources().getColor(R.color.tab_select));
        btnAuxiliary.setBackgroundColor(getResources().getColor(R.color.tab_normal));
        btnDrug.setBackgroundColor(getResources().getColor(R.color.tab_normal));
        // The assay, auxiliary and drug tabs enable the common load-more mode.
        easyLayout.setLoadMoreModel(LoadModel.COMMON_MODEL);
        rvCommon.setVisibility(View.VISIBLE);
        tvNoInfo.setVisibility(View.INVISIBLE);
        rvCommon.setAdapter(assayAdapter);
        // Asks for 20 rows per page. With pageIndex 3 the request is for the third page of 20.
        viewModel.getAssayAdviceHistory(20, pageIndex, PatientData.getCurrentPatient().getBrbh())
                .observe(this, new BaseObserver<List<HistoryAssay>>() {

                    @Override
                    public void onLoading() {
                        showProgressDialog();
                    }

                    @Override
                    public void onSuccess(List<HistoryAssay> historyList) {
                        hideProgressDialog();
                        // An empty page is handled by mode. On load-more it shows a toast and ends
                        // the loading indicator. On
                        // a first load it swaps the list for the "no info" text and leaves the old
                        // rows in the hidden adapter.
                        if (historyList == null || historyList.size() < 1) {
                            if (isMore) {
                                ShowUtils.showToast("最后一页喽");
                                easyLayout.loadMoreComplete();
                            } else {
                                rvCommon.setVisibility(View.INVISIBLE);
                                tvNoInfo.setVisibility(View.VISIBLE);
                            }
                        } else {
                            // A non-empty load-more page stops the indicator and is appended. A
                            // non-empty first page clears the old rows first, so returning to this
                            // tab does not duplicate them.
                            if (isMore) {
                                easyLayout.loadMoreComplete();
                            } else {
                                listAssay.clear();
                            }
                            listAssay.addAll(historyList);
                            assayAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(String errorMessage) {
                        hideProgressDialog();
                        // Only a load-more failure stops the indicator and undoes the page
                        // increment. A first-page failure leaves pageIndex at 1.
                        if (isMore) {
                            easyLayout.loadMoreComplete();
                            pageIndex--;
                        }
                        ShowUtils.showToast(errorMessage);
                    }
                });
    }

    /**
     * Same flow as getAssayHistory, with tag 3, the auxiliary adapter and listAuxiliary.
     */
    private void getAuxiliaryHistory() {
        setTitleName("历史特检（" + PatientData.getCurrentPatient().getBrxm() + ")");
        tvNoInfo.setTag(3);
        btnDiagnosis.setEnabled(true);
        btnAssay.setEnabled(true);
        btnAuxiliary.setEnabled(false);
        btnDrug.setEnabled(true);
        btnDiagnosis.setBackgroundColor(getResources().getColor(R.color.tab_normal));
        btnAssay.setBackgroundColor(getResources().getColor(R.color.tab_normal));
        btnAuxiliary.setBackgroundColor(getResources().getColor(R.color.tab_select));
        btnDrug.setBackgroundColor(getResources().getColor(R.color.tab_normal));
        easyLayout.setLoadMoreModel(LoadModel.COMMON_MODEL);
        rvCommon.setVisibility(View.VISIBLE);
        tvNoInfo.setVisibility(View.INVISIBLE);
        rvCommon.setAdapter(auxiliaryAdapter);
        viewModel.getAuxiliaryAdviceHistory(20, pageIndex, PatientData.getCurrentPatient().getBrbh())
                .observe(this, new BaseObserver<List<HistoryAuxiliary>>() {

                    @Override
                    public void onLoading() {
                        showProgressDialog();
                    }

                    @Override
                    public void onSuccess(List<HistoryAuxiliary> historyList) {
                        hideProgressDialog();
                        // A null response is treated the same as an empty page.
                        if (historyList == null || historyList.size() < 1) {
                            if (isMore) {
                                ShowUtils.showToast("最后一页喽");
                                easyLayout.loadMoreComplete();
                            } else {
                                rvCommon.setVisibility(View.INVISIBLE);
                                tvNoInfo.setVisibility(View.VISIBLE);
                            }
                        } else {
                            if (isMore) {
                                easyLayout.loadMoreComplete();
                            } else {
                                listAuxiliary.clear();
                            }
                            listAuxiliary.addAll(historyList);
                            auxiliaryAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(String errorMessage) {
                        hideProgressDialog();
                        if (isMore) {
                            easyLayout.loadMoreComplete();
                            pageIndex--;
                        }
                        ShowUtils.showToast(errorMessage);
                    }
                });
    }

    /**
     * Same flow as getAssayHistory, with tag 4, the drug adapter and listDrug.
     */
    private void getDrugHistory() {
        setTitleName("历史药品（" + PatientData.getCurrentPatient().getBrxm() + ")");
        tvNoInfo.setTag(4);
        btnDiagnosis.setEnabled(true);
        btnAssay.setEnabled(true);
        btnAuxiliary.setEnabled(true);
        btnDrug.setEnabled(false);
        btnDiagnosis.setBackgroundColor(getResources().getColor(R.color.tab_normal));
        btnAssay.setBackgroundColor(getResources().getColor(R.color.tab_normal));
        btnAuxiliary.setBackgroundColor(getResources().getColor(R.color.tab_normal));
        btnDrug.setBackgroundColor(getResources().getColor(R.color.tab_select));
        easyLayout.setLoadMoreModel(LoadModel.COMMON_MODEL);
        rvCommon.setVisibility(View.VISIBLE);
        tvNoInfo.setVisibility(View.INVISIBLE);
        rvCommon.setAdapter(drugAdapter);
        viewModel.getDrugAdviceHistory(20, pageIndex, PatientData.getCurrentPatient().getBrbh())
                .observe(this, new BaseObserver<List<HistoryDrug>>() {

                    @Override
                    public void onLoading() {
                        showProgressDialog();
                    }

                    @Override
                    public void onSuccess(List<HistoryDrug> historyList) {
                        hideProgressDialog();
                        // Here too, null and empty both end paging on load-more or show tvNoInfo
                        // on a first load.
                        if (historyList == null || historyList.size() < 1) {
                            if (isMore) {
                                ShowUtils.showToast("最后一页喽");
                                easyLayout.loadMoreComplete();
                            } else {
                                rvCommon.setVisibility(View.INVISIBLE);
                                tvNoInfo.setVisibility(View.VISIBLE);
                            }
                        } else {
                            if (isMore) {
                                easyLayout.loadMoreComplete();
                            } else {
                                listDrug.clear();
                            }
                            listDrug.addAll(historyList);
                            drugAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(String errorMessage) {
                        hideProgressDialog();
                        if (isMore) {
                            easyLayout.loadMoreComplete();
                            // Undoing the increment made in onLoadMore lets the next pull retry
                            // the same drug page.
                            pageIndex--;
                        }
                        ShowUtils.showToast(errorMessage);
                    }
                });
    }
}
