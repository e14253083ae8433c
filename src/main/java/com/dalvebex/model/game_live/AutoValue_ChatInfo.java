/*
 * Makes the chat value Parcelable by writing the seat list, the optional manager id and the gift
 * fight data in a fixed order. createFromParcel reads them back in that same order.
 */
package com.dalvebex.model.game_live;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Nullable;

import java.util.List;

final class AutoValue_ChatInfo extends $AutoValue_ChatInfo {
    public static final Parcelable.Creator<AutoValue_ChatInfo> CREATOR = new Parcelable.Creator<AutoValue_ChatInfo>() {
        @Override
        @SuppressWarnings("unchecked")
        public AutoValue_ChatInfo createFromParcel(Parcel in) {
            // The reads must stay in write order. The manager flag is 0 when a long follows and 1
            // when the value is null.
            return new AutoValue_ChatInfo(
                    (List<SeatInfo>) in.readArrayList(SeatInfo.class.getClassLoader()),
                    in.readInt() == 0 ? in.readLong() : null,
                    (PkInfo) in.readParcelable(PkInfo.class.getClassLoader()));
        }

        @Override
        public AutoValue_ChatInfo[] newArray(int size) {
            return new AutoValue_ChatInfo[size];
        }
    };

    AutoValue_ChatInfo(
            @Nullable List<SeatInfo> seat_list,
            @Nullable Long manager,
            @Nullable PkInfo gift_fight) {
        super(seat_list, manager, gift_fight);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(seat_list());
        // A null Long cannot be written as a long, so an int flag comes first. A null writes just
        // 1, while 42 writes 0 and then 42.
        if (manager() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeLong(manager());
        }
        dest.writeParcelable(gift_fight(), flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
