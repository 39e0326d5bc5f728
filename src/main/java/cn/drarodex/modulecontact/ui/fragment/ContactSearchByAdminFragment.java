/*
 * Shows contacts grouped by administrative level: a left list of levels, and a right list of that
 * level's contacts with letter headers and a side bar for jumping between letters. Clicking a
 * level marks it selected and observes the matching ContactViewModel query. Each MyObserve copies
 * the result into rightList, and getContactSection then rebuilds sectionedContactList, the header
 * rows the touch listener must skip, and the side bar letters. A floating TextView added to the
 * window shows the letter touched on the side bar and is removed again in onDestroyView.
 */
package cn.drarodex.modulecontact.ui.fragment;

import android.arch.lifecycle.Observer;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;

import cn.drarodex.core.base.BaseFragmentAll;
import cn.drarodex.core.base.recyclerview.DividerListItemDecoration;
import cn.drarodex.core.utils.LogUtils;
import cn.drarodex.core.utils.StringUtils;
import cn.drarodex.modulecontact.R;
import cn.drarodex.modulecontact.R2;
import cn.drarodex.modulecontact.domain.ContactAdmin;
import cn.drarodex.modulecontact.domain.ContactInfo;
import cn.drarodex.modulecontact.domain.SectionedContact;
import cn.drarodex.modulecontact.ui.activity.ContactDetailInfoActivity;
import cn.drarodex.modulecontact.ui.adapter.ContactSearchByAdminLeftAdapter;
import cn.drarodex.modulecontact.ui.adapter.ContactSearchByAdminRightAdapter;
import cn.drarodex.modulecontact.ui.view.SideBar;
import cn.drarodex.modulecontact.utils.MyUtils;
import cn.drarodex.modulecontact.viewmodel.ContactViewModel;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.nikhilpanju.recyclerviewenhanced.RecyclerTouchListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 按级别查找
 */

public class ContactSearchByAdminFragment extends BaseFragmentAll{


    @BindView(R2.id.rvLeft)
    RecyclerView rvLeft;
    @BindView(R2.id.rvRight)
    RecyclerView rvRight;
    @BindView(R2.id.sideBar)
    SideBar sideBar;

    /**
     * Level entries from contactViewModel.getContactAdmin(); their selected flags drive the
     * highlight in the left list.
     */
    private List<ContactAdmin> leftList = new ArrayList<>();

    /**
     * Rows shown by rightAdapter, with letter headers mixed among contacts, rebuilt from rightList
     * on each query result.
     */
    private List<SectionedContact> sectionedContactList = new ArrayList<>();
    /**
     * Raw query result kept in the order it arrives. Grouping depends on that order, because a
     * header is added whenever the first letter changes from the previous contact's.
     */
    private List<ContactInfo> rightList = new ArrayList<>();
    private ContactViewModel contactViewModel;
    private ContactSearchByAdminLeftAdapter leftAdapter;
    private ContactSearchByAdminRightAdapter rightAdapter;
    private WindowManager mWindowManager;
    private TextView mDialogText;

    private RecyclerTouchListener onTouchListener;
    /**
     * First letters of the headers, in order, handed to the side bar.
     */
    private List<Character> charList = new ArrayList<>();

    public static ContactSearchByAdminFragment newInstance(String msg){
        Bundle arguments = new Bundle();
        ContactSearchByAdminFragment fragment = new ContactSearchByAdminFragment();
        arguments.putString("DATA", msg);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.m_contact_fragment_contact_search_by_admin;
    }

