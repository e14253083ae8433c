/*
 * Lets AchievementInfo values travel through Android Parcels. writeToParcel and createFromParcel
 * must use the same sequence: id, name, then each field in declaration order. Each nullable field
 * is preceded by an int flag, 0 for present and 1 for null. A change to one side must be mirrored
 * on the other, or later fields are read from the wrong bytes.
 */
package com.dalvebex.model.achievement.types;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Nullable;

import org.threeten.bp.ZonedDateTime;

final class AutoValue_AchievementInfo extends $AutoValue_AchievementInfo {

    public static final Parcelable.Creator<AutoValue_AchievementInfo> CREATOR = new Parcelable.Creator<AutoValue_AchievementInfo>() {
        @Override
        public AutoValue_AchievementInfo createFromParcel(Parcel input) {
            // Java evaluates arguments left to right, so each flag is read just before the value
            // it guards. If description's flag is 1, description is null and the next int read is
            // level.
            return new AutoValue_AchievementInfo(
                    input.readString(),
                    input.readString(),
                    input.readInt() == 0 ? input.readString() : null,
                    input.readInt(),
                    input.readInt(),
                    input.readInt() == 1,
                    input.readInt() == 0 ? input.readString() : null,
                    input.readInt() == 0 ? (ZonedDateTime) input.readSerializable() : null,
                    input.readInt() == 0 ? input.readString() : null,
                    input.readFloat(),
                    input.readInt());
        }

        @Override
        public AutoValue_AchievementInfo[] newArray(int size) {
            return new AutoValue_AchievementInfo[size];
        }
    };

    AutoValue_AchievementInfo(
            String id,
            String name,
            @Nullable String description,
            int level,
            int valid_days,
            boolean using,
            @Nullable String to_url,
            @Nullable ZonedDateTime expired_at,
            @Nullable String icon_url,
            float icon_scale,
            int vip_score) {
        super(id, name, description, level, valid_days, using, to_url, expired_at, icon_url, icon_scale, vip_score);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id());
        dest.writeString(name());
        if (description() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(description());
        }
        dest.writeInt(level());
        dest.writeInt(valid_days());
        // using travels as an int, and the reader treats only 1 as true.
        dest.writeInt(using() ? 1 : 0);
        if (to_url() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(to_url());
        }
        if (expired_at() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            // ZonedDateTime is written as a Java Serializable and cast back when read.
            dest.writeSerializable(expired_at());
        }
        if (icon_url() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(icon_url());
        }
        dest.writeFloat(icon_scale());
        dest.writeInt(vip_score());
    }
}
