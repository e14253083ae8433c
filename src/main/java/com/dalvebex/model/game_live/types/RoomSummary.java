package com.dalvebex.model.game_live.types;

import android.os.Parcelable;

import com.dalvebex.model.game_live.RoomInfo;
import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

/**
 * A room in the list a viewer slides through: just which room and whose.
 */
@AutoValue
public abstract class RoomSummary implements Parcelable {

    public abstract long id();

    public abstract long uid();

    public static TypeAdapter<RoomSummary> typeAdapter(Gson gson) {
        return new $AutoValue_RoomSummary.GsonTypeAdapter(gson);
    }

    public static RoomSummary createFromRoomInfo(RoomInfo roomInfo) {
        return new AutoValue_RoomSummary(roomInfo.id(), roomInfo.uid());
    }
}
