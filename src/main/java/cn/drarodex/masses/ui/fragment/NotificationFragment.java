/*
 * Shows a list of notification rows built from the local message table and refreshed from the
 * server. initData obtains the view models and starts the first load. getMessage asks the server
 * for messages after the last known id, then getShowMessage refills listMessage from the table and
 * the adapter redraws it. Tapping a row opens its details and marks its whole group read; the
 * delete control deletes the group. Both actions take ids from the table, send them to the server,
 * and change local rows further only when it answers with return code 0.
 */
package cn.drarodex.masses.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;

import cn.drarodex.basebusiness.db.BaseDatabase;
import cn.drarodex.basebusiness.domain.BaseResult;
import cn.drarodex.basebusiness.domain.Message;
import cn.drarodex.basebusiness.viewModel.NotificationViewModel;
import cn.drarodex.core.base.BaseFragment;
import cn.drarodex.core.base.BaseObserver;
import cn.drarodex.core.base.recyclerview.DividerListItemDecoration;
import cn.drarodex.core.utils.ShowUtils;
import cn.drarodex.core.utils.StringUtils;
import cn.drarodex.masses.R;
import cn.drarodex.masses.domain.ShowMessage;
import cn.drarodex.masses.ui.activity.NotificationDetailActivity;
import cn.drarodex.masses.ui.activity.SearchActivity;
import cn.drarodex.masses.ui.adapter.NotificationAdapter;
import cn.drarodex.masses.viewmodel.LoginViewModel;

