/*
 * Shows a catalogue of auxiliary exam items for one doctor's advice type (assay, special exam or
 * treatment) and lets the user drill down one level per tap until an item can be added. The top
 * level is fetched from MedicalVM using the current patient's YQDM and the staff member's
 * department. A tap fetches that row's child catalogue. Non-empty children are written into the
 * shared PatientData list, and a new instance of this activity is started with IS_SUB set, which
 * reads that list instead of querying. Empty children open the add-item screen that matches the
 * advice type, passing the tapped row's catalogue id and category code.
 */
package cn.drarodex.module_medical.ui.activity;

import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import cn.drarodex.core.base.BaseActivity;
import cn.drarodex.core.base.BaseObserver;
import cn.drarodex.core.base.recyclerview.DividerListItemDecoration;
import cn.drarodex.core.utils.BaseUtils;
import cn.drarodex.core.utils.ShowUtils;
import cn.drarodex.core.utils.StringUtils;
import cn.drarodex.module_hub.UserData;
import cn.drarodex.module_hub.domain.Staff;
import cn.drarodex.module_medical.R;
import cn.drarodex.module_medical.R2;
import cn.drarodex.module_medical.data.PatientData;
import cn.drarodex.module_medical.domain.AuxiliaryExamCatalog;
import cn.drarodex.module_medical.domain.DoctorAdviceType;
import cn.drarodex.module_medical.ui.adapter.AuxiliayExamCatalogAdapter;
import cn.drarodex.module_medical.viewmodel.MedicalVM;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 处置的辅助检查项目目录
 */
public class AuxiliaryExamCatalogActivity extends BaseActivity {
    /**
     * List of catalogue rows; its adapter shares the listAuxiliayExamCatalog instance, so changes
     * to that list only appear after notifyDataSetChanged.
     */
    @BindView(R2.id.rvCommon)
    RecyclerView rvCommon;             //列表
    @BindView(R2.id.fabtnAdd)
    FloatingActionButton fabtnAdd;     //隐藏的悬浮按钮

    private MedicalVM viewModel;

