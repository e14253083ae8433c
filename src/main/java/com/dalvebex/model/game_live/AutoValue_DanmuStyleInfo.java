/*
 * Makes the danmu style value Parcelable by writing its sixteen fields one after another, which
 * createFromParcel reads back in exactly that order. Each nullable string is preceded by an int
 * flag: 0 when a string follows, 1 for null. Booleans travel as the ints 1 or 0. The two theme
 * background URLs are written as plain strings with no flag, and text_effect goes through
 * writeList.
 */
package com.dalvebex.model.game_live;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Nullable;

import java.util.List;

final class AutoValue_DanmuStyleInfo extends $AutoValue_DanmuStyleInfo {
    public static final Parcelable.Creator<AutoValue_DanmuStyleInfo> CREATOR = new Parcelable.Creator<AutoValue_DanmuStyleInfo>() {
        @Override
        @SuppressWarnings("unchecked")
        public AutoValue_DanmuStyleInfo createFromParcel(Parcel in) {
            // Each argument is read in the order of the constructor's parameters, which is also
            // the write order. Adding or moving a field needs the same change on both sides, or
            // every later value is read from the wrong slot.
            return new AutoValue_DanmuStyleInfo(
                    in.readInt() == 0 ? in.readString() : null,
                    in.readInt() == 0 ? in.readString() : null,
                    in.readInt() == 0 ? in.readString() : null,
                    in.readInt() == 0 ? in.readString() : null,
                    in.readInt(),
                    in.readString(),
                    in.readString(),
                    in.readInt(),
                    in.readInt() == 1,
                    in.readInt() == 0 ? in.readString() : null,
                    in.readInt(),
                    in.readInt() == 0 ? in.readString() : null,
                    in.readInt() == 0 ? in.readString() : null,
                    in.readInt() == 1,
                    in.readInt(),
                    (List<String>) in.readArrayList(String.class.getClassLoader()));
        }

        @Override
        public AutoValue_DanmuStyleInfo[] newArray(int size) {
            return new AutoValue_DanmuStyleInfo[size];
        }
    };

    AutoValue_DanmuStyleInfo(
            @Nullable String id,
            @Nullable String name,
            @Nullable String color,
            @Nullable String currency,
            int coin_amount,
            String theme_background_url,
            String theme_background_url_ios,
            int rate,
            boolean room_whole,
            @Nullable String danmu_txt,
            int remaining_times,
            @Nullable String origin,
            @Nullable String theme_type,
            boolean has_comment_area,
            int vip_level,
            @Nullable List<String> text_effect) {
        super(id, name, color, currency, coin_amount, theme_background_url, theme_background_url_ios, rate, room_whole, danmu_txt, remaining_times, origin, theme_type, has_comment_area, vip_level, text_effect);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // For example, id "7" writes 0 then "7", while a null id writes only 1, so the reader
        // takes a string only after a 0.
        if (id() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(id());
        }
        if (name() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(name());
        }
        if (color() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(color());
        }
        if (currency() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(currency());
        }
        dest.writeInt(coin_amount());
        dest.writeString(theme_background_url());
        dest.writeString(theme_background_url_ios());
        dest.writeInt(rate());
        // true is written as 1 and false as 0, and the reader tests for 1.
        dest.writeInt(room_whole() ? 1 : 0);
        if (danmu_txt() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(danmu_txt());
        }
        dest.writeInt(remaining_times());
        if (origin() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(origin());
        }
        if (theme_type() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(theme_type());
        }
        dest.writeInt(has_comment_area() ? 1 : 0);
        dest.writeInt(vip_level());
        // The list goes last, and readArrayList with the String class loader rebuilds it.
        dest.writeList(text_effect());
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
