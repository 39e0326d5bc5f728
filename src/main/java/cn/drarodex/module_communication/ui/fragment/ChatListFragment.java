/*
 * Shows the chat-record list for either a mass user or a doctor, chosen by the boolean that
 * newInstance stores in the arguments and initData reads back. initViewAndEvents wires the adapter
 * to listYLZX and sets click handlers that either open ChatActivity with the record's fields or
 * delete a closed record from the chat database matching the mode. The list reloads through
 * getChatRecordList on every onResume and on every ChatEvent.NewMessage from RxBus. That
 * subscription is opened in onCreate and disposed in onDestroy. Each reload drops the observers of
 * the previous LiveData before observing the new one.
 */
package cn.drarodex.module_communication.ui.fragment;

import android.arch.lifecycle.LiveData;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import cn.drarodex.core.base.BaseFragment;
import cn.drarodex.core.base.BaseObserver;
import cn.drarodex.core.model.Resource;
import cn.drarodex.core.utils.BaseUtils;
import cn.drarodex.core.utils.DateUtils;
import cn.drarodex.core.utils.LogUtils;
import cn.drarodex.core.utils.RxBus;
import cn.drarodex.core.utils.ShowUtils;
import cn.drarodex.core.utils.StringUtils;
import cn.drarodex.module_communication.R;
import cn.drarodex.module_communication.R2;
import cn.drarodex.module_communication.db.DoctorChatDatabase;
import cn.drarodex.module_communication.db.MassChatDatabase;
import cn.drarodex.module_communication.domain.ChatEvent;
import cn.drarodex.module_communication.domain.ChatRecord;
import cn.drarodex.module_communication.ui.activity.ChatActivity;
import cn.drarodex.module_communication.ui.adapter.ChatListAdapter;
import cn.drarodex.module_communication.viewmodel.ChatViewModel;
import cn.drarodex.module_hub.UserData;
import cn.drarodex.module_hub.domain.Staff;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * 在线咨询列表 Fragment
 */
public class ChatListFragment extends BaseFragment {

    /**
     * Bundle key for the mode flag. initData falls back to true, the mass-user mode, when the key
     * is absent.
     */
    private static final String ARG_IS_MASS = "arg_is_mass";//是否为大众用户

    @BindView(R2.id.recyclerView)
    RecyclerView recyclerView;
    private boolean isMass;
    private ChatViewModel viewModel;
    /**
     * Backing list for the adapter. onSuccess replaces it with each loaded result so that click
     * positions index the same records the adapter shows.
     */
    private List<ChatRecord> listYLZX = new ArrayList<>();//用来存放在线咨询列表数据
    private ChatListAdapter chatListAdapter;
    /**
     * Holds the most recent query so that the next reload can detach this fragment's observers
     * from it.
     */
    private LiveData<Resource<List<ChatRecord>>> resourceLiveData;
    /**
     * Subscription to new-message events. It is created in onCreate and disposed in onDestroy.
     */
    private Disposable rxEventDisposable;

    public static ChatListFragment newInstance(boolean isMass) {
        Bundle args = new Bundle();
        args.putBoolean(ARG_IS_MASS, isMass);
        ChatListFragment fragment = new ChatListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.m_com_fragment_chat_list;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        viewModel = findViewModel(this, ChatViewModel.class);
        isMass = getArguments().getBoolean(ARG_IS_MASS, true);
    }

