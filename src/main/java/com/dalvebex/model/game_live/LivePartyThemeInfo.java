/*
 * Theme value that Gson reads through typeAdapter and that can be passed between Android
 * components as a Parcelable. Equality and hashing look only at id, so two entries with different
 * prices, remaining times or VIP levels still count as one theme in sets, maps and list lookups
 * such as indexOf.
 */
package com.dalvebex.model.game_live;

import android.os.Parcelable;
import android.support.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

/**
 * A theme (background) for a party room, as listed for the room owner to pick. Themes are the same
 * theme when their ids are equal.
 */
@AutoValue
public abstract class LivePartyThemeInfo implements Parcelable {

    public abstract String id();

    @Nullable
    public abstract String name();

    public abstract String background_url();

    public abstract String index_sigle_background_url();

    public abstract String index_multi_background_url();

    @Nullable
    public abstract String tag_icon_url();

    public abstract int coin_amount();

    public abstract String currency();

    public abstract long remaining_seconds();

    public abstract int duration_hours();

    public abstract int remaining_times();

    @Nullable
    public abstract String theme_type();

    @Nullable
    public abstract String origin();

    public abstract int vip_level();

    public static TypeAdapter<LivePartyThemeInfo> typeAdapter(Gson gson) {
        return new $AutoValue_LivePartyThemeInfo.GsonTypeAdapter(gson);
    }

    /**
     * Any other type or null compares unequal through the instanceof check; otherwise only ids are
     * compared, e.g. two themes with id "a" and coin_amount 10 and 20 are equal.
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof LivePartyThemeInfo && ((LivePartyThemeInfo) o).id().equals(id());
    }

    @Override
    public int hashCode() {
        // Hashes id alone so that themes equal under equals always share a hash.
        return id().hashCode();
    }
}
