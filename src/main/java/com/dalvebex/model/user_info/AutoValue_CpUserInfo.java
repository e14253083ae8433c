/*
 * Converts CpUserInfo to and from a JSON object with the keys cp_user, ring_info,
 * cp_home_decoration, love_level and cp_days. Three of these are nested objects, each handled by
 * whatever adapter the Gson provides for BasicUser, RingGift or CpHomeInfo. The nested adapter
 * gathers all five delegates at construction. write emits the keys in a fixed order. read seeds
 * each property from a settable default, overwrites it from matching non-null members, and builds
 * an AutoValue_CpUserInfo. Defaults affect reads only.
 */
package com.dalvebex.model.user_info;

import android.support.annotation.Nullable;

import com.dalvebex.model.gift.RingGift;
import com.dalvebex.model.user_info.types.BasicUser;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Adds the Gson adapter that reads and writes CpUserInfo.
 */
final class AutoValue_CpUserInfo extends $AutoValue_CpUserInfo {

    /**
     * The three object properties may be null; the two int counters cannot.
     */
    AutoValue_CpUserInfo(
            @Nullable BasicUser cp_user,
            @Nullable RingGift ring_info,
            @Nullable CpHomeInfo cp_home_decoration,
            int love_level,
            int cp_days) {
        super(cp_user, ring_info, cp_home_decoration, love_level, cp_days);
    }

    /**
     * Reads and writes CpUserInfo as a JSON object keyed by the property names. Unknown keys
     * are skipped; a missing key keeps its default.
     */
    public static final class GsonTypeAdapter extends TypeAdapter<CpUserInfo> {
        /**
         * One delegate per property. The object delegates come from the same Gson, so nested
         * conversion follows that Gson's configuration.
         */
        private final TypeAdapter<BasicUser> cp_userAdapter;
        private final TypeAdapter<RingGift> ring_infoAdapter;
        private final TypeAdapter<CpHomeInfo> cp_home_decorationAdapter;
        private final TypeAdapter<Integer> love_levelAdapter;
        private final TypeAdapter<Integer> cp_daysAdapter;
        /**
         * The object properties start at null and the counters at 0, so {} reads as an instance
         * with no nested objects and zero counts.
         */
        private BasicUser defaultCp_user = null;
        private RingGift defaultRing_info = null;
        private CpHomeInfo defaultCp_home_decoration = null;
        private int defaultLove_level = 0;
        private int defaultCp_days = 0;

        public GsonTypeAdapter(Gson gson) {
            this.cp_userAdapter = gson.getAdapter(BasicUser.class);
            this.ring_infoAdapter = gson.getAdapter(RingGift.class);
            this.cp_home_decorationAdapter = gson.getAdapter(CpHomeInfo.class);
            this.love_levelAdapter = gson.getAdapter(Integer.class);
            this.cp_daysAdapter = gson.getAdapter(Integer.class);
        }

        /**
         * Each setter returns this for chaining and changes the seed seen by every later read on
         * this adapter instance.
         */
        public GsonTypeAdapter setDefaultCp_user(BasicUser defaultCp_user) {
            this.defaultCp_user = defaultCp_user;
            return this;
        }

        public GsonTypeAdapter setDefaultRing_info(RingGift defaultRing_info) {
            this.defaultRing_info = defaultRing_info;
            return this;
        }

        public GsonTypeAdapter setDefaultCp_home_decoration(CpHomeInfo defaultCp_home_decoration) {
            this.defaultCp_home_decoration = defaultCp_home_decoration;
            return this;
        }

        public GsonTypeAdapter setDefaultLove_level(int defaultLove_level) {
            this.defaultLove_level = defaultLove_level;
            return this;
        }

        public GsonTypeAdapter setDefaultCp_days(int defaultCp_days) {
            this.defaultCp_days = defaultCp_days;
            return this;
        }

        @Override
        public void write(JsonWriter jsonWriter, CpUserInfo object) throws IOException {
            // A null CpUserInfo becomes JSON null.
            if (object == null) {
                jsonWriter.nullValue();
                return;
            }
            jsonWriter.beginObject();
            jsonWriter.name("cp_user");
            // A null nested object is passed to its delegate, which decides how null is written.
            cp_userAdapter.write(jsonWriter, object.cp_user());
            jsonWriter.name("ring_info");
            ring_infoAdapter.write(jsonWriter, object.ring_info());
            jsonWriter.name("cp_home_decoration");
            cp_home_decorationAdapter.write(jsonWriter, object.cp_home_decoration());
            jsonWriter.name("love_level");
            // love_level and cp_days are boxed to Integer for their delegates.
            love_levelAdapter.write(jsonWriter, object.love_level());
            jsonWriter.name("cp_days");
            cp_daysAdapter.write(jsonWriter, object.cp_days());
            jsonWriter.endObject();
        }

        @Override
        public CpUserInfo read(JsonReader jsonReader) throws IOException {
            // A top-level null is consumed and returned as null.
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            // Throws IllegalStateException if the value is not an object.
            jsonReader.beginObject();
            BasicUser cp_user = this.defaultCp_user;
            RingGift ring_info = this.defaultRing_info;
            CpHomeInfo cp_home_decoration = this.defaultCp_home_decoration;
            int love_level = this.defaultLove_level;
            int cp_days = this.defaultCp_days;
            while (jsonReader.hasNext()) {
                String _name = jsonReader.nextName();
                // Null members are consumed and ignored, which keeps the int seeds from being
                // overwritten by an unboxed null, which would throw. For example,
                // {"love_level":null,"cp_days":3} yields love_level 0 and cp_days 3.
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.nextNull();
                    continue;
                }
                // Each nested delegate consumes its whole object before the loop moves to the next
                // name. A key seen twice keeps its last value.
                switch (_name) {
                    case "cp_user":
                        cp_user = cp_userAdapter.read(jsonReader);
                        break;
                    case "ring_info":
                        ring_info = ring_infoAdapter.read(jsonReader);
                        break;
                    case "cp_home_decoration":
                        cp_home_decoration = cp_home_decorationAdapter.read(jsonReader);
                        break;
                    case "love_level":
                        love_level = love_levelAdapter.read(jsonReader);
                        break;
                    case "cp_days":
                        cp_days = cp_daysAdapter.read(jsonReader);
                        break;
                    default:
                        // Unknown members are skipped in full, including nested structures.
                        jsonReader.skipValue();
                }
            }
            jsonReader.endObject();
            // Built after the closing brace is consumed, with arguments in constructor order.
            return new AutoValue_CpUserInfo(cp_user, ring_info, cp_home_decoration, love_level, cp_days);
        }
    }
}
