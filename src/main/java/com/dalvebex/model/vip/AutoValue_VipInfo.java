/*
 * Concrete VipInfo used by the nested GsonTypeAdapter, which converts it to and from a JSON object
 * with one key per property. The adapter holds one delegate adapter per property, fetched from
 * Gson when the adapter is built, plus a default value per property that setters can change. read
 * starts each local from those defaults, overwrites the ones whose keys appear with non-null
 * values, and passes all eight to the constructor, so a missing key yields its default.
 */
package com.dalvebex.model.vip;

import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.List;

final class AutoValue_VipInfo extends $AutoValue_VipInfo {

    AutoValue_VipInfo(
            long uid,
            boolean is_vip,
            @Nullable String vip_icon_url,
            int vip_level,
            int time_remaining,
            @Nullable List<String> username_effect,
            boolean username_cool,
            boolean username_gold) {
        super(uid, is_vip, vip_icon_url, vip_level, time_remaining, username_effect, username_cool, username_gold);
    }

    /**
     * Reads and writes VipInfo as a JSON object keyed by its property names. Unknown keys and
     * JSON nulls are skipped, so a missing or null key keeps its default.
     */
    public static final class GsonTypeAdapter extends TypeAdapter<VipInfo> {
        /**
         * One delegate per property, resolved once in the constructor and reused by every read and
         * write.
         */
        private final TypeAdapter<Long> uidAdapter;
        private final TypeAdapter<Boolean> is_vipAdapter;
        private final TypeAdapter<String> vip_icon_urlAdapter;
        private final TypeAdapter<Integer> vip_levelAdapter;
        private final TypeAdapter<Integer> time_remainingAdapter;
        private final TypeAdapter<List<String>> username_effectAdapter;
        private final TypeAdapter<Boolean> username_coolAdapter;
        private final TypeAdapter<Boolean> username_goldAdapter;
        /**
         * These defaults apply when a key is absent or null. They are 0, false or null unless a
         * setter replaced them, and they are read at the start of every read call.
         */
        private long defaultUid = 0L;
        private boolean defaultIs_vip = false;
        private String defaultVip_icon_url = null;
        private int defaultVip_level = 0;
        private int defaultTime_remaining = 0;
        private List<String> defaultUsername_effect = null;
        private boolean defaultUsername_cool = false;
        private boolean defaultUsername_gold = false;

        public GsonTypeAdapter(Gson gson) {
            this.uidAdapter = gson.getAdapter(Long.class);
            this.is_vipAdapter = gson.getAdapter(Boolean.class);
            this.vip_icon_urlAdapter = gson.getAdapter(String.class);
            this.vip_levelAdapter = gson.getAdapter(Integer.class);
            this.time_remainingAdapter = gson.getAdapter(Integer.class);
            // The anonymous TypeToken subclass captures List<String>, so Gson picks an adapter for
            // a list of strings.
            this.username_effectAdapter = gson.getAdapter(new TypeToken<List<String>>() {});
            this.username_coolAdapter = gson.getAdapter(Boolean.class);
            this.username_goldAdapter = gson.getAdapter(Boolean.class);
        }

        /**
         * Each setter returns this so calls chain, as in new
         * GsonTypeAdapter(gson).setDefaultUid(1).setDefaultIs_vip(true); a change affects only
         * later reads.
         */
        public GsonTypeAdapter setDefaultUid(long defaultUid) {
            this.defaultUid = defaultUid;
            return this;
        }

        public GsonTypeAdapter setDefaultIs_vip(boolean defaultIs_vip) {
            this.defaultIs_vip = defaultIs_vip;
            return this;
        }

        public GsonTypeAdapter setDefaultVip_icon_url(String defaultVip_icon_url) {
            this.defaultVip_icon_url = defaultVip_icon_url;
            return this;
        }

        public GsonTypeAdapter setDefaultVip_level(int defaultVip_level) {
            this.defaultVip_level = defaultVip_level;
            return this;
        }

        public GsonTypeAdapter setDefaultTime_remaining(int defaultTime_remaining) {
            this.defaultTime_remaining = defaultTime_remaining;
            return this;
        }

        public GsonTypeAdapter setDefaultUsername_effect(List<String> defaultUsername_effect) {
            this.defaultUsername_effect = defaultUsername_effect;
            return this;
        }

