/*
 * Shows Menu items as a four-column grid with dividers and add/remove animations. The view owns
 * one list that it hands to MyMenuAdapter at construction; setData refills that same list in place
 * and tells the adapter to redraw. A tap reaches the adapter's click listener, which looks the
 * menu up by position in that list and forwards it to the listener set through setOnMenuItemClick.
 */
package cn.drarodex.basebusiness.view;

import android.content.Context;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import cn.drarodex.basebusiness.domain.Menu;
import cn.drarodex.core.base.recyclerview.DividerGridItemDecoration;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class MenuView extends RecyclerView {

    private Context mContext;
    /**
     * The adapter keeps this exact list instance, so it must be changed in place rather than
     * reassigned.
     */
    private List<Menu> listMenu = new ArrayList<>();
    private MyMenuAdapter mAdapter;

    public MenuView(Context context) {
        super(context);
        mContext = context;
        init();
    }

    public MenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    public MenuView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init();
    }

    private void init() {
//        设置布局
        setLayoutManager(new GridLayoutManager(mContext, 4));
//        设置分隔线
        addItemDecoration(new DividerGridItemDecoration());
//        设置增加或删除条目的动画
        setItemAnimator(new DefaultItemAnimator());

        mAdapter = new MyMenuAdapter(mContext, listMenu);
        setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (mListener != null) {
                    // The position indexes listMenu directly, which works because the adapter
                    // displays that same list.
                    mListener.onItemClick(listMenu.get(position));
                }
            }
        });

    }

    public void setData(List<Menu> list) {
        // Clearing and then adding keeps the shared instance; a null list makes addAll throw after
        // the old items are already cleared.
        listMenu.clear();
        listMenu.addAll(list);
        mAdapter.notifyDataSetChanged();
    }

    private OnMenuViewItemClickListener mListener;

    public interface OnMenuViewItemClickListener {
        void onItemClick(Menu menu);
    }

    public void setOnMenuItemClick(OnMenuViewItemClickListener listener) {
        mListener = listener;
    }
}
