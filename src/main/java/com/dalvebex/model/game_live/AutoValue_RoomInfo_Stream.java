/*
 * Parcel round trip for a room's three stream URLs. writeToParcel and CREATOR.createFromParcel
 * handle push_url, pull_url and audio_pull_new_url in that order, each behind an int flag where 0
 * means a string follows and 1 means null.
 */
package com.dalvebex.model.game_live;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Nullable;

final class AutoValue_RoomInfo_Stream extends $AutoValue_RoomInfo_Stream {
    public static final Parcelable.Creator<AutoValue_RoomInfo_Stream> CREATOR = new Parcelable.Creator<AutoValue_RoomInfo_Stream>() {
        @Override
        @SuppressWarnings("unchecked")
        public AutoValue_RoomInfo_Stream createFromParcel(Parcel in) {
            // Each field costs one int, plus a string when present. For example, with only
            // pull_url set the parcel holds 1, then 0 and pull_url, then 1.
            return new AutoValue_RoomInfo_Stream(
                    in.readInt() == 0 ? in.readString() : null,
                    in.readInt() == 0 ? in.readString() : null,
                    in.readInt() == 0 ? in.readString() : null);
        }

        @Override
        public AutoValue_RoomInfo_Stream[] newArray(int size) {
            return new AutoValue_RoomInfo_Stream[size];
        }
    };

    AutoValue_RoomInfo_Stream(
            @Nullable String push_url,
            @Nullable String pull_url,
            @Nullable String audio_pull_new_url) {
        super(push_url, pull_url, audio_pull_new_url);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // These three blocks must stay in the order of the three reads in createFromParcel.
        if (push_url() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(push_url());
        }
        if (pull_url() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(pull_url());
        }
        if (audio_pull_new_url() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(audio_pull_new_url());
        }
    }

    @Override
    public int describeContents() {
        // No special contents such as file descriptors are reported.
        return 0;
    }
}
