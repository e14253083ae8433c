package com.dalvebex.model.common;

import android.support.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import java.util.List;

/**
 * The operational activities the server runs: the home entry (title, icons, ribbon animation),
 * the pop-up window, the game page activity (old and new form), the activity tab and the room
 * activities. Any part may be missing.
 */
@AutoValue
public abstract class OperationalActivities {

    @Nullable
    public abstract String title();

    @Nullable
    public abstract String icon();

    @Nullable
    public abstract String url();

    @Nullable
    public abstract String icon_big();

    @Nullable
    public abstract String colour_ribbon_zip_url();

    @Nullable
    public abstract Window window();

    @Nullable
    public abstract GameActivity game_activity();

    @Nullable
    public abstract GameActivity game_activity_new();

    @Nullable
    public abstract GameTabConfig activity_tab();

    @Nullable
    public abstract List<RoomActivity> room_activity();

    public static TypeAdapter<OperationalActivities> typeAdapter(Gson gson) {
        return new AutoValue_OperationalActivities.GsonTypeAdapter(gson);
    }

    /**
     * The activity window popped up on the home page.
     */
    @AutoValue
    public abstract static class Window {

        @Nullable
        public abstract String id();

        @Nullable
        public abstract String icon();

        @Nullable
        public abstract String url();

        public static TypeAdapter<Window> typeAdapter(Gson gson) {
            return new AutoValue_OperationalActivities_Window.GsonTypeAdapter(gson);
        }
    }

    /**
     * The activity entry of the game page.
     */
    @AutoValue
    public abstract static class GameActivity {

        @Nullable
        public abstract String id();

        @Nullable
        public abstract String icon();

        @Nullable
        public abstract String url();

        public static TypeAdapter<GameActivity> typeAdapter(Gson gson) {
            return new AutoValue_OperationalActivities_GameActivity.GsonTypeAdapter(gson);
        }
    }

    /**
     * An activity entry of the room pages.
     */
    @AutoValue
    public abstract static class RoomActivity {

        @Nullable
        public abstract String id();

        @Nullable
        public abstract String icon();

        @Nullable
        public abstract String url();

        public static TypeAdapter<RoomActivity> typeAdapter(Gson gson) {
            return new AutoValue_OperationalActivities_RoomActivity.GsonTypeAdapter(gson);
        }
    }
}
