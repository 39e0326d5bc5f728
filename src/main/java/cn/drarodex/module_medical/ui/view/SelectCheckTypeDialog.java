/*
 * Shows a picker dialog of check types, saves the chosen type's code with SPUtils under CHECK_TYPE
 * and passes a changed choice to CallBack. Each show() call runs build, which creates the
 * MaterialDialog, then initViews, which wires the list and OK button, then initData, which fills
 * listType. initData reads the list from cached JSON under CHECK_TYPE_LIST, or observes the view
 * model's getCheckTypeList when no cache exists. listType is the adapter's own data, so every
 * change to it is followed by notifyDataSetChanged. mSelected records the last tapped item, and
 * mOldSelect records the saved code read when the dialog was built.
 */
package cn.drarodex.module_medical.ui.view;

import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import cn.drarodex.core.base.BaseObserver;
import cn.drarodex.core.base.recyclerview.SpaceItemDecoration;
import cn.drarodex.core.utils.JsonUtils;
import cn.drarodex.core.utils.LogUtils;
import cn.drarodex.core.utils.SPUtils;
import cn.drarodex.core.utils.ShowUtils;
import cn.drarodex.core.utils.StringUtils;
import cn.drarodex.core.utils.ToolUtils;
import cn.drarodex.module_medical.R;
import cn.drarodex.module_medical.domain.CheckType;
import cn.drarodex.module_medical.viewmodel.CheckPatientVM;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class SelectCheckTypeDialog {
    /**
     * CHECK_TYPE holds the saved type code; CHECK_TYPE_LIST caches the whole list as JSON, so once
     * a fetch succeeds, later dialogs skip the view model request.
     */
    public static final String CHECK_TYPE = "check_type";
    private static final String CHECK_TYPE_LIST = "check_type_list";

    private Context mCon;

    private LifecycleOwner mOwner;

    private CheckPatientVM vm;
    private CheckTypeAdapter mAdapter;
    /**
     * The adapter is built over this same list instance, so it is refilled in place with clear and
     * addAll; assigning a new list would leave the adapter showing the old one.
     */
    private List<CheckType> listType = new ArrayList<>();
    private CheckType mSelected;
    private MaterialDialog dialog;
    private String mOldSelect;

    private Button btnOk;

    private CallBack callBack;
    private RecyclerView rvCheckType;

    /**
     * Both constructors differ only in the scope passed to ViewModelProviders; owner is kept
     * separately and used only to observe the LiveData in initData.
     */
    public SelectCheckTypeDialog(Context con, Fragment fragment, LifecycleOwner owner) {
        this.mCon = con;
        this.mOwner = owner;
        vm = ViewModelProviders.of(fragment).get(CheckPatientVM.class);
    }

    public SelectCheckTypeDialog(Context con, FragmentActivity activity, LifecycleOwner owner) {
        this.mCon = con;
        this.mOwner = owner;
        vm = ViewModelProviders.of(activity).get(CheckPatientVM.class);
    }

    /**
     * The order matters: initViews reads the dialog's custom view, and initData uses mAdapter,
     * which initViews creates. With cancelable(false), the dialog closes only through the OK
     * button unless loading fails.
     */
    private void build() {
        dialog = new MaterialDialog.Builder(mCon)
                .title("选择科室")
                .cancelable(false)
                .customView(R.layout.m_med_select_check_type_dialog, true)
                .theme(Theme.LIGHT)
                .build();
        initViews();
        initData();
    }

    private void initViews() {
        mAdapter = new CheckTypeAdapter(listType);

        rvCheckType = dialog.getCustomView().findViewById(R.id.rvCheckType);
        rvCheckType.setLayoutManager(new LinearLayoutManager(mCon));
        rvCheckType.addItemDecoration(new SpaceItemDecoration(ToolUtils.dp2px(mCon, 6)));
        rvCheckType.setAdapter(mAdapter);

        btnOk = dialog.getCustomView().findViewById(R.id.btnOk);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This covers no tap at all and a tapped row that was unchecked again. With no
                // saved code, a toast is shown and the dialog stays open; otherwise it closes and
                // the old choice stands.
                if (mSelected == null || !mSelected.getChecked()) {
                    if (StringUtils.isStrEmpty(mOldSelect)) {
                        ShowUtils.showToast("请选择科室");
                        return;
                    } else {
                        dialog.dismiss();
                        return;
                    }
                }
                // The callback and the saved value are only touched when the code changed. For
                // example, old "A" and selected "A" just dismiss. callBack must be set through
                // setOnClick before this point.
                if (!mSelected.getType().equals(mOldSelect)) {
                    callBack.onBtnClick(mSelected.getType());
                    SPUtils.putAsString(CHECK_TYPE, mSelected.getType());
                }

                dialog.dismiss();
            }
        });

        // All flags are cleared before the tapped row is toggled, so at most one item is checked.
        // Tapping a checked row again unchecks it, leaving mSelected set but unchecked, which the
        // OK handler treats as no choice.
        mAdapter.setOnItemClickListener((BaseQuickAdapter adapter, View view, int position) -> {
            //清空选择狀態
            for (CheckType type : listType) {
                type.setChecked(false);
            }

            CheckType selected = listType.get(position);
            CheckBox cbSelect = view.findViewById(R.id.cbSelect);
            cbSelect.setChecked(!cbSelect.isChecked());
            selected.setChecked(cbSelect.isChecked());
            mAdapter.notifyDataSetChanged();

            mSelected = selected;
        });
    }

    private void initData() {
        mOldSelect = SPUtils.getAsString(CHECK_TYPE);
        String checkTypeList = SPUtils.getAsString(CHECK_TYPE_LIST);
        // In this branch the rows arrive unchecked; only the cached branch pre-checks the saved
        // code.
        if (StringUtils.isStrEmpty(checkTypeList)) {
            vm.getCheckTypeList().observe(mOwner, new BaseObserver<List<CheckType>>() {
                @Override
                public void onSuccess(List<CheckType> checkTypeList) {
                    LogUtils.d("HHH", "onSuccess");
                    SPUtils.putAsString(CHECK_TYPE_LIST, JsonUtils.toJson(checkTypeList));

                    listType.clear();
                    listType.addAll(checkTypeList);
                    mAdapter.notifyDataSetChanged();
                }

                @Override
                public void onError(String msg) {
                    LogUtils.d("HHH", "onError:" + msg);
                    ShowUtils.showToast(msg);
                    // Loading failed, so the dialog becomes cancelable and the user can back out
                    // of an empty list.
                    dialog.setCancelable(true);
                }

                @Override
                public void onLoading() {

                }
            });
        } else {
            LogUtils.d("HHH", "checkTypeList" + checkTypeList);
            listType.clear();
            listType.addAll(JsonUtils.getJsonList(checkTypeList, CheckType.class));

            // Rows whose type equals the saved code are pre-checked. mSelected stays null until a
            // tap, so pressing OK at once just dismisses.
            if (StringUtils.isNotEmpty(mOldSelect)) {
                for (CheckType type : listType) {
                    if (type.getType().equals(mOldSelect)) {
                        type.setChecked(true);
                    }
                }
            }
            mAdapter.notifyDataSetChanged();
        }
    }


    public void show() {
        build();
        dialog.show();
    }

    public void setOnClick(CallBack callBack) {
        this.callBack = callBack;
    }

    public interface CallBack {
        void onBtnClick(String checkType);
    }

    /**
     * Each row's checkbox is drawn from the model's checked flag, so the click handler's model
     * changes show after notifyDataSetChanged.
     */
    class CheckTypeAdapter extends BaseQuickAdapter<CheckType, BaseViewHolder> {

        public CheckTypeAdapter(@Nullable List<CheckType> data) {
            super(R.layout.m_med_item_check_type_select, data);
        }

        @Override
        protected void convert(BaseViewHolder holder, CheckType checkType) {
            holder.setText(R.id.tvName, checkType.getTypeName());

            CheckBox cbSelect = holder.getView(R.id.cbSelect);
            cbSelect.setChecked(checkType.getChecked());
        }
    }
}
