package com.dalvebex.tongzhuogame.ws.messages;

import android.os.Parcelable;
import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

/** Data of "chat" and the other text messages: the text, the sender's seat, the user it @s. */
public abstract class Text implements Parcelable {

    public abstract String text();

    @Nullable
    public abstract String seat_id();

    @Nullable
    public abstract Long at_uid();

    public static Text create(String text) {
        return create(text, null);
    }

    public static Text create(String text, @Nullable String seat_id) {
        return new AutoValue_Text(text, seat_id, null);
    }

    public static TypeAdapter<Text> typeAdapter(Gson gson) {
        return new $AutoValue_Text.GsonTypeAdapter(gson);
    }
}
