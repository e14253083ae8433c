/*
 * Converts UserAchievement to JSON of the form {"achievements": [...]} and back, and is the
 * concrete class that reading returns. The list adapter is resolved once from Gson for
 * List<AchievementInfo>, so element handling depends on whatever adapter that Gson instance has
 * for AchievementInfo. setDefaultAchievements replaces the list that a read starts from.
 */
package com.dalvebex.model.achievement.types;

import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.List;

final class AutoValue_UserAchievement extends $AutoValue_UserAchievement {

    AutoValue_UserAchievement(
            @Nullable List<AchievementInfo> achievements) {
        super(achievements);
    }

    /**
     * Reads and writes UserAchievement as a JSON object keyed by its property names. Unknown keys and
     * JSON nulls are skipped, so a missing or null key keeps its default.
     */
    public static final class GsonTypeAdapter extends TypeAdapter<UserAchievement> {
        private final TypeAdapter<List<AchievementInfo>> achievementsAdapter;
        private List<AchievementInfo> defaultAchievements = null;

        public GsonTypeAdapter(Gson gson) {
            // The anonymous TypeToken subclass keeps the full type List<AchievementInfo> at
            // runtime, which List.class alone would lose, so Gson can choose the element adapter.
            this.achievementsAdapter = gson.getAdapter(new TypeToken<List<AchievementInfo>>() {});
        }

        public GsonTypeAdapter setDefaultAchievements(List<AchievementInfo> defaultAchievements) {
            this.defaultAchievements = defaultAchievements;
            // Returns this so the call can be chained onto the constructor.
            return this;
        }

        @Override
        public void write(JsonWriter jsonWriter, UserAchievement object) throws IOException {
            if (object == null) {
                jsonWriter.nullValue();
                return;
            }
            jsonWriter.beginObject();
            jsonWriter.name("achievements");
            achievementsAdapter.write(jsonWriter, object.achievements());
            jsonWriter.endObject();
        }

        @Override
        public UserAchievement read(JsonReader jsonReader) throws IOException {
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            jsonReader.beginObject();
            List<AchievementInfo> achievements = this.defaultAchievements;
            while (jsonReader.hasNext()) {
                String _name = jsonReader.nextName();
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.nextNull();
                    continue;
                }
                switch (_name) {
                    case "achievements":
                        // The list returned by Gson's collection adapter replaces the default
                        // outright; its entries are not merged with defaultAchievements.
                        achievements = achievementsAdapter.read(jsonReader);
                        break;
                    default:
                        jsonReader.skipValue();
                }
            }
            jsonReader.endObject();
            return new AutoValue_UserAchievement(achievements);
        }
    }
}
