/*
 * Runs a contact search screen that shows recent contact visits, keeps a search history in a
 * drop-down popup, and searches contacts by name through ContactViewModel. The search history and
 * the visit records are each stored as a JSON list through SPUtils, and every read parses the
 * stored text again. Searches fill searchContactList, which is the same list the result adapter
 * displays. Choosing a contact first runs a room-permission check, and only on success does it
 * post RXRoomChooseUser on RxBus and close the screen. initAdapterListener uses the adapters that
 * initViews creates, so initViews must run first.
 */
package cn.drarodex.modulecontact.ui.activity;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;

import cn.drarodex.core.base.BaseActivity;
import cn.drarodex.core.base.BaseObserver;
import cn.drarodex.core.base.recyclerview.DividerListItemDecoration;
import cn.drarodex.core.utils.JsonUtils;
import cn.drarodex.core.utils.LogUtils;
import cn.drarodex.core.utils.RxBus;
import cn.drarodex.core.utils.SPUtils;
import cn.drarodex.core.utils.ShowUtils;
import cn.drarodex.core.utils.StringUtils;
import cn.drarodex.core.utils.ToolUtils;
import cn.drarodex.module_hub.domain.SubmitResult;
import cn.drarodex.module_hub.event.RXRoomChooseUser;
import cn.drarodex.modulecontact.R;
import cn.drarodex.modulecontact.domain.ContactInfo;
import cn.drarodex.modulecontact.domain.ContactSearchInfo;
import cn.drarodex.modulecontact.domain.ContactVisitRecord;
import cn.drarodex.modulecontact.ui.adapter.ContactSearchHisAdapter;
import cn.drarodex.modulecontact.ui.adapter.ContactSearchResultAdapter;
import cn.drarodex.modulecontact.ui.adapter.ContactVisitRecordAdapter;
import cn.drarodex.modulecontact.viewmodel.ContactViewModel;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.nikhilpanju.recyclerviewenhanced.RecyclerTouchListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Registers this screen with ARouter so other modules can open it by this path string.
 */
