/*
 * Shows department contacts in two panels chosen by a tab list: the first tab shows the user's own
 * department name, its duty phone lines and a common phone list, and every other tab shows a
 * department list split into letter sections with a side bar. initViewAndEvents builds the three
 * lists and a floating letter overlay, and initData loads the tabs from ContactViewModel, puts a
 * fixed tab in front and then loads the common phones. Tab clicks switch which panel is visible
 * and either reload the common phones or load the clicked tab's departments, which MyObserve turns
 * into header and department rows. onDestroyView removes the overlay from the window.
 */
package cn.drarodex.modulecontact.ui.fragment;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.drarodex.core.base.BaseFragmentAll;
import cn.drarodex.core.base.BaseObserver;
import cn.drarodex.core.base.recyclerview.DividerListItemDecoration;
import cn.drarodex.core.utils.LogUtils;
import cn.drarodex.core.utils.ShowUtils;
import cn.drarodex.core.utils.StringUtils;
import cn.drarodex.module_hub.UserData;
import cn.drarodex.modulecontact.R;
import cn.drarodex.modulecontact.R2;
import cn.drarodex.modulecontact.domain.Department;
import cn.drarodex.modulecontact.domain.DepartmentCommon;
import cn.drarodex.modulecontact.domain.DepartmentTab;
import cn.drarodex.modulecontact.domain.SectionedDepartment;
import cn.drarodex.modulecontact.ui.activity.DepartmentInfoActivity;
import cn.drarodex.modulecontact.ui.adapter.DepartCommonAdapter;
import cn.drarodex.modulecontact.ui.adapter.DepartTabAdapter;
import cn.drarodex.modulecontact.ui.adapter.DepartmentAdapter;
import cn.drarodex.modulecontact.ui.view.SideBar;
import cn.drarodex.modulecontact.utils.MyUtils;
import cn.drarodex.modulecontact.viewmodel.ContactViewModel;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.nikhilpanju.recyclerviewenhanced.RecyclerTouchListener;

import java.util.ArrayList;
import java.util.List;

public class ContactSearchByDepartmentFragment extends BaseFragmentAll {

    /**
     * Log tag used by getCommonPhoneByBmId.
     */
    private static final String TAG = "ContactSearchByDepartmentFragment";

    @BindView(R2.id.rvDepartmentTab)
    RecyclerView rvDepartmentTab;
    @BindView(R2.id.tvDepartName)
    TextView tvDepartName;
    @BindView(R2.id.tvDepartTel1)
    TextView tvDepartTel1;
    @BindView(R2.id.tvDepartTel2)
    TextView tvDepartTel2;
    @BindView(R2.id.llInfo)
    LinearLayout llInfo;

    @BindView(R2.id.rvCommonPhoneList)
    RecyclerView rvCommonPhoneList;

    @BindView(R2.id.rvDepartmentList)
    RecyclerView rvDepartmentList;
    @BindView(R2.id.sideBar)
    SideBar sideBar;

    private DepartTabAdapter departTabAdapter;
    private DepartCommonAdapter departCommonAdapter;
    private DepartmentAdapter departmentAdapter;
    /**
     * Row click listener on the department list; getDepartmentSection marks header rows
     * unclickable on it, and onRowClicked opens the clicked department.
     */
    private RecyclerTouchListener onTouchListener;

    /**
     * Tab data shared with departTabAdapter; after a non-empty load, index 0 is the fixed tab
     * added in initData, and click positions index this list directly in getDepartmentByFl.
     */
    private List<DepartmentTab> listDepartmentTab = new ArrayList<>();
    /**
     * Backing list of departCommonAdapter, cleared and refilled in place on each response so the
     * adapter keeps the same list reference.
     */
    private List<DepartmentCommon.CommonPhonelistBean> listDepartCommon = new ArrayList<>();
    /**
     * Rows of departmentAdapter, headers and departments mixed, rebuilt from departmentList by
     * getDepartmentSection.
     */
    private List<SectionedDepartment> sectionedDepartmentList = new ArrayList<>();
    /**
     * Departments of the last loaded tab in the order received; sections follow that order, so a
     * letter whose departments are not adjacent gets more than one header.
     */
    private List<Department> departmentList = new ArrayList<>();
    /**
     * First letters of the sections in row order, turned into the side bar's letters.
     */
    private List<Character> charList = new ArrayList<>();