    @Override
    protected void initViewAndEvents(View mainView, Bundle savedInstanceState) {
        LogUtils.d("hhhhh","initViewAndEvents2");
        this.isShowToolBar(false);
        leftAdapter = new ContactSearchByAdminLeftAdapter(leftList);
        rvLeft.setAdapter(leftAdapter);
        rvLeft.setLayoutManager(new LinearLayoutManager(getHoldingActivity()));
        rvLeft.addItemDecoration(new DividerListItemDecoration(DividerListItemDecoration.VERTICAL));

        rightAdapter = new ContactSearchByAdminRightAdapter(sectionedContactList);
        rvRight.setAdapter(rightAdapter);
        rvRight.setLayoutManager(new LinearLayoutManager(getHoldingActivity()));
        rvRight.addItemDecoration(new DividerListItemDecoration(DividerListItemDecoration.VERTICAL));

        // The touch listener is kept in a field so getContactSection can later mark header rows as
        // unclickable.
        onTouchListener = new RecyclerTouchListener(getHoldingActivity(), rvRight);
        rvRight.addOnItemTouchListener(onTouchListener);

        // Inflated without a parent because it is added straight to the window below instead of to
        // the fragment's layout.
        mDialogText = (TextView) LayoutInflater.from(getHoldingActivity()).inflate(R.layout.m_contact_list_position, null);
        mDialogText.setVisibility(View.INVISIBLE);
        mWindowManager = (WindowManager) getHoldingActivity().getSystemService(Context.WINDOW_SERVICE);
        // Wrap-content, translucent, and neither focusable nor touchable, so the overlay never
        // takes input from the screen beneath it.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams(
            WindowManager.LayoutParams.WRAP_CONTENT,
            WindowManager.LayoutParams.WRAP_CONTENT,
            WindowManager.LayoutParams.TYPE_APPLICATION,
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
            PixelFormat.TRANSLUCENT);
        // The view stays attached to the window until onDestroyView removes it.
        mWindowManager.addView(mDialogText, lp);

        // The side bar gets both the overlay, to show the touched letter, and the contact list, to
        // scroll.
        sideBar.setTextView(mDialogText);
        sideBar.setContactListView(rvRight);

