/*
 * Supplies count, item and id for a ListView adapter from the caller's list, which is kept by
 * reference.
 */
package cn.drarodex.module_old.base;

import android.widget.BaseAdapter;

import java.util.List;

/**
 * ListView 适配器基类：持有调用方的列表，子类只写 getView
 */
public abstract class COBaseAdapter<T> extends BaseAdapter {
    protected List<T> datas;

    public COBaseAdapter(List<T> datas) {
        this.datas = datas;
    }

    @Override
    public int getCount() {
        // A null list shows as zero rows.
        return datas == null ? 0 : datas.size();
    }

    @Override
    public T getItem(int position) {
        return getData(position);
    }

    public T getData(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the row id.
        return position;
    }
}
