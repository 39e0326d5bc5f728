/*
 * Lets the user choose one of several accounts to log in with. The constructor copies the given
 * users and builds a MaterialDialog holding a RecyclerView of them. Tapping a row passes the
 * BaseUser at that position to the OnBtnClick listener, which must be set before any tap. show
 * runs build again, so every call shows a newly built dialog.
 */
package cn.drarodex.masses.ui.view;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.drarodex.basebusiness.domain.BaseUser;
import cn.drarodex.core.base.BaseActivity;
import cn.drarodex.core.base.recyclerview.DividerListItemDecoration;
import cn.drarodex.core.utils.BaseUtils;
import cn.drarodex.masses.R;
import cn.drarodex.masses.ui.adapter.UserListLoginAdapter;

import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class UserListLoginDialog{

    private BaseActivity mActivity;
    private MaterialDialog dialog;

    private OnBtnClick onBtnClick;

    private RecyclerView rvUserList;
    private UserListLoginAdapter mAdapter;
    /**
     * Backs the adapter directly, so tapped row positions index straight into this list.
     */
    private ArrayList<BaseUser> moreUserList = new ArrayList<>();
    public UserListLoginDialog(BaseActivity mActivity, List<BaseUser> list) {
        this.mActivity = mActivity;
        // Copies the caller's list, so later additions or removals on that list do not change the
        // rows shown.
        moreUserList.clear();
        moreUserList.addAll(list);
        build();
    }

    private void build(){
        dialog = new MaterialDialog.Builder(mActivity)
                .backgroundColor(BaseUtils.getResColor(R.color.white))
                .customView(R.layout.view_user_select_login, true)
                .canceledOnTouchOutside(false).build();


        initViews();
    }

    private void initViews(){

        rvUserList = (RecyclerView) dialog.getCustomView().findViewById(R.id.rvUserList);
        mAdapter = new UserListLoginAdapter(moreUserList);
        rvUserList.setAdapter(mAdapter);
        rvUserList.setLayoutManager(new LinearLayoutManager(mActivity));
        // Vertical list with a divider between rows.
        rvUserList.addItemDecoration(new DividerListItemDecoration(DividerListItemDecoration.VERTICAL));

        rvUserList.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The dialog is not closed here; dismissing after a choice is left to the
                // listener.
                BaseUser user = moreUserList.get(position);
                onBtnClick.onCheckUserLogin(user);
            }
        });

    }

    public void show(){
        // Recreates the dialog, adapter and item listener before showing.
        build();
        dialog.show();
    }

    public void dismiss(){
        dialog.dismiss();
    }


    public void setOnClick(OnBtnClick onBtnClick){
        this.onBtnClick = onBtnClick;
    }

    public interface OnBtnClick{
        void onCheckUserLogin(BaseUser user);
    }

}
