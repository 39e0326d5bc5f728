/*
 * Adapter for the meal list in a popup: it binds every meal but shows only those marked as chosen,
 * each with name, price and a quantity control capped by the meal's remaining count. Unchosen
 * meals keep their adapter positions with the row hidden.
 */
package cn.drarodex.module_logistics.ui.adapter;

import android.support.annotation.Nullable;

import cn.drarodex.module_logistics.R;
import cn.drarodex.module_logistics.domain.Meal;
import cn.drarodex.module_logistics.ui.view.AmountView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class PopupMealAdapter extends BaseQuickAdapter<Meal, BaseViewHolder> {
    public PopupMealAdapter(@Nullable List<Meal> data) {
        super(R.layout.m_log_item_popupview, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Meal item) {
        if (item.isChoosed()) {
            helper.setGone(R.id.llMealItem, true);
            helper.setText(R.id.tvMealName, item.getName())
                    .setText(R.id.tvMealPrice, "" + item.getPrice());
            // The cap and then the current quantity are applied on every bind, so a recycled
            // control takes both values from this meal.
            AmountView avAmount = helper.getView(R.id.avAmount);
            avAmount.setGoodsStorage(item.getMaxCount());
            avAmount.setAmount(item.getMealNum());

        } else {
            helper.setGone(R.id.llMealItem, false);
        }
        helper.addOnClickListener(R.id.avAmount);
    }
}
