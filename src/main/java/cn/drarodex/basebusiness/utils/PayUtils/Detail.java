/*
 * Parcelable with no fields. writeToParcel writes nothing, and CREATOR returns a new empty Detail
 * for each read, so nothing but the object itself crosses a parcel.
 */
package cn.drarodex.basebusiness.utils.PayUtils;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 分账明细（随 CreateInTradeBill 一起上送）
 */
public class Detail implements Parcelable {

    @Override
    public int describeContents() {
        // 0 declares that no file descriptors or other special objects are inside.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public Detail() {
    }

    public static final Parcelable.Creator<Detail> CREATOR = new Parcelable.Creator<Detail>() {
        @Override
        public Detail createFromParcel(Parcel source) {
            return new Detail();
        }

        @Override
        public Detail[] newArray(int size) {
            return new Detail[size];
        }
    };
}
