package com.dalvebex.model.game_live;

import android.support.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

/**
 * Result of an emoticon game (dice, rock-paper-scissors and the like) thrown in a room; chat_message is
 * the line shown in the chat.
 */
@AutoValue
public abstract class EmoticonsGame {

    public abstract long uid();

    @Nullable
    public abstract String emoticon_id();

    @Nullable
    public abstract String result();

    @Nullable
    public abstract String chat_message();

    public static TypeAdapter<EmoticonsGame> typeAdapter(Gson gson) {
        return new AutoValue_EmoticonsGame.GsonTypeAdapter(gson);
    }
}
