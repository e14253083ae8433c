package com.ixnefen.pi_iroom.data;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import javax.annotation.Nullable;

public abstract class Cap {

    @Nullable
    public abstract User to_user();

    @Nullable
    public abstract User from_user();

    public abstract int cap();

    public abstract long time();

    /**
     * Returns a copy carrying the given capability; this one is left as it is.
     */
    public Cap setCap(int cap) {
        return new AutoValue_Cap(to_user(), from_user(), cap, time());
    }

    public static TypeAdapter<Cap> typeAdapter(Gson gson) {
        return new AutoValue_Cap.GsonTypeAdapter(gson);
    }
}