        rvLeft.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Clicking an already selected level does nothing. Otherwise every entry with the
                // same admin level as the clicked one becomes selected and all others are cleared.
                if (!leftList.get(position).isSelected()){
                    for (ContactAdmin contactAdmin : leftList) {
                        if (StringUtils.equals(contactAdmin.getAdminLevel(),leftList.get(position).getAdminLevel())){
                            contactAdmin.setSelected(true);
                        }else{
                            contactAdmin.setSelected(false);
                        }
                    }

                    // The query depends on the row position: 0, 1, 6, 7 and 8 each call their own
                    // view model method, 2 to 5 share getContactByzc with the level's name, and
                    // any other position loads nothing. The position is also handed to MyObserve,
                    // where 0 means an ungrouped list.
                    switch (position){
                        case 0:contactViewModel.getContactLeader().observe(ContactSearchByAdminFragment.this, new MyObserve(position));break;
                        case 1:contactViewModel.getContactBykld().observe(ContactSearchByAdminFragment.this, new MyObserve(position));break;
                        case 2:
                        case 3:
                        case 4:
                        case 5:
                            ContactAdmin contactAdmin = leftList.get(position);
                            contactViewModel.getContactByzc(contactAdmin.getAdminName()).observe(ContactSearchByAdminFragment.this, new MyObserve(position));
                            break;
                        case 6:contactViewModel.getContactByhsz().observe(ContactSearchByAdminFragment.this, new MyObserve(position));break;
                        case 7:contactViewModel.getContactRetire().observe(ContactSearchByAdminFragment.this, new MyObserve(position));break;
                        case 8:contactViewModel.getContactOther().observe(ContactSearchByAdminFragment.this, new MyObserve(position));break;
                    }

                }

            }
        });

        rvRight.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes sectionedContactList, the list the right adapter shows, and
                // t is the contact wrapped by that row.
                ContactInfo item = sectionedContactList.get(position).t;
                if (view.getId() == R.id.rlContactInfo){
                    int contactID = item.getContactID();
                    getHoldingActivity().startCOActivity(ContactDetailInfoActivity.class,"rykid",contactID+"");
                }else if (view.getId() == R.id.tvFollow){
                    // An empty follow time means not followed: a followed contact is cleared to
                    // "", otherwise it gets the current server time. Only the changed row is
                    // redrawn.
                    if(StringUtils.isNotEmpty(item.getFollowTime())){
                        item.setFollowTime(""); // 取消收藏
                    }else{
                        item.setFollowTime(MyUtils.getCurrServerTime());
                    }

                    contactViewModel.setContactUpdate(item);
                    rightAdapter.notifyItemChanged(position);

                }
            }
        });

    }

    @Override
    protected void initData() {
        LogUtils.d("hhhhh","initData2");
        // leftAdapter is used right after loading, so initViewAndEvents must have run first.
        contactViewModel = findViewModel(this, ContactViewModel.class);

        leftList.clear();
        leftList.addAll(contactViewModel.getContactAdmin());

        leftAdapter.notifyDataSetChanged();

        // The first load matches a click on position 0 and uses tab 0, so the initial list is
        // shown without headers or side bar.
        contactViewModel.getContactLeader().observe(this, new MyObserve(0));

    }

    /**
     * Remembers which level position produced the data, so the result is grouped the way that
     * level needs.
     */
    class MyObserve implements Observer<List<ContactInfo>>{
        private int mPostion;
        public MyObserve(int postion) {
            this.mPostion = postion;
        }

        @Override
        public void onChanged(@Nullable List<ContactInfo> contactInfoList) {
            rightList.clear();
            rightList.addAll(contactInfoList);
            // tab选中项（领导，主任科长,..)
            getContactSection(mPostion);

            // The left adapter is refreshed too, because the click handler changed the selected
            // flags before this result arrived.
            leftAdapter.notifyDataSetChanged();
            rightAdapter.notifyDataSetChanged();
        }
    }


    /**
     * Example with tabKey 1 and py values an, bo, bu: header a at 0, an at 1, header b at 2, bo at
     * 3, bu at 4, so list holds 0 and 2 and charList holds a and b. With tabKey 0 only contacts
     * are added, i stays 0, and no rows are marked unclickable. Each py must be non-empty, since
     * its first char is read.
     */
    private void getContactSection(Integer tabKey){
        sectionedContactList.clear();
        charList.clear();
        List<Integer> list = new ArrayList<>();

        int i = 0;
        ContactInfo lastItem = null;
        // With an empty rightList the loop never runs, so the side bar keeps its previous
        // visibility, the touch listener gets an empty array, and the side bar letters are built
        // from an empty charList.
        for (ContactInfo ci : rightList) {
            if (tabKey==0){ // 列表不分组，隐藏侧边栏
                sectionedContactList.add(new SectionedContact(ci));
                sideBar.setVisibility(View.GONE);
            }else{
                sideBar.setVisibility(View.VISIBLE);
                // Headers keep the case of the py letter. A new header starts when this contact's
                // first letter differs from the previous contact's, and i counts every added row
                // so that list records each header's index.
                if(lastItem==null || !StringUtils.equals(String.valueOf(lastItem.getPy().charAt(0)),String.valueOf(ci.getPy().charAt(0)))){
                    sectionedContactList.add(new SectionedContact(true,String.valueOf(ci.getPy().charAt(0))));
                    charList.add(ci.getPy().charAt(0));
                    list.add(i);
                    i++;
                }

                sectionedContactList.add(new SectionedContact(ci));

                i++;
            }
            lastItem = ci;
        }

        onTouchListener.setUnClickableRows(list.toArray(new Integer[list.size()]));

        sideBar.setCharArr(MyUtils.sideBarSetCharArr(charList));

    }

    @Override
    public void onDestroyView() {
        // The null checks and the nulling of mDialogText keep the overlay from being removed
        // twice. It is taken off the window before the base class tears the view down.
        if (mWindowManager != null && mDialogText != null) {
            mWindowManager.removeView(mDialogText);
            mDialogText = null;
        }
        super.onDestroyView();
    }

    @Override
    protected boolean getIsLazy() {
        return true;
    }
}
