/*
 * Collects the patient name, phone and sex for a booking, stores them on the YuYueInfo held by
 * YuYueData and then opens YuYueConfirmActivity. initViews builds the list of saved patients,
 * observes the view model's list and pre-fills the form from UserData's card. initEvents wires the
 * buttons and row actions, and it relies on the adapter and viewModel that initViews already
 * created. The sex choice lives only in btnSex's tag, 1 or 2, which is read back when saving a
 * patient and when building the booking.
 */
package cn.drarodex.masses.ui.activity;

import android.arch.lifecycle.Observer;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.drarodex.core.base.BaseActivity;
import cn.drarodex.core.base.recyclerview.DividerListItemDecoration;
import cn.drarodex.core.utils.ShowUtils;
import cn.drarodex.core.utils.StringUtils;
import cn.drarodex.masses.R;
import cn.drarodex.masses.data.UserData;
import cn.drarodex.masses.data.YuYueData;
import cn.drarodex.masses.domain.CommGuaHao;
import cn.drarodex.masses.domain.YuYueInfo;
import cn.drarodex.masses.ui.adapter.CommYuYueAdapter;
import cn.drarodex.masses.viewmodel.YuYueViewModel;
import cn.drarodex.module_hub.domain.CardInfo;
import cn.drarodex.module_hub.utils.HubUtil;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 预约成员
 */
public class YuYueTypeActivity extends BaseActivity {

    @BindView(R.id.patient_name)
    EditText patientName;
    @BindView(R.id.btnQKName)
    Button btnQKName;
    @BindView(R.id.btnSex)
    Button btnSex;
    @BindView(R.id.phone_number)
    EditText phoneNumber;
    @BindView(R.id.btnQKPhone)
    Button btnQKPhone;
    @BindView(R.id.submit_btn)
    Button submitBtn;
    @BindView(R.id.rvCommGuaHao)
    RecyclerView rvCommGuaHao;
    @BindView(R.id.tvNoList)
    TextView tvNoList;
    @BindView(R.id.LayoutMain)
    LinearLayout LayoutMain;

