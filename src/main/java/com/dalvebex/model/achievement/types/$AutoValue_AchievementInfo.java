/*
 * Adds Gson JSON conversion for AchievementInfo through the nested GsonTypeAdapter; the outer
 * class only forwards its constructor to the value class. The adapter resolves one TypeAdapter per
 * field from the Gson it is given. It writes an object with all eleven keys. It reads one back by
 * starting from per-field defaults and overwriting whichever keys appear. Defaults are set through
 * chained setters before use, and AchievementInfo.typeAdapter sets icon_scale to 0.27f this way.
 */
package com.dalvebex.model.achievement.types;

import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import org.threeten.bp.ZonedDateTime;

abstract class $AutoValue_AchievementInfo extends $$AutoValue_AchievementInfo {

    $AutoValue_AchievementInfo(
            String id,
            String name,
            @Nullable String description,
            int level,
            int valid_days,
            boolean using,
            @Nullable String to_url,
            @Nullable ZonedDateTime expired_at,
            @Nullable String icon_url,
            float icon_scale,
            int vip_score) {
        // Only forwards arguments; all storage and validation stay in the parent.
        super(id, name, description, level, valid_days, using, to_url, expired_at, icon_url, icon_scale, vip_score);
    }

    /**
     * Each instance keeps mutable default fields. Setters called after the adapter is shared
     * change what later reads produce for absent keys.
     */
    public static final class GsonTypeAdapter extends TypeAdapter<AchievementInfo> {
        private final TypeAdapter<String> idAdapter;
        private final TypeAdapter<String> nameAdapter;
        private final TypeAdapter<String> descriptionAdapter;
        private final TypeAdapter<Integer> levelAdapter;
        private final TypeAdapter<Integer> valid_daysAdapter;
        private final TypeAdapter<Boolean> usingAdapter;
        private final TypeAdapter<String> to_urlAdapter;
        private final TypeAdapter<ZonedDateTime> expired_atAdapter;
        private final TypeAdapter<String> icon_urlAdapter;
        private final TypeAdapter<Float> icon_scaleAdapter;
        private final TypeAdapter<Integer> vip_scoreAdapter;
        /**
         * Used for any key missing from the input. Because the id and name defaults are null, an
         * object lacking either key ends in NullPointerException from the constructor.
         */
        private String defaultId = null;
        private String defaultName = null;
        private String defaultDescription = null;
        private int defaultLevel = 0;
        private int defaultValid_days = 0;
        private boolean defaultUsing = false;
        private String defaultTo_url = null;
        private ZonedDateTime defaultExpired_at = null;
        private String defaultIcon_url = null;
        private float defaultIcon_scale = 0.0f;
        private int defaultVip_score = 0;

        /**
         * Field adapters are looked up once here, so ZonedDateTime conversion comes from whatever
         * the given Gson has registered for that type.
         */
        public GsonTypeAdapter(Gson gson) {
            this.idAdapter = gson.getAdapter(String.class);
            this.nameAdapter = gson.getAdapter(String.class);
            this.descriptionAdapter = gson.getAdapter(String.class);
            this.levelAdapter = gson.getAdapter(Integer.class);
            this.valid_daysAdapter = gson.getAdapter(Integer.class);
            this.usingAdapter = gson.getAdapter(Boolean.class);
            this.to_urlAdapter = gson.getAdapter(String.class);
            this.expired_atAdapter = gson.getAdapter(ZonedDateTime.class);
            this.icon_urlAdapter = gson.getAdapter(String.class);
            this.icon_scaleAdapter = gson.getAdapter(Float.class);
            this.vip_scoreAdapter = gson.getAdapter(Integer.class);
        }

        /**
         * Each setter returns this, so defaults can be chained onto the constructor call.
         */
        public GsonTypeAdapter setDefaultId(String defaultId) {
            this.defaultId = defaultId;
            return this;
        }

        public GsonTypeAdapter setDefaultName(String defaultName) {
            this.defaultName = defaultName;
            return this;
        }

        public GsonTypeAdapter setDefaultDescription(String defaultDescription) {
            this.defaultDescription = defaultDescription;
            return this;
        }

        public GsonTypeAdapter setDefaultLevel(int defaultLevel) {
            this.defaultLevel = defaultLevel;
            return this;
        }

        public GsonTypeAdapter setDefaultValid_days(int defaultValid_days) {
            this.defaultValid_days = defaultValid_days;
            return this;
        }

        public GsonTypeAdapter setDefaultUsing(boolean defaultUsing) {
            this.defaultUsing = defaultUsing;
            return this;
        }

        public GsonTypeAdapter setDefaultTo_url(String defaultTo_url) {
            this.defaultTo_url = defaultTo_url;
            return this;
        }

        public GsonTypeAdapter setDefaultExpired_at(ZonedDateTime defaultExpired_at) {
            this.defaultExpired_at = defaultExpired_at;
            return this;
        }

        public GsonTypeAdapter setDefaultIcon_url(String defaultIcon_url) {
            this.defaultIcon_url = defaultIcon_url;
            return this;
        }

        public GsonTypeAdapter setDefaultIcon_scale(float defaultIcon_scale) {
            this.defaultIcon_scale = defaultIcon_scale;
            return this;
        }

