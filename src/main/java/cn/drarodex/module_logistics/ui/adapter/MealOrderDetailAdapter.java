/*
 * Adapter for the meals in one order's detail view, showing the type in brackets, name, quantity
 * and price per row. The type label is tinted by its text: breakfast green, lunch yellow, dinner
 * blue, and any other type also blue.
 */
package cn.drarodex.module_logistics.ui.adapter;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;

import cn.drarodex.core.utils.StringUtils;
import cn.drarodex.module_logistics.R;
import cn.drarodex.module_logistics.domain.Meal;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MealOrderDetailAdapter extends BaseQuickAdapter<Meal, BaseViewHolder> {

    public MealOrderDetailAdapter(@Nullable List<Meal> data) {
        super(R.layout.m_log_item_meal_order_detail, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Meal item) {
        // The type is compared against literal meal-name strings, so a type name with any other
        // text falls into the fallback branch.
        helper.setText(R.id.tvMealType, "[" + item.getTypeName() + "]")
                .setText(R.id.tvMealName, item.getName())
                .setText(R.id.tvMealNum, "×" + item.getMealNum())
                .setText(R.id.tvMealPrice, "¥" + item.getPrice());
        // Color is set in every branch, including the fallback, so a recycled row never keeps the
        // tint of a previous meal type.
        if (StringUtils.equals("早餐", item.getTypeName())) {
            helper.setTextColor(R.id.tvMealType, ContextCompat.getColor(mContext, R.color.m_log_green));
        } else if (StringUtils.equals("中餐", item.getTypeName())) {
            helper.setTextColor(R.id.tvMealType, ContextCompat.getColor(mContext, R.color.google_yellow));
        } else if (StringUtils.equals("晚餐", item.getTypeName())) {
            helper.setTextColor(R.id.tvMealType, ContextCompat.getColor(mContext, R.color.m_base_font_blue));
        } else {
            helper.setTextColor(R.id.tvMealType, ContextCompat.getColor(mContext, R.color.m_base_font_blue));
        }
    }
}
