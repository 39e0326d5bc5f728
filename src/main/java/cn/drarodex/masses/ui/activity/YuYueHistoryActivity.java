/*
 * Lets the user look up past appointments by patient name and phone number. It fills both fields
 * from the stored card info and shows a list of CommGuaHao entries whose name and phone can be
 * copied into the form by tapping. initViews sets up the layout, view model and list, then
 * initCommGuHao fills the list from the view model's LiveData. initEvents wires the clear, search
 * and row-tap handlers and depends on the adapter that initViews creates. A search whose trimmed
 * name and phone both equal the card's values goes through getYuYueByLogin, which opens
 * YuYueHistoryListActivity when records exist and then closes this screen.
 */
package cn.drarodex.masses.ui.activity;

import android.arch.lifecycle.Observer;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import cn.drarodex.core.base.BaseActivity;
import cn.drarodex.core.base.BaseObserver;
import cn.drarodex.core.base.recyclerview.DividerListItemDecoration;
import cn.drarodex.core.utils.ShowUtils;
import cn.drarodex.core.utils.StringUtils;
import cn.drarodex.masses.R;
import cn.drarodex.masses.data.UserData;
import cn.drarodex.masses.domain.CommGuaHao;
import cn.drarodex.masses.domain.YuYueResult;
import cn.drarodex.masses.ui.adapter.CommYuYueAdapter;
import cn.drarodex.masses.viewmodel.YuYueViewModel;
import cn.drarodex.module_hub.domain.CardInfo;
import cn.drarodex.module_hub.utils.HubUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class YuYueHistoryActivity extends BaseActivity {

    @BindView(R.id.etPatientName)
    EditText etPatientName;
    @BindView(R.id.btnQKName)
    Button btnQKName;
    @BindView(R.id.etPhoneNumber)
    EditText etPhoneNumber;
    @BindView(R.id.btnQKPhone)
    Button btnQKPhone;
    @BindView(R.id.btnSearch)
    Button btnSearch;
    @BindView(R.id.rvCommGuaHao)
    RecyclerView rvCommGuaHao;
    @BindView(R.id.tvNoList)
    TextView tvNoList;

    private YuYueViewModel viewModel;

    /**
     * Backing list handed to the adapter. The observer clears and refills this same object rather
     * than replacing it, and row taps read it by position, so its order must match the adapter's
     * rows.
     */
    private ArrayList<CommGuaHao> listCommGuaHao = new ArrayList<>();
    private CommYuYueAdapter adapter;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_yuyue_history);
        setTitleName("历史预约查询");

        viewModel = findViewModel(YuYueViewModel.class);

        adapter = new CommYuYueAdapter(this, listCommGuaHao);
        rvCommGuaHao.setAdapter(adapter);
        rvCommGuaHao.setLayoutManager(new LinearLayoutManager(this));
        rvCommGuaHao.addItemDecoration(new DividerListItemDecoration(DividerListItemDecoration.VERTICAL));
        rvCommGuaHao.setItemAnimator(new DefaultItemAnimator());

        // With stored card info, the form starts with the card's user name and phone. Without it,
        // the placeholder values are used only when HubUtil reports debug; otherwise the fields
        // keep their layout content.
        CardInfo mCardInfo = UserData.getCardInfo();
        if (mCardInfo != null) {
            etPatientName.setText(mCardInfo.getUserName());
            etPhoneNumber.setText(mCardInfo.getCardTel());
        } else {
            if (HubUtil.getIsDebug()) {
                etPatientName.setText("测试数据");
                etPhoneNumber.setText("13888888888");
            }
        }

        initCommGuHao();
    }

    @Override
    protected void initEvents() {
        btnQKName.setOnClickListener(new View.OnClickListener() {// 清空姓名
            public void onClick(View v) {
                etPatientName.setText("");
            }
        });

        btnQKPhone.setOnClickListener(new View.OnClickListener() {// 清空手机号码
            public void onClick(View v) {
                etPhoneNumber.setText("");
            }
        });

        btnSearch.setOnClickListener(new View.OnClickListener() {//搜索
            @Override
            public void onClick(View v) {

                // The name is checked before the phone, so an empty name stops the search before
                // the phone is looked at. Each failed check shows a toast and returns without
                // querying.
                if (StringUtils.isStrEmpty(etPatientName.getText().toString())) {
                    ShowUtils.showToast("姓名不能为空！");
                    return;
                }

                if (StringUtils.isStrEmpty(etPhoneNumber.getText().toString())) {
                    ShowUtils.showToast("手机号码不能为空！");
                    return;
                }

                setSearch();
            }
        });

        // Tapping row i only copies that entry's name and phone into the form. The user still has
        // to press search.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                etPatientName.setText(listCommGuaHao.get(i).getName());
                etPhoneNumber.setText(listCommGuaHao.get(i).getPhone());
            }
        });
    }

    /**
     * Picks the query path by comparing the form with the stored card. Both trimmed inputs must
     * exactly equal, case included, the card's user name and phone. For example, a card named Wang
     * with phone 13800000000, and input "Wang " with that phone, takes the login path. One
     * differing digit, or no card at all, takes the direct path.
     */
    private void setSearch() {
        CardInfo mCardInfo = UserData.getCardInfo();
        if (mCardInfo != null) {
            String cardTel = mCardInfo.getCardTel();
            if (mCardInfo.getUserName().equals(etPatientName.getText().toString().trim()) && cardTel.equals(etPhoneNumber.getText().toString().trim())) {
                getYuYueByLogin();
            } else {
                getYuYueByDirect();
            }
        } else {
            getYuYueByDirect();
        }
    }

    private void getYuYueByDirect() {
    }

    /**
     * 登录后查询
     */
    private void getYuYueByLogin() {
        // Loading shows the progress dialog; both success and error hide it again before reacting.
        viewModel.getYuYueHistory().observe(this, new BaseObserver<List<YuYueResult>>() {
            @Override
            public void onLoading() {
                showProgressDialog();
            }

            @Override
            public void onSuccess(List<YuYueResult> yuYueResults) {
                hideProgressDialog();

                // A null or empty result keeps the user here with a toast. Any record opens
                // YuYueHistoryListActivity with the untrimmed name and phone and the type string
                // "2". finish() then removes this screen, so back does not return to the form.
                if (yuYueResults == null || yuYueResults.size() == 0) {
                    ShowUtils.showToast("未找到相关预约记录！");
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("patientName", etPatientName.getText().toString());
                    bundle.putString("phoneNumber", etPhoneNumber.getText().toString());
                    bundle.putString("type", "2");
                    startCOActivity(YuYueHistoryListActivity.class, bundle);
                    finish();
                }
            }

            @Override
            public void onError(String e) {
                hideProgressDialog();
                ShowUtils.showToast(e);
            }
        });
    }

    private void initCommGuHao() {
        CardInfo mCardInfo = UserData.getCardInfo();
        if (mCardInfo != null) {
            etPatientName.setText(mCardInfo.getUserName());
            etPhoneNumber.setText(mCardInfo.getCardTel());
        } else {
            if (HubUtil.getIsDebug()) {
                etPatientName.setText("测试数据");
                etPhoneNumber.setText("13888888888");
            }
        }

        // Rows are replaced and the no-list label hidden only when StringUtils.isNotNull accepts
        // the list. Otherwise the label is shown, but rows from an earlier update stay in place.
        viewModel.getCommYuYue().observe(this, new Observer<List<CommGuaHao>>() {
            @Override
            public void onChanged(@Nullable List<CommGuaHao> commGuaHaos) {
                if (StringUtils.isNotNull(commGuaHaos)) {
                    listCommGuaHao.clear();
                    listCommGuaHao.addAll(commGuaHaos);
                    adapter.notifyDataSetChanged();
                    tvNoList.setVisibility(View.GONE);
                } else {
                    tvNoList.setVisibility(View.VISIBLE);
                }
            }
        });
    }
}
