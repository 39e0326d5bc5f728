/*
 * Provides a quantity stepper made of an increase image, a decrease button and a count label. The
 * click handlers keep the amount between 0 and goodsStorage. At zero the decrease button and the
 * label are hidden, so only increase shows, and crossing between 0 and 1 toggles them. Each click
 * that changes the amount reports the new value and the clicked view to the listener, whereas
 * setAmount updates the display without notifying.
 */
package cn.drarodex.module_logistics.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.drarodex.module_logistics.R;

/**
 * @描述 简单商品加减数量
 */

public class AmountView extends LinearLayout {

    private Button btnDecrease;
    private ImageView btnIncrease;
    private TextView tvCount;
    private int amount = 0;// 购买数量
    /**
     * goodsStorage caps increase clicks and defaults to 100. Lowering it below the current amount
     * doesn't reduce the amount; it only blocks further increases.
     */
    private int goodsStorage = 100;// 商品库存

    private OnAmountChangeListener mListener;

    public interface OnAmountChangeListener {
        /**
         * @param view   改变的View
         * @param amount 改变数量
         */
        void onAmountChange(View view, int amount);
    }

    public AmountView(Context context) {
        this(context, null);

    }

    public AmountView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.m_log_view_amount, this);

        tvCount = (TextView) findViewById(R.id.tvCount);
        btnDecrease = (Button) findViewById(R.id.btnDecrease);
        btnIncrease = (ImageView) findViewById(R.id.btnIncrease);

        // amount is always 0 at this point, so the control starts with only the increase image
        // visible.
        if (amount == 0) {
            btnDecrease.setVisibility(INVISIBLE);
            tvCount.setVisibility(INVISIBLE);
        }

        btnDecrease.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks at 0 are ignored, so this button never takes the amount below zero.
                if (amount > 0) {
                    amount--;
                    tvCount.setText(amount + "");
                    if (amount == 0) {
                        v.setVisibility(INVISIBLE);
                        tvCount.setVisibility(INVISIBLE);
                    }
                    if (mListener != null) {
                        mListener.onAmountChange(btnDecrease, amount);
                    }
                }
            }
        });
        btnIncrease.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: with goodsStorage 3 and amount 3, a click changes nothing and the
                // listener is not called.
                if (amount < goodsStorage) {
                    amount++;
                    tvCount.setText(amount + "");
                    if (amount == 1) {
                        btnDecrease.setVisibility(VISIBLE);
                        tvCount.setVisibility(VISIBLE);
                    }
                    if (mListener != null) {
                        mListener.onAmountChange(btnIncrease, amount);
                    }
                }
            }
        });
    }

    public void setOnAmountChangeListener(OnAmountChangeListener mListener) {
        this.mListener = mListener;

    }

    public void setGoodsStorage(int goodsStorage) {
        this.goodsStorage = goodsStorage;
    }

    /**
     * 设定数量
     *
     * @param amount
     */
    public void setAmount(int amount) {
        // There is no range check. A negative value matches neither branch and leaves the previous
        // display, and values above goodsStorage are accepted. At 0 the text is not refreshed,
        // only hidden.
        this.amount = amount;
        if (amount == 0) {
            btnDecrease.setVisibility(INVISIBLE);
            tvCount.setVisibility(INVISIBLE);
        }
        if (amount > 0) {
            tvCount.setText(amount + "");
            btnDecrease.setVisibility(VISIBLE);
            tvCount.setVisibility(VISIBLE);
        }
    }

    public ImageView getBtnIncrease() {
        return btnIncrease;
    }
}
