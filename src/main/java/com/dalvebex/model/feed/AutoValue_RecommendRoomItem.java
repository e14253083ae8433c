/*
 * Parcel support for a titled list of rooms. The title travels behind a null marker, the list is
 * then written whole with writeList, and CREATOR reads both back in that order.
 */
package com.dalvebex.model.feed;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Nullable;

import com.dalvebex.model.game_live.types.RoomItem;

import java.util.List;

final class AutoValue_RecommendRoomItem extends $AutoValue_RecommendRoomItem {
    public static final Parcelable.Creator<AutoValue_RecommendRoomItem> CREATOR = new Parcelable.Creator<AutoValue_RecommendRoomItem>() {
        @Override
        @SuppressWarnings("unchecked")
        public AutoValue_RecommendRoomItem createFromParcel(Parcel in) {
            // readArrayList uses RoomItem's class loader to recreate the list elements. Its
            // untyped ArrayList result is cast to List<RoomItem>, which the unchecked suppression
            // covers.
            return new AutoValue_RecommendRoomItem(
                    in.readInt() == 0 ? in.readString() : null,
                    (List<RoomItem>) in.readArrayList(RoomItem.class.getClassLoader()));
        }

        @Override
        public AutoValue_RecommendRoomItem[] newArray(int size) {
            return new AutoValue_RecommendRoomItem[size];
        }
    };

    AutoValue_RecommendRoomItem(
            @Nullable String title,
            @Nullable List<RoomItem> data) {
        super(title, data);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Marker 1 stands for a null title, and 0 for a title that follows.
        if (title() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(title());
        }
        dest.writeList(data());
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
