/*
 * Parcelable form of a UserRelationLetter value. writeToParcel writes id, days, name and icon_url,
 * and CREATOR reads them back in that order to call the constructor, which passes them to the
 * superclass.
 */
package com.dalvebex.model.user_info;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The Parcelable UserRelationLetter.
 */
final class AutoValue_UserRelationLetter extends $AutoValue_UserRelationLetter {

    /**
     * Reads the fields in the order writeToParcel writes them. A nullable field is preceded by an
     * int flag: 0 when a value follows, 1 for null.
     */
    public static final Parcelable.Creator<AutoValue_UserRelationLetter> CREATOR = new Parcelable.Creator<AutoValue_UserRelationLetter>() {
        @Override
        @SuppressWarnings("unchecked")
        public AutoValue_UserRelationLetter createFromParcel(Parcel in) {
            // Arguments are evaluated left to right, giving string, int, string, string, the same
            // sequence writeToParcel writes. The two string reads after days must stay in this
            // order, or name and icon_url would swap.
            return new AutoValue_UserRelationLetter(
                    in.readString(),
                    in.readInt(),
                    in.readString(),
                    in.readString());
        }

        @Override
        public AutoValue_UserRelationLetter[] newArray(int size) {
            return new AutoValue_UserRelationLetter[size];
        }
    };

    AutoValue_UserRelationLetter(
            String id,
            int days,
            String name,
            String icon_url) {
        super(id, days, name, icon_url);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id());
        dest.writeInt(days());
        dest.writeString(name());
        dest.writeString(icon_url());
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
