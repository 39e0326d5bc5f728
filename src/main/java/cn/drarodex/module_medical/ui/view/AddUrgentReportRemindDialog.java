/*
 * Shows a dialog where the user picks one doctor to notify about an urgent report for a check
 * number, then submits that choice. The constructor only stores its inputs. show() builds a fresh
 * dialog, wires the list and buttons, and then requests the doctors. The list click handler, the
 * load callback and the OK button all share listDoctors and mSelectDoctor. A successful submit
 * calls the registered CallBack and closes the dialog.
 */
package cn.drarodex.module_medical.ui.view;

import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import cn.drarodex.core.base.BaseObserver;
import cn.drarodex.core.base.recyclerview.SpaceItemDecoration;
import cn.drarodex.core.utils.LogUtils;
import cn.drarodex.core.utils.ShowUtils;
import cn.drarodex.core.utils.ToolUtils;
import cn.drarodex.module_hub.domain.SubmitResult;
import cn.drarodex.module_medical.R;
import cn.drarodex.module_medical.domain.CheckPatientDocter;
import cn.drarodex.module_medical.viewmodel.CheckPatientVM;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class AddUrgentReportRemindDialog {
    private Context mCon;
    private LifecycleOwner mOwner;

    private CallBack callBack;
    private Button btnCancel, btnOk;
    private RecyclerView rvDoctor;
    private MaterialDialog dialog;

    private CheckPatientDocter mSelectDoctor;
    private CheckPatientDocterAdapter mAdapter;
    /**
     * Passed to the adapter by reference, so load results and check flags written here appear
     * after notifyDataSetChanged.
     */
    private List<CheckPatientDocter> listDoctors = new ArrayList<>();

    private CheckPatientVM vm;
    private String mType;
    private int mRoomId; //检查部门ID
    private String mCheckNo;//检查单号

    public AddUrgentReportRemindDialog(Context con, Fragment fragment, LifecycleOwner lifecycleOwner, String type, int roomId, String checkNo){
        mCon = con;
        mOwner = lifecycleOwner;
        // The view model is scoped to the fragment, while LiveData results are observed with
        // mOwner.
        vm = ViewModelProviders.of(fragment).get(CheckPatientVM.class);
        mType = type;
        mRoomId = roomId;
        mCheckNo = checkNo;
    }

    /**
     * Runs on every show(), so each showing gets a new dialog and adapter and issues a new doctor
     * request.
     */
    private void build(){
        dialog = new MaterialDialog.Builder(mCon)
                .title("紧急报告提醒")
                .customView(R.layout.m_med_add_value_remind_dialog, true)
                .theme(Theme.LIGHT)
                .build();

        initViews();
        initData();
    }

    private void initViews(){
        mAdapter = new CheckPatientDocterAdapter(listDoctors);
        rvDoctor = (RecyclerView) dialog.getCustomView().findViewById(R.id.rvDoctor);
        rvDoctor.setLayoutManager(new LinearLayoutManager(mCon));
        rvDoctor.addItemDecoration(new SpaceItemDecoration(ToolUtils.dp2px(mCon, 6)));
        rvDoctor.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();
        btnOk = (Button) dialog.getCustomView().findViewById(R.id.btnOk);
        btnCancel = (Button) dialog.getCustomView().findViewById(R.id.btnCancel);

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null)
                    dialog.dismiss();
            }
        });

        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // OK proceeds only when a doctor is held and its checked flag is true. The first
                // doctor chosen by initData passes only if its flag is already true; otherwise the
                // user must tap a row.
                if (mSelectDoctor == null || (!mSelectDoctor.getChecked()))
                    ShowUtils.showToast("请先选择通知医生");
                else
                    upLoadWJZorJGZ();
            }
        });

        //点击事件
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Keeps the choice single: every flag is cleared first, so at most the tapped row
                // ends up checked.
                for (CheckPatientDocter doctor : listDoctors){
                    doctor.setChecked(false);
                }

                CheckPatientDocter doctor = listDoctors.get(position);
                CheckBox cbSelect = (CheckBox) view.findViewById(R.id.cbSelect);
                // The new state is flipped from the row's on-screen checkbox, not from the model.
                // For example, with row 1 checked, tapping row 2 checks row 2. Tapping row 2 again
                // leaves nothing checked, while mSelectDoctor still points at it, so OK shows the
                // prompt.
                cbSelect.setChecked(!cbSelect.isChecked());
                doctor.setChecked(cbSelect.isChecked());

                mSelectDoctor = doctor;
                // Rebinding every row through convert makes each checkbox match the model flags
                // cleared above.
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    public void show() {
        build();
        dialog.show();
    }

    /**
     * Fetches the doctors for mRoomId and mCheckNo and replaces the list on success. A null or
     * empty result leaves the list empty and shows a toast.
     */
    private void initData() {
        //获取通知医师
        vm.getNotifyDoctors(mRoomId, mCheckNo).observe(mOwner, new BaseObserver<List<CheckPatientDocter>>() {
            @Override
            public void onError(String msg) {
                ShowUtils.showToast(msg);
                LogUtils.d("HHH", "onError:" + msg);
            }

            @Override
            public void onLoading() {
            }

            @Override
            public void onSuccess(List<CheckPatientDocter> lst) {
                listDoctors.clear();
                if (lst == null || lst.size() < 1){
                    ShowUtils.showToast("未找到报告医师");
                }else{
                    listDoctors.addAll(lst);
                    // The first doctor becomes the selection without its checked flag being
                    // changed.
                    mSelectDoctor = listDoctors.get(0);
                }
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    public interface CallBack {
        //通知危急值成功后回调
        void onNotifyWJZFinish();
    }

    /**
     * Must be called before a submit can succeed, because onSuccess calls callBack without a null
     * check.
     */
    public void setOnClick(CallBack listener) {
        callBack = listener;
    }

    /**
     * 提交紧急报告提醒
     */
    private void upLoadWJZorJGZ() {
        // Sends the check number, the chosen doctor's id and mType. It is reached only through
        // OK's selection check, so mSelectDoctor is non-null here.
        vm.uploadWJZorJGZ(mCheckNo, mSelectDoctor.getDoctorId(), mType).observe(mOwner, new BaseObserver<SubmitResult>() {
            @Override
            public void onError(String msg) {
                ShowUtils.showToast(msg);
            }

            @Override
            public void onLoading() {
            }

            @Override
            public void onSuccess(SubmitResult submitResult) {
                // Return code 0 counts as success. Any other code shows the result's message and
                // leaves the dialog open so the user can submit again.
                if (0 == submitResult.getReturnCode()) {
                    ShowUtils.showToast("已发送提醒");
                    callBack.onNotifyWJZFinish();
                    dialog.dismiss();
                } else {
                    ShowUtils.showToast(submitResult.getReturnMessage());
                }
            }
        });
    }

    /**
     * 通知医生列表适配器
     */
    class CheckPatientDocterAdapter extends BaseQuickAdapter<CheckPatientDocter, BaseViewHolder> {

        public CheckPatientDocterAdapter(@Nullable List<CheckPatientDocter> data) {
            super(R.layout.m_med_item_check_patient_select_doctor, data);
        }

        /**
         * Binds one row's name, and sets its checkbox from the model flag, which keeps rows
         * consistent after notifyDataSetChanged.
         */
        @Override
        protected void convert(BaseViewHolder helper, CheckPatientDocter item) {
            LogUtils.d(TAG, "CheckPatientDocterAdapter name = " + item.getDoctorName());
            helper.setText(R.id.tvName, item.getDoctorName());
            CheckBox cbSelect = helper.getView(R.id.cbSelect);
            cbSelect.setChecked(item.getChecked());
        }
    }

}
