/*
 * Abstract definition of the app-start configuration: fifteen accessors, four of them marked
 * nullable, plus a static factory for the Gson TypeAdapter that reads and writes this type as
 * JSON. The factory hands back an adapter built by AutoValue_AppStartConfig.GsonTypeAdapter around
 * the caller's Gson.
 */
package com.dalvebex.model.common;

import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import org.threeten.bp.ZonedDateTime;

public abstract class AppStartConfig {

    public abstract ZonedDateTime decoration_update_datetime();

    @Nullable
    public abstract AppStartPowerInfo powerinfo();

    public abstract boolean authentication_open();

    public abstract boolean teenager_mode_open();

    public abstract boolean gift_score_white_list();

    @Nullable
    public abstract String id_card();

    public abstract boolean homepage_new();

    public abstract boolean dressing_has_new();

    public abstract long dressing_update_timestamp();

    public abstract boolean star_room_white_list();

    public abstract RoomGuideConfig room_guide_config();

    public abstract boolean in_room_police_white_list();

    public abstract long street_refresh_time_interval();

    @Nullable
    public abstract AuthenticationConfig authentication_open_config();

    public abstract boolean activity_page_has_signed();

    /**
     * Each call builds a new adapter around the given Gson instance.
     */
    public static TypeAdapter<AppStartConfig> typeAdapter(Gson gson) {
        return new AutoValue_AppStartConfig.GsonTypeAdapter(gson);
    }
}