import com.ajguan.library.EasyRefreshLayout;
import com.ajguan.library.LoadModel;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class NotificationFragment extends BaseFragment {

    private NotificationAdapter adapter;
    private NotificationViewModel viewModel;
    private LoginViewModel loginViewModel;
    /**
     * Shared with the adapter by reference: getShowMessage clears and refills this same list, and
     * the click handler indexes it by adapter position, so it must never be reassigned.
     */
    private ArrayList<Message> listMessage = new ArrayList<>();
    private ArrayList<ShowMessage> mergeMsgList = new ArrayList<>();
    /**
     * Holds the ids of the latest read or delete action; each action replaces it with a fresh DAO
     * list instead of adding to it.
     */
    private List<Integer> PtIds = new ArrayList<>();
    @BindView(R.id.rvMessage)
    RecyclerView rvMessage;
    @BindView(R.id.btnSearch)
    Button btnSearch;
    @BindView(R.id.easylayout)
    EasyRefreshLayout easylayout;

    public static NotificationFragment newInstance(String info) {
        Bundle bundle = new Bundle();
        NotificationFragment fragment = new NotificationFragment();
        bundle.putString("info", info);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_notification;
    }

    @Override
    protected void initViewAndEvents(View rootView, Bundle savedInstanceState) {

        isShowToolBar(false);

        adapter = new NotificationAdapter(getHoldingActivity(), viewModel, loginViewModel, listMessage);
        rvMessage.setAdapter(adapter);
        rvMessage.setLayoutManager(new LinearLayoutManager(getHoldingActivity()));
        rvMessage.addItemDecoration(new DividerListItemDecoration(5, DividerListItemDecoration.VERTICAL));
        rvMessage.setItemAnimator(new DefaultItemAnimator());

        // Only pull-to-refresh is used; load-more is switched off, which is why onLoadMore does
        // nothing.
        easylayout.setLoadMoreModel(LoadModel.NONE);
        easylayout.addEasyEvent(new EasyRefreshLayout.EasyEvent() {
            @Override
            public void onLoadMore() {
            }

            @Override
            public void onRefreshing() {
                // true marks a pull refresh, so getMessage ends the pull indicator and never shows
                // the progress dialog.
                getMessage(true);
            }
        });

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes listMessage directly, so it must stay the same list
                // object the adapter was built with.
                Message msg = listMessage.get(position);
                int id = view.getId();
                switch (id) {
                    // The detail screen gets the card number and type, not a message id, so it
                    // works on the row's whole group; that group is then marked read.
                    case R.id.content:
                        Bundle bundle = new Bundle();
                        bundle.putString("cardNum", msg.getCardNum());
                        bundle.putString("msgType", msg.getMsgType());
                        startCOActivity(NotificationDetailActivity.class, bundle);
                        postReaded(msg);
                        break;
                    // Delete also acts on the whole group of the tapped row, chosen by the same
                    // card and type.
                    case R.id.tvOPDelete:
                        postDelete(msg);
                        break;
                    default:
                        break;
                }
            }
        });

        btnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getHoldingActivity(), SearchActivity.class));
            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Both view models must be set before getMessage, which uses viewModel at once.
        viewModel = findViewModel(this, NotificationViewModel.class);
        loginViewModel = findViewModel(this, LoginViewModel.class);
        // false makes this first load show the progress dialog instead of the pull indicator.
        getMessage(false);
    }

    private void getShowMessage() {
        // Grouping depends on the card numbers in the table. With null or at most one, rows go by
        // type alone. With two or more, rows go by card and type, plus one per type from the Other
        // queries. Example: cards A and B, where A has types x and y, B has x, and z is another
        // type, give four rows: A-x, A-y, B-x, z.
        List<String> cardNums = BaseDatabase.getInstance().messageDao().getMsgCardNum();
        // Clearing first keeps a repeat call from appending a second copy of every row.
        listMessage.clear();
        if (cardNums == null || cardNums.size() <= 1) {
            List<String> msgTypes = BaseDatabase.getInstance().messageDao().getAllMsgType();
            for (int i = 0; i < msgTypes.size(); i++) {
                Message msg = BaseDatabase.getInstance().messageDao().getLastMsgByMsgType(msgTypes.get(i));
                listMessage.add(msg);
            }
            // The list was changed in place, so the adapter must be told to redraw all rows.
            adapter.notifyDataSetChanged();
        } else {
            for (int i = 0; i < cardNums.size(); i++) {
                List<String> msgTypes = BaseDatabase.getInstance().messageDao().getMsgType(cardNums.get(i));
                for (int j = 0; j < msgTypes.size(); j++) {
                    Message msg = BaseDatabase.getInstance().messageDao().getLastMsgByCondition(cardNums.get(i), msgTypes.get(j));
                    listMessage.add(msg);
                }
            }
            List<String> msgTypes = BaseDatabase.getInstance().messageDao().getMsgTypeOther();
            for (int j = 0; j < msgTypes.size(); j++) {
                Message msg = BaseDatabase.getInstance().messageDao().getLastMsgOther(msgTypes.get(j));
                listMessage.add(msg);
            }
            adapter.notifyDataSetChanged();

        }
    }

    /**
     * 获取消息列表
     */
    private void getMessage(boolean isRefresh) {
        // Requests messages after the id from getLastPtId; isRefresh only decides which progress
        // indicator is shown and ended.
        viewModel.getMsgByUserIdTpid(viewModel.getLastPtId(), isRefresh).observe(this, new BaseObserver<List<Message>>() {

            @Override
            public void onSuccess(List<Message> messages) {
                if (isRefresh) {
                    easylayout.refreshComplete();
                    if (messages == null) {
                        ShowUtils.showToast("暂无新消息");
                    }
                }else {
                    hideProgressDialog();
                }
                // The list is always rebuilt from the local table, not from messages, so stored
                // rows still show when the server returns null.
                getShowMessage();
            }

            @Override
            public void onError(String msg) {
                // On error the indicators are ended and the server's message is shown; listMessage
                // is left as it was.
                if (isRefresh) {
                    easylayout.refreshComplete();
                }
                hideProgressDialog();
                ShowUtils.showToast(msg);
            }

            @Override
            public void onLoading() {
                // A refresh already shows the pull indicator, so the dialog appears only for the
                // first load.
                if(!isRefresh){
                    showProgressDialog();
                }
            }
        });

    }

    /**
     * 提交消息已读状态
     */
    private void postReaded(Message msg) {
        // PtIds is reassigned to the DAO result. The callback below keeps its own reference,
        // so later calls do not change the ids it acts on.
        if (StringUtils.isStrEmpty(msg.getCardNum())) {
            // Without a card number the ids are found by type alone, otherwise by card and type,
            // matching how getShowMessage grouped the row.
            PtIds = BaseDatabase.getInstance().messageDao().getPtIds(msg.getMsgType());
        } else {
            PtIds = BaseDatabase.getInstance().messageDao().getPtIdsByCard(msg.getCardNum(), msg.getMsgType());
        }
        // Each message is marked read locally before the request, so the read state stays even if
        // the server call fails; getMsgByID must find every id just returned.
        for (int i = 0; i < PtIds.size(); i++) {
            Message bean = BaseDatabase.getInstance().messageDao().getMsgByID(PtIds.get(i));
            bean.setRead(true);
            viewModel.updateMessage(bean);
        }
        // An empty id list sends no request.
        if (PtIds.size() > 0) {
            final List<Integer> ids = PtIds;
            viewModel.postReaded(ids).observe(this, new BaseObserver<BaseResult>() {
                @Override
                public void onLoading() {

                }

                @Override
                public void onSuccess(BaseResult baseResult) {
                    // Only return code 0 counts as success; each sent message is then flagged with
                    // setBack(true) in the table.
                    if (baseResult.getReturnCode() == 0) {
                        for (int i = 0; i < ids.size(); i++) {
                            Message item = BaseDatabase.getInstance().messageDao().getMsgByID(ids.get(i));
                            item.setBack(true);
                            viewModel.updateMessage(item);
                        }
                    }
                }

                @Override
                public void onError(String msg) {
                    ShowUtils.showToast(msg);
                }
            });
        }
    }

    /**
     * 提交消息已删除状态
     */
    private void postDelete(Message msg) {
        if (StringUtils.isStrEmpty(msg.getCardNum())) {
            // Ids to delete are chosen as in postReaded, by type alone or by card and type.
            PtIds = BaseDatabase.getInstance().messageDao().getDeletePtIds(msg.getMsgType());
        } else {
            PtIds = BaseDatabase.getInstance().messageDao().getDeletePtIdsByCard(msg.getCardNum(), msg.getMsgType());
        }
        // Unlike postReaded, nothing changes locally before the request. Rows are deleted only
        // after return code 0, so a failed request leaves them in place.
        if (PtIds.size() > 0) {
            final List<Integer> ids = PtIds;
            viewModel.postDelete(ids).observe(this, new BaseObserver<BaseResult>() {
                @Override
                public void onLoading() {

                }

                @Override
                public void onSuccess(BaseResult baseResult) {
                    if (baseResult.getReturnCode() == 0) {
                        for (int i = 0; i < ids.size(); i++) {
                            Message item = BaseDatabase.getInstance().messageDao().getMsgByID(ids.get(i));
                            viewModel.deleteMessage(item);
                        }
                    }
                }

                @Override
                public void onError(String msg) {
                    ShowUtils.showToast(msg);
                }
            });
        }

    }
}
