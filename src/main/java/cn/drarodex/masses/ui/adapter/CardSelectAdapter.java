/*
 * Supplies the item_dialog_card_select row layout for a list of CardInfo items; convert puts
 * nothing into the row, so rows show the layout as defined.
 */
package cn.drarodex.masses.ui.adapter;

import android.support.annotation.Nullable;

import cn.drarodex.masses.R;
import cn.drarodex.module_hub.domain.CardInfo;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class CardSelectAdapter extends BaseQuickAdapter<CardInfo, BaseViewHolder> {

    public CardSelectAdapter(@Nullable List<CardInfo> data) {
        super(R.layout.item_dialog_card_select, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, CardInfo item) {

    }
}
