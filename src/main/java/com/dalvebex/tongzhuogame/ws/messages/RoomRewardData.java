/*
 * Describes an opened reward box: its id, name, icon, animation zip and contents.
 * GiftData.fakeReward turns the id, name and zip into a gift animation.
 */
package com.dalvebex.tongzhuogame.ws.messages;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

/** Data of "room_online_rewards": the reward box a user opened. */
public abstract class RoomRewardData {

    public abstract String bag_id();

    public abstract String bag_name();

    public abstract String bag_icon_url();

    public abstract String zip_url();

    public abstract RewardsData rewards();

    public static TypeAdapter<RoomRewardData> typeAdapter(Gson gson) {
        return new AutoValue_RoomRewardData.GsonTypeAdapter(gson);
    }
}
