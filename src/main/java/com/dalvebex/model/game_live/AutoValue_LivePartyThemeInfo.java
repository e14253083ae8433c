/*
 * Lets a theme record of fourteen values travel through an Android Parcel. writeToParcel writes
 * the values in constructor order, and CREATOR.createFromParcel reads them back in exactly that
 * order. Each of the four nullable strings (name, tag_icon_url, theme_type, origin) is preceded by
 * an int flag. The flag is 0 when a string follows and 1 when the value was null and nothing
 * follows. The two methods share that layout as their only contract, so any change to one must be
 * mirrored in the other.
 */
package com.dalvebex.model.game_live;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Nullable;

final class AutoValue_LivePartyThemeInfo extends $AutoValue_LivePartyThemeInfo {
    public static final Parcelable.Creator<AutoValue_LivePartyThemeInfo> CREATOR = new Parcelable.Creator<AutoValue_LivePartyThemeInfo>() {
        @Override
        @SuppressWarnings("unchecked")
        public AutoValue_LivePartyThemeInfo createFromParcel(Parcel in) {
            // Java evaluates constructor arguments left to right, so these reads consume the
            // Parcel in the order writeToParcel filled it. Each flag read decides whether the next
            // string is read at all. Moving a single argument would shift every later read onto
            // the wrong value.
            return new AutoValue_LivePartyThemeInfo(
                    in.readString(),
                    in.readInt() == 0 ? in.readString() : null,
                    in.readString(),
                    in.readString(),
                    in.readString(),
                    in.readInt() == 0 ? in.readString() : null,
                    in.readInt(),
                    in.readString(),
                    in.readLong(),
                    in.readInt(),
                    in.readInt(),
                    in.readInt() == 0 ? in.readString() : null,
                    in.readInt() == 0 ? in.readString() : null,
                    in.readInt());
        }

        @Override
        public AutoValue_LivePartyThemeInfo[] newArray(int size) {
            return new AutoValue_LivePartyThemeInfo[size];
        }
    };

    AutoValue_LivePartyThemeInfo(
            String id,
            @Nullable String name,
            String background_url,
            String index_sigle_background_url,
            String index_multi_background_url,
            @Nullable String tag_icon_url,
            int coin_amount,
            String currency,
            long remaining_seconds,
            int duration_hours,
            int remaining_times,
            @Nullable String theme_type,
            @Nullable String origin,
            int vip_level) {
        super(id, name, background_url, index_sigle_background_url, index_multi_background_url, tag_icon_url, coin_amount, currency, remaining_seconds, duration_hours, remaining_times, theme_type, origin, vip_level);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id());
        // For a null name only the flag 1 is written. A non-null name writes 0 and then the
        // string, two entries the reader must consume together.
        if (name() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(name());
        }
        // The strings without a nullable marker are written with no flag, so the reader takes them
        // with a plain readString.
        dest.writeString(background_url());
        dest.writeString(index_sigle_background_url());
        dest.writeString(index_multi_background_url());
        if (tag_icon_url() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(tag_icon_url());
        }
        dest.writeInt(coin_amount());
        dest.writeString(currency());
        dest.writeLong(remaining_seconds());
        dest.writeInt(duration_hours());
        dest.writeInt(remaining_times());
        if (theme_type() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(theme_type());
        }
        if (origin() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(origin());
        }
        dest.writeInt(vip_level());
    }

    @Override
    public int describeContents() {
        // Returning 0 declares that the parcel carries no special objects such as file
        // descriptors.
        return 0;
    }
}
