/*
 * Lets a PK record (optional id, remaining seconds, list of rank entries) pass through an Android
 * Parcel. writeToParcel and CREATOR share one layout: a null flag with the id, a long, then the
 * list. The reader consumes them in the same order.
 */
package com.dalvebex.model.game_live;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Nullable;

import java.util.List;

final class AutoValue_PkInfo extends $AutoValue_PkInfo {
    public static final Parcelable.Creator<AutoValue_PkInfo> CREATOR = new Parcelable.Creator<AutoValue_PkInfo>() {
        @Override
        @SuppressWarnings("unchecked")
        public AutoValue_PkInfo createFromParcel(Parcel in) {
            // The arguments are evaluated left to right, matching the write order: the flag and id
            // first, then the long, then the list.
            return new AutoValue_PkInfo(
                    in.readInt() == 0 ? in.readString() : null,
                    in.readLong(),
                    (List<PkRankData>) in.readArrayList(PkRankData.class.getClassLoader()));
        }

        @Override
        public AutoValue_PkInfo[] newArray(int size) {
            return new AutoValue_PkInfo[size];
        }
    };

    AutoValue_PkInfo(
            @Nullable String id,
            long remain_seconds,
            @Nullable List<PkRankData> rank_list) {
        super(id, remain_seconds, rank_list);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Flag 1 marks a null id with no string after it; flag 0 is followed by the id.
        if (id() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(id());
        }
        dest.writeLong(remain_seconds());
        // The list goes through writeList, so each element must be a type Parcel can write.
        // PkRankData elements are written as Parcelables.
        dest.writeList(rank_list());
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
