/*
 * Describes one payment request: trade type and number, description, cost, chosen PayType, a flag,
 * pay-in code, in-trade number, split-bill data and notify URL. Callers create it through Builder,
 * which takes the four core values up front and the rest through chained setters; most fields can
 * still be changed afterwards through setters. It also implements Parcelable so it can pass
 * between Android components, which means writeToParcel and the Parcel constructor must keep the
 * same field order and encoding.
 */
package cn.drarodex.basebusiness.utils.PayUtils;

import android.os.Parcel;
import android.os.Parcelable;

public class PayInfo implements Parcelable {
    private String tradeType;
    private String tradeNumber;
    private String description;//描述
    private double cost;
    private PayType type;
    /**
     * Defaults to true here and in Builder, so it stays true unless ycShowable(false) is called or
     * setYcShowable changes it.
     */
    private boolean ycShowable = true;//云储会员充值是否出现
    private String payInCode;

    private String inTradeNumber;
    private CreateInTradeBill createInTradeBill;//分账
    private String notifyUrl;//支付回调地址

    protected PayInfo(Parcel in) {
        this.tradeType = in.readString();
        this.tradeNumber = in.readString();
        this.description = in.readString();
        this.cost = in.readDouble();
        // The type travels as its ordinal, with -1 for null: ZFB is written as 2 and read back as
        // values()[2], which is ZFB again, so writer and reader need the same constant order.
        int tmpType = in.readInt();
        this.type = tmpType == -1 ? null : PayType.values()[tmpType];
        // The boolean is encoded as one byte, 1 for true and 0 for false; any nonzero byte reads
        // as true.
        this.ycShowable = in.readByte() != 0;
        this.payInCode = in.readString();
        this.inTradeNumber = in.readString();
        // Split-bill data is read with CreateInTradeBill's class loader, between inTradeNumber and
        // notifyUrl, matching where it is written.
        this.createInTradeBill = in.readParcelable(CreateInTradeBill.class.getClassLoader());
        this.notifyUrl = in.readString();
    }

    /**
     * Copies every Builder value, so later Builder calls don't affect a PayInfo that is already
     * built.
     */
    private PayInfo(Builder builder) {
        this.tradeType = builder.tradeType;
        this.tradeNumber = builder.tradeNumber;
        this.cost = builder.cost;
        this.description = builder.description;
        this.type = builder.type;
        this.ycShowable = builder.ycShowable;
        this.payInCode = builder.payInCode;
        this.inTradeNumber = builder.inTradeNumber;
        this.createInTradeBill = builder.createInTradeBill;//分账
        this.notifyUrl = builder.notifyUrl;//支付回调地址
    }


    public String getTradeType() {
        return tradeType;
    }

    public void setTradeType(String tradeType) {
        this.tradeType = tradeType;
    }

    public String getTradeNumber() {
        return tradeNumber;
    }

    public void setTradeNumber(String tradeNumber) {
        this.tradeNumber = tradeNumber;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public double getCost() {
        return cost;
    }

    public void setCost(double cost) {
        this.cost = cost;
    }

    public PayType getType() {
        return type;
    }

    public void setType(PayType type) {
        this.type = type;
    }

    public boolean isYcShowable() {
        return ycShowable;
    }

    public void setYcShowable(boolean ycShowable) {
        this.ycShowable = ycShowable;
    }

    public String getPayInCode() {
        return payInCode;
    }

    public void setPayInCode(String payInCode) {
        this.payInCode = payInCode;
    }

    public String getInTradeNumber() {
        return inTradeNumber;
    }

    public void setInTradeNumber(String inTradeNumber) {
        this.inTradeNumber = inTradeNumber;
    }

    public String getNotifyUrl() {
        return notifyUrl;
    }

    public void setNotifyUrl(String notifyUrl) {
        this.notifyUrl = notifyUrl;
    }

    /**
     * Fluent builder: each optional setter stores one value and returns this, so calls chain, e.g.
     * new Builder(type, number, 12.5, desc).type(PayType.WX).build().
     */
    public static class Builder {
        private final String tradeType;
        private final String tradeNumber;
        private final double cost;
        private final String description;
        private PayType type;
        private boolean ycShowable = true;
        private String payInCode;

        private String inTradeNumber;
        private CreateInTradeBill createInTradeBill;//分账
        private String notifyUrl;//支付回调地址

        /**
         * The four core values are final, so they can be given only here and never changed on this
         * Builder.
         */
        public Builder(String tradeType, String tradeNumber, double cost, String description) {
            this.tradeType = tradeType;
            this.tradeNumber = tradeNumber;
            this.cost = cost;
            this.description = description;
        }

        public Builder type(PayType type) {
            this.type = type;
            return this;
        }

        public Builder ycShowable(boolean ycShowable) {
            this.ycShowable = ycShowable;
            return this;
        }

        public Builder payInCode(String payInCode) {
            this.payInCode = payInCode;
            return this;
        }

        public Builder inTradeNumber(String inTradeNumber) {
            this.inTradeNumber = inTradeNumber;
            return this;
        }

        /**
         * Sets the split-bill data; the method name is capitalized and callers must use it as
         * written.
         */
        public Builder CreateInTradeBill(CreateInTradeBill createInTradeBill) {
            this.createInTradeBill = createInTradeBill;
            return this;
        }

        public Builder notifyUrl(String notifyUrl) {
            this.notifyUrl = notifyUrl;
            return this;
        }

        /**
         * Each call returns a new PayInfo, so one Builder can produce several requests with the
         * same values.
         */
        public PayInfo build() {
            return new PayInfo(this);
        }

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.tradeType);
        dest.writeString(this.tradeNumber);
        dest.writeString(this.description);
        dest.writeDouble(this.cost);
        dest.writeInt(this.type == null ? -1 : this.type.ordinal());
        dest.writeByte(this.ycShowable ? (byte) 1 : (byte) 0);
        dest.writeString(this.payInCode);
        dest.writeString(this.inTradeNumber);
        dest.writeParcelable(this.createInTradeBill, flags);
        dest.writeString(this.notifyUrl);
    }

    public static final Parcelable.Creator<PayInfo> CREATOR = new Parcelable.Creator<PayInfo>() {
        @Override
        public PayInfo createFromParcel(Parcel source) {
            return new PayInfo(source);
        }

        @Override
        public PayInfo[] newArray(int size) {
            return new PayInfo[size];
        }
    };
}
