/*
 * Payment channels, each bound to a radio-button view id so that a checked id maps back to a
 * channel.
 */
package cn.drarodex.basebusiness.utils.PayUtils;

import cn.drarodex.basebusiness.R;

public enum PayType {
    YC(R.id.radioYC), WX(R.id.radioWX), ZFB(R.id.radioZFB);

    private final int value;

    PayType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Linear scan over all constants; an id that matches none returns null.
     */
    public static PayType fromType(int value) {

        PayType[] types = PayType.values();
        for (PayType type : types) {
            if (type.getValue() == value) {
                return type;
            }
        }

        return null;
    }
}