    /**
     * One observer instance reused for every department load.
     */
    private MyObserve myObserve = new MyObserve();

    /**
     * Letter overlay attached to the window rather than to the fragment layout; set to null once
     * onDestroyView removes it.
     */
    private TextView mDialogText;
    private WindowManager mWindowManager;

    private ContactViewModel contactViewModel;

    /**
     * Stores the given string under "DATA" in the arguments; nothing in this class reads it back.
     */
    public static ContactSearchByDepartmentFragment newInstance(String data) {
        Bundle bundle = new Bundle();
        ContactSearchByDepartmentFragment fragment = new ContactSearchByDepartmentFragment();
        bundle.putString("DATA", data);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.m_contact_fragment_department;
    }

    @Override
    protected boolean getIsLazy() {
        return false;
    }

    @Override
    protected void initViewAndEvents(View rootView, Bundle savedInstanceState) {
        LogUtils.d("hhhhh", "initViewAndEvents3");
        isShowToolBar(false);

        departTabAdapter = new DepartTabAdapter(listDepartmentTab);
        rvDepartmentTab.setAdapter(departTabAdapter);
        rvDepartmentTab.setLayoutManager(new LinearLayoutManager(getHoldingActivity()));
        rvDepartmentTab.addItemDecoration(new DividerListItemDecoration(DividerListItemDecoration.VERTICAL));

        departCommonAdapter = new DepartCommonAdapter(listDepartCommon);
        rvCommonPhoneList.setAdapter(departCommonAdapter);
        rvCommonPhoneList.setLayoutManager(new LinearLayoutManager(getHoldingActivity()));
        rvCommonPhoneList.addItemDecoration(new DividerListItemDecoration(DividerListItemDecoration.VERTICAL));

        departmentAdapter = new DepartmentAdapter(sectionedDepartmentList);
        rvDepartmentList.setAdapter(departmentAdapter);
        rvDepartmentList.setLayoutManager(new LinearLayoutManager(getHoldingActivity()));
        rvDepartmentList.addItemDecoration(new DividerListItemDecoration(DividerListItemDecoration.VERTICAL));
        // The common phone panel shows first; the department list and side bar stay hidden until a
        // tab other than position 0 is clicked.
        rvDepartmentList.setVisibility(View.GONE);

        sideBar.setVisibility(View.GONE);

        onTouchListener = new RecyclerTouchListener(getHoldingActivity(), rvDepartmentList);
        rvDepartmentList.addOnItemTouchListener(onTouchListener);

        // Floating letter indicator shown while the side bar is touched
        mDialogText = (TextView) LayoutInflater.from(getHoldingActivity()).inflate(R.layout.m_contact_list_position, null);
        mDialogText.setVisibility(View.INVISIBLE);

        mWindowManager = (WindowManager) getHoldingActivity().getSystemService(Context.WINDOW_SERVICE);
        // Wrap-content size, not focusable and not touchable, so the overlay takes no input from
        // the screen below it; the translucent format lets it draw over the list.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_APPLICATION,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                PixelFormat.TRANSLUCENT);
        // Added through the window manager, so it stays attached until onDestroyView removes it.
        mWindowManager.addView(mDialogText, lp);

        // Hands the side bar the overlay and the list it works with.
        sideBar.setTextView(mDialogText);
        sideBar.setListView(rvDepartmentList);

        rvDepartmentTab.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Clicking the tab that is already selected does nothing, so no reload happens.
                if (departTabAdapter.getCurrentTabKey() != position) {
                    // Position 0 is the fixed tab added in initData; it shows the info panel and
                    // common list and reloads them for the user's department.
                    if (position == 0) {
                        llInfo.setVisibility(View.VISIBLE);
                        rvCommonPhoneList.setVisibility(View.VISIBLE);
                        rvDepartmentList.setVisibility(View.GONE);
                        sideBar.setVisibility(View.GONE);
                        departCommonAdapter.notifyDataSetChanged();

                        // The selection is stored before the adapter redraws, so the redraw shows
                        // the new tab.
                        departTabAdapter.setCurrentTabKey(position);
                        departTabAdapter.notifyDataSetChanged();
                        getCommonPhoneByBmId();
                    } else {
                        // Any other tab hides the common panel, shows the department list and side
                        // bar, and loads departments of that tab's type.
                        llInfo.setVisibility(View.GONE);
                        rvCommonPhoneList.setVisibility(View.GONE);
                        rvDepartmentList.setVisibility(View.VISIBLE);
                        sideBar.setVisibility(View.VISIBLE);

                        departTabAdapter.setCurrentTabKey(position);
                        departTabAdapter.notifyDataSetChanged();
                        getDepartmentByFl(position);
                    }
                }
            }
        });
        onTouchListener.setClickable(new RecyclerTouchListener.OnRowClickListener() {
            @Override
            public void onRowClicked(int position) {
                // position counts rows of sectionedDepartmentList; header rows are unclickable, so
                // a row reaching here is a department whose t holds the Department.
                if (!sectionedDepartmentList.isEmpty()) {
                    String department_id = sectionedDepartmentList.get(position).t.getDepartmentId();
                    // The department id is passed as a string extra named "department_id".
                    getHoldingActivity().startCOActivity(DepartmentInfoActivity.class, "department_id", "" + department_id);
                }
            }

            @Override
            public void onIndependentViewClicked(int independentViewID, int position) {

            }
        });
    }

    @Override
    public void onDestroyView() {
        // The null check plus clearing mDialogText means a second call skips removeView; the
        // overlay is removed before the base class tears down the views.
        if (mWindowManager != null && mDialogText != null) {
            mWindowManager.removeView(mDialogText);
            mDialogText = null;
        }
        super.onDestroyView();
    }

    @Override
    protected void initData() {
        LogUtils.d("hhhhh", "initData3");
        // The view model is looked up for this fragment.
        contactViewModel = findViewModel(this, ContactViewModel.class);
        contactViewModel.getDepartmentType().observe(this, new BaseObserver<List<DepartmentTab>>() {
            @Override
            public void onSuccess(List<DepartmentTab> results) {
                // Null or empty results leave the current tabs as they are, and the fixed tab is
                // not added.
                if (results != null && !results.isEmpty()) {
                    listDepartmentTab.clear();
                    // Fixed first tab with type "0"; the tab click code treats position 0 as this
                    // tab.
                    DepartmentTab departmentTab = new DepartmentTab("0", "常用");
                    listDepartmentTab.add(departmentTab);
                    listDepartmentTab.addAll(results);

                    departTabAdapter.notifyDataSetChanged();
                    // Fills the first tab's panel once the tabs have arrived.
                    getCommonPhoneByBmId();
                }
            }

            @Override
            public void onError(String message) {
                ShowUtils.showToast(message);
            }

            @Override
            public void onLoading() {

            }
        });
    }

    private void getCommonPhoneByBmId() {
        // Department of the logged-in staff; when it is null nothing is requested and the panel
        // keeps its previous contents.
        Integer depId = UserData.getStaff().getDepId();
        if (depId != null) {
            contactViewModel.getCommonPhoneByBmId("" + depId).observe(this, new BaseObserver<DepartmentCommon>() {
                @Override
                public void onSuccess(DepartmentCommon departmentCommon) {
                    // Each nested part is checked on its own, so a missing phone section still
                    // lets the common list below refresh.
                    if (StringUtils.isNotNull(departmentCommon)) {
                        if (StringUtils.isNotNull(departmentCommon.getDepartmentphone())) {
                            if (StringUtils.isNotEmpty(departmentCommon.getDepartmentphone().getDepartmentName())) {
                                LogUtils.d(TAG, " getCommonPhoneByBmId onSuccess departName" + departmentCommon.getDepartmentphone().getDepartmentName());
                                tvDepartName.setText(departmentCommon.getDepartmentphone().getDepartmentName());
                            }
                            if (departmentCommon.getDepartmentphone().getPhoneList() != null && !departmentCommon.getDepartmentphone().getPhoneList().isEmpty()) {
                                // Every entry of type "1" overwrites both lines, so the last such
                                // entry wins; entries of other types are skipped.
                                for (DepartmentCommon.DepartmentphoneBean.PhoneListBeanX phoneListBeanX : departmentCommon.getDepartmentphone().getPhoneList()) {
                                    if (phoneListBeanX.getPhoneType().equals("1")) {
                                        tvDepartTel1.setText(phoneListBeanX.getPhoneName() + ":" + phoneListBeanX.getLPhone());
                                        tvDepartTel2.setText(phoneListBeanX.getSPhone());
                                        tvDepartTel2.setVisibility(View.VISIBLE);
                                    }
                                }
                            } else {
                                if (depId == 2291) {
                                    tvDepartTel1.setText("555010");
                                } else {
                                    tvDepartTel1.setText("暂无值班电话！");
                                    tvDepartTel2.setVisibility(View.GONE);
                                }
                            }
                        } else {
                            LogUtils.d(TAG, " getCommonPhoneByBmId onSuccess departmentCommon.getDepartmentphone() 为空");
                        }
                        // The list is cleared even when the response has no common phones, so an
                        // empty response empties the panel.
                        listDepartCommon.clear();
                        if (departmentCommon.getCommonPhonelist() != null && !departmentCommon.getCommonPhonelist().isEmpty()) {
                            listDepartCommon.addAll(departmentCommon.getCommonPhonelist());
                        }
                        departCommonAdapter.notifyDataSetChanged();
                    }
                }

                @Override
                public void onError(String message) {
                    ShowUtils.showToast(message);
                }

                @Override
                public void onLoading() {

                }
            });
        }
    }

    private void getDepartmentByFl(int position) {
        // Stores the clicked tab's type in the view model, then observes getDepartments with the
        // shared MyObserve.
        contactViewModel.setLeftTab(listDepartmentTab.get(position).getType());
        contactViewModel.getDepartments.observe(this, myObserve);
    }

    // Inserts an unclickable header row before each new pinyin initial
    private void getDepartmentSection() {
        // Rows and letters are rebuilt from scratch on every call.
        sectionedDepartmentList.clear();
        charList.clear();
        List<Integer> unClickableRowIds = new ArrayList<>();
        Department lastDepartment = null;
        int pos = 0;
        for (Department department : departmentList) {
            // A new section starts on the first department or when the first pinyin character
            // differs from the previous department's; the compare is case-sensitive, and every
            // getPy() must be non-empty since charAt(0) is read.
            if (lastDepartment == null || !StringUtils.equals(String.valueOf(lastDepartment.getPy().charAt(0)), String.valueOf(department.getPy().charAt(0)))) {
                sectionedDepartmentList.add(new SectionedDepartment(true, String.valueOf(department.getPy().charAt(0))));
                charList.add(department.getPy().charAt(0));
                // pos tracks the row index in sectionedDepartmentList: for py "an", "ao", "bei"
                // the rows are header a (0), an (1), ao (2), header b (3), bei (4), so the
                // unclickable rows are [0, 3] and charList is [a, b].
                unClickableRowIds.add(pos);
                pos++;
            }
            sectionedDepartmentList.add(new SectionedDepartment(department));
            pos++;
            lastDepartment = department;
        }

        // Header positions go to the touch listener so taps on them are ignored.
        onTouchListener.setUnClickableRows(unClickableRowIds.toArray(new Integer[unClickableRowIds.size()]));
        // charList is converted by MyUtils into the side bar's letter array.
        sideBar.setCharArr(MyUtils.sideBarSetCharArr(charList));
    }

    /**
     * Each success replaces departmentList and rebuilds the sectioned rows before notifying
     * departmentAdapter, which reads sectionedDepartmentList, not departmentList.
     */
    class MyObserve extends BaseObserver<List<Department>> {
        @Override
        public void onSuccess(List<Department> results) {
            // Null or empty results clear the list, so no rows of the previous tab remain.
            if (results != null && !results.isEmpty()) {
                departmentList.clear();
                departmentList.addAll(results);
                getDepartmentSection();
                departmentAdapter.notifyDataSetChanged();
            } else {
                departmentList.clear();
                getDepartmentSection();
                departmentAdapter.notifyDataSetChanged();
            }
        }

        @Override
        public void onError(String message) {
            // A failed load only shows a toast; the lists keep their previous rows.
            ShowUtils.showToast(message);
        }

        @Override
        public void onLoading() {

        }
    }
}
