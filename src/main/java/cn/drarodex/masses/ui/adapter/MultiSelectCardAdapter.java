/*
 * Binds each UnBindCard to an item_multi_select_card row, masking the holder's name and card
 * number and mirroring the item's checked flag on the row's checkbox.
 */
package cn.drarodex.masses.ui.adapter;

import android.support.annotation.Nullable;

import cn.drarodex.masses.R;
import cn.drarodex.masses.domain.UnBindCard;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MultiSelectCardAdapter extends BaseQuickAdapter<UnBindCard, BaseViewHolder> {
    public MultiSelectCardAdapter(@Nullable List<UnBindCard> data) {
        super(R.layout.item_multi_select_card, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UnBindCard item) {
        // Replaces the first character with "*", so "ABC" shows "*BC"; userName must have at least
        // one character.
        helper.setText(R.id.tvCardName, "*" + item.getUserName().substring(1));
        // Keeps only the last four characters behind "***": a number ending in 1234 shows
        // "***1234", so cardNum needs at least four characters.
        helper.setText(R.id.tvCardNum, "***" + item.getCardNum().substring(item.getCardNum().length() - 4));
        helper.setText(R.id.tvCardType, "(" + item.getCardAttribute() + ")");
        helper.setChecked(R.id.cbSelectedCard, item.isChecked());
    }
}
