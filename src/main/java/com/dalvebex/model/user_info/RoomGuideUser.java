/*
 * Immutable AutoValue, Parcelable value that pairs a basic user with a list of tag strings and
 * room info. It has a Gson type adapter for reading it from JSON.
 */
package com.dalvebex.model.user_info;

import android.os.Parcelable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.dalvebex.model.game_live.RoomInfo;
import com.dalvebex.model.user_info.types.BasicUser;

import java.util.List;

@AutoValue
public abstract class RoomGuideUser implements Parcelable {

    public abstract BasicUser user();

    public abstract List<String> tags();

    public abstract RoomInfo room_info();

    public static TypeAdapter<RoomGuideUser> typeAdapter(Gson gson) {
        return new $AutoValue_RoomGuideUser.GsonTypeAdapter(gson);
    }
}
