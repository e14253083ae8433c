/*
 * Parcel support for a voice card record made of a long id and three nullable strings: name,
 * singer and content. writeToParcel and CREATOR share one fixed order: id first, then each string
 * behind its own null marker.
 */
package com.dalvebex.model.feed;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Nullable;

final class AutoValue_VoiceCardInfo extends $AutoValue_VoiceCardInfo {
    public static final Parcelable.Creator<AutoValue_VoiceCardInfo> CREATOR = new Parcelable.Creator<AutoValue_VoiceCardInfo>() {
        @Override
        @SuppressWarnings("unchecked")
        public AutoValue_VoiceCardInfo createFromParcel(Parcel in) {
            // The reads mirror writeToParcel: one long, then three marker-and-string pairs, each
            // string read only when its marker is 0.
            return new AutoValue_VoiceCardInfo(
                    in.readLong(),
                    in.readInt() == 0 ? in.readString() : null,
                    in.readInt() == 0 ? in.readString() : null,
                    in.readInt() == 0 ? in.readString() : null);
        }

        @Override
        public AutoValue_VoiceCardInfo[] newArray(int size) {
            return new AutoValue_VoiceCardInfo[size];
        }
    };

    AutoValue_VoiceCardInfo(
            long id,
            @Nullable String name,
            @Nullable String singer,
            @Nullable String content) {
        super(id, name, singer, content);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id());
        // A null name writes just the marker 1; a present name writes 0 and then the text. singer
        // and content follow the same pattern.
        if (name() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(name());
        }
        if (singer() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(singer());
        }
        if (content() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(content());
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
