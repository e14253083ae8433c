/*
 * An abstract value type for a game invitation: a primitive id plus three nullable strings, with a
 * static hook that supplies the Gson adapter used to read and write it.
 */
package com.dalvebex.model.collaboration;

import android.support.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

/**
 * An invitation to play a game together, sent in chat.
 */
@AutoValue
public abstract class CollaborationInviteInfo {

    public abstract long collaboration_id();

    @Nullable
    public abstract String game_id();

    @Nullable
    public abstract String game_name();

    @Nullable
    public abstract String icon_url();

    /**
     * Each call creates a new adapter whose defaults start at 0 and null.
     */
    public static TypeAdapter<CollaborationInviteInfo> typeAdapter(Gson gson) {
        return new AutoValue_CollaborationInviteInfo.GsonTypeAdapter(gson);
    }
}
