/*
 * Parcel round trip for an online reward bag: writeToParcel writes ten values in a fixed order,
 * and CREATOR.createFromParcel reads them back in the same order. Nullable strings use an int
 * presence flag (0 then the string, 1 for null). The three booleans are written as 1 or 0 and read
 * back as == 1, and the two longs are written raw.
 */
package com.dalvebex.model.game_live;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Nullable;

final class AutoValue_RoomRewardInfo extends $AutoValue_RoomRewardInfo {
    public static final Parcelable.Creator<AutoValue_RoomRewardInfo> CREATOR = new Parcelable.Creator<AutoValue_RoomRewardInfo>() {
        @Override
        @SuppressWarnings("unchecked")
        public AutoValue_RoomRewardInfo createFromParcel(Parcel in) {
            // The middle positions are the fragile ones: can_pick (int), then remain_seconds and
            // online_duration (both long), then pick_need_upgrade_card and is_buy_upgrade_card
            // (both int). Swapping either pair would still parse without error but put the values
            // in the wrong fields.
            return new AutoValue_RoomRewardInfo(
                    in.readInt() == 0 ? in.readString() : null,
                    in.readInt() == 0 ? in.readString() : null,
                    in.readInt() == 0 ? in.readString() : null,
                    in.readInt() == 1,
                    in.readLong(),
                    in.readLong(),
                    in.readInt() == 1,
                    in.readInt() == 1,
                    in.readInt() == 0 ? in.readString() : null,
                    in.readInt() == 0 ? in.readString() : null);
        }

        @Override
        public AutoValue_RoomRewardInfo[] newArray(int size) {
            return new AutoValue_RoomRewardInfo[size];
        }
    };

    AutoValue_RoomRewardInfo(
            @Nullable String bag_id,
            @Nullable String bag_name,
            @Nullable String bag_icon_url,
            boolean can_pick,
            long remain_seconds,
            long online_duration,
            boolean pick_need_upgrade_card,
            boolean is_buy_upgrade_card,
            @Nullable String desc,
            @Nullable String desc_icon_url) {
        super(bag_id, bag_name, bag_icon_url, can_pick, remain_seconds, online_duration, pick_need_upgrade_card, is_buy_upgrade_card, desc, desc_icon_url);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (bag_id() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(bag_id());
        }
        if (bag_name() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(bag_name());
        }
        if (bag_icon_url() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(bag_icon_url());
        }
        // The booleans become 1 or 0, so they are read with the same readInt as the presence
        // flags.
        dest.writeInt(can_pick() ? 1 : 0);
        // remain_seconds goes before online_duration, matching the two readLong calls.
        dest.writeLong(remain_seconds());
        dest.writeLong(online_duration());
        dest.writeInt(pick_need_upgrade_card() ? 1 : 0);
        dest.writeInt(is_buy_upgrade_card() ? 1 : 0);
        if (desc() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(desc());
        }
        if (desc_icon_url() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(desc_icon_url());
        }
    }

    @Override
    public int describeContents() {
        // No special contents such as file descriptors are reported.
        return 0;
    }
}
