/*
 * Draws each card row, coloring and labelling the card type and showing either full or masked
 * holder details depending on the card's permission field. Rows with permission "1" show the
 * loaded photo and the plain name, number and phone; any other value shows a placeholder image,
 * masked values and a visible "验证" button. Clicks on btnCheck and llCardBg are reported to the
 * adapter's child-click listener.
 */
package cn.drarodex.masses.ui.adapter;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.widget.ImageView;

import cn.drarodex.core.utils.ImageLoader;
import cn.drarodex.core.utils.StringUtils;
import cn.drarodex.masses.R;
import cn.drarodex.module_hub.domain.CardInfo;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class CardInfoAdapter extends BaseQuickAdapter<CardInfo, BaseViewHolder> {

    public CardInfoAdapter(@Nullable List<CardInfo> data) {
        super(R.layout.item_my_card_info, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, CardInfo item) {

        // "自费" cards get green type text, and all other types get blue.
        if (StringUtils.equals(item.getCardType(), "自费")) {
            holder.setTextColor(R.id.tvType, ContextCompat.getColor(mContext, R.color.card_color_green));
        } else {
            holder.setTextColor(R.id.tvType, ContextCompat.getColor(mContext, R.color.card_color_blue));
        }

        // A first label is set here; the block below may set it again, either with the same text
        // or with the type alone.
        if (StringUtils.isNotEmpty(item.getCardType2())) {
            holder.setText(R.id.tvType, item.getCardType() + "（" + item.getCardType2() + "）");
        } else {
            holder.setText(R.id.tvType, item.getCardType());
        }

        // This block decides the shown label: "自费" shows the type alone, and any other type is
        // followed by cardType2 in full-width brackets when cardType2 is present.
        if (StringUtils.equals(item.getCardType(), "自费")) {
            holder.setText(R.id.tvType, item.getCardType());
        } else if (StringUtils.isNotEmpty(item.getCardType2())) {
            holder.setText(R.id.tvType, item.getCardType() + "（" + item.getCardType2() + "）");
        }

        if (StringUtils.equals("1", item.getCardPermission())) {
            ImageView view = holder.getView(R.id.ivPersonalPhoto);
            ImageLoader.with(mContext, item.getUserImgUrl(), view);
            holder.setText(R.id.tvName, item.getUserName())
                    .setText(R.id.tvId, item.getCardNum())
                    .setText(R.id.tvPhone, item.getCardTel());
            holder.setVisible(R.id.btnCheck, false);
        } else {
            //未审核

            ImageView view = holder.getView(R.id.ivPersonalPhoto);
            ImageLoader.with(mContext, R.drawable.ic_card_unchecked, view);

            // Masking keeps all but the first character of the name, so a three-character name
            // shows as * plus its last two, and shows only the last four characters of the card
            // number after eight stars.
            holder.setText(R.id.tvName, "*" + item.getUserName().substring(1))
                    .setText(R.id.tvId, "********" + item.getCardNum().substring(item.getCardNum().length() - 4));
            holder.setVisible(R.id.btnCheck, true).setText(R.id.btnCheck, "验证");
            if (StringUtils.isNotEmpty(item.getCardTel())) {
                // The phone keeps its first three and last four characters, so 13888888888 shows
                // as 138****8888.
                holder.setText(R.id.tvPhone, item.getCardTel().substring(0, 3) + "****" + item.getCardTel().substring(item.getCardTel().length() - 4));
            } else {
                holder.setText(R.id.tvPhone, "");
            }
        }
        holder.addOnClickListener(R.id.btnCheck)
              .addOnClickListener(R.id.llCardBg)
        ;

    }
}
