/*
 * Shows one category of notification messages in a list and lets the user open or delete them.
 * initViews reads the message type and optional card number from the intent and attaches the
 * adapter, then initData observes the matching query and replaces listMessage on each emission.
 * Clicking a message detail row routes its link-type extensions. A long press opens a small popup
 * whose delete button removes the row locally and asks the server to delete it. listMessage is the
 * list the adapter was built on, so every change to it is followed by an adapter notify call.
 */
package cn.drarodex.masses.ui.activity;

import android.app.AlertDialog;
import android.arch.lifecycle.Observer;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import cn.drarodex.basebusiness.domain.BaseResult;
import cn.drarodex.basebusiness.domain.Message;
import cn.drarodex.basebusiness.viewModel.NotificationViewModel;
import cn.drarodex.core.base.BaseActivity;
import cn.drarodex.core.base.BaseObserver;
import cn.drarodex.core.utils.StringUtils;
import cn.drarodex.core.utils.ToolUtils;
import cn.drarodex.masses.R;
import cn.drarodex.masses.ui.adapter.NotificationDetailAdapter;
import cn.drarodex.basebusiness.utils.RouterUtils;
import cn.drarodex.module_old.base.ViewUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class NotificationDetailActivity extends BaseActivity {

    /**
     * Intent extra keys: MSGTYPE selects the message category, and CARDNUM, when not empty,
     * narrows the query to one card.
     */
    public static final String MSGTYPE = "msgType";
    public static final String CARDNUM = "cardNum";
    @BindView(R.id.rvCardInfo)
    RecyclerView rvMessage;
    /**
     * 当前数据列表
     */
    private ArrayList<Message> listMessage = new ArrayList<>();
    /**
     * Built on listMessage in initViews; reloads and removals change listMessage first and then
     * notify this adapter.
     */
    private NotificationDetailAdapter mAdapter;

    /**
     * 弹出菜单
     */
    private PopupWindow popupMenu;

    private NotificationViewModel viewModel;
    private String msgType;
    private String cardNum;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_my_card_manager);
        setTitleName("消息");
        // Both extras are read before initData, which picks its query from them.
        msgType = getIntent().getStringExtra(MSGTYPE);
        cardNum = getIntent().getStringExtra(CARDNUM);
        viewModel = findViewModel(NotificationViewModel.class);
        mAdapter = new NotificationDetailAdapter(listMessage);
        rvMessage.setAdapter(mAdapter);
        rvMessage.setLayoutManager(new LinearLayoutManager(this));
        // Called last so the adapter is already attached when an observer emission calls
        // notifyDataSetChanged.
        initData();
    }

    @Override
    protected void initEvents() {
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Message item = listMessage.get(position);
                int itemId = view.getId();
                if (itemId == R.id.llMsgDetail) {
                    // Every extension whose op code is "1" is routed, so a message with two such
                    // extensions starts two routes; other codes are ignored.
                    for (Message.ExtensionlistBean extension : item.getExtensionlist()) {
                        if (extension.getOpCode().equals("1")) {
                            // The extension's parameter is passed under the "WEB_URL" key to the
                            // Android path it names.
                            RouterUtils.start(extension.getOpAndriodPath(), "WEB_URL", extension.getOpPara());
                        }
                    }
                }
            }
        });
        mAdapter.setOnItemChildLongClickListener(new BaseQuickAdapter.OnItemChildLongClickListener() {
            @Override
            public boolean onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {
                Message item = listMessage.get(position);
                int itemId = view.getId();
                if (itemId == R.id.llMsgDetail) {
                    showPopupMenu(view, position, item);
                }
                // Returns true for any child view, so the long press is consumed even when the
                // view is not llMsgDetail.
                return true;
            }
        });
    }

    /**
     * Builds a dialog holding a one-row list; picking the row removes the item at position from
     * listMessage only, with no server call.
     */
    private void deleteMessage(final int position) {
        String[] items = {"删除"};
        ListView lv = (ListView) ViewUtil.buildView(R.layout.m_old_lx_listview);
        lv.setAdapter(new ArrayAdapter<String>(this, R.layout.item_dialog_row, items));
        final AlertDialog ad = new AlertDialog.Builder(this, R.style.dialog).create();
        ad.show();
        // The window is sized after show(), to 180 by 50 dp.
        ad.getWindow().setLayout(ToolUtils.dp2px(this, 180.0F), ToolUtils.dp2px(this, 50.0F));
        ad.setContentView(lv);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int rowPosition, long rowId) {
                TextView tv = view.findViewById(R.id.TextView);
                // The tapped row is matched by its text rather than by rowPosition.
                if (tv.getText().toString().equals("删除")) {
                    listMessage.remove(position);
                    mAdapter.notifyDataSetChanged();
                }
                ad.dismiss();
            }
        });
    }

    /**
     * Returns true when a new popup is shown, or false when a popup was already open and this call
     * only closed it.
     */
    private boolean showPopupMenu(View view, final int position, final Message item) {
        // A long press while the menu is open just closes it, so two menus are never shown at
        // once.
        if (hidePopupMenu()) {
            return false;
        }
        // 一个自定义的布局，作为显示的内容
        LinearLayout contentView = (LinearLayout) getLayoutInflater().inflate(R.layout.view_popup_message_menu, null);
        contentView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returns false so the touch is not consumed after the menu is hidden.
                hidePopupMenu();
                return false;
            }
        });
        Button btnDelete = contentView.findViewById(R.id.btnMessageDelete);
        btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position and item were captured at long-press time, and the deletion uses them
                // both.
                listMessage.remove(position);
                postDelete(item);
                mAdapter.notifyItemRemoved(position);
                // Rows after the removed one shift up and are rebound; for example, removing index
                // 1 of 5 leaves size 4 and refreshes 3 rows from index 1. The range is skipped
                // when the last row was removed, because position then equals the new size.
                if (position != listMessage.size()) {
                    mAdapter.notifyItemRangeChanged(position, listMessage.size() - position);
                }
                hidePopupMenu();
            }
        });
        popupMenu = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Width is fixed at 100 dp; height still wraps the content.
        popupMenu.setWidth(ToolUtils.dp2px(this, 100.0F));
        popupMenu.setOutsideTouchable(true);
        int[] xy = new int[2];
        view.getLocationInWindow(xy);
        // This second call overwrites xy, so xy holds screen coordinates.
        view.getLocationOnScreen(xy);
        // Aligned to the top right, 20 dp in from the right edge, with its top at the bottom of
        // the pressed row.
        popupMenu.showAtLocation(contentView, Gravity.RIGHT | Gravity.TOP, ToolUtils.dp2px(this, 20.0F), xy[1] + view.getHeight());
        return true;
    }

    /**
     * Returns true only when it dismissed a popup that was showing, and clears the field so the
     * next long press builds a new one.
     */
    private boolean hidePopupMenu() {
        if (popupMenu != null && popupMenu.isShowing()) {
            popupMenu.dismiss();
            popupMenu = null;
            return true;
        }
        return false;
    }

    private void initData() {
        // With no card number, messages are queried by type alone; otherwise by card number and
        // type.
        if (StringUtils.isStrEmpty(cardNum)) {
            viewModel.getMsgByMsgType(msgType)
                    .observe(this, new Observer<List<Message>>() {
                        @Override
                        public void onChanged(@Nullable List<Message> messages) {
                            // Each emission replaces the whole list instead of appending.
                            listMessage.clear();
                            listMessage.addAll(messages);
                            mAdapter.notifyDataSetChanged();
                        }
                    });
        } else {
            viewModel.getMsgByCondition(cardNum, msgType)
                    .observe(this, new Observer<List<Message>>() {
                        @Override
                        public void onChanged(@Nullable List<Message> messages) {
                            listMessage.clear();
                            listMessage.addAll(messages);
                            mAdapter.notifyDataSetChanged();
                        }
                    });
        }
    }

    private void postDelete(final Message message) {
        // The message is handed to updateMessage before the delete request is sent.
        viewModel.updateMessage(message);
        ArrayList<Integer> list = new ArrayList<>();
        // The server call takes a list of ids; here it holds just this message's ptID.
        list.add(Integer.valueOf(message.getPtID()));
        viewModel.postDelete(list).observe(this, new BaseObserver<BaseResult>() {
            @Override
            public void onSuccess(BaseResult result) {
                // The message is deleted through the view model only when the return code is 0;
                // other codes change nothing beyond the row already removed.
                if (result.getReturnCode() == 0)
                    viewModel.deleteMessage(message);
            }

            @Override
            public void onError(String s) {
                Toast.makeText(NotificationDetailActivity.this, s, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onLoading() {

            }
        });
    }

}
