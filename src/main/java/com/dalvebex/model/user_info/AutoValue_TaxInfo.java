/*
 * Makes TaxInfo Parcelable: each of its four nullable strings is written as an int flag, followed
 * by the string only when it is non-null, and CREATOR reads them back the same way.
 */
package com.dalvebex.model.user_info;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Nullable;

/**
 * The Parcelable TaxInfo.
 */
final class AutoValue_TaxInfo extends $AutoValue_TaxInfo {

    /**
     * Reads the fields in the order writeToParcel writes them. A nullable field is preceded by an
     * int flag: 0 when a value follows, 1 for null.
     */
    public static final Parcelable.Creator<AutoValue_TaxInfo> CREATOR = new Parcelable.Creator<AutoValue_TaxInfo>() {
        @Override
        @SuppressWarnings("unchecked")
        public AutoValue_TaxInfo createFromParcel(Parcel in) {
            return new AutoValue_TaxInfo(
                    in.readInt() == 0 ? in.readString() : null,
                    in.readInt() == 0 ? in.readString() : null,
                    in.readInt() == 0 ? in.readString() : null,
                    in.readInt() == 0 ? in.readString() : null);
        }

        // Parcel calls this to allocate arrays of this type; the slots start out null.
        @Override
        public AutoValue_TaxInfo[] newArray(int size) {
            return new AutoValue_TaxInfo[size];
        }
    };

    AutoValue_TaxInfo(
            @Nullable String original_price,
            @Nullable String tax_price,
            @Nullable String receive_price,
            @Nullable String tax_txt) {
        super(original_price, tax_price, receive_price, tax_txt);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // These four blocks must stay in constructor order, since the reader matches them by
        // position only.
        if (original_price() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(original_price());
        }
        if (tax_price() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(tax_price());
        }
        if (receive_price() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(receive_price());
        }
        if (tax_txt() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(tax_txt());
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
