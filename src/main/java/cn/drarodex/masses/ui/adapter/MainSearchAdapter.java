/*
 * Supplies a BaseQuickAdapter over plain strings that inflates item_common per entry. Its convert
 * sets no views, so each row keeps the layout's own content.
 */
package cn.drarodex.masses.ui.adapter;

import android.support.annotation.Nullable;

import cn.drarodex.masses.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MainSearchAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public MainSearchAdapter(@Nullable List<String> data) {
        super(R.layout.item_common, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {


    }
}
