/*
 * Sectioned adapter for the meal menu: header entries show a section title, and item entries wrap
 * a Meal shown with image, name, remaining count, price, description and a quantity control.
 * Quantity changes come back through the amount view's child click, and the control is reset from
 * the Meal on every bind.
 */
package cn.drarodex.module_logistics.ui.adapter;

import android.widget.ImageView;

import cn.drarodex.core.utils.ImageLoader;
import cn.drarodex.core.utils.StringUtils;
import cn.drarodex.module_logistics.R;
import cn.drarodex.module_logistics.domain.Meal;
import cn.drarodex.module_logistics.domain.SectionedMeal;
import cn.drarodex.module_logistics.ui.view.AmountView;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ShoppingAdapter extends BaseSectionQuickAdapter<SectionedMeal, BaseViewHolder> {

    public ShoppingAdapter(List<SectionedMeal> data) {
        super(R.layout.m_log_item_cart, R.layout.m_log_item_meal_header, data);
    }

    @Override
    protected void convertHead(BaseViewHolder helper, SectionedMeal item) {
        helper.setText(R.id.tvHeader, item.header);
    }

    @Override
    protected void convert(BaseViewHolder helper, SectionedMeal item) {
        // The section's t field carries the Meal for item entries; header entries are bound by
        // convertHead instead.
        final Meal mMeal = item.t;
        ImageView ivMealImg = helper.getView(R.id.ivMealImg);
        ImageLoader.with(mContext, mMeal.getImgUrl(), ivMealImg);
        helper.setText(R.id.tvFoodName, mMeal.getName())
                .setText(R.id.tvMaxCount, "剩余" + mMeal.getMaxCount() + "份")
                .setText(R.id.tvPrice, "￥" + mMeal.getPrice());
        String content = mMeal.getContent();
        // Line breaks are stripped so the description shows as one run of text; a null or empty
        // description shows the placeholder instead.
        if (StringUtils.isNotNull(content) && StringUtils.isNotEmpty(content)) {
            content = content.replace("\r", "").replace("\n", "");
            helper.setText(R.id.tvContent, content);
        } else {
            helper.setText(R.id.tvContent, "暂无");
        }

        AmountView mAmountView = helper.getView(R.id.avMealAmount);
        // The cap is applied before the amount, both taken from the Meal on each bind, so recycled
        // controls show this meal's values.
        mAmountView.setGoodsStorage(mMeal.getMaxCount());
        if (StringUtils.isNotEmpty(String.valueOf(mMeal.getMealNum()))) {
            mAmountView.setAmount(mMeal.getMealNum());
        } else {
            mAmountView.setAmount(0);
        }

        helper.addOnClickListener(R.id.avMealAmount);

    }
}