        public GsonTypeAdapter setDefaultUsername_cool(boolean defaultUsername_cool) {
            this.defaultUsername_cool = defaultUsername_cool;
            return this;
        }

        public GsonTypeAdapter setDefaultUsername_gold(boolean defaultUsername_gold) {
            this.defaultUsername_gold = defaultUsername_gold;
            return this;
        }

        @Override
        public void write(JsonWriter jsonWriter, VipInfo object) throws IOException {
            // Writes JSON null for a null VipInfo and returns before opening an object.
            if (object == null) {
                jsonWriter.nullValue();
                return;
            }
            // Keys are written in a fixed order, uid first and username_gold last; read does not
            // depend on this order.
            jsonWriter.beginObject();
            jsonWriter.name("uid");
            uidAdapter.write(jsonWriter, object.uid());
            jsonWriter.name("is_vip");
            is_vipAdapter.write(jsonWriter, object.is_vip());
            jsonWriter.name("vip_icon_url");
            vip_icon_urlAdapter.write(jsonWriter, object.vip_icon_url());
            jsonWriter.name("vip_level");
            vip_levelAdapter.write(jsonWriter, object.vip_level());
            jsonWriter.name("time_remaining");
            time_remainingAdapter.write(jsonWriter, object.time_remaining());
            jsonWriter.name("username_effect");
            username_effectAdapter.write(jsonWriter, object.username_effect());
            jsonWriter.name("username_cool");
            username_coolAdapter.write(jsonWriter, object.username_cool());
            jsonWriter.name("username_gold");
            username_goldAdapter.write(jsonWriter, object.username_gold());
            jsonWriter.endObject();
        }

        @Override
        public VipInfo read(JsonReader jsonReader) throws IOException {
            // A JSON null in place of the object yields a null VipInfo.
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            jsonReader.beginObject();
            long uid = this.defaultUid;
            boolean is_vip = this.defaultIs_vip;
            String vip_icon_url = this.defaultVip_icon_url;
            int vip_level = this.defaultVip_level;
            int time_remaining = this.defaultTime_remaining;
            List<String> username_effect = this.defaultUsername_effect;
            boolean username_cool = this.defaultUsername_cool;
            boolean username_gold = this.defaultUsername_gold;
            // Walks every key of the object once. Tracing {"uid":7,"is_vip":null,"x":[1]}: uid
            // becomes 7, is_vip stays at its default false, and x is skipped.
            while (jsonReader.hasNext()) {
                String _name = jsonReader.nextName();
                // Consuming the null before continue keeps the reader aligned on the next name and
                // keeps null out of the primitive locals.
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.nextNull();
                    continue;
                }
                switch (_name) {
                    case "uid":
                        // The boxed Long from the delegate is unboxed into the long local; a
                        // repeated key overwrites the earlier value.
                        uid = uidAdapter.read(jsonReader);
                        break;
                    case "is_vip":
                        is_vip = is_vipAdapter.read(jsonReader);
                        break;
                    case "vip_icon_url":
                        vip_icon_url = vip_icon_urlAdapter.read(jsonReader);
                        break;
                    case "vip_level":
                        vip_level = vip_levelAdapter.read(jsonReader);
                        break;
                    case "time_remaining":
                        time_remaining = time_remainingAdapter.read(jsonReader);
                        break;
                    case "username_effect":
                        // A JSON array here becomes the list from Gson's List<String> adapter, and
                        // an empty array gives an empty list rather than null.
                        username_effect = username_effectAdapter.read(jsonReader);
                        break;
                    case "username_cool":
                        username_cool = username_coolAdapter.read(jsonReader);
                        break;
                    case "username_gold":
                        username_gold = username_goldAdapter.read(jsonReader);
                        break;
                    default:
                        // Unknown keys are skipped together with their whole value, nested or not.
                        jsonReader.skipValue();
                }
            }
            // Closes the object so the reader sits just after it for the enclosing parse.
            jsonReader.endObject();
            // All eight values go to the constructor in declaration order. Swapping two of the
            // same type, such as vip_level and time_remaining, would compile yet mix them up.
            return new AutoValue_VipInfo(uid, is_vip, vip_icon_url, vip_level, time_remaining, username_effect, username_cool, username_gold);
        }
    }
}
