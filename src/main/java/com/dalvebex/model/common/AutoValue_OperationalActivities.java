/*
 * Converts OperationalActivities, a record of ten nullable properties, to and from JSON with
 * Gson's streaming API. The nested GsonTypeAdapter obtains one delegate per property from a Gson
 * instance at construction. Nested Window, GameActivity, GameTabConfig and RoomActivity values are
 * handled by whatever adapters that Gson returns for those types. write emits every property under
 * a fixed key. read fills properties from matching keys, falls back to defaults set through
 * chained setters, and then calls the package-private constructor.
 */
package com.dalvebex.model.common;

import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.List;

final class AutoValue_OperationalActivities extends $AutoValue_OperationalActivities {

    AutoValue_OperationalActivities(
            @Nullable String title,
            @Nullable String icon,
            @Nullable String url,
            @Nullable String icon_big,
            @Nullable String colour_ribbon_zip_url,
            @Nullable OperationalActivities.Window window,
            @Nullable OperationalActivities.GameActivity game_activity,
            @Nullable OperationalActivities.GameActivity game_activity_new,
            @Nullable GameTabConfig activity_tab,
            @Nullable List<OperationalActivities.RoomActivity> room_activity) {
        super(title, icon, url, icon_big, colour_ribbon_zip_url, window, game_activity, game_activity_new, activity_tab, room_activity);
    }

    /**
     * Configure defaults with the setters before handing this adapter to Gson, since read copies
     * them only when it starts.
     */
    public static final class GsonTypeAdapter extends TypeAdapter<OperationalActivities> {
        private final TypeAdapter<String> titleAdapter;
        private final TypeAdapter<String> iconAdapter;
        private final TypeAdapter<String> urlAdapter;
        private final TypeAdapter<String> icon_bigAdapter;
        private final TypeAdapter<String> colour_ribbon_zip_urlAdapter;
        private final TypeAdapter<OperationalActivities.Window> windowAdapter;
        private final TypeAdapter<OperationalActivities.GameActivity> game_activityAdapter;
        /**
         * game_activity and game_activity_new are requested with the same class, so both keys are
         * parsed the same way.
         */
        private final TypeAdapter<OperationalActivities.GameActivity> game_activity_newAdapter;
        private final TypeAdapter<GameTabConfig> activity_tabAdapter;
        private final TypeAdapter<List<OperationalActivities.RoomActivity>> room_activityAdapter;
        private String defaultTitle = null;
        private String defaultIcon = null;
        private String defaultUrl = null;
        private String defaultIcon_big = null;
        private String defaultColour_ribbon_zip_url = null;
        private OperationalActivities.Window defaultWindow = null;
        private OperationalActivities.GameActivity defaultGame_activity = null;
        private OperationalActivities.GameActivity defaultGame_activity_new = null;
        private GameTabConfig defaultActivity_tab = null;
        private List<OperationalActivities.RoomActivity> defaultRoom_activity = null;

        public GsonTypeAdapter(Gson gson) {
            this.titleAdapter = gson.getAdapter(String.class);
            this.iconAdapter = gson.getAdapter(String.class);
            this.urlAdapter = gson.getAdapter(String.class);
            this.icon_bigAdapter = gson.getAdapter(String.class);
            this.colour_ribbon_zip_urlAdapter = gson.getAdapter(String.class);
            this.windowAdapter = gson.getAdapter(OperationalActivities.Window.class);
            this.game_activityAdapter = gson.getAdapter(OperationalActivities.GameActivity.class);
            this.game_activity_newAdapter = gson.getAdapter(OperationalActivities.GameActivity.class);
            this.activity_tabAdapter = gson.getAdapter(GameTabConfig.class);
            // The TypeToken keeps the RoomActivity element type at run time, so the list delegate
            // parses each element with that type's adapter.
            this.room_activityAdapter = gson.getAdapter(new TypeToken<List<OperationalActivities.RoomActivity>>() {});
        }

        /**
         * Setters return this for chaining, for example new
         * GsonTypeAdapter(gson).setDefaultUrl(fallbackUrl).setDefaultTitle(fallbackTitle).
         */
        public GsonTypeAdapter setDefaultTitle(String defaultTitle) {
            this.defaultTitle = defaultTitle;
            return this;
        }

        public GsonTypeAdapter setDefaultIcon(String defaultIcon) {
            this.defaultIcon = defaultIcon;
            return this;
        }

        public GsonTypeAdapter setDefaultUrl(String defaultUrl) {
            this.defaultUrl = defaultUrl;
            return this;
        }

        public GsonTypeAdapter setDefaultIcon_big(String defaultIcon_big) {
            this.defaultIcon_big = defaultIcon_big;
            return this;
        }

        public GsonTypeAdapter setDefaultColour_ribbon_zip_url(String defaultColour_ribbon_zip_url) {
            this.defaultColour_ribbon_zip_url = defaultColour_ribbon_zip_url;
            return this;
        }

        public GsonTypeAdapter setDefaultWindow(OperationalActivities.Window defaultWindow) {
            this.defaultWindow = defaultWindow;
            return this;
        }

        public GsonTypeAdapter setDefaultGame_activity(OperationalActivities.GameActivity defaultGame_activity) {
            this.defaultGame_activity = defaultGame_activity;
            return this;
        }

