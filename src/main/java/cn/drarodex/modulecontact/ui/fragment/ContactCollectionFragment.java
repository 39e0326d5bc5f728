/*
 * Lists followed contacts from the view model's top-contact LiveData and lets the user open a
 * contact, open its department, or toggle its follow state. initViewAndEvents builds the adapter
 * over topContactList, initData fetches the LiveData, and onResume attaches the observer that
 * refills topContactList and switches between the list and the empty tip. A follow toggle changes
 * the shared ContactInfo in place, hands it to the view model, and redraws the list.
 */
package cn.drarodex.modulecontact.ui.fragment;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.Observer;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.drarodex.core.base.BaseFragmentAll;
import cn.drarodex.core.base.recyclerview.DividerListItemDecoration;
import cn.drarodex.core.utils.LogUtils;
import cn.drarodex.core.utils.StringUtils;
import cn.drarodex.modulecontact.R;
import cn.drarodex.modulecontact.R2;
import cn.drarodex.modulecontact.domain.ContactInfo;
import cn.drarodex.modulecontact.ui.activity.ContactDetailInfoActivity;
import cn.drarodex.modulecontact.ui.activity.DepartmentInfoActivity;
import cn.drarodex.modulecontact.ui.adapter.ContactTopContactAdapter;
import cn.drarodex.modulecontact.utils.MyUtils;
import cn.drarodex.modulecontact.viewmodel.ContactViewModel;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class ContactCollectionFragment extends BaseFragmentAll{


    @BindView(R2.id.tvNoHisTip)
    TextView tvNoHisTip;
    @BindView(R2.id.rvSearchHis)
    RecyclerView rvSearchHis;


    /**
     * Backing list owned by mAdapter. It is cleared and refilled in place rather than replaced, so
     * the adapter keeps pointing at it.
     */
    private List<ContactInfo> topContactList = new ArrayList<>();
    private ContactTopContactAdapter mAdapter;
    private ContactViewModel contactViewModel;
    private LiveData<List<ContactInfo>> topContact;

    /**
     * The message is stored under "DATA" in the arguments; nothing in this class reads it back.
     */
    public static ContactCollectionFragment newInstance(String msg){
        Bundle arguments = new Bundle();
        arguments.putString("DATA", msg);
        ContactCollectionFragment fragment = new ContactCollectionFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.m_contact_fragment_contact_collection;
    }

    @Override
    protected void initViewAndEvents(View mainView, Bundle savedInstanceState) {
        LogUtils.d("hhhhh","initViewAndEvents1");
        this.isShowToolBar(false);
        mAdapter = new ContactTopContactAdapter(topContactList);

        rvSearchHis.setAdapter(mAdapter);
        rvSearchHis.setLayoutManager(new LinearLayoutManager(getHoldingActivity()));
        rvSearchHis.addItemDecoration(new DividerListItemDecoration(DividerListItemDecoration.VERTICAL));

        // Child clicks are told apart by view id. The position indexes topContactList directly,
        // which matches the adapter's rows because the adapter was built on the same list.
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.rlContactInfo){
                    int contactID = topContactList.get(position).getContactID();
                    // Contact and department ids are passed as strings under the keys "rykid" and
                    // "department_id".
                    getHoldingActivity().startCOActivity(ContactDetailInfoActivity.class,"rykid",contactID+"");
                }else if (view.getId() == R.id.tvDepartmentName){
                    int departmentID = topContactList.get(position).getDepartmentID();
                    getHoldingActivity().startCOActivity(DepartmentInfoActivity.class,"department_id",departmentID+"");
                }else if (view.getId() == R.id.tvFollow){
                    // A non-empty follow time means followed: clearing it to "" unfollows,
                    // otherwise the current server time marks the contact as followed.
                    if(StringUtils.isNotEmpty(topContactList.get(position).getFollowTime())){
                        topContactList.get(position).setFollowTime(""); // 取消收藏
                    }else{
                        topContactList.get(position).setFollowTime(MyUtils.getCurrServerTime());
                    }

                    // The view model gets the same object that sits in the list, so the list
                    // already holds the new state when notifyDataSetChanged redraws it.
                    contactViewModel.setContactUpdate(topContactList.get(position));

                    mAdapter.notifyDataSetChanged();

                }
            }
        });
    }


    @Override
    protected void initData() {
        LogUtils.d("hhhhh","initData1");
        contactViewModel = findViewModel(this, ContactViewModel.class);
        // topContact is only set here and onResume dereferences it, so this must run before the
        // first onResume.
        topContact = contactViewModel.getTopContact();


    }

    @Override
    public void onResume() {
        super.onResume();
        // Removing earlier observers before observing again keeps a single observer after each
        // resume, so one data change is not applied several times.
        topContact.removeObservers(this);
        topContact.observe(this, new Observer<List<ContactInfo>>() {
            @Override
            public void onChanged(@Nullable List<ContactInfo> contactInfoList) {
                // The list is cleared before copying, so the new data fully replaces the old. With
                // an empty result the tip is shown and the RecyclerView is hidden.
                topContactList.clear();
                topContactList.addAll(contactInfoList);
                mAdapter.notifyDataSetChanged();

                if(topContactList==null || topContactList.isEmpty()){ // 数据为空
                    tvNoHisTip.setVisibility(View.VISIBLE);
                    rvSearchHis.setVisibility(View.GONE);
                }else{
                    tvNoHisTip.setVisibility(View.GONE);
                    rvSearchHis.setVisibility(View.VISIBLE);
                }
            }
        });


    }

    @Override
    protected boolean getIsLazy() {
        return false;
    }
}
