/*
 * Searches departments and contacts by a text condition and routes taps on results to detail
 * screens. A search can start from the launch intent, the keyboard's send or Enter action, the
 * search button, or a tapped history entry; the first three store the condition in the search
 * history before searchResult queries ContactViewModel and fills a list of header, department and
 * contact rows. Search history (up to ten entries) and visit records (up to fifteen) are JSON
 * lists kept as strings through SPUtils, and they are reloaded from storage on each read. Tapping
 * a phone number offers a call or an SMS and stamps the contact's follow time.
 */
package cn.drarodex.modulecontact.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;

import cn.drarodex.core.base.BaseActivity;
import cn.drarodex.core.base.IPermissionListener;
import cn.drarodex.core.base.recyclerview.DividerListItemDecoration;
import cn.drarodex.core.publics.RxAsyncTask;
import cn.drarodex.core.utils.DateUtils;
import cn.drarodex.core.utils.JsonUtils;
import cn.drarodex.core.utils.LogUtils;
import cn.drarodex.core.utils.SPUtils;
import cn.drarodex.core.utils.ShowUtils;
import cn.drarodex.core.utils.StringUtils;
import cn.drarodex.core.utils.ToolUtils;
import cn.drarodex.modulecontact.R;
import cn.drarodex.modulecontact.R2;
import cn.drarodex.modulecontact.domain.ContactInfo;
import cn.drarodex.modulecontact.domain.ContactMultiItem;
import cn.drarodex.modulecontact.domain.ContactSearchInfo;
import cn.drarodex.modulecontact.domain.ContactVisitRecord;
import cn.drarodex.modulecontact.domain.DepartmentInfo;
import cn.drarodex.modulecontact.ui.adapter.ContactSearchAdapter;
import cn.drarodex.modulecontact.ui.adapter.ContactSearchHisAdapter;
import cn.drarodex.modulecontact.ui.adapter.ContactVisitRecordAdapter;
import cn.drarodex.modulecontact.viewmodel.ContactViewModel;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.nikhilpanju.recyclerviewenhanced.RecyclerTouchListener;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/contact/ContactSearchHisActivity")
public class ContactSearchHisActivity extends BaseActivity {

    private static final int CALL_PHONE = 1;
    @BindView(R2.id.etSearch)
    EditText etSearch;
    @BindView(R2.id.btnSearch)
    Button btnSearch;
    @BindView(R2.id.rvVisitRecord)
    RecyclerView rvVisitRecord;
    @BindView(R2.id.tvNoRecord)
    TextView tvNoRecord;
    @BindView(R2.id.llContactSearch)
    LinearLayout llContactSearch;
    private ContactVisitRecordAdapter visitRecordAdapter;

    private ContactSearchAdapter mContactSearchAdapter;
    /**
     * Backing list for the search results. The adapter is built on this same instance, so it must
     * be cleared and refilled in place, never reassigned, and click positions index straight into
     * it.
     */
    private List<ContactMultiItem> mContactMultiItems = new ArrayList<>();
    @BindView(R2.id.rvSearchList)
    RecyclerView mRvSearchList;

    private ContactViewModel contactViewModel;

    /**
     * Replaced by a new popup each time initSearchHistoryPopupWindow runs, so dismiss and show
     * always act on the most recently built one.
     */
    private PopupWindow SearchHistoryPW;