    /**
     * Intent key for the DoctorAdviceType; every caller must supply it, because initViews switches
     * on the value and a switch on a null enum throws NullPointerException.
     */
    public static final String TYPE = "adviceType";
    public static final String IS_SUB = "isSubCatalog";       //是否为二级目录
    public static final String IS_ASSAY = "isAssay";          //是否为化验
    private List<AuxiliaryExamCatalog> listAuxiliayExamCatalog = new ArrayList<>();
    private AuxiliayExamCatalogAdapter adapter;
    /**
     * These four fields are copied from the tapped row and read later in getSubList's async
     * callback, so a response uses whichever row was tapped last.
     */
    private String mlID;                                      //检验目录的id
    private String strYZLBDM;                                 //医嘱类别代码
    private String strZYSX;                                   //注意事项
    private int needFj;                                       //是否需要附加项目
    DoctorAdviceType type;
    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.m_med_activity_recycle_view);
        type = (DoctorAdviceType) getIntent().getSerializableExtra(TYPE);
        // Types other than the three cases leave the title as the base activity sets it.
        switch (type) {
            case ASSAY:
                setTitleName("化验医嘱");
                break;
            case SPECIL:
                setTitleName("特检医嘱");
                break;
            case TRENTMENT:
                setTitleName("治疗医嘱");
                break;
        }
        fabtnAdd.setVisibility(View.GONE);
        viewModel = findViewModel(MedicalVM.class);
        adapter = new AuxiliayExamCatalogAdapter(listAuxiliayExamCatalog);
        rvCommon.setAdapter(adapter);
        rvCommon.setLayoutManager(new LinearLayoutManager(this));
        rvCommon.addItemDecoration(new DividerListItemDecoration(DividerItemDecoration.VERTICAL));
        adapter.setEmptyView(BaseUtils.getEmptyView());
        // Only the first level queries the server; deeper levels were already loaded by the
        // parent's getSubList and handed over through PatientData.
        if (!getIntent().getBooleanExtra(IS_SUB, false)) {//是否为二级目录
            getCatalogList();
        } else {
            List<AuxiliaryExamCatalog> tempList = PatientData.getListAuxiliayExamCatalog();
            // Copying into this screen's own list keeps its rows unchanged when a deeper level
            // later overwrites the shared PatientData list.
            listAuxiliayExamCatalog.clear();
            listAuxiliayExamCatalog.addAll(tempList);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void initEvents() {
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The id is turned into a String with + "" because getSubList and the intent
                // extras take it as text.
                mlID = listAuxiliayExamCatalog.get(position).getYZMLID() + "";
                strYZLBDM = listAuxiliayExamCatalog.get(position).getYZLBDM();
                strZYSX = listAuxiliayExamCatalog.get(position).getZYSX();
                needFj = listAuxiliayExamCatalog.get(position).getNEEDFJ();
                getSubList(mlID);
            }
        });
    }

    /**
     * 获取检查项目目录列表
     */
    private void getCatalogList() {
        viewModel.getAuxiliayExamCatolog(type,PatientData.getCurrentPatient().getYQDM(), UserData.getStaff().getDepId()
        ).observe(this, new BaseObserver<List<AuxiliaryExamCatalog>>() {
            @Override
            public void onLoading() {
                showProgressDialog();
            }

            @Override
            public void onSuccess(List<AuxiliaryExamCatalog> auxiliaryExamCatalogs) {
                hideProgressDialog();
                // A null or empty top-level catalogue opens AddAssayItemActivity, whatever the
                // advice type, with the root catalogue id "0" (the parent id of top-level rows).
                if (auxiliaryExamCatalogs != null && auxiliaryExamCatalogs.size() != 0) {
                    listAuxiliayExamCatalog.clear();
                    listAuxiliayExamCatalog.addAll(auxiliaryExamCatalogs);
                    adapter.notifyDataSetChanged();
                } else { //基础目录为空
                    startCOActivity(AddAssayItemActivity.class, "mlID", "0");
                }
            }

            @Override
            public void onError(String errorMessage) {
                hideProgressDialog();
                // On failure the current list stays as it was and only a toast is shown.
                ShowUtils.showToast(errorMessage);
            }
        });
    }

    /**
     * 二级目录
     *
     * @param mlID 项目目录id
     */
    private void getSubList(String mlID) {
        Staff staff = UserData.getStaff();
        // Stays empty for any advice type outside the three cases and is sent that way.
        String yqdm = "";
        switch (type) {
            case ASSAY://化验
                // The prefix encodes the advice type, so a patient YQDM of "A1" is sent as "09-A1"
                // for an assay, "02-A1" for a special exam and "03-A1" for a treatment.
                yqdm = "09-" + PatientData.getCurrentPatient().getYQDM();
                break;
            case SPECIL://特检
                yqdm = "02-" + PatientData.getCurrentPatient().getYQDM();
                break;
            case TRENTMENT:  //处置
                yqdm = "03-" + PatientData.getCurrentPatient().getYQDM();
                break;
        }
        // The speciality id is sent as text; the department id and YQDM are the same inputs used
        // for the top-level query.
        viewModel.getSubAuxiliayExamCatolog(mlID, staff.getNo(), staff.getSpeId() + "", staff.getDepId(),yqdm
        ).observe(this, new BaseObserver<List<AuxiliaryExamCatalog>>() {
            @Override
            public void onLoading() {
                showProgressDialog();
            }

            @Override
            public void onSuccess(List<AuxiliaryExamCatalog> auxiliaryExamCatalogs) {
                hideProgressDialog();
                Bundle bundle = new Bundle();
                if (auxiliaryExamCatalogs != null && auxiliaryExamCatalogs.size() != 0) {
                    // The shared list must be filled before the new instance starts, because that
                    // instance reads it once in initViews.
                    PatientData.getListAuxiliayExamCatalog().clear();
                    PatientData.getListAuxiliayExamCatalog().addAll(auxiliaryExamCatalogs);
                    bundle.putBoolean(IS_SUB, true);
                    bundle.putSerializable(TYPE, type);
                    startCOActivity(AuxiliaryExamCatalogActivity.class, bundle);
                } else
                    //二级目录为空
                {
                    // The leaf screen gets the catalogue id and category code; this mlID is the
                    // method parameter, which equals the mlID field at the time of the tap.
                    bundle.putString("mlID", mlID);
                    bundle.putString("yzlbDm", strYZLBDM);
                    // Assay leaves get only the id and category code; the notes and extra-item
                    // flag are never sent for them.
                    if (type == DoctorAdviceType.ASSAY) {
                        startCOActivity(AddAssayItemActivity.class, bundle);
                    } else if (type == DoctorAdviceType.SPECIL) {
                        //检查项目
                        if (StringUtils.isNotEmpty(strZYSX)) {
                            // Notes and the needfj flag are only added when notes are non-empty,
                            // so a special exam without notes reaches AddSpecialItemActivity with
                            // no needfj extra at all.
                            bundle.putString("zysx", strZYSX);    //有注意事项，传递数据
                            bundle.putInt("needfj", needFj);      //附加项目
                        }
                        startCOActivity(AddSpecialItemActivity.class, bundle);
                    } else if (type == DoctorAdviceType.TRENTMENT) {
                        //处置项目
                        if (StringUtils.isNotEmpty(strZYSX)) {
                            // Treatment leaves can receive notes but never the needfj flag.
                            bundle.putString("zysx", strZYSX);    //有注意事项，传递数据
                        }
                        startCOActivity(AddTreatmentItemActivity.class, bundle);
                    }
                }
            }

            @Override
            public void onError(String errorMessage) {
                hideProgressDialog();
                ShowUtils.showToast(errorMessage);
            }
        });
    }
}
