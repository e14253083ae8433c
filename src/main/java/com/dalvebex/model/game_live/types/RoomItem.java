package com.dalvebex.model.game_live.types;

import android.os.Parcelable;
import android.support.annotation.Nullable;

import com.dalvebex.model.user_info.types.BasicUser;
import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

/**
 * A room as room lists show it: its host, title and cover, how it is played and how many are in.
 */
@AutoValue
public abstract class RoomItem implements IRoomInfo, Parcelable {

    @Override
    public abstract long id();

    @Override
    public abstract long uid();

    @Nullable
    @Override
    public abstract BasicUser user();

    @Nullable
    public abstract String title();

    @Nullable
    public abstract String cover_url();

    public abstract int mode();

    @Override
    public abstract int status();

    public abstract int online_count();

    /** A room known by its list entry only (no host details), live (status 1). */
    public static RoomItem create(long id, long uid, String title, String coverUrl, int onlineCount) {
        return new AutoValue_RoomItem(id, uid, null, title, coverUrl, 0, 1, onlineCount);
    }

    public static TypeAdapter<RoomItem> typeAdapter(Gson gson) {
        return new $AutoValue_RoomItem.GsonTypeAdapter(gson);
    }
}
