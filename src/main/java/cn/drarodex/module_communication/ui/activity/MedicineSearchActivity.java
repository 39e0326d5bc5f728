/*
 * Lets the user search medicines by keyword and lists the results. initViews creates the view
 * model and attaches the adapter to a list this activity owns. The button handler validates the
 * keyword, then observes the view model's result. It shows a progress dialog while loading, and on
 * success refills that list and refreshes the adapter.
 */
package cn.drarodex.module_communication.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;

import cn.drarodex.core.base.BaseActivity;
import cn.drarodex.core.base.BaseObserver;
import cn.drarodex.core.base.recyclerview.DividerListItemDecoration;
import cn.drarodex.core.utils.ShowUtils;
import cn.drarodex.core.utils.StringUtils;
import cn.drarodex.module_communication.R;
import cn.drarodex.module_communication.R2;
import cn.drarodex.module_communication.domain.MedicineResult;
import cn.drarodex.module_communication.ui.adapter.MedicineSearchAdapter;
import cn.drarodex.module_communication.viewmodel.ChatViewModel;

import com.alibaba.android.arouter.facade.annotation.Route;

import java.util.ArrayList;
import java.util.List;

/**
 * 药品搜索页面
 */
@Route(path = "/communication/MedicineSearchActivity")
public class MedicineSearchActivity extends BaseActivity {
    @BindView(R2.id.etSearchMed)
    EditText etSearchMed;
    @BindView(R2.id.btnSearchMed)
    Button btnSearchMed;
    @BindView(R2.id.rvMedList)
    RecyclerView rvMedList;
    private ChatViewModel viewModel;
    /**
     * Given to the adapter once in initViews; later searches refill it in place rather than
     * replacing it.
     */
    private List<MedicineResult> medicines = new ArrayList<>();
    private MedicineSearchAdapter medicineSearchAdapter;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.m_com_activity_medicne_search);
        setTitleName("药品查询");
        // Must run before any search, because searchMedicalByName uses viewModel without a null
        // check.
        viewModel = findViewModel(ChatViewModel.class);
        medicineSearchAdapter = new MedicineSearchAdapter(medicines);
        rvMedList.setAdapter(medicineSearchAdapter);
        rvMedList.setLayoutManager(new LinearLayoutManager(this));
        rvMedList.addItemDecoration(new DividerListItemDecoration(DividerListItemDecoration.VERTICAL));
    }

    @Override
    protected void initEvents() {
        btnSearchMed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchMedicalByName();
            }
        });
    }

    //通过药品名称查询药品
    private void searchMedicalByName() {
        // Trimmed, so input made only of spaces counts as empty and triggers the toast without a
        // request.
        String medKeyWord = etSearchMed.getText().toString().trim();
        if (StringUtils.isStrEmpty(medKeyWord)) {
            ShowUtils.showToast("请输入关键字！");
            return;
        }
        // A new observer bound to this activity's lifecycle is attached on every button press.
        viewModel.searchMedicalByName(medKeyWord).observe(this, new BaseObserver<List<MedicineResult>>() {
            @Override
            public void onLoading() {
                showProgressDialog();
            }

            @Override
            public void onSuccess(List<MedicineResult> medicineResults) {
                hideProgressDialog();
                // A null or empty result only shows a toast and keeps the previous results on
                // screen.
                if (!StringUtils.isNotNull(medicineResults) || medicineResults.isEmpty()) {
                    ShowUtils.showToast("该药品不存在！");
                    return;
                }
                // Clear then addAll keeps the same list object, so notifyDataSetChanged is enough
                // to redraw.
                medicines.clear();
                medicines.addAll(medicineResults);
                medicineSearchAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(String message) {
                // The dialog is hidden on errors too, then the server message is shown as given.
                hideProgressDialog();
                ShowUtils.showToast(message);
            }
        });
    }

}
