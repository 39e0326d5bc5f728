/*
 * Parcelable carrier for split-bill data (settle account, group id and a Detail object), written
 * into and read back from an Android Parcel so it can travel inside PayInfo.
 */
package cn.drarodex.basebusiness.utils.PayUtils;

import android.os.Parcel;
import android.os.Parcelable;

public class CreateInTradeBill implements Parcelable {

    private String settleAccount;
    private String groupId;
    private Detail details;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.settleAccount);
        dest.writeString(this.groupId);
        dest.writeParcelable(this.details, flags);
    }

    public CreateInTradeBill() {
    }

    /**
     * Reads fields in the exact order writeToParcel writes them: settleAccount, groupId, then
     * details; changing one side without the other misreads the parcel.
     */
    protected CreateInTradeBill(Parcel in) {
        this.settleAccount = in.readString();
        this.groupId = in.readString();
        this.details = in.readParcelable(Detail.class.getClassLoader());
    }

    public static final Parcelable.Creator<CreateInTradeBill> CREATOR = new Parcelable.Creator<CreateInTradeBill>() {
        @Override
        public CreateInTradeBill createFromParcel(Parcel source) {
            return new CreateInTradeBill(source);
        }

        @Override
        public CreateInTradeBill[] newArray(int size) {
            return new CreateInTradeBill[size];
        }
    };
}
