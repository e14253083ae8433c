/*
 * Parcelable form of a MovieListData: writeToParcel flattens the id and the three nullable strings
 * into a Parcel, and CREATOR rebuilds an instance by reading them back in the same sequence. Any
 * change to the order on one side must be made on the other too.
 */
package com.dalvebex.model.video;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Nullable;

final class AutoValue_MovieListData extends $AutoValue_MovieListData {

    /**
     * Reads the fields in the order writeToParcel writes them. A nullable field is preceded by
     * an int: 0 when a value follows, 1 for null.
     */
    public static final Parcelable.Creator<AutoValue_MovieListData> CREATOR = new Parcelable.Creator<AutoValue_MovieListData>() {
        @Override
        public AutoValue_MovieListData createFromParcel(Parcel in) {
            // Java evaluates constructor arguments left to right, so the reads happen in id, name,
            // cover_url, video_url order.
            return new AutoValue_MovieListData(in.readLong(),
                    in.readInt() == 0 ? in.readString() : null,
                    in.readInt() == 0 ? in.readString() : null,
                    in.readInt() == 0 ? in.readString() : null);
        }

        @Override
        public AutoValue_MovieListData[] newArray(int size) {
            return new AutoValue_MovieListData[size];
        }
    };

    AutoValue_MovieListData(
            long id,
            @Nullable String name,
            @Nullable String cover_url,
            @Nullable String video_url) {
        super(id, name, cover_url, video_url);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id());
        // For example, a null name and a cover_url of "a" write 1 for name, then 0 followed by "a"
        // for cover_url.
        if (name() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(name());
        }
        if (cover_url() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(cover_url());
        }
        if (video_url() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(video_url());
        }
    }
}