@Route(path = "/contact/SearchContactActivity")
public class SearchContactActivity extends BaseActivity {
    @BindView(R.id.etSearch)
    EditText etSearch;
    @BindView(R.id.btnSearch)
    Button btnSearch;
    @BindView(R.id.empty_view)
    TextView emptyView;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.contact_recycler_view)
    RecyclerView contactRecyclerView;
    @BindView(R.id.llContactSearch)
    LinearLayout llContactSearch;


    /**
     * ROOM_SEARCH_CONTACT is the storage key for the JSON list of visit records, and
     * ROOM_CONTACT_HISTORY is the key for the JSON list of search terms.
     */
    public static final String ROOM_SEARCH_CONTACT = "room_search_contact";
    public static final String ROOM_CONTACT_HISTORY = "room_contact_history";

    /**
     * Built once from the stored visit records in initVisitRecord, and nothing here refreshes it
     * afterwards.
     */
    private ContactVisitRecordAdapter visitRecordAdapter;
    // 搜索结果的RecyclerView的适配器
    private ContactSearchResultAdapter searchContactAdapter;
    // 搜索结果
    private List<ContactInfo> searchContactList = new ArrayList<>();
    // 搜索历史的popWindow
    private PopupWindow SearchHistoryPW;

    private ContactViewModel contactViewModel;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setTitleName("搜索联系人");
        setContentView(R.layout.m_contact_activity_room_contact_search);
        contactViewModel = findViewModel(ContactViewModel.class);

        // The empty hint shows only when no visit record is stored. Each getVisitRecord call reads
        // and parses storage again.
        if (getVisitRecord() != null && !getVisitRecord().isEmpty())
            emptyView.setVisibility(View.GONE);
        else
            emptyView.setVisibility(View.VISIBLE);
        // 初始化最近访问记录
        initVisitRecord();
        // 初始化搜索结果
        initContact();
        // 初始化弹出框
        initSearchHistoryPopupWindow();
    }

    @Override
    protected void initEvents() {
        // 添加搜索事件监听
        initSearchListener();
        // 适配器监听
        initAdapterListener();
    }

    private void initSearchListener() {
        // The hint is kept here so it can be cleared while the field has focus and put back when
        // focus leaves.
        final CharSequence originalHint = etSearch.getHint();
        etSearch.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    etSearch.setHint("");
                    // The popup is rebuilt on each focus gain so it lists the current stored
                    // history, and it opens only when that history is not empty.
                    if (getHistory() != null && !getHistory().isEmpty()) {
                        initSearchHistoryPopupWindow();
                        showPopWin();
                    }
                } else {
                    etSearch.setHint(originalHint);
                }
            }
        });
        btnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The check is on the trimmed text. The term that is saved and searched is the
                // trimmed one.
                if (StringUtils.isNotEmpty(etSearch.getText().toString().trim())) {
                    // Hides the visit-record list and the empty hint and shows the result list,
                    // the same switch a history-entry tap makes.
                    recyclerView.setVisibility(View.INVISIBLE);
                    emptyView.setVisibility(View.INVISIBLE);
                    contactRecyclerView.setVisibility(View.VISIBLE);
                    // 搜索框失去焦点
                    etSearch.clearFocus();
                    String searchInfo = etSearch.getText().toString().trim();
                    ContactSearchInfo contactSearchInfo = new ContactSearchInfo(searchInfo);
                    // The term is saved before the search runs, so it enters the history even when
                    // nothing matches.
                    saveHistory(contactSearchInfo);
                    searchResult(searchInfo);
                } else {
                    ShowUtils.showToast("请输入要搜索的内容");
                }
            }
        });
    }

    private void initAdapterListener() {
        searchContactAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes searchContactList directly, which holds because the adapter
                // displays that same list object.
                ContactInfo contactInfo = searchContactList.get(position);
                if (view.getId() == R.id.llSearchContactInfo) {
                    // Passing true makes a successful pick from the results be saved as a visit
                    // record, while picks from the visit list pass false.
                    checkUserRoomPermissions(contactInfo.getUserId() + "", contactInfo.getContactName(), contactInfo.getSex(), true);
                }
            }
        });
        visitRecordAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads the stored list again instead of the adapter's data, so the position
                // matches only while storage keeps the order the adapter was built with.
                ContactVisitRecord visitRecord = getVisitRecord().get(position);
                if (visitRecord != null) {
                    checkUserRoomPermissions(visitRecord.getId(), visitRecord.getName(), visitRecord.getSex(), false);
                }
            }
        });
    }

    /**
     * 保存最近访问记录
     */
    private void saveVisitRecord(ContactVisitRecord visitRecord) {
        List<ContactVisitRecord> visitRecordList = getVisitRecord();
        // A duplicate is found through the record type's equals, and an existing entry keeps its
        // place instead of moving to the front.
        if (!visitRecordList.contains(visitRecord)) {
            visitRecordList.add(0, visitRecord);
        }
        // At most one entry is added per call, so removing one is enough. For example, 15 stored
        // plus a new one makes 16, and dropping the oldest leaves 15.
        if (visitRecordList.size() > 15) {
            // 只保留15条
            visitRecordList.remove(visitRecordList.size() - 1);
        }
        SPUtils.putAsString(ROOM_SEARCH_CONTACT, JsonUtils.toJson(visitRecordList));
    }

    private void showPopWin() {
        SearchHistoryPW.showAsDropDown(etSearch, 0, 0);
    }

    /**
     * 获取最近访问记录
     */
    private List<ContactVisitRecord> getVisitRecord() {
        // Missing or empty stored text yields a new empty mutable list, so callers can add to it
        // without a null check.
        String vistItRecords = SPUtils.getAsString(ROOM_SEARCH_CONTACT);
        if (StringUtils.isNotEmpty(vistItRecords)) {
            return JsonUtils.getJsonList(vistItRecords, ContactVisitRecord.class);
        }
        return new ArrayList<>();
    }

    /**
     * 初始化最近访问记录View
     */
    private void initVisitRecord() {
        visitRecordAdapter = new ContactVisitRecordAdapter(getVisitRecord());
        recyclerView.setAdapter(visitRecordAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DividerListItemDecoration(DividerListItemDecoration.VERTICAL));
    }

    /**
     * 初始化搜索结果View
     */
    private void initContact() {
        searchContactAdapter = new ContactSearchResultAdapter(searchContactList);
        contactRecyclerView.setAdapter(searchContactAdapter);
        contactRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        contactRecyclerView.addItemDecoration(new DividerListItemDecoration(DividerListItemDecoration.VERTICAL));
    }

    /**
     * 初始化搜索历史弹出框
     */
    public void initSearchHistoryPopupWindow() {
        // The click listeners below capture this list. Deletions change it and then write the
        // whole list back to storage.
        final List<ContactSearchInfo> popupWinHisList = new ArrayList<>();
        // 加载弹出界面
        View view = getLayoutInflater().inflate(R.layout.m_contact_view_contact_search_history, null);
        RecyclerView searchHistoryRecyclerView = view.findViewById(R.id.rvContactSearchHistory);
        final ContactSearchHisAdapter searchHisAdapter = new ContactSearchHisAdapter(popupWinHisList);
        searchHistoryRecyclerView.setAdapter(searchHisAdapter);
        searchHistoryRecyclerView.setLayoutManager(new LinearLayoutManager(SearchContactActivity.this));
        // 动态数据添加
        popupWinHisList.addAll(getHistory());
        searchHisAdapter.notifyDataSetChanged();
        // 清除所有历史
        TextView btnClear = view.findViewById(R.id.tvClear);
        btnClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears storage first, then closes the popup and empties its list so the rows
                // disappear too.
                clearHistory();
                SearchHistoryPW.dismiss();
                popupWinHisList.clear();
                searchHisAdapter.notifyDataSetChanged();
            }
        });

        searchHistoryRecyclerView.addOnItemTouchListener(new RecyclerTouchListener(SearchContactActivity.this, searchHistoryRecyclerView));
        // Item-child clicks are handled by a touch listener on the RecyclerView itself instead of
        // by the adapter.
        searchHistoryRecyclerView.addOnItemTouchListener(new com.chad.library.adapter.base.listener.OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping an entry runs the search again and fills the field with the term, but
                // does not save it to history again.
                if (view.getId() == R.id.tvSearchHis) {
                    emptyView.setVisibility(View.INVISIBLE);
                    recyclerView.setVisibility(View.INVISIBLE);
                    contactRecyclerView.setVisibility(View.VISIBLE);
                    SearchHistoryPW.dismiss();
                    String searchInfo = popupWinHisList.get(position).getSearchInfo();
                    searchResult(searchInfo);
                    etSearch.setText(searchInfo);
                    etSearch.clearFocus();
                } else if (view.getId() == R.id.btnDel) {
                    // 只删除历史中的数据
                    popupWinHisList.remove(position);
                    searchHisAdapter.notifyDataSetChanged();
                    if (popupWinHisList.isEmpty()) {
                        SearchHistoryPW.dismiss();
                    }
                    SPUtils.putAsString(ROOM_CONTACT_HISTORY, JsonUtils.toJson(popupWinHisList));
                }
            }
        });

        //创建popWindow
        SearchHistoryPW = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置宽
        int width = ToolUtils.getScreenWidth(SearchContactActivity.this) * 3 / 4;
        SearchHistoryPW.setWidth(width);
        //设置可以获取点击
        SearchHistoryPW.setOutsideTouchable(true);
        SearchHistoryPW.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Lets the keyboard stay usable while the popup is showing, with the window resized around
        // the keyboard.
        SearchHistoryPW.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        SearchHistoryPW.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        SearchHistoryPW.update();
    }

    // --------------------------------搜索历史工具类----------------------------------

    /**
     * 获取搜索历史记录
     */
    private List<ContactSearchInfo> getHistory() {
        String history = SPUtils.getAsString(ROOM_CONTACT_HISTORY);
        if (StringUtils.isNotEmpty(history)) {
            return JsonUtils.getJsonList(history, ContactSearchInfo.class);
        }
        return new ArrayList<>();
    }

    private void saveHistory(ContactSearchInfo contactSearchInfo) {
        List<ContactSearchInfo> historyList = getHistory();
        if (!historyList.contains(contactSearchInfo)) {
            historyList.add(0, contactSearchInfo);
        }
        // Same cap rule as the visit records, but keeping 10 entries: 10 stored plus a new term
        // makes 11, and the oldest is dropped.
        if (historyList.size() > 10) {
            historyList.remove(historyList.size() - 1);
        }
        SPUtils.putAsString(ROOM_CONTACT_HISTORY, JsonUtils.toJson(historyList));
    }

    private void clearHistory() {
        // Has the same effect as storing an empty JSON list under the history key.
        List<ContactSearchInfo> historyList = getHistory();
        //首先清空现有list
        historyList.clear();
        //更新SharedPreferences中的list
        SPUtils.putAsString(ROOM_CONTACT_HISTORY, JsonUtils.toJson(historyList));
    }

    /**
     * 开始搜索
     */
    private void searchResult(String searchInfo) {
        // Old results are cleared first, so a search with no match leaves the list empty and shows
        // a toast.
        searchContactList.clear();
        // Wraps the term in percent signs as SQL LIKE wildcards, so "an" becomes "%an%" and
        // matches names containing "an" anywhere.
        final String contactName = "%" + searchInfo + "%";
        List<ContactInfo> contactInfoList = contactViewModel.getSearchContactResult(contactName);
        if (contactInfoList != null && !contactInfoList.isEmpty()) {
            searchContactList.addAll(contactInfoList);
        } else {
            ShowUtils.showToast("暂无结果！");
        }
        // The view model call returns the list directly, so the adapter is refreshed as soon as
        // the list is filled.
        searchContactAdapter.notifyDataSetChanged();
        //隐藏输入法
        ToolUtils.closeKeybord(etSearch, this);
    }

    private void checkUserRoomPermissions(String userId, String contactName, String sex, boolean isNeed) {
        // 0 stands for an invalid id. A non-numeric userId (including "null" from a null id
        // concatenated with "") or the value "0" is logged and the check stops.
        int id = 0;

        try {
            id = Integer.valueOf(userId);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (id == 0) {
            LogUtils.e(TAG, "checkUserRoomPermissions id->error");
            return;
        }

        contactViewModel.checkUserRoomPermissions(id, 0).observe(this, new BaseObserver<SubmitResult>() {
            @Override
            public void onLoading() {
                showProgressDialog("正在检查用户权限...");
            }

            @Override
            public void onSuccess(SubmitResult result) {
                hideProgressDialog();
                // Return code 0 means permission is granted. Any other code shows the server
                // message as a toast, if there is one, and the screen stays open.
                if (result.getReturnCode() == 0) {
                    if (isNeed) {
                        // The visit record is built with an empty third field; only the id, name
                        // and sex come from the chosen contact.
                        saveVisitRecord(new ContactVisitRecord(userId, contactName, "", sex));
                    }
                    // Delivers the chosen contact's name, id and sex to RxBus subscribers, then
                    // closes this screen.
                    RxBus.getDefault().post(new RXRoomChooseUser(contactName, userId, sex));
                    finish();
                } else {
                    if (StringUtils.isNotEmpty(result.getReturnMessage()))
                        ShowUtils.showToast(result.getReturnMessage());
                }
            }

            @Override
            public void onError(String errmsg) {
                // An error only closes the progress dialog and shows the user no message.
                hideProgressDialog();
            }
        });
    }
}
