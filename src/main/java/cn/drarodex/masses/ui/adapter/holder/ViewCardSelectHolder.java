/*
 * Fills a compact card item for card selection, with the type, name and number, and a verify
 * button that reports to an OnClickListener. The type text is green for "自费" and blue for all
 * other types. Cards with permission "1" show the real avatar, name and number; other cards show a
 * placeholder avatar and masked name and number. createView caches the child views that onBind
 * later writes, so it must be called first.
 */
package cn.drarodex.masses.ui.adapter.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.drarodex.core.utils.BaseUtils;
import cn.drarodex.core.utils.ImageLoader;
import cn.drarodex.core.utils.StringUtils;
import cn.drarodex.masses.R;
import cn.drarodex.masses.utils.MyUtils;
import cn.drarodex.module_hub.domain.CardInfo;

public class ViewCardSelectHolder implements ViewPagerHolder<CardInfo> {

    private TextView mTvPosition;
    private ImageView mIvCardImg;
    private TextView mTvCardType;
    private TextView mTvCardNum;
    private TextView mTvCardName;
    private Button mBtnVerify;

    private OnClickListener mOnClickListener;
    private Context mContext;

    public ViewCardSelectHolder(Context context) {
        mContext = context;
    }

    @Override
    public View createView(Context context) {
        // 返回你想要取的对象View
        View view = LayoutInflater.from(context).inflate(R.layout.item_card_select, null);

        mTvPosition = view.findViewById(R.id.tvPosition);
        mIvCardImg = view.findViewById(R.id.ivCardAvatar);
        mTvCardType = view.findViewById(R.id.tvCardType);
        mTvCardNum = view.findViewById(R.id.tvCardNo);
        mTvCardName = view.findViewById(R.id.tvCardName);
        mBtnVerify = view.findViewById(R.id.btnVerify);

        return view;
    }

    @Override
    public void onBind(Context context, int position, final CardInfo data) {
        // 绑定数据
        mTvPosition.setText(position + "");

        // Both branches set a colour, so the type text colour always matches the current card.
        if (StringUtils.equals(data.getCardType(), "自费")) {
            mTvCardType.setTextColor(BaseUtils.getResColor(R.color.card_color_green));
        } else {
            mTvCardType.setTextColor(BaseUtils.getResColor(R.color.card_color_blue));
        }
        if (StringUtils.isNotNull(data.getCardType2())) {
            mTvCardType.setText(data.getCardType() + "    " + data.getCardType2());
        } else {
            mTvCardType.setText(data.getCardType());
        }
        // Same permission rule as the full card: "1" shows real values, anything else masks them.
        if (StringUtils.equals("1", data.getCardPermission())) {
            mBtnVerify.setVisibility(View.GONE);
            ImageLoader.with(context, data.getUserImgUrl(), mIvCardImg);
            mTvCardName.setText(data.getUserName());
            mTvCardNum.setText(data.getCardNum());
        } else {
            mBtnVerify.setVisibility(View.VISIBLE);
            ImageLoader.with(context, R.drawable.ic_card_unchecked, mIvCardImg);
            // The first character becomes "*", e.g. "李四" becomes "*四"; this needs a non-empty
            // name.
            String userNameText = "*" + data.getUserName().substring(1);
            mTvCardName.setText(userNameText);
            // Eight asterisks plus the last four characters, e.g. "6222001234" becomes
            // "********1234"; this needs at least four characters.
            String cardNumText = "********" + data.getCardNum().substring(data.getCardNum().length() - 4);
            mTvCardNum.setText(cardNumText);
        }

        // The listener is rebound on every bind and captures this card; it calls back only when a
        // listener is set and MyUtils.isFastClick() returns true.
        mBtnVerify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnClickListener != null && MyUtils.isFastClick()) {
                    mOnClickListener.verifyButtonClick(data);
                }
            }
        });
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
    }

    public interface OnClickListener {
        void verifyButtonClick(CardInfo data);
    }
}
