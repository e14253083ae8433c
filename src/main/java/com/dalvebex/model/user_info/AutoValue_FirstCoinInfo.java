/*
 * Makes FirstCoinInfo Parcelable by writing product_id and then price, each behind a null flag,
 * and reading them back in the same order. The two sides must stay in step, or a string is read as
 * a flag.
 */
package com.dalvebex.model.user_info;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Nullable;

/**
 * The Parcelable FirstCoinInfo.
 */
final class AutoValue_FirstCoinInfo extends $AutoValue_FirstCoinInfo {

    /**
     * Reads the fields in the order writeToParcel writes them. A nullable field is preceded by an
     * int flag: 0 when a value follows, 1 for null.
     */
    public static final Parcelable.Creator<AutoValue_FirstCoinInfo> CREATOR = new Parcelable.Creator<AutoValue_FirstCoinInfo>() {
        @Override
        @SuppressWarnings("unchecked")
        public AutoValue_FirstCoinInfo createFromParcel(Parcel in) {
            // The arguments are evaluated left to right, so the product_id flag and value are read
            // before the price flag, matching the write order.
            return new AutoValue_FirstCoinInfo(
                    in.readInt() == 0 ? in.readString() : null,
                    in.readInt() == 0 ? in.readString() : null);
        }

        @Override
        public AutoValue_FirstCoinInfo[] newArray(int size) {
            return new AutoValue_FirstCoinInfo[size];
        }
    };

    AutoValue_FirstCoinInfo(
            @Nullable String product_id,
            @Nullable String price) {
        super(product_id, price);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Flag 1 marks null and is written without a string. For example, a null product_id with
        // price "6" writes 1, 0, "6".
        if (product_id() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(product_id());
        }
        if (price() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(price());
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
