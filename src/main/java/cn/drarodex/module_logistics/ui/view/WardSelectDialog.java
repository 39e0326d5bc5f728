/*
 * Shows a dialog where the user picks one ward from a searchable list, then hands the pick to an
 * OnBtnClick callback. A single list, wardInfoList, backs the adapter. The initial load from the
 * view model, the DB lookup for empty search text and the search by typed text all refill that
 * list in place and refresh the adapter. Row taps keep one highlighted ward, and the confirm
 * button passes it on and closes the dialog. setOnClick should be called before the user confirms,
 * and each call to show builds a fresh dialog.
 */
package cn.drarodex.module_logistics.ui.view;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import cn.drarodex.core.base.BaseActivity;
import cn.drarodex.core.base.BaseObserver;
import cn.drarodex.core.base.recyclerview.DividerListItemDecoration;
import cn.drarodex.core.utils.ShowUtils;
import cn.drarodex.core.utils.StringUtils;
import cn.drarodex.module_logistics.R;
import cn.drarodex.module_logistics.domain.WardInfo;
import cn.drarodex.module_logistics.ui.adapter.WardInfoAdapter;
import cn.drarodex.module_logistics.viewmodel.LogisticsViewModel;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class WardSelectDialog {

    private BaseActivity mActivity;

    private LogisticsViewModel viewModel;

    private MaterialDialog dialog;

    private RecyclerView rvWardList;

    private EditText edtSearchWard;

    private Button btnCertainWard;

    private WardInfoAdapter wardInfoAdapter;

    /**
     * Shared with WardInfoAdapter by reference, so the loaders change its contents rather than
     * replacing it.
     */
    private List<WardInfo> wardInfoList = new ArrayList<>();

    /**
     * Position of the highlighted row, -1 until the first tap. tempWardInfo is the ward at that
     * position, and mWardInfo is the one confirm hands on.
     */
    private int lastIndex = -1;

    private WardInfo mWardInfo;

    private WardInfo tempWardInfo;

    private OnBtnClick onBtnClick;

    /**
     * The LiveData currently feeding search or DB results, kept together with its observer so the
     * next query can detach it.
     */
    private LiveData<List<WardInfo>> wardSource;

    private Observer<List<WardInfo>> wardObserver;

    public WardSelectDialog(BaseActivity mActivity, LogisticsViewModel viewModel) {
        this.mActivity = mActivity;
        this.viewModel = viewModel;
    }

    private void build() {
        dialog = new MaterialDialog.Builder(mActivity)
                .customView(R.layout.m_log_dialog_ward_select, false)
                .theme(Theme.LIGHT)
                .build();

        initViews();

    }

    private void initViews() {
        rvWardList = dialog.getCustomView().findViewById(R.id.rvWardList);
        edtSearchWard = dialog.getCustomView().findViewById(R.id.edtSearchWard);
        btnCertainWard = dialog.getCustomView().findViewById(R.id.btnCertainWard);

        wardInfoAdapter = new WardInfoAdapter(wardInfoList);
        rvWardList.setAdapter(wardInfoAdapter);
        rvWardList.setLayoutManager(new LinearLayoutManager(mActivity));
        rvWardList.addItemDecoration(new DividerListItemDecoration(DividerListItemDecoration.VERTICAL));

        // Started after the adapter is attached, because the result callback refreshes that
        // adapter.
        getWardList();

        rvWardList.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {

                mWardInfo = wardInfoList.get(position);

                // Clears the previous highlight before setting the new one. Tapping row 3 and then
                // row 5 unflags and redraws row 3, flags row 5 and leaves lastIndex at 5. Tapping
                // the same row twice ends with that row selected.
                if (tempWardInfo != null && lastIndex != -1) {
                    tempWardInfo.setSelect(false);
                    wardInfoAdapter.notifyItemChanged(lastIndex);
                }

                lastIndex = position;
                mWardInfo.setSelect(true);
                wardInfoAdapter.notifyItemChanged(position);
                tempWardInfo = mWardInfo;
            }
        });

        edtSearchWard.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Runs on every keystroke. Non-empty text starts a new search, and clearing the
                // field reloads the full list through the DB lookup.
                String searchContent = s.toString();
                if (StringUtils.isNotEmpty(searchContent)) {
                    searchWardByInput(searchContent);
                } else {
                    getWardListFromDB();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        btnCertainWard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If there is no callback or no ward has been tapped yet, confirm does nothing and
                // the dialog stays open.
                if (onBtnClick != null && mWardInfo != null) {
                    onBtnClick.onClick(mWardInfo);
                    dialog.dismiss();
                }
            }
        });

    }

    public void show() {
        build();
        dialog.show();
    }

    public interface OnBtnClick {
        void onClick(WardInfo wardInfo);
    }

    public void setOnClick(OnBtnClick onBtnClick) {
        this.onBtnClick = onBtnClick;
    }

    private void getWardList() {
        // This observer is tied to the activity's lifecycle and is not routed through
        // observeWardSource, so starting a search does not detach it.
        viewModel.getWardList().observe(mActivity, new BaseObserver<List<WardInfo>>() {
            @Override
            public void onSuccess(List<WardInfo> wardInfos) {
                // Null or empty results leave the current list on screen. getWardListFromDB behaves
                // the same way; a search with no match empties the list.
                if (wardInfos != null && wardInfos.size() > 0) {
                    wardInfoList.clear();
                    wardInfoList.addAll(wardInfos);
                    wardInfoAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(String msg) {
                // On error only a toast is shown, and the list keeps what it had.
                ShowUtils.showToast(msg);
            }

            @Override
            public void onLoading() {

            }
        });
    }

    private void getWardListFromDB() {
        observeWardSource(viewModel.getWardListFromDB(), new Observer<List<WardInfo>>() {
            @Override
            public void onChanged(@Nullable List<WardInfo> wardInfos) {
                if (wardInfos != null && wardInfos.size() > 0) {
                    wardInfoList.clear();
                    wardInfoList.addAll(wardInfos);
                    wardInfoAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Detaches the previous query's observer before attaching the new one, so only the newest
     * query refills the list. For example, typing 'a' and then 'ab' stops the results for 'a' from
     * overwriting those for 'ab'.
     */
    private void observeWardSource(LiveData<List<WardInfo>> source, Observer<List<WardInfo>> observer) {
        if (wardSource != null && wardObserver != null) {
            wardSource.removeObserver(wardObserver);
        }
        wardSource = source;
        wardObserver = observer;
        source.observe(mActivity, observer);
    }

    private void searchWardByInput(String searchContent) {
        StringBuilder searchContentBuilder = new StringBuilder();
        // Wraps the text in percent signs, so 'ab' is passed on as '%ab%'.
        searchContentBuilder.append("%").append(searchContent).append("%");
        searchContent = searchContentBuilder.toString();
        observeWardSource(viewModel.getWardListByInput(searchContent), new Observer<List<WardInfo>>() {
            @Override
            public void onChanged(@Nullable List<WardInfo> wardInfos) {
                if (wardInfos != null) {
                    wardInfoList.clear();
                    wardInfoList.addAll(wardInfos);
                    wardInfoAdapter.notifyDataSetChanged();
                }
            }
        });
    }
}
