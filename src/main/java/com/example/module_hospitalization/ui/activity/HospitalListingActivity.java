/*
 * Shows every inpatient cost item of one hospital stay, with their total. On start it loads the
 * patient's stays through HospitalizationVM, labels the stay button with the first stay and
 * queries that stay's costs. The query uses the stay's start and end values unchanged as the time
 * range. Picking another stay from the dialog repeats the query for that stay and relabels the
 * button. getInpatientCostDetails refills the list behind the adapter and rewrites the total in
 * tvZJE.
 */
package com.example.module_hospitalization.ui.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.drarodex.core.base.BaseActivity;
import cn.drarodex.core.base.BaseObserver;
import cn.drarodex.core.base.recyclerview.DividerListItemDecoration;
import cn.drarodex.core.utils.ShowUtils;
import cn.drarodex.core.utils.StringUtils;
import cn.drarodex.module_hub.UserData;

import com.example.module_hospitalization.R;
import com.example.module_hospitalization.R2;
import com.example.module_hospitalization.domain.InpatientCost;
import com.example.module_hospitalization.domain.Prestore;
import com.example.module_hospitalization.ui.adapter.HospitalListAdapter;
import com.example.module_hospitalization.utils.MyUtils;
import com.example.module_hospitalization.viewmodel.HospitalizationVM;

import java.util.ArrayList;
import java.util.List;

public class HospitalListingActivity extends BaseActivity {


    /**
     * Shows the selected stay as "start~end", each part cut to its first 10 characters, and opens
     * the stay picker when tapped.
     */
    @BindView(R2.id.btnHospitalization)
    Button btnHospitalization;
    @BindView(R2.id.btnDate)
    Button btnDate;
    @BindView(R2.id.llDate)
    LinearLayout llDate;
    @BindView(R2.id.rvHosList)
    RecyclerView rvHosList;
    /**
     * Receives the formatted total of the listed items, or zero when a query returns nothing.
     */
    @BindView(R2.id.tvZJE)
    TextView tvZJE;

    private HospitalizationVM viewModel;

    /**
     * Server order is kept, so dialog row i and label segment i both refer to entry i here.
     */
    private List<Prestore> prestoreList = new ArrayList<>();

    private HospitalListAdapter adapter;

    private List<InpatientCost> inpatientCostList = new ArrayList<>();

    /**
     * Stay labels joined with "|". While it is empty, before records load or after an empty reply,
     * the stay button opens nothing.
     */
    private String prestoreStr = "";

    @Override
    protected void initViews(Bundle savedInstanceState) {

        // Shares its layout with the daily list screen, so the same view ids are bound here.
        setContentView(R.layout.m_hos_activity_hospital_daily_list);

        setTitleName("住院费用查询");

        viewModel = findViewModel(HospitalizationVM.class);

        //初始化RecyclerView
        adapter = new HospitalListAdapter(inpatientCostList);
        rvHosList.setAdapter(adapter);
        LinearLayoutManager llManager = new LinearLayoutManager(this);
        rvHosList.setLayoutManager(llManager);
        rvHosList.addItemDecoration(new DividerListItemDecoration(DividerListItemDecoration.VERTICAL));

        // Runs after the adapter is attached, because its callback fills the list through
        // getInpatientCostDetails.
        getHospitalizationRecord();
    }

