/*
 * Serializes an AchievementRecord to and from a JSON object with "achievement" and "count" keys
 * through Gson. The concrete record class only forwards both values to its generated parent. The
 * nested adapter does the JSON work and hands each field to the adapter Gson supplies for that
 * field's type. Defaults set on the adapter fill any key the JSON leaves out, so they must be set
 * before read is called.
 */
package com.dalvebex.model.achievement.types;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_AchievementRecord extends $AutoValue_AchievementRecord {

  AutoValue_AchievementRecord(final AchievementInfo achievement, final int count) {
    super(achievement, count);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<AchievementRecord> {
    private final TypeAdapter<AchievementInfo> achievementAdapter;
    private final TypeAdapter<Integer> countAdapter;
    /**
     * Used by read when the object has no "achievement" key; stays null unless
     * setDefaultAchievement is called.
     */
    private AchievementInfo defaultAchievement = null;
    /**
     * Used by read when the object has no "count" key; stays 0 unless setDefaultCount is called.
     */
    private int defaultCount = 0;

    public GsonTypeAdapter(Gson gson) {
      this.achievementAdapter = gson.getAdapter(AchievementInfo.class);
      this.countAdapter = gson.getAdapter(Integer.class);
    }

    /**
     * Returns this, so both setters can be chained after construction.
     */
    public GsonTypeAdapter setDefaultAchievement(AchievementInfo defaultAchievement) {
      this.defaultAchievement = defaultAchievement;
      return this;
    }

    public GsonTypeAdapter setDefaultCount(int defaultCount) {
      this.defaultCount = defaultCount;
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void write(JsonWriter jsonWriter, AchievementRecord object) throws IOException {
      // A null record is written as JSON null rather than as an empty object.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("achievement");
      achievementAdapter.write(jsonWriter, object.achievement());
      jsonWriter.name("count");
      countAdapter.write(jsonWriter, object.count());
      jsonWriter.endObject();
    }

    @Override
    @SuppressWarnings("unchecked")
    public AchievementRecord read(JsonReader jsonReader) throws IOException {
      // A JSON null yields a null record, and nextNull consumes the token so the reader stays in
      // step with the input.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      AchievementInfo achievement = defaultAchievement;
      int count = defaultCount;
      // Keys may arrive in any order, and a repeated key keeps its last value. For example,
      // {"count":3,"extra":1} gives count 3 and the default achievement.
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        switch (_name) {
          case "achievement": {
            achievement = achievementAdapter.read(jsonReader);
            break;
          }
          case "count": {
            count = countAdapter.read(jsonReader);
            break;
          }
          default: {
            // Skips an unknown key's whole value, nested objects included, so extra fields do not
            // stop parsing.
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      return new AutoValue_AchievementRecord(
          achievement,
          count);
    }
  }
}
