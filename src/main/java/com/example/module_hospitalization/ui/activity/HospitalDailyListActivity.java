/*
 * Shows one patient's inpatient cost items for a single day, with their total. On start it loads
 * the patient's hospital stays through HospitalizationVM, labels the stay button with the first
 * stay, builds that stay's day list and queries costs for its first day. Picking another stay
 * resets currentZYID and dateList and queries that stay's first day. Picking a day keeps
 * currentZYID and queries only that day. Every query ends in getInpatientCostDetails, which
 * refills the list behind the adapter and rewrites the total in tvZJE.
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
import cn.drarodex.core.utils.DateUtils;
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

public class HospitalDailyListActivity extends BaseActivity {


    /**
     * Shows the selected stay as "start~end", each part cut to its first 10 characters, and opens
     * the stay picker when tapped.
     */
    @BindView(R2.id.btnHospitalization)
    Button btnHospitalization;
    /**
     * Shows the selected day and opens the day picker, which works only once dateList is set.
     */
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

    /**
     * Set in initViews before any request, because both request methods call into it.
     */
    private HospitalizationVM viewModel;

    /**
     * Stays in the order the server returned them; dialog row i and segment i of prestoreStr refer
     * to entry i here.
     */
    private List<Prestore> prestoreList = new ArrayList<>();

    private HospitalListAdapter adapter;

    private List<InpatientCost> inpatientCostList = new ArrayList<>();

    /**
     * Stay labels joined with "|", for example "A~B|C~D" for two stays. Stays empty until records
     * load, and while it is empty the stay button does nothing.
     */
    private String prestoreStr = "";

    /**
     * ZYID of the selected stay, as text. It is written by the record load and by the stay dialog,
     * and read by the day dialog so that a day pick queries the same stay.
     */
    private String currentZYID = "";

    /**
     * Days of the selected stay as returned by DateUtils.getDatesBetweenTwoDate. It is null until
     * the first stay is loaded, and entry 0 is the day queried after a load or a stay switch.
     */
    private List<String> dateList;

    @Override
    protected void initViews(Bundle savedInstanceState) {

        setContentView(R.layout.m_hos_activity_hospital_daily_list);

        setTitleName("住院每日清单");

        // Obtained before getHospitalizationRecord runs, since that call and its callback use it
        // at once.
        viewModel = findViewModel(HospitalizationVM.class);

        //初始化RecyclerView
        adapter = new HospitalListAdapter(inpatientCostList);
        rvHosList.setAdapter(adapter);
        LinearLayoutManager llManager = new LinearLayoutManager(this);
        rvHosList.setLayoutManager(llManager);
        rvHosList.addItemDecoration(new DividerListItemDecoration(DividerListItemDecoration.VERTICAL));

        //设置日期可见
        llDate.setVisibility(View.VISIBLE);

        // Issued last, after the adapter and views are ready, because its callback writes to the
        // buttons and starts the cost query.
        getHospitalizationRecord();
    }

    @Override
    protected void initEvents() {
        btnHospitalization.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker opens only after records have loaded with at least one stay.
                if (!StringUtils.isStrEmpty(prestoreStr)) {
                    // split takes a regex, so the bar is escaped to match a literal "|". Row i
                    // lines up with prestoreList.get(i) only while no label itself contains "|".
                    final String[] items = prestoreStr.split("\\|");

                    new AlertDialog.Builder(currentActivity)
                            .setTitle("请选择")
                            .setItems(items,
                                    new DialogInterface.OnClickListener(){
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {
                                            // The empty-string concatenation turns ZYID into text
                                            // whatever its type.
                                            currentZYID = "" + prestoreList.get(i).getZYID();
                                            String startHospitalTime = prestoreList.get(i).getBQRYSJ();
                                            String endHospitalTime = prestoreList.get(i).getBqcysj();
                                            // An end value of "至今" is replaced with the current
                                            // time, so the day list runs up to today.
                                            if (endHospitalTime.equals("至今")) {
                                                endHospitalTime = DateUtils.getCurrentTime();
                                            }
                                            // Replaces the previous stay's days; the first day
                                            // becomes the shown and queried day.
                                            dateList = DateUtils.getDatesBetweenTwoDate(startHospitalTime, endHospitalTime);
                                            btnDate.setText(dateList.get(0));

                                            // Pads the chosen day to a full calendar-day window,
                                            // from 00:00:00 through 23:59:59.
                                            String startTime = dateList.get(0)+" 00:00:00";
                                            String endTime = dateList.get(0)+" 23:59:59";
                                            getInpatientCostDetails(currentZYID, startTime, endTime);


                                            // Trimming happens after the date list and query, so
                                            // those get the full values and only the label is cut.
                                            // Here the end value has already been swapped for the
                                            // current time, so the label shows a date rather than
                                            // "至今".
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

        btnDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dateList stays null until a stay has been loaded or picked, so tapping earlier
                // opens nothing.
                if (StringUtils.isNotNull(dateList)) {
                    // Row i is read back as dateList.get(i), so the joined string must split back
                    // into the same entries in the same order.
                    final String[] items = MyUtils.listToString(dateList).split("\\|");
                    new AlertDialog.Builder(currentActivity)
                            .setTitle("请选择")
                            .setItems(items,
                                    new DialogInterface.OnClickListener(){
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {
                                            String startTime = dateList.get(i)+" 00:00:00";
                                            String endTime = dateList.get(i)+" 23:59:59";
                                            // Uses the stay chosen last, so a day pick never
                                            // switches stays.
                                            getInpatientCostDetails(currentZYID, startTime, endTime);
                                            btnDate.setText(dateList.get(i));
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
                        // Each success or error path hides this dialog again.
                        showProgressDialog();
                    }

                    @Override
                    public void onSuccess(List<Prestore> prestores) {
                        hideProgressDialog();
                        // A null or empty reply shows a toast and leaves the earlier stays, labels
                        // and list as they were.
                        if (StringUtils.isNotNull(prestores) && prestores.size() >= 1) {
                            // Refilled in place rather than reassigned, so row indexes in the stay
                            // dialog match this list.
                            prestoreList.clear();
                            prestoreList.addAll(prestores);

                            // Values longer than 10 characters keep their first 10; shorter ones,
                            // such as "至今", are shown unchanged.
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
                            // The loop is bounded by prestoreList yet reads prestores; both hold
                            // the same entries in the same order, because the first was just
                            // filled from the second.
                            for (int i = 0; i < prestoreList.size(); i++) {
                                String startHosTime = prestores.get(i).getBQRYSJ();
                                if (!StringUtils.isStrEmpty(startHosTime) && startHosTime.length() > 10) {
                                    startHosTime = startHosTime.substring(0, 10);
                                }
                                String endHosTime = prestores.get(i).getBqcysj();//"出院时间":"至今"
                                if (!StringUtils.isStrEmpty(endHosTime) && endHosTime.length() > 10) {
                                    endHosTime = endHosTime.substring(0, 10);
                                }

                                // The first label is written without a separator, so three stays
                                // give "A~B|C~D|E~F", with no leading or trailing bar.
                                if (StringUtils.isStrEmpty(prestoreStr)) {
                                    prestoreStr = startHosTime + "~" + endHosTime;
                                } else {
                                    prestoreStr = prestoreStr + "|" + startHosTime + "~" + endHosTime;
                                }


                            }

                            //获取日期时间
                            String startHospitalTime2 = prestoreList.get(0).getBQRYSJ();
                            // The untrimmed values go to DateUtils, with "至今" swapped for the
                            // current time, as in the stay dialog.
                            String endHospitalTime2 = prestoreList.get(0).getBqcysj();
                            if (endHospitalTime2.equals("至今")) {
                                endHospitalTime2 = DateUtils.getCurrentTime();
                            }
                            dateList = DateUtils.getDatesBetweenTwoDate(startHospitalTime2, endHospitalTime2);
                            btnDate.setText(dateList.get(0));

                            String startTime = dateList.get(0)+" 00:00:00";
                            String endTime = dateList.get(0)+" 23:59:59";
                            // Set before the query so that later day picks use this stay.
                            currentZYID = "" + prestoreList.get(0).getZYID();
                            getInpatientCostDetails(currentZYID, startTime, endTime);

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
     * 住院病人费用明细
     */
    private void getInpatientCostDetails(String zyid, String startTime, String endTime) {
        // Each call registers a new observer with this activity as lifecycle owner. The reply
        // replaces the list and total, and an error leaves them as they were.
        viewModel.getInpatientCostDetails(UserData.getBrbh(), zyid, startTime, endTime)
                .observe(this, new BaseObserver<List<InpatientCost>>() {
                    @Override
                    public void onLoading() {
                        showProgressDialog();
                    }

                    @Override
                    public void onSuccess(List<InpatientCost> inpatientCosts) {
                        hideProgressDialog();
                        // An empty result clears the list and total and shows a toast.
                        if (StringUtils.isNotNull(inpatientCosts) && inpatientCosts.size() != 0) {
                            // Cleared and refilled rather than reassigned, then the adapter is
                            // told the whole data set changed.
                            inpatientCostList.clear();
                            inpatientCostList.addAll(inpatientCosts);
                            adapter.notifyDataSetChanged();

                            //总金额计算 单价(DJ)*数量
                            double zje = 0;
                            // Example: DJ 3 with SL 2 and DJ 1.5 with SL -4 give 6 + 6 = 12.0,
                            // which MyUtils.getFormatMoney formats for tvZJE.
                            for (int i = 0; i < inpatientCostList.size(); i++) {
                                String dj = inpatientCostList.get(i).getDj();
                                String sl = inpatientCostList.get(i).getSl();
                                // Total is unit price times the absolute quantity, so negative
                                // quantities still add: DJ 12.5 with SL -2 adds 25.0. DJ and SL
                                // must parse as decimals; an empty SL counts as zero.
                                double qty = StringUtils.isStrEmpty(sl) ? 0 : java.lang.Double.valueOf(sl);
                                zje = zje + java.lang.Double.valueOf(dj) * Math.abs(qty);
                            }

                            tvZJE.setText("总金额:" + MyUtils.getFormatMoney(zje) + "元");


                        } else {
                            inpatientCostList.clear();
                            adapter.notifyDataSetChanged();
                            tvZJE.setText("总金额:" + MyUtils.getFormatMoney(0) + "元");
                            ShowUtils.showToast("抱歉,找不到相关的数据!");
                        }

                    }

                    @Override
                    public void onError(String errorMsg) {
                        // On error the previous list and total stay on screen under the message
                        // toast.
                        hideProgressDialog();
                        ShowUtils.showToast(errorMsg);
                    }
                });
    }
}