        public GsonTypeAdapter setDefaultGame_activity_new(OperationalActivities.GameActivity defaultGame_activity_new) {
            this.defaultGame_activity_new = defaultGame_activity_new;
            return this;
        }

        public GsonTypeAdapter setDefaultActivity_tab(GameTabConfig defaultActivity_tab) {
            this.defaultActivity_tab = defaultActivity_tab;
            return this;
        }

        /**
         * read passes this reference unchanged to the constructor whenever room_activity is
         * missing or null.
         */
        public GsonTypeAdapter setDefaultRoom_activity(List<OperationalActivities.RoomActivity> defaultRoom_activity) {
            this.defaultRoom_activity = defaultRoom_activity;
            return this;
        }

        @Override
        public void write(JsonWriter jsonWriter, OperationalActivities object) throws IOException {
            // A null object becomes a JSON null literal.
            if (object == null) {
                jsonWriter.nullValue();
                return;
            }
            jsonWriter.beginObject();
            // All ten keys are written in this order even when their values are null. The key
            // strings must stay equal to the case labels in read, or the property stops
            // round-tripping.
            jsonWriter.name("title");
            titleAdapter.write(jsonWriter, object.title());
            jsonWriter.name("icon");
            iconAdapter.write(jsonWriter, object.icon());
            jsonWriter.name("url");
            urlAdapter.write(jsonWriter, object.url());
            jsonWriter.name("icon_big");
            icon_bigAdapter.write(jsonWriter, object.icon_big());
            jsonWriter.name("colour_ribbon_zip_url");
            colour_ribbon_zip_urlAdapter.write(jsonWriter, object.colour_ribbon_zip_url());
            jsonWriter.name("window");
            windowAdapter.write(jsonWriter, object.window());
            jsonWriter.name("game_activity");
            game_activityAdapter.write(jsonWriter, object.game_activity());
            jsonWriter.name("game_activity_new");
            game_activity_newAdapter.write(jsonWriter, object.game_activity_new());
            jsonWriter.name("activity_tab");
            activity_tabAdapter.write(jsonWriter, object.activity_tab());
            jsonWriter.name("room_activity");
            // The list delegate writes a JSON array, with each element going through the
            // RoomActivity adapter.
            room_activityAdapter.write(jsonWriter, object.room_activity());
            jsonWriter.endObject();
        }

        @Override
        public OperationalActivities read(JsonReader jsonReader) throws IOException {
            // A JSON null in place of the object reads as null.
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            jsonReader.beginObject();
            // Each local begins at its default, so a key that never appears keeps that default.
            String title = this.defaultTitle;
            String icon = this.defaultIcon;
            String url = this.defaultUrl;
            String icon_big = this.defaultIcon_big;
            String colour_ribbon_zip_url = this.defaultColour_ribbon_zip_url;
            OperationalActivities.Window window = this.defaultWindow;
            OperationalActivities.GameActivity game_activity = this.defaultGame_activity;
            OperationalActivities.GameActivity game_activity_new = this.defaultGame_activity_new;
            GameTabConfig activity_tab = this.defaultActivity_tab;
            List<OperationalActivities.RoomActivity> room_activity = this.defaultRoom_activity;
            while (jsonReader.hasNext()) {
                String _name = jsonReader.nextName();
                // A JSON null value is consumed and ignored rather than assigned, so
                // {"window":null} still yields defaultWindow, which is null unless a setter
                // changed it.
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.nextNull();
                    continue;
                }
                // Matching is exact and case-sensitive and key order does not matter. A repeated
                // key overwrites the earlier value.
                switch (_name) {
                    case "title": {
                        title = titleAdapter.read(jsonReader);
                        break;
                    }
                    case "icon": {
                        icon = iconAdapter.read(jsonReader);
                        break;
                    }
                    case "url": {
                        url = urlAdapter.read(jsonReader);
                        break;
                    }
                    case "icon_big": {
                        icon_big = icon_bigAdapter.read(jsonReader);
                        break;
                    }
                    case "colour_ribbon_zip_url": {
                        colour_ribbon_zip_url = colour_ribbon_zip_urlAdapter.read(jsonReader);
                        break;
                    }
                    case "window": {
                        // Each nested object is parsed wholly by its delegate, which leaves the
                        // reader after that value so the loop continues with the next key.
                        window = windowAdapter.read(jsonReader);
                        break;
                    }
                    case "game_activity": {
                        game_activity = game_activityAdapter.read(jsonReader);
                        break;
                    }
                    case "game_activity_new": {
                        game_activity_new = game_activity_newAdapter.read(jsonReader);
                        break;
                    }
                    case "activity_tab": {
                        activity_tab = activity_tabAdapter.read(jsonReader);
                        break;
                    }
                    case "room_activity": {
                        room_activity = room_activityAdapter.read(jsonReader);
                        break;
                    }
                    default: {
                        // Unrecognised keys are skipped together with their whole value, so extra
                        // fields in the input do not break parsing.
                        jsonReader.skipValue();
                    }
                }
            }
            // The object must be closed before returning so the reader stays consistent for any
            // enclosing adapter.
            jsonReader.endObject();
            // The argument order must match the constructor's parameter order. Several parameters
            // share a type, so a swap would still compile.
            return new AutoValue_OperationalActivities(title, icon, url, icon_big, colour_ribbon_zip_url, window, game_activity, game_activity_new, activity_tab, room_activity);
        }
    }
}