    @Override
    protected void initEvents() {
        btnHospitalization.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker is offered only once at least one stay label exists.
                if (!StringUtils.isStrEmpty(prestoreStr)) {
                    // The bar is escaped because split takes a regex. Row i matches
                    // prestoreList.get(i) while no label contains "|".
                    final String[] items = prestoreStr.split("\\|");

                    new AlertDialog.Builder(currentActivity)
                            .setTitle("请选择")
                            .setItems(items,
                                    new DialogInterface.OnClickListener(){
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {

                                            // The empty-string concatenation turns ZYID into text
                                            // whatever its type.
                                            String zyid = "" + prestoreList.get(i).getZYID();
                                            String startHospitalTime = prestoreList.get(i).getBQRYSJ();
                                            String endHospitalTime = prestoreList.get(i).getBqcysj();
                                            // The query gets the full start and end values before
                                            // they are cut for the label; cutting first would
                                            // change the requested range.
                                            getInpatientCostDetails(zyid, startHospitalTime, endHospitalTime);

                                            // Only values longer than 10 characters are cut, so a
                                            // short end value such as "至今" is shown as it is.
                                            if (!StringUtils.isStrEmpty(startHospitalTime) && startHospitalTime.length() > 10) {
                                                startHospitalTime = startHospitalTime.substring(0, 10);
                                            }
                                            if (!StringUtils.isStrEmpty(endHospitalTime) && endHospitalTime.length() > 10) {
                                                endHospitalTime = endHospitalTime.substring(0, 10);
                                            }
                                            btnHospitalization.setText(startHospitalTime + "~" + endHospitalTime);
                                        }
                                    }).show();
                }
            }
        });
    }

    /**
     * 获取住院记录
     */
    private void getHospitalizationRecord() {
        // UserData.getBrbh() selects the patient; the cost query sends the same value.
        viewModel.getHospitalizationRecord(UserData.getBrbh())
                .observe(this, new BaseObserver<List<Prestore>>() {
                    @Override
                    public void onLoading() {
                        // Both the success and the error callbacks hide this dialog.
                        showProgressDialog();
                    }

                    @Override
                    public void onSuccess(List<Prestore> prestores) {
                        hideProgressDialog();
                        // A null or empty reply only shows a toast; earlier stays and labels stay
                        // in place.
                        if (StringUtils.isNotNull(prestores) && !prestores.isEmpty()) {
                            // Refilled in place, keeping row indexes in the picker aligned with
                            // this list.
                            prestoreList.clear();
                            prestoreList.addAll(prestores);

                            String startHospitalTime = prestores.get(0).getBQRYSJ();
                            if (!StringUtils.isStrEmpty(startHospitalTime) && startHospitalTime.length() > 10) {
                                startHospitalTime = startHospitalTime.substring(0, 10);
                            }
                            String endHospitalTime = prestores.get(0).getBqcysj();//"出院时间":"至今"
                            if (!StringUtils.isStrEmpty(endHospitalTime) && endHospitalTime.length() > 10) {
                                endHospitalTime = endHospitalTime.substring(0, 10);
                            }
                            btnHospitalization.setText(startHospitalTime + "~" + endHospitalTime);

                            //拼接prestore
                            prestoreStr = "";
                            // Iterates prestoreList's size but reads prestores; they hold
                            // identical entries because prestoreList was just copied from
                            // prestores.
                            for (int i = 0; i < prestoreList.size(); i++) {
                                String startHosTime = prestores.get(i).getBQRYSJ();
                                if (!StringUtils.isStrEmpty(startHosTime) && startHosTime.length() > 10) {
                                    startHosTime = startHosTime.substring(0, 10);
                                }
                                String endHosTime = prestores.get(i).getBqcysj();//"出院时间":"至今"
                                if (!StringUtils.isStrEmpty(endHosTime) && endHosTime.length() > 10) {
                                    endHosTime = endHosTime.substring(0, 10);
                                }

                                // The first label is written without a separator, so two stays
                                // give "A~B|C~D".
                                if (StringUtils.isStrEmpty(prestoreStr)) {
                                    prestoreStr = startHosTime + "~" + endHosTime;
                                } else {
                                    prestoreStr = prestoreStr + "|" + startHosTime + "~" + endHosTime;
                                }


                            }

                            // The first stay is queried with its start and end values exactly as
                            // the record holds them, not the trimmed label parts.
                            getInpatientCostDetails("" + prestoreList.get(0).getZYID(), prestoreList.get(0).getBQRYSJ(), prestoreList.get(0).getBqcysj());

                        } else {
                            ShowUtils.showToast("找不到该用户的住院记录!");
                        }
                    }

                    @Override
                    public void onError(String errorMsg) {
                        hideProgressDialog();
                        ShowUtils.showToast(errorMsg);
                    }
                });
    }

    /**
     * Requests the cost items of stay zyid between startTime and endTime for the current patient.
     * A non-empty reply replaces the list and total, and an error keeps them and shows the
     * message.
     */
    private void getInpatientCostDetails(String zyid, String startTime, String endTime) {
        viewModel.getInpatientCostDetails(UserData.getBrbh(), zyid, startTime, endTime)
                .observe(this, new BaseObserver<List<InpatientCost>>() {
                    @Override
                    public void onLoading() {
                        showProgressDialog();
                    }

                    @Override
                    public void onSuccess(List<InpatientCost> inpatientCosts) {
                        hideProgressDialog();
                        // An empty result clears the previous list and total and shows a toast.
                        if (StringUtils.isNotNull(inpatientCosts) && inpatientCosts.size() != 0) {
                            // Cleared and refilled rather than reassigned, then the adapter is
                            // told the whole data set changed.
                            inpatientCostList.clear();
                            inpatientCostList.addAll(inpatientCosts);
                            adapter.notifyDataSetChanged();

                            //总金额计算 单价(DJ)*数量
                            double zje = 0;
                            // Example: DJ 4 with SL 3 and DJ 0.5 with SL -2 give 12 + 1 = 13.0,
                            // which MyUtils.getFormatMoney formats for tvZJE.
                            for (int i = 0; i < inpatientCostList.size(); i++) {
                                String dj = inpatientCostList.get(i).getDj();
                                String sl = inpatientCostList.get(i).getSl();
                                // Total is unit price times the absolute quantity, so DJ 12.5 with
                                // SL -2 adds 25.0. DJ and SL must parse as decimals; an empty
                                // SL counts as zero.
                                double qty = StringUtils.isStrEmpty(sl) ? 0 : java.lang.Double.valueOf(sl);
                                zje = zje + java.lang.Double.valueOf(dj) * Math.abs(qty);
                            }

                            tvZJE.setText("总金额:" + MyUtils.getFormatMoney(zje) + "元");


                        } else {
                            inpatientCostList.clear();
                            adapter.notifyDataSetChanged();
                            tvZJE.setText("总金额:" + MyUtils.getFormatMoney(0.0) + "元");
                            ShowUtils.showToast("抱歉,找不到相关的数据!");
                        }

                    }

                    @Override
                    public void onError(String errorMsg) {
                        hideProgressDialog();
                        // The previous list and total remain visible under the error toast.
                        ShowUtils.showToast(errorMsg);
                    }
                });
    }
}
