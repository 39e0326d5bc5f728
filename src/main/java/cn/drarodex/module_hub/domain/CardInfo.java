/*
 * Card record that is both a Room entity keyed by cardNum and a Parcelable, so it can be stored
 * locally and passed between components. It also carries a list of nested AssureIdCardBean
 * entries, each holding one ID string. writeToParcel and the Parcel constructor form a pair that
 * must stay in the same field order. A mismatch would shift every later value into the wrong
 * field, and the creator would rebuild a corrupted object.
 */
package cn.drarodex.module_hub.domain;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;

import java.util.List;

@Entity
public class CardInfo implements Parcelable {
    /**
     * The Room primary key, so it must be non-null and distinct for each stored row.
     */
    @PrimaryKey
    @NonNull
    private String cardNum;//卡号
    private String idcard;//身份证号
    private String userImgUrl;//照片url
    private String userName;//姓名
    private String gender;//性别
    private String cardState;//一卡通状态
    private String cardPermission;//一卡通功能
    private String state;//一卡通状态是否禁用
    private String cardType;//一卡通卡类型
    private String cardType2;//一卡通卡类型
    private String cardTypeImg;//一卡通卡类型图片
    private String cardTel;//一卡通电话号码
    private String cardBalance;//一卡通余额
    private String cardData;//一卡通有效期
    private String isQRCodeOnline;//是否可以使用在线挂号功能
    /**
     * Apart from isChecked, the only non-String card field; when never set it is 0 rather than
     * null.
     */
    private int cardTypeFlag;//卡类型
    private boolean isChecked;
    private String empi;
    /**
     * Sent through the parcel as a typed list of AssureIdCardBean, so a null list survives the
     * round trip as null rather than as an empty list.
     */
    private List<AssureIdCardBean> assureIdCard;

    @NonNull
    public String getCardNum() {
        return cardNum;
    }

    public void setCardNum(@NonNull String cardNum) {
        this.cardNum = cardNum;
    }

    public String getIdcard() {
        return idcard;
    }

    public void setIdcard(String idcard) {
        this.idcard = idcard;
    }

    public String getUserImgUrl() {
        return userImgUrl;
    }