        public GsonTypeAdapter setDefaultVip_score(int defaultVip_score) {
            this.defaultVip_score = defaultVip_score;
            return this;
        }

        /**
         * Writes the keys in a fixed order, each through its field's adapter. Primitive values are
         * boxed on the way in.
         */
        @Override
        public void write(JsonWriter jsonWriter, AchievementInfo object) throws IOException {
            // A null object becomes a JSON null rather than an empty object.
            if (object == null) {
                jsonWriter.nullValue();
                return;
            }
            jsonWriter.beginObject();
            jsonWriter.name("id");
            this.idAdapter.write(jsonWriter, object.id());
            jsonWriter.name("name");
            this.nameAdapter.write(jsonWriter, object.name());
            jsonWriter.name("description");
            this.descriptionAdapter.write(jsonWriter, object.description());
            jsonWriter.name("level");
            this.levelAdapter.write(jsonWriter, object.level());
            jsonWriter.name("valid_days");
            this.valid_daysAdapter.write(jsonWriter, object.valid_days());
            jsonWriter.name("using");
            this.usingAdapter.write(jsonWriter, object.using());
            jsonWriter.name("to_url");
            this.to_urlAdapter.write(jsonWriter, object.to_url());
            jsonWriter.name("expired_at");
            this.expired_atAdapter.write(jsonWriter, object.expired_at());
            jsonWriter.name("icon_url");
            this.icon_urlAdapter.write(jsonWriter, object.icon_url());
            jsonWriter.name("icon_scale");
            this.icon_scaleAdapter.write(jsonWriter, object.icon_scale());
            jsonWriter.name("vip_score");
            this.vip_scoreAdapter.write(jsonWriter, object.vip_score());
            jsonWriter.endObject();
        }

        /**
         * Take {"id":"a","name":"b","extra":1}. It yields id a, name b, level 0, and icon_scale
         * 0.27f when built by AchievementInfo.typeAdapter. The extra key is ignored.
         */
        @Override
        public AchievementInfo read(JsonReader jsonReader) throws IOException {
            // Consumes the null token so the reader stays correctly placed for the caller.
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            // Throws if the value is anything other than an object or null, such as an array.
            jsonReader.beginObject();
            // Defaults are copied into locals so that parsing never changes the adapter's own
            // defaults between reads.
            String defaultId = this.defaultId;
            String defaultName = this.defaultName;
            String defaultDescription = this.defaultDescription;
            int defaultLevel = this.defaultLevel;
            int defaultValid_days = this.defaultValid_days;
            boolean defaultUsing = this.defaultUsing;
            String defaultTo_url = this.defaultTo_url;
            ZonedDateTime defaultExpired_at = this.defaultExpired_at;
            String defaultIcon_url = this.defaultIcon_url;
            float defaultIcon_scale = this.defaultIcon_scale;
            int defaultVip_score = this.defaultVip_score;
            // If a key repeats, the last value read wins.
            while (jsonReader.hasNext()) {
                switch (jsonReader.nextName()) {
                    case "id":
                        // id or name given as JSON null is read as null here and then fails in the
                        // constructor, just like a missing key.
                        defaultId = this.idAdapter.read(jsonReader);
                        break;
                    case "name":
                        defaultName = this.nameAdapter.read(jsonReader);
                        break;
                    case "description":
                        defaultDescription = this.descriptionAdapter.read(jsonReader);
                        break;
                    case "level":
                        // Numeric and boolean fields unbox the adapter's result. A JSON null for
                        // level, valid_days, using, icon_scale or vip_score therefore throws
                        // NullPointerException instead of keeping the default.
                        defaultLevel = this.levelAdapter.read(jsonReader);
                        break;
                    case "valid_days":
                        defaultValid_days = this.valid_daysAdapter.read(jsonReader);
                        break;
                    case "using":
                        defaultUsing = this.usingAdapter.read(jsonReader);
                        break;
                    case "to_url":
                        defaultTo_url = this.to_urlAdapter.read(jsonReader);
                        break;
                    case "expired_at":
                        defaultExpired_at = this.expired_atAdapter.read(jsonReader);
                        break;
                    case "icon_url":
                        defaultIcon_url = this.icon_urlAdapter.read(jsonReader);
                        break;
                    case "icon_scale":
                        defaultIcon_scale = this.icon_scaleAdapter.read(jsonReader);
                        break;
                    case "vip_score":
                        defaultVip_score = this.vip_scoreAdapter.read(jsonReader);
                        break;
                    default:
                        // Unknown keys are skipped whole, including nested objects or arrays, so
                        // extra server fields do not break parsing.
                        jsonReader.skipValue();
                }
            }
            // Must follow the loop so the reader is left past the closing brace for the enclosing
            // parse.
            jsonReader.endObject();
            // Arguments follow the constructor's field order, and the id and name null checks run
            // here.
            return new AutoValue_AchievementInfo(defaultId, defaultName, defaultDescription, defaultLevel, defaultValid_days, defaultUsing, defaultTo_url, defaultExpired_at, defaultIcon_url, defaultIcon_scale, defaultVip_score);
        }
    }
}