    @Override
    protected void initViewAndEvents(View view, Bundle savedInstanceState) {
        isShowToolBar(false);
        // The adapter is given isMass so it can render rows differently for the two modes.
        chatListAdapter = new ChatListAdapter(listYLZX, isMass);
        recyclerView.setAdapter(chatListAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        chatListAdapter.setEmptyView(BaseUtils.getEmptyView());
        // Tapping a whole row and tapping the rlConsult child build the same bundle, so both paths
        // open ChatActivity with identical extras.
        chatListAdapter.setOnItemClickListener((adapter, view1, position) -> {
            //在线咨询item点击事件
            ChatRecord rs = listYLZX.get(position);

            Bundle bundle = new Bundle();
            bundle.putInt("EXTRA_TABID", rs.getTabId());
            bundle.putLong("EXTRA_YSYHID", rs.getYSYHID());
            bundle.putString("EXTRA_DOCTOR_NAME", rs.getYSXM());
            bundle.putString("EXTRA_PATIENT_NAME", rs.getBRXM());
            bundle.putLong("EXTRA_JLID", rs.getJLID());
            // EXTRA_ISCLOSE is true only when the record has a non-empty GBZXSJ that isClose
            // reports as reached against the current time.
            if (isClose(rs.getGBZXSJ())) {
                //关闭完成
                bundle.putBoolean("EXTRA_ISCLOSE", true);
            } else {
                //未关闭
                bundle.putBoolean("EXTRA_ISCLOSE", false);
            }
            bundle.putBoolean("EXTRA_IS_MASS", isMass);
            bundle.putString("EXTRA_BRBH", rs.getBRBH());//brbh
            startCOActivity(ChatActivity.class, bundle);
        });
        // Child clicks are told apart by view id: rlConsult opens the chat and tvDeletePat deletes
        // the record.
        recyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                ChatRecord model = listYLZX.get(position);
                if (view.getId() == R.id.rlConsult) {
                    //在线咨询item点击事件
                    Bundle bundle = new Bundle();
                    bundle.putInt("EXTRA_TABID", model.getTabId());
                    bundle.putLong("EXTRA_YSYHID", model.getYSYHID());
                    bundle.putString("EXTRA_DOCTOR_NAME", model.getYSXM());
                    bundle.putString("EXTRA_PATIENT_NAME", model.getBRXM());
                    bundle.putLong("EXTRA_JLID", model.getJLID());
                    if (isClose(model.getGBZXSJ())) {
                        //关闭完成
                        bundle.putBoolean("EXTRA_ISCLOSE", true);
                    } else {
                        //未关闭
                        bundle.putBoolean("EXTRA_ISCLOSE", false);
                    }
                    bundle.putBoolean("EXTRA_IS_MASS", isMass);
                    bundle.putString("EXTRA_BRBH", model.getBRBH());//brbh
                    startCOActivity(ChatActivity.class, bundle);
                } else if (view.getId() == R.id.tvDeletePat) {
                    //删除某条咨询
                    if (!isClose(model.getGBZXSJ())) {
                        ShowUtils.showToast("该咨询未结束，暂不能删除!");
                        return;
                    }
                    new MaterialDialog.Builder(getHoldingActivity())
                            .title("提示")
                            .content("确定要删除这条咨询吗？")
                            .positiveText("确定")
                            .negativeText("取消")
                            .theme(Theme.LIGHT)
                            .cancelable(false)
                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    //确定 删除
                                    (isMass ? MassChatDatabase.getInstance().chatRecordDao() : DoctorChatDatabase.getInstance().chatRecordDao()).deleteByJLID(model.getJLID());
                                    chatListAdapter.notifyDataSetChanged();
                                    dialog.dismiss();
                                }
                            })
                            .onNegative(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    dialog.dismiss();
                                }
                            })
                            .show();
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //每当有新消息时，刷新列表
        rxEventDisposable = RxBus.getDefault().register(ChatEvent.NewMessage.class, newMessage -> getChatRecordList());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume means records changed while ChatActivity was in front appear
        // when the user returns.
        getChatRecordList();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing here pairs with the registration in onCreate, so new-message events stop
        // triggering reloads once the fragment is destroyed.
        rxEventDisposable.dispose();
    }

    //判断某个时间和系统当前时间进行比对
    private Boolean isClose(String date) {
        // An empty closing time counts as not closed, so such records cannot be deleted and open
        // with EXTRA_ISCLOSE false.
        if (StringUtils.isNotEmpty(date)) {
            String time = DateUtils.getCurrentTime();
            // Returns DateUtils.isStartMoreTimeEndTime with the current time as the first argument
            // and the record's closing time as the second.
            boolean close = DateUtils.isStartMoreTimeEndTime(time, date);
            if (close) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * 查询在线咨询列表
     */
    private void getChatRecordList() {
        //取消监听
        if (resourceLiveData != null) {
            // Each call gets a new LiveData from the view model, so the old one is detached first
            // to stop it from also pushing data into the adapter.
            resourceLiveData.removeObservers(this);
        }
        if (isMass) {
            String brbh = UserData.getBrbh();
            // When there is no BRBH, nothing is queried and the rows already shown stay as they
            // are.
            if (StringUtils.isStrEmpty(brbh)) {
                return;
            }
            resourceLiveData = viewModel.getMassChatList(brbh);
        } else {
            Staff user = UserData.getStaff();
            if (user == null) {
                return;
            }
            try {
                // The staff number is parsed as an int and widened to long. For example, "1024"
                // becomes 1024. A non-numeric value, or one outside int range, throws; the error
                // is logged and no query is made.
                long yhyhid = Integer.parseInt(user.getNo());
                resourceLiveData = viewModel.getDoctorChatList(yhyhid);
            } catch (Exception e) {
                LogUtils.e("yhyhid无法解析" + e.toString());
                return;
            }
        }

        // By the time this line runs, one of the two branches has assigned resourceLiveData; every
        // early return above skips the observe.
        resourceLiveData.observe(this, new BaseObserver<List<ChatRecord>>() {

            @Override
            public void onSuccess(List<ChatRecord> data) {
                // The field is pointed at the new list before the adapter is refreshed, so later
                // clicks read the same data.
                listYLZX = data;
                chatListAdapter.replaceData(data);
                chatListAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(String errorMessage) {
                ShowUtils.showToast("获取聊天列表失败");
            }

            @Override
            public void onLoading() {

            }
        });
    }
}