    public void setUserImgUrl(String userImgUrl) {
        this.userImgUrl = userImgUrl;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getCardState() {
        return cardState;
    }

    public void setCardState(String cardState) {
        this.cardState = cardState;
    }

    public String getCardPermission() {
        return cardPermission;
    }

    public void setCardPermission(String cardPermission) {
        this.cardPermission = cardPermission;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public String getCardType2() {
        return cardType2;
    }

    public void setCardType2(String cardType2) {
        this.cardType2 = cardType2;
    }

    public String getCardTypeImg() {
        return cardTypeImg;
    }

    public void setCardTypeImg(String cardTypeImg) {
        this.cardTypeImg = cardTypeImg;
    }

    public String getCardTel() {
        return cardTel;
    }

    public void setCardTel(String cardTel) {
        this.cardTel = cardTel;
    }

    public String getCardBalance() {
        return cardBalance;
    }

    public void setCardBalance(String cardBalance) {
        this.cardBalance = cardBalance;
    }

    public String getCardData() {
        return cardData;
    }

    public void setCardData(String cardData) {
        this.cardData = cardData;
    }

    public String getIsQRCodeOnline() {
        return isQRCodeOnline;
    }

    public void setIsQRCodeOnline(String isQRCodeOnline) {
        this.isQRCodeOnline = isQRCodeOnline;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public List<AssureIdCardBean> getAssureIdCard() {
        return assureIdCard;
    }

    public void setAssureIdCard(List<AssureIdCardBean> assureIdCard) {
        this.assureIdCard = assureIdCard;
    }

    public int getCardTypeFlag() {
        return cardTypeFlag;
    }

    public void setCardTypeFlag(int cardTypeFlag) {
        this.cardTypeFlag = cardTypeFlag;
    }

    public String getEmpi() {
        return empi;
    }

    public void setEmpi(String empi) {
        this.empi = empi;
    }

    /**
     * Parcelable wrapper around a single ID string, which lets the outer class write the whole
     * list with writeTypedList.
     */
    public static class AssureIdCardBean implements Parcelable {
        private String idcard;

        public String getIdcard() {
            return idcard;
        }

        public void setIdcard(String idcard) {
            this.idcard = idcard;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes only idcard; the Parcel constructor below reads that one string back, so the two
         * must change together.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.idcard);
        }

        public AssureIdCardBean() {
        }

        protected AssureIdCardBean(Parcel in) {
            this.idcard = in.readString();
        }

        /**
         * The outer Parcel constructor uses this creator through createTypedArrayList to rebuild
         * each list element.
         */
        public static final Parcelable.Creator<AssureIdCardBean> CREATOR = new Parcelable.Creator<AssureIdCardBean>() {
            @Override
            public AssureIdCardBean createFromParcel(Parcel source) {
                return new AssureIdCardBean(source);
            }

            @Override
            public AssureIdCardBean[] newArray(int size) {
                return new AssureIdCardBean[size];
            }
        };
    }


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Order is the contract: each value must sit at the same position as its read in the Parcel
     * constructor. For example, isChecked true is written as byte 1 and read back as 1 != 0,
     * giving true. Any new field must be added at matching positions in both methods.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.cardNum);
        dest.writeString(this.idcard);
        dest.writeString(this.userImgUrl);
        dest.writeString(this.userName);
        dest.writeString(this.gender);
        dest.writeString(this.cardState);
        dest.writeString(this.cardPermission);
        dest.writeString(this.state);
        dest.writeString(this.cardType);
        dest.writeString(this.cardType2);
        dest.writeString(this.cardTypeImg);
        dest.writeString(this.cardTel);
        dest.writeString(this.cardBalance);
        dest.writeString(this.cardData);
        dest.writeString(this.isQRCodeOnline);
        dest.writeByte(this.isChecked ? (byte) 1 : (byte) 0);
        // Parcel writes a null list as a count of -1, and createTypedArrayList turns that back
        // into null.
        dest.writeTypedList(this.assureIdCard);
        dest.writeInt(this.cardTypeFlag);
        dest.writeString(this.empi);
    }

    /**
     * The public no-argument constructor gives Room and callers a way to create an empty instance
     * for the setters to fill.
     */
    public CardInfo() {
    }

    /**
     * Reads every field in exactly the order writeToParcel wrote them.
     */
    protected CardInfo(Parcel in) {
        this.cardNum = in.readString();
        this.idcard = in.readString();
        this.userImgUrl = in.readString();
        this.userName = in.readString();
        this.gender = in.readString();
        this.cardState = in.readString();
        this.cardPermission = in.readString();
        this.state = in.readString();
        this.cardType = in.readString();
        this.cardType2 = in.readString();
        this.cardTypeImg = in.readString();
        this.cardTel = in.readString();
        this.cardBalance = in.readString();
        this.cardData = in.readString();
        this.isQRCodeOnline = in.readString();
        // Restores the boolean from the single byte written for it.
        this.isChecked = in.readByte() != 0;
        this.assureIdCard = in.createTypedArrayList(CardInfo.AssureIdCardBean.CREATOR);
        this.cardTypeFlag = in.readInt();
        this.empi = in.readString();
    }

    /**
     * Android uses this creator to rebuild instances from a Parcel, for example when a CardInfo
     * arrives in Intent extras.
     */
    public static final Parcelable.Creator<CardInfo> CREATOR = new Parcelable.Creator<CardInfo>() {
        @Override
        public CardInfo createFromParcel(Parcel source) {
            return new CardInfo(source);
        }

        @Override
        public CardInfo[] newArray(int size) {
            return new CardInfo[size];
        }
    };
}
