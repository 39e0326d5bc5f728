/*
 * Lets the user set a proportion value in one of two modes, chosen once in the constructor from
 * the stored check_type. When it is "CT" the dialog shows a fixed list of four Metering options;
 * otherwise it shows a number field. In list mode, OK saves the chosen option's proportion under
 * ZYJ_JL and reports it through onCTClick. In field mode, OK parses the number and sends it with
 * mCheckNo through CheckPatientVM, and onMRClick fires only after a success reply. The options,
 * their checked flags and currentSelect persist across shows, while every show() rebuilds the
 * views. setOnClick must be called before OK is pressed.
 */
package cn.drarodex.module_medical.ui.view;

import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import cn.drarodex.core.base.BaseActivity;
import cn.drarodex.core.base.BaseObserver;
import cn.drarodex.core.base.recyclerview.DividerListItemDecoration;
import cn.drarodex.core.utils.SPUtils;
import cn.drarodex.core.utils.ShowUtils;
import cn.drarodex.module_hub.domain.SubmitResult;
import cn.drarodex.module_medical.R;
import cn.drarodex.module_medical.domain.Metering;
import cn.drarodex.module_medical.viewmodel.CheckPatientVM;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class AddMeteringDialog {
    private MaterialDialog dialog;
    private Context mCon;
    private EditText edtMetering;
    private Button btnOk;
    private Button btnCancel;
    private RecyclerView rvMetering;
    private MeteringAdapter mAdapter;
    private CallBack callBack;
    private Metering currentSelect;
    /**
     * Preference key under which the chosen proportion is stored; initData reads it back to
     * preselect an option.
     */
    public static final String ZYJ_JL = "ZYJ_PROPORTION";
    private float currentSave;
    private List<Metering> listMetering = new ArrayList<>();
    private boolean isCT;
    private CheckPatientVM vm;
    private LifecycleOwner mOwner;
    private String mCheckNo;
    private float mMetering;

    public AddMeteringDialog(Context mCon, Fragment fragment, LifecycleOwner mOwner, String mCheckNo, float mMetering) {
        this.mCon = mCon;
        this.mOwner = mOwner;
        // ViewModelProviders.of(fragment) returns the view model scoped to that fragment, so this
        // instance is the one other code gets from the same fragment.
        vm = ViewModelProviders.of(fragment).get(CheckPatientVM.class);
        this.mCheckNo = mCheckNo;
        this.mMetering = mMetering;
        initData();
    }

    private void build() {
        String title = isCT ? "设置造影剂浓度" : "修改造影剂计量";
        dialog = new MaterialDialog.Builder(mCon)
                .title(title)
                .customView(R.layout.m_med_add_metering_dialog, true)
                .theme(Theme.LIGHT)
                .build();
        initViews();
    }

    private void initData() {
        // Defaults to 0.0f when nothing is stored; that equals no option, so no row starts checked
        // and currentSelect stays null.
        currentSave = (float) SPUtils.get(mCon, ZYJ_JL, 0.0f);
        listMetering.add(new Metering(1.5f, "300mgI/mL：1.5mL/kg"));
        listMetering.add(new Metering(1.4f, "320mgI/mL：1.4mL/kg"));
        listMetering.add(new Metering(1.3f, "350mgI/mL：1.3mL/kg"));
        listMetering.add(new Metering(1.2f, "370mgI/mL：1.2mL/kg"));
        for (Metering metering : listMetering) {
            // Exact comparison: the value saved on OK is taken from one of these proportions, so a
            // stored 1.3f checks the third row.
            if (currentSave == metering.getProportion()) {
                metering.setChecked(true);
                currentSelect = metering;
            }
        }
        // isCT is fixed here, so a later change to check_type does not affect this instance.
        isCT = "CT".equals(SPUtils.getAsString("check_type"));

    }

    private void initViews() {
        rvMetering = dialog.getCustomView().findViewById(R.id.rvMetering);
        edtMetering = dialog.getCustomView().findViewById(R.id.edtMetering);
        mAdapter = new MeteringAdapter(listMetering);
        rvMetering.setAdapter(mAdapter);
        rvMetering.setLayoutManager(new LinearLayoutManager(mCon));
        rvMetering.addItemDecoration(new DividerListItemDecoration(DividerListItemDecoration.VERTICAL));
        rvMetering.setItemAnimator(new DefaultItemAnimator());
        btnOk = dialog.getCustomView().findViewById(R.id.btnOk);
        btnCancel = dialog.getCustomView().findViewById(R.id.btnCancel);

        // Only one input is visible, the list in CT mode and the field otherwise, and the OK
        // handler reads only the matching one.
        if (isCT)edtMetering.setVisibility(View.GONE);
        else rvMetering.setVisibility(View.GONE);

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Every row is cleared first, so at most one row is checked. Tapping the checked
                // row again unchecks it and clears currentSelect.
                for (Metering m : listMetering) {
                    m.setChecked(false);
                }
                Metering metering = listMetering.get(position);
                CheckBox cbSelect = view.findViewById(R.id.cbSelect);
                cbSelect.setChecked(!cbSelect.isChecked());
                metering.setChecked(cbSelect.isChecked());
                currentSelect = metering.isChecked() ? metering : null;
                // Rebinding every row makes the cleared flags visible on rows other than the
                // tapped one.
                mAdapter.notifyDataSetChanged();
            }
        });
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isCT) {
                    // Reached when nothing was preselected or the user unchecked the row; OK then
                    // only shows a toast and the dialog stays open.
                    if (currentSelect == null) {
                        ShowUtils.showToast("请选择造影剂浓度");
                        return;
                    }
                    // Saving before the callback means a later AddMeteringDialog preselects this
                    // option in initData.
                    SPUtils.put(mCon, ZYJ_JL, currentSelect.getProportion());
                    callBack.onCTClick(currentSelect.getProportion());
                    dialog.dismiss();
                } else {
                    try {
                        // Empty or non-numeric text throws here, while input such as "2" or "1.5"
                        // parses. Any exception from parsing or from starting the upload lands in
                        // the catch below, which only shows a toast and leaves the dialog open.
                        float f = Float.parseFloat(edtMetering.getText().toString());
                        upLoadMetering(f);
                        // The dialog closes as soon as the request starts; the outcome is reported
                        // by toasts from upLoadMetering's observer.
                        dialog.dismiss();
                    } catch (Exception e) {
                        ShowUtils.showToast("请输入正确的数字");
                    }
                }
            }
        });
    }

    public void show() {
        build();
        dialog.show();
    }

    public void setOnClick(CallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * Binds each option's concentration label and copies its checked flag onto the row checkbox,
     * so notifyDataSetChanged redraws the selection from listMetering.
     */
    class MeteringAdapter extends BaseQuickAdapter<Metering, BaseViewHolder> {

        public MeteringAdapter(@Nullable List<Metering> data) {
            super(R.layout.m_med_item_check_patient_select_metering, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, Metering item) {
            helper.setText(R.id.tvName, item.getConcentration());
            CheckBox cbSelect = helper.getView(R.id.cbSelect);
            cbSelect.setChecked(item.isChecked());
        }
    }

    public interface CallBack {
        void onCTClick(float metering);

        void onMRClick(float metering);
    }

    /**
     * Submits metering for mCheckNo and observes the result with mOwner. The observer shows the
     * progress dialog on the current activity when loading starts and hides it on both success and
     * error.
     */
    private void upLoadMetering(final float metering) {
        vm.setMetering(mCheckNo, metering).observe(mOwner, new BaseObserver<SubmitResult>() {
            @Override
            public void onLoading() {
                BaseActivity.currentActivity.showProgressDialog();
            }

            @Override
            public void onSuccess(SubmitResult submitResult) {
                BaseActivity.currentActivity.hideProgressDialog();
                // Only a return code of 0 counts as success; any other code shows the returned
                // message and does not call onMRClick.
                if (submitResult.getReturnCode() == 0) {
                    ShowUtils.showToast("操作成功");
                    dialog.dismiss();
                    callBack.onMRClick(metering);
                } else {
                    ShowUtils.showToast(submitResult.getReturnMessage());

                }
            }

            @Override
            public void onError(String error) {
                BaseActivity.currentActivity.hideProgressDialog();
                ShowUtils.showToast(error);
            }
        });
    }
}
