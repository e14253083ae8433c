package com.dalvebex.model.game_live;

import android.os.Parcelable;
import android.support.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import java.util.List;

/**
 * State of a voice room's chat area: its seats, the room manager and the running gift fight.
 */
@AutoValue
public abstract class ChatInfo implements Parcelable {

    @Nullable
    public abstract List<SeatInfo> seat_list();

    @Nullable
    public abstract Long manager();

    @Nullable
    public abstract PkInfo gift_fight();

    public static TypeAdapter<ChatInfo> typeAdapter(Gson gson) {
        return new $AutoValue_ChatInfo.GsonTypeAdapter(gson);
    }
}