    /**
     * One instance is reused for every search: its text is overwritten, then saveHistory writes
     * the list to storage within the same call.
     */
    private ContactSearchInfo contactSearchInfo = new ContactSearchInfo();
    /**
     * Storage keys for the JSON strings holding search history and visit records.
     */
    public static final String CONTACT_HISTORY = "contactHistory";
    public static final String CONTACT_VISIT_RECORD = "contactVisitRecord";
    /**
     * Holds the visit record built by the latest result tap, until saveVisitRecord stores it.
     */
    private ContactVisitRecord contactVisitRecord;
    /**
     * Type tags stored in each visit record; the visit-record click handler compares against them
     * to pick the target screen and extra key.
     */
    public static final String IDTYPE_PEOPLE = "idTypePeople";
    public static final String IDTYPE_SUBDEPARTMENT = "idTypeSubDepartment";
    public static final String IDTYPE_DEPARTMENT = "idTypeDepartment";
    /**
     * Type passed to hiddenOtherViewExcept; with this value the history popup is left as it is.
     */
    private static final int IS_CONTACT_SEARCH_HIS = 0;
    public static final String SEARCH_CONDITION = "condition";

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.m_contact_activity_contact_search_his);
        setTitleName("搜索");

        contactViewModel = findViewModel(ContactViewModel.class);
        // Shows the empty-state text when no visit records are stored, otherwise shows the list;
        // getVisitRecord returns an empty list rather than null when nothing is stored.
        if (getVisitRecord() == null || getVisitRecord().isEmpty()) {
            tvNoRecord.setVisibility(View.VISIBLE);
            rvVisitRecord.setVisibility(View.GONE);

        } else {
            tvNoRecord.setVisibility(View.GONE);
            rvVisitRecord.setVisibility(View.VISIBLE);
        }
        // The adapter gets its own list loaded here; later saves to storage do not change this
        // list.
        visitRecordAdapter = new ContactVisitRecordAdapter(getVisitRecord());
        rvVisitRecord.setAdapter(visitRecordAdapter);
        rvVisitRecord.setLayoutManager(new LinearLayoutManager(ContactSearchHisActivity.this));
        rvVisitRecord.addItemDecoration(new DividerListItemDecoration(DividerListItemDecoration.VERTICAL));

        mContactSearchAdapter = new ContactSearchAdapter(mContactMultiItems);
        mRvSearchList.setAdapter(mContactSearchAdapter);
        mRvSearchList.setLayoutManager(new LinearLayoutManager(ContactSearchHisActivity.this));
        mRvSearchList.addItemDecoration(new DividerListItemDecoration(DividerListItemDecoration.VERTICAL));

        // Built up front so the editor-action and history-tap paths have a popup to dismiss before
        // the field ever gains focus.
        initSearchHistoryPopupWindow();
        Intent intent = getIntent();
        String condition = intent.getStringExtra(SEARCH_CONDITION);
        // When started with a condition extra, hides the visit records, records the condition in
        // history and searches at once.
        if (StringUtils.isNotEmpty(condition)) {
            tvNoRecord.setVisibility(View.INVISIBLE);
            rvVisitRecord.setVisibility(View.INVISIBLE);
            etSearch.clearFocus();
            contactSearchInfo.setSearchInfo(condition);
            saveHistory(contactSearchInfo);
            searchResult(condition);
        }

    }

    @Override
    protected void initEvents() {
        llContactSearch.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Tapping the empty area of the layout hides the soft keyboard.
                if (v.getId() == R.id.llContactSearch) {
                    //点击空白区域隐藏键盘.
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }

            }
        });
        etSearch.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Returns false so the key still reaches the EditText's own handling after focus
                // is requested.
                etSearch.requestFocus();
                return false;
            }
        });
        //删除键
        etSearch.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Index 2 of getCompoundDrawables is the right-hand drawable (the order is left,
                // top, right, bottom).
                Drawable drawable = etSearch.getCompoundDrawables()[2];
                //如果右边没有图片，不再处理
                if (drawable == null)
                    return false;
                //如果不是抬起事件，不再处理
                if (event.getAction() != MotionEvent.ACTION_UP)
                    return false;
                // Clears the text when the touch lifts inside the right drawable's area, e.g.
                // width 600, right padding 20 and a 40-wide icon clear on x > 540; returning false
                // lets the EditText still handle the touch.
                if (event.getX() > etSearch.getWidth()
                    - etSearch.getPaddingRight()-drawable.getIntrinsicWidth()) {
                    etSearch.setText("");}
                return false;
            }
        });
        // Captured once so the hint blanked on focus can be restored when focus is lost.
        final CharSequence originalHint = etSearch.getHint();
        etSearch.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    etSearch.setHint("");
                    // No popup when there is no stored history; otherwise it is rebuilt so it
                    // lists what is currently stored.
                    if (getHistory() == null || getHistory().isEmpty()) {
                        return;
                    }
                    initSearchHistoryPopupWindow();
                    showContactSearchHisPW();

                } else {
                    etSearch.setHint(originalHint);
                }
            }
        });

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener()

        {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Accepts the IME send action, or a hardware Enter key-down; event is null for
                // plain IME actions, hence the null check.
                if (actionId == EditorInfo.IME_ACTION_SEND || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                        && event.getAction() == KeyEvent.ACTION_DOWN)) {
                    if ("".equalsIgnoreCase(etSearch.getText().toString().trim())
                        || (etSearch.getText().toString() == null)) {
                        ShowUtils.showToast("请输入查找关键字！");
                        // Returning false leaves the action unhandled, so the empty field keeps
                        // focus after the toast.
                        return false;
                    }
                    // Hides the history popup and the visit records so the result list takes their
                    // place before the search runs.
                    SearchHistoryPW.dismiss();
                    tvNoRecord.setVisibility(View.GONE);
                    rvVisitRecord.setVisibility(View.GONE);
                    etSearch.clearFocus();
                    String condition = etSearch.getText().toString();
                    contactSearchInfo.setSearchInfo(condition);
                    saveHistory(contactSearchInfo);
                    searchResult(condition);
                    return true;
                }
                return false;
            }
        });
        btnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same flow as the keyboard action, but the text is checked with
                // StringUtils.isNotEmpty instead of being trimmed first.
                if (StringUtils.isNotEmpty(etSearch.getText().toString())) {
                    tvNoRecord.setVisibility(View.INVISIBLE);
                    rvVisitRecord.setVisibility(View.INVISIBLE);
                    etSearch.clearFocus();
                    String condition = etSearch.getText().toString();
                    contactSearchInfo.setSearchInfo(condition);
                    saveHistory(contactSearchInfo);
                    searchResult(condition);
                } else {
                    ShowUtils.showToast("请输入要搜索的内容");
                }
            }
        });
        //浏览历史搜索内容
        visitRecordAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.llVisitRecordInfo) {
                    // The record at this position is read from a fresh load of the stored records,
                    // and its tag selects the screen: people open with key rykid, sub-departments
                    // with department_code, departments with department_id.
                    String idType = getVisitRecord().get(position).getIdType();
                    if (idType.equals(IDTYPE_PEOPLE)) {
                        startCOActivity(ContactDetailInfoActivity.class, "rykid", "" + getVisitRecord().get(position).getId());
                    } else if (idType.equals(IDTYPE_SUBDEPARTMENT)) {
                        startCOActivity(ContactSubDepartActivity.class, "department_code", "" + getVisitRecord().get(position).getId());
                    } else if (idType.equals(IDTYPE_DEPARTMENT)) {
                        startCOActivity(DepartmentInfoActivity.class, "department_id", "" + getVisitRecord().get(position).getId());
                    }
                }
            }
        });
        //搜索结果
        mContactSearchAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                ContactMultiItem multiItem = mContactMultiItems.get(position);
                // Header rows only label groups and do nothing when tapped.
                if (multiItem.getItemType() == ContactMultiItem.ITEM_HEAD) {
                    return;
                } else if (multiItem.getItemType() == ContactMultiItem.ITEM_DEPARTMENT) {
                    DepartmentInfo departmentInfo = multiItem.getDepartmentInfo();
                    // A department with no higher department name opens by its id as a top-level
                    // department; otherwise it opens by its code as a sub-department. The visit
                    // record stores the same key and tag, so a later tap on it reopens the same
                    // screen.
                    if (departmentInfo.getHigherDepartmentName() == null || departmentInfo.getHigherDepartmentName().isEmpty()) {
                        contactVisitRecord = new ContactVisitRecord(departmentInfo.getDepartmentId(), departmentInfo.getDepartmentName(), IDTYPE_DEPARTMENT);
                        startCOActivity(DepartmentInfoActivity.class, "department_id", "" + departmentInfo.getDepartmentId());
                    } else {
                        contactVisitRecord = new ContactVisitRecord(departmentInfo.getDepartmentCode(), departmentInfo.getDepartmentName(), IDTYPE_SUBDEPARTMENT);
                        startCOActivity(ContactSubDepartActivity.class, "department_code", "" + departmentInfo.getDepartmentCode());
                    }
                    saveVisitRecord(contactVisitRecord);
                } else if (multiItem.getItemType() == ContactMultiItem.ITEM_CONTACT) {
                    final ContactInfo contactInfo = multiItem.getContactInfo();
                    // View.findViewById also matches the view itself, so when the tapped child is
                    // a phone TextView these lookups return it; they are only used in the branch
                    // for that id.
                    final TextView tvLPhone = view.findViewById(R.id.tvLPhone);
                    final TextView tvSPhone = view.findViewById(R.id.tvSPhone);
                    if (view.getId() == R.id.llSearchContactInfo) {
                        startCOActivity(ContactDetailInfoActivity.class, "rykid", "" + contactInfo.getContactID());
                        // Contact visit records are keyed by the contact ID converted to a string
                        // and tagged as people.
                        contactVisitRecord = new ContactVisitRecord(contactInfo.getContactID() + "", contactInfo.getContactName(), IDTYPE_PEOPLE);
                        saveVisitRecord(contactVisitRecord);
                    } else if (view.getId() == R.id.tvBMMC) {
                        // Opening the contact's department from a contact row stores no visit
                        // record.
                        startCOActivity(DepartmentInfoActivity.class, "department_id", "" + contactInfo.getDepartmentID());
                    } else if (view.getId() == R.id.tvLPhone) {
                        if (!StringUtils.isStrEmpty(tvLPhone.getText().toString())) {
                            // Item index 0 places a call through the permission flow; any other
                            // index opens an SMS to the same number.
                            String[] items = new String[]{"打电话", "发短信"};
                            android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(currentActivity)
                                .setTitle("请选择")
                                .setItems(items, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        if (which == 0) {
                                            getCallPermission(tvLPhone.getText().toString(), contactInfo);
                                        } else {
                                            // ACTION_SENDTO with an smsto URI hands the number to
                                            // a messaging app, and the follow time is set right
                                            // away, whereas for calls it is set only after
                                            // permission is granted.
                                            Uri smsToUri = Uri.parse("smsto:" + tvLPhone.getText().toString());
                                            Intent intent = new Intent(Intent.ACTION_SENDTO, smsToUri);
                                            startActivity(intent);
                                            contactInfo.setFollowTime(DateUtils.getCurrentTime());
                                            contactViewModel.setContactUpdate(contactInfo);
                                        }
                                    }
                                });
                            builder.show();
                        }
                    } else if (view.getId() == R.id.tvSPhone) {
                        if (!StringUtils.isStrEmpty(tvSPhone.getText().toString())) {
                            String[] items = new String[]{"打电话", "发短信"};
                            android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(currentActivity)
                                .setTitle("请选择")
                                .setItems(items, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        if (which == 0) {
                                            getCallPermission(tvSPhone.getText().toString(), contactInfo);
                                        } else {
                                            Uri smsToUri = Uri.parse("smsto:" + tvSPhone.getText().toString());
                                            Intent intent = new Intent(Intent.ACTION_SENDTO, smsToUri);
                                            startActivity(intent);
                                            contactInfo.setFollowTime(DateUtils.getCurrentTime());
                                            contactViewModel.setContactUpdate(contactInfo);
                                        }
                                    }
                                });
                            builder.show();
                        }
                    }
                }
            }
        });

    }

    /**
     * Runs both searches in call, then swaps the results into the adapter and closes the keyboard
     * in onResult.
     */
    private void searchResult(final String condition) {
        LogUtils.d("lxc searchResult");
        new RxAsyncTask<Void, Integer, List<ContactMultiItem>>() {
            @Override
            protected List<ContactMultiItem> call(Void... voids) {
                LogUtils.d("lxc searchResult call");
                // Wraps the condition in % wildcards before passing it to both queries, e.g. "ab"
                // becomes "%ab%".
                String searchInfo = "%" + condition + "%";
                List<ContactMultiItem> contactMultiItems = new ArrayList<>();
                try {

                    // Both queries run before any row is added, so an exception from either one
                    // leaves the returned list empty.
                    List<DepartmentInfo> departmentInfoList = contactViewModel.getSearchDepartResult(searchInfo);
                    List<ContactInfo> contactInfoList = contactViewModel.getSearchContactResult(searchInfo);
                    if (departmentInfoList != null && !departmentInfoList.isEmpty()) {
                        // Each non-empty group gets a header row first, departments before
                        // contacts; e.g. two departments and no contacts give [head, department,
                        // department].
                        contactMultiItems.add(new ContactMultiItem(ContactMultiItem.ITEM_HEAD, "科室/部门"));
                        for (DepartmentInfo departmentInfo : departmentInfoList) {
                            contactMultiItems.add(new ContactMultiItem(ContactMultiItem.ITEM_DEPARTMENT, departmentInfo));
                        }

                    }
                    if (contactInfoList != null && !contactInfoList.isEmpty()) {
                        contactMultiItems.add(new ContactMultiItem(ContactMultiItem.ITEM_HEAD, "联系人"));
                        for (ContactInfo contactInfo : contactInfoList) {
                            contactMultiItems.add(new ContactMultiItem(ContactMultiItem.ITEM_CONTACT, contactInfo));
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                return contactMultiItems;
            }

            @Override
            protected void onResult(List<ContactMultiItem> contactMultiItems) {
                super.onResult(contactMultiItems);
                if (contactMultiItems == null) {
                    LogUtils.e("lxc params error");
                    return;
                }
                // Refills the shared list in place so the adapter and the click handler see the
                // same rows.
                mContactMultiItems.clear();
                mContactMultiItems.addAll(contactMultiItems);
                mContactSearchAdapter.notifyDataSetChanged();

                ToolUtils.closeKeybord(etSearch, ContactSearchHisActivity.this);
            }

        }.execute();
    }

    /**
     * Builds a new history popup on each call. Its list is a snapshot of stored history captured
     * by the listeners below, so deletions edit that snapshot and write it back to storage whole.
     */
    public void initSearchHistoryPopupWindow() {
        final List<ContactSearchInfo> popupWinHisList = new ArrayList<>();
        View SearchPopW = getLayoutInflater().inflate(R.layout.m_contact_view_contact_search_history, null);
        RecyclerView rvSearchHistory = SearchPopW.findViewById(R.id.rvContactSearchHistory);
        final ContactSearchHisAdapter popupAdapter = new ContactSearchHisAdapter(popupWinHisList);
        rvSearchHistory.setAdapter(popupAdapter);
        rvSearchHistory.setLayoutManager(new LinearLayoutManager(ContactSearchHisActivity.this));
        // The list is filled after the adapter is attached, so notifyDataSetChanged is needed for
        // the rows to appear.
        popupWinHisList.addAll(getHistory());
        popupAdapter.notifyDataSetChanged();
        TextView clear = SearchPopW.findViewById(R.id.tvClear);
        clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // After clearing storage, rebuilds and reshows the popup so it displays the
                // now-empty history rather than the stale snapshot.
                clearHistory();
                SearchHistoryPW.dismiss();
                initSearchHistoryPopupWindow();
                showContactSearchHisPW();
            }
        });
        rvSearchHistory.addOnItemTouchListener(new RecyclerTouchListener(ContactSearchHisActivity.this, rvSearchHistory));
        rvSearchHistory.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.btnDel) {
                    // Removes the entry from the snapshot, dismisses the popup once it is empty,
                    // then stores the remaining snapshot as the new history.
                    popupWinHisList.remove(position);
                    popupAdapter.notifyDataSetChanged();
                    if (popupWinHisList.isEmpty()) {
                        SearchHistoryPW.dismiss();
                    }
                    SPUtils.putAsString(CONTACT_HISTORY, JsonUtils.toJson(popupWinHisList));
                } else if (view.getId() == R.id.tvSearchHis) {
                    tvNoRecord.setVisibility(View.INVISIBLE);
                    rvVisitRecord.setVisibility(View.INVISIBLE);
                    SearchHistoryPW.dismiss();
                    // Re-runs a past search without calling saveHistory, so the entry keeps its
                    // place in the history order.
                    String condition = popupWinHisList.get(position).getSearchInfo();
                    searchResult(condition);
                    etSearch.setText(condition);
                    etSearch.clearFocus();
                }
            }
        });
        SearchHistoryPW = new PopupWindow(SearchPopW, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Three quarters of the screen width, e.g. 810 pixels on a 1080-pixel-wide screen.
        SearchHistoryPW.setWidth(ToolUtils.getScreenWidth(this) * 3 / 4);
        // Outside touches combined with a background drawable let a tap outside the popup dismiss
        // it; the drawable is transparent so nothing visible is added.
        SearchHistoryPW.setOutsideTouchable(true);
        SearchHistoryPW.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Keeps the soft keyboard usable while the popup is showing under the search field.
        SearchHistoryPW.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        SearchHistoryPW.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        SearchHistoryPW.update();
    }

    /**
     * 显示搜索历史
     */

    public void showContactSearchHisPW() {
        // Called with IS_CONTACT_SEARCH_HIS, so hiddenOtherViewExcept does not dismiss the popup
        // before it is shown directly below etSearch.
        hiddenOtherViewExcept(IS_CONTACT_SEARCH_HIS);
        SearchHistoryPW.showAsDropDown(etSearch, 0, 0);
    }

    /**
     * 隐藏另一个
     */
    private void hiddenOtherViewExcept(int type) {
        // Dismisses the history popup only for a type other than IS_CONTACT_SEARCH_HIS.
        if (type != IS_CONTACT_SEARCH_HIS) {
            SearchHistoryPW.dismiss();
        }
    }

    /**
     * Parses the stored JSON string into a list; with nothing stored it returns a new empty list,
     * so callers get a list they can add to.
     */
    private List<ContactSearchInfo> getHistory() {
        String history = SPUtils.getAsString(CONTACT_HISTORY);
        if (StringUtils.isNotEmpty(history)) {
            return JsonUtils.getJsonList(history, ContactSearchInfo.class);
        }
        return new ArrayList<>();
    }

    private void saveHistory(ContactSearchInfo contactSearchInfo) {
        List<ContactSearchInfo> contactSearchInfos = getHistory();
        // New conditions go to the front. A duplicate, as decided by ContactSearchInfo's equals,
        // stays where it is rather than moving to the top.
        if (!contactSearchInfos.contains(contactSearchInfo)) {
            contactSearchInfos.add(0, contactSearchInfo);
        }
        // Each save adds at most one entry, and the other paths only shrink the list, so dropping
        // the last entry keeps history at ten; an eleventh new search drops the oldest.
        if (contactSearchInfos.size() > 10) {
            contactSearchInfos.remove(contactSearchInfos.size() - 1);
        }
        SPUtils.putAsString(CONTACT_HISTORY, JsonUtils.toJson(contactSearchInfos));
    }

    private void clearHistory() {
        List<ContactSearchInfo> contactSearchInfos = getHistory();

        // Writes an empty JSON list rather than removing the key, so getHistory then parses and
        // returns an empty list.
        contactSearchInfos.clear();
        SPUtils.putAsString(CONTACT_HISTORY, JsonUtils.toJson(contactSearchInfos));
    }

    private List<ContactVisitRecord> getVisitRecord() {
        String history = SPUtils.getAsString(CONTACT_VISIT_RECORD);
        if (StringUtils.isNotEmpty(history)) {
            return JsonUtils.getJsonList(history, ContactVisitRecord.class);
        }
        return new ArrayList<>();
    }

    private void saveVisitRecord(ContactVisitRecord visitRecord) {
        List<ContactVisitRecord> visitRecordList = getVisitRecord();
        // Same front-insert rule as search history, using ContactVisitRecord's equals, with a cap
        // of fifteen entries.
        if (!visitRecordList.contains(visitRecord)) {
            visitRecordList.add(0, visitRecord);
        }
        if (visitRecordList.size() > 15) {
            visitRecordList.remove(visitRecordList.size() - 1);
        }
        SPUtils.putAsString(CONTACT_VISIT_RECORD, JsonUtils.toJson(visitRecordList));
    }

    /**
     * 权限调用
     */
    private void getCallPermission(final String phone, final ContactInfo contactInfo) {
        // ACTION_CALL needs the CALL_PHONE permission, so the call is placed only in onGranted.
        requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, new IPermissionListener() {
            @Override
            public void onGranted() {

                Intent intent = new Intent(Intent.ACTION_CALL);
                // An empty number places no call and leaves the follow time unchanged.
                if (!StringUtils.isStrEmpty(phone)) {
                    intent.setData(Uri.parse("tel:" + phone));
                    startActivity(intent);
                    // The follow time is set and saved through the view model only after the call
                    // intent starts.
                    contactInfo.setFollowTime(DateUtils.getCurrentTime());
                    contactViewModel.setContactUpdate(contactInfo);
                }
            }

            @Override
            public void onDenied(List<String> deniedPermission) {
                // A denial only shows a toast; no call is made and the contact is not updated.
                ShowUtils.showToast("未获取使用电话权限！");
            }
        });
    }
}
