/*
 * Shows a light-themed dialog with one customer's room operation history. The header's customer
 * name and order date come from the first history entry, the list binds every entry through
 * RoomHistoryAdapter, and an OK button dismisses the dialog. Each call to show builds a new dialog
 * and wires its views before showing it.
 */
package cn.drarodex.module_logistics.ui.view;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.drarodex.core.base.BaseActivity;
import cn.drarodex.core.base.recyclerview.DividerListItemDecoration;
import cn.drarodex.core.utils.DateUtils;
import cn.drarodex.module_logistics.R;
import cn.drarodex.module_logistics.domain.room.MyOrderSection;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;

public class RoomOpHistoryDialog {

    private Activity mActivity;

    private MaterialDialog dialog;

    private TextView mUserName;

    private TextView mOpDate;

    private RecyclerView mHistoryOpView;

    private RoomHistoryAdapter roomHistoryAdapter;

    private Button mOkButton;

    private MyOrderSection myOrderSection;

    /**
     * Only stores the activity and the section; nothing is inflated until show is called.
     */
    public RoomOpHistoryDialog(BaseActivity mActivity, MyOrderSection myOrderSection) {
        this.mActivity = mActivity;
        this.myOrderSection = myOrderSection;
    }

    private void build() {
        dialog = new MaterialDialog.Builder(mActivity)
                .customView(R.layout.m_log_room_op_history, false)
                .theme(Theme.LIGHT)
                .build();

        initViews();
    }

    /**
     * build must come first, because it creates the dialog that show then displays. Calling show
     * again replaces the previous dialog reference with a new one.
     */
    public void show() {
        build();
        dialog.show();
    }

    private void initViews() {
        mUserName = (TextView) dialog.getCustomView().findViewById(R.id.user_name);
        mOpDate = (TextView) dialog.getCustomView().findViewById(R.id.tv_date);
        mHistoryOpView = dialog.getCustomView().findViewById(R.id.room_op_history_view);
        mOkButton = (Button) dialog.getCustomView().findViewById(R.id.ok);
        mOkButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // The history list must be non-null and non-empty, because get(0) throws on an empty list.
        // The first entry alone supplies the header's name and date.
        mUserName.setText(myOrderSection.getOrderInfoHistoryList().get(0).getCustmerName());
        mOpDate.setText(DateUtils.formatDate(
                myOrderSection.getOrderInfoHistoryList().get(0).getOrderDate(),
                RoomHistoryAdapter.OLD_DATE, RoomHistoryAdapter.YMD_DATE));
        // The adapter gets the same list the header read from, so the header and the rows describe
        // one history.
        roomHistoryAdapter = new RoomHistoryAdapter(myOrderSection.getOrderInfoHistoryList());
        mHistoryOpView.setAdapter(roomHistoryAdapter);
        mHistoryOpView.setLayoutManager(new LinearLayoutManager(mActivity));
        mHistoryOpView.addItemDecoration(new DividerListItemDecoration(DividerListItemDecoration.VERTICAL));

    }
}