    /**
     * Backing list shared by reference with the adapter; it is cleared and refilled in place so
     * the adapter keeps seeing the same object.
     */
    private ArrayList<CommGuaHao> listCommGuaHao = new ArrayList<>();
    private CommYuYueAdapter adapter;
    private YuYueViewModel viewModel;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_yu_yue_type);
        setTitleName("预约");

        adapter = new CommYuYueAdapter(this, listCommGuaHao);
        rvCommGuaHao.setAdapter(adapter);
        rvCommGuaHao.setLayoutManager(new LinearLayoutManager(this));
        rvCommGuaHao.addItemDecoration(new DividerListItemDecoration(DividerListItemDecoration.VERTICAL));
        rvCommGuaHao.setItemAnimator(new DefaultItemAnimator());

        viewModel = findViewModel(YuYueViewModel.class);
        // Each update from the view model replaces the whole list and redraws every row, so the
        // screen mirrors the latest saved patients.
        viewModel.getCommYuYue().observe(this, new Observer<List<CommGuaHao>>() {
            @Override
            public void onChanged(@Nullable List<CommGuaHao> list) {
                listCommGuaHao.clear();
                listCommGuaHao.addAll(list);
                adapter.notifyDataSetChanged();
            }
        });

        CardInfo cardInfo = UserData.getCardInfo();
        if (cardInfo != null) {
            patientName.setText(cardInfo.getUserName());
            phoneNumber.setText(cardInfo.getCardTel());

            // Tag 1 goes with the male icon and 2 with the female icon; any gender other than "男"
            // falls to 2.
            if (cardInfo.getGender().equals("男")) {
                btnSex.setTag(1);
                btnSex.setBackgroundResource(R.drawable.i_sex_m);
            } else {
                btnSex.setTag(2);
                btnSex.setBackgroundResource(R.drawable.i_sex_f);
            }
        } else {
            // With no card, fixed sample values are filled in only when HubUtil.getIsDebug() is
            // true.
            if (HubUtil.getIsDebug()) {
                patientName.setText("测试数据");
                phoneNumber.setText("13888888888");
            }
        }
    }

    @Override
    protected void initEvents() {

        btnQKName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                patientName.setText("");
            }
        });

        btnQKPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                phoneNumber.setText("");
            }
        });

        btnSex.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag was set as an Integer, so its toString is compared with "1"; each click
                // flips between 1 with the male icon and 2 with the female icon.
                if (btnSex.getTag().toString().equals("1")) {
                    btnSex.setTag(2);
                    btnSex.setBackgroundResource(R.drawable.i_sex_f);
                } else {
                    btnSex.setTag(1);
                    btnSex.setBackgroundResource(R.drawable.i_sex_m);
                }
            }
        });

        submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both fields are trimmed, so input of only spaces counts as empty and stops the
                // submit with a toast.
                String name = patientName.getText().toString().trim();
                String phone = phoneNumber.getText().toString().trim();
                if (StringUtils.isStrEmpty(name)) {
                    ShowUtils.showToast("姓名不能为空！");
                    return;
                }
                if (StringUtils.isStrEmpty(phone)) {
                    ShowUtils.showToast("手机号码不能为空！");
                    return;
                }

                // The entered person is handed to the view model as a saved patient before the
                // booking data is filled in.
                addCommGuaHaoRen(name, phone);

                CardInfo cardInfo = UserData.getCardInfo();
                // The YuYueInfo is read from YuYueData, updated and written back, so fields
                // already on it and not set here are kept.
                YuYueInfo model = YuYueData.getYuYueInfo();
                model.setPatientName(patientName.getText().toString().trim());
                model.setPhone(phoneNumber.getText().toString().trim());
                if (cardInfo != null) {
                    model.setPatientId(cardInfo.getCardNum());
                }

                if (cardInfo != null) {
                    // Type 1 is chosen only when both the trimmed name and phone equal the card's;
                    // for example, editing just the phone gives type 0 and the sex tag as gender,
                    // the same as when no card exists.
                    if (cardInfo.getUserName().equals(name) && cardInfo.getCardTel().equals(phone)) {
                        model.setPatientId(cardInfo.getCardNum());
                        model.setType(1);
                    } else {
                        model.setType(0);
                        model.setGender(btnSex.getTag().toString());
                    }
                } else {
                    model.setType(0);
                    model.setGender(btnSex.getTag().toString());
                }
                YuYueData.setYuYueInfo(model);
                startCOActivity(YuYueConfirmActivity.class);
            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {

            }
        });
        //点击常用就诊人列表项右边的关闭按钮删除所选常用就诊人
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(final BaseQuickAdapter adapter, View view, final int position) {
                // Asks for confirmation; position is the one captured at click time and is used
                // for both the list removal and the removal animation.
                new MaterialDialog.Builder(YuYueTypeActivity.this)
                        .title("提示")
                        .content("确定删除" + listCommGuaHao.get(position).getName() + "吗？")
                        .positiveText("确定")
                        .negativeText("取消")
                        .theme(Theme.LIGHT)
                        .cancelable(true)
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                // The item removed from the backing list is the one passed to the
                                // view model, and notifyItemRemoved then animates just that row
                                // instead of rebuilding the list.
                                viewModel.deleteYuYueRen(listCommGuaHao.remove(position));
                                adapter.notifyItemRemoved(position);
                            }
                        })
                        .show();
            }
        });
    }

    private void addCommGuaHaoRen(String name, String phone) {
        // The gender stored with the saved patient is the tag's string form, "1" or "2".
        CommGuaHao commGuaHao = new CommGuaHao(name, phone, btnSex.getTag().toString());
        viewModel.addYuYueRen(commGuaHao);
    }
}
