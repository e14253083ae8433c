/*
 * Concrete GiftInfo value class with a Gson adapter that maps it to and from a JSON object keyed
 * gift_id, name, count, webp_url, gift_gif_url, is_vip, to_uid and gift_has_played. The
 * constructor only forwards to $AutoValue_GiftInfo, which checks nothing, so any mix of present
 * and missing keys yields an instance. Each read starts from the adapter's per-property defaults
 * and overwrites those whose keys carry non-null values. It builds the result once the closing
 * brace is reached.
 */
package com.dalvebex.model.gift;

import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_GiftInfo extends $AutoValue_GiftInfo {

    AutoValue_GiftInfo(
            @Nullable String gift_id,
            @Nullable String name,
            int count,
            @Nullable String webp_url,
            @Nullable String gift_gif_url,
            @Nullable Boolean is_vip,
            @Nullable Long to_uid,
            boolean gift_has_played) {
        super(gift_id, name, count, webp_url, gift_gif_url, is_vip, to_uid, gift_has_played);
    }

    /**
     * Reads and writes GiftInfo as a JSON object keyed by its property names. Unknown keys and
     * JSON nulls are skipped, so a missing or null key keeps its default.
     */
    public static final class GsonTypeAdapter extends TypeAdapter<GiftInfo> {
        private final TypeAdapter<String> gift_idAdapter;
        private final TypeAdapter<String> nameAdapter;
        /**
         * count and gift_has_played are read through boxed Integer and Boolean adapters and
         * unboxed into primitives, while is_vip and to_uid stay boxed.
         */
        private final TypeAdapter<Integer> countAdapter;
        private final TypeAdapter<String> webp_urlAdapter;
        private final TypeAdapter<String> gift_gif_urlAdapter;
        private final TypeAdapter<Boolean> is_vipAdapter;
        private final TypeAdapter<Long> to_uidAdapter;
        private final TypeAdapter<Boolean> gift_has_playedAdapter;
        private String defaultGift_id = null;
        private String defaultName = null;
        /**
         * Primitive properties default to 0 and false; the boxed is_vip and to_uid default to
         * null, so a missing key leaves them null in the result.
         */
        private int defaultCount = 0;
        private String defaultWebp_url = null;
        private String defaultGift_gif_url = null;
        private Boolean defaultIs_vip = null;
        private Long defaultTo_uid = null;
        private boolean defaultGift_has_played = false;

        public GsonTypeAdapter(Gson gson) {
            this.gift_idAdapter = gson.getAdapter(String.class);
            this.nameAdapter = gson.getAdapter(String.class);
            this.countAdapter = gson.getAdapter(Integer.class);
            this.webp_urlAdapter = gson.getAdapter(String.class);
            this.gift_gif_urlAdapter = gson.getAdapter(String.class);
            this.is_vipAdapter = gson.getAdapter(Boolean.class);
            this.to_uidAdapter = gson.getAdapter(Long.class);
            this.gift_has_playedAdapter = gson.getAdapter(Boolean.class);
        }

        /**
         * Setters store defaults that apply to every later read on this instance and return the
         * adapter for chaining; none of them affects write.
         */
        public GsonTypeAdapter setDefaultGift_id(String defaultGift_id) {
            this.defaultGift_id = defaultGift_id;
            return this;
        }

        public GsonTypeAdapter setDefaultName(String defaultName) {
            this.defaultName = defaultName;
            return this;
        }

        public GsonTypeAdapter setDefaultCount(int defaultCount) {
            this.defaultCount = defaultCount;
            return this;
        }

        public GsonTypeAdapter setDefaultWebp_url(String defaultWebp_url) {
            this.defaultWebp_url = defaultWebp_url;
            return this;
        }

        public GsonTypeAdapter setDefaultGift_gif_url(String defaultGift_gif_url) {
            this.defaultGift_gif_url = defaultGift_gif_url;
            return this;
        }

        public GsonTypeAdapter setDefaultIs_vip(Boolean defaultIs_vip) {
            this.defaultIs_vip = defaultIs_vip;
            return this;
        }

        public GsonTypeAdapter setDefaultTo_uid(Long defaultTo_uid) {
            this.defaultTo_uid = defaultTo_uid;
            return this;
        }

        public GsonTypeAdapter setDefaultGift_has_played(boolean defaultGift_has_played) {
            this.defaultGift_has_played = defaultGift_has_played;
            return this;
        }

        @Override
        public void write(JsonWriter jsonWriter, GiftInfo object) throws IOException {
            // A null GiftInfo is written as JSON null.
            if (object == null) {
                jsonWriter.nullValue();
                return;
            }
            jsonWriter.beginObject();
            jsonWriter.name("gift_id");
            gift_idAdapter.write(jsonWriter, object.gift_id());
            jsonWriter.name("name");
            nameAdapter.write(jsonWriter, object.name());
            jsonWriter.name("count");
            countAdapter.write(jsonWriter, object.count());
            jsonWriter.name("webp_url");
            webp_urlAdapter.write(jsonWriter, object.webp_url());
            jsonWriter.name("gift_gif_url");
            gift_gif_urlAdapter.write(jsonWriter, object.gift_gif_url());
            jsonWriter.name("is_vip");
            // is_vip and to_uid may be null; the delegate then writes a JSON null, which the
            // JsonWriter may leave out depending on its null-serialization setting.
            is_vipAdapter.write(jsonWriter, object.is_vip());
            jsonWriter.name("to_uid");
            to_uidAdapter.write(jsonWriter, object.to_uid());
            jsonWriter.name("gift_has_played");
            // gift_has_played() is autoboxed to Boolean for its delegate.
            gift_has_playedAdapter.write(jsonWriter, object.gift_has_played());
            jsonWriter.endObject();
        }

        @Override
        public GiftInfo read(JsonReader jsonReader) throws IOException {
            // When the whole value is JSON null, the token is consumed and no GiftInfo is built.
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            jsonReader.beginObject();
            String gift_id = this.defaultGift_id;
            String name = this.defaultName;
            // Starting from defaults means {"gift_id":"3","count":2} gives count 2,
            // gift_has_played false, and null for is_vip and to_uid when no defaults were set.
            int count = this.defaultCount;
            String webp_url = this.defaultWebp_url;
            String gift_gif_url = this.defaultGift_gif_url;
            Boolean is_vip = this.defaultIs_vip;
            Long to_uid = this.defaultTo_uid;
            boolean gift_has_played = this.defaultGift_has_played;
            while (jsonReader.hasNext()) {
                String _name = jsonReader.nextName();
                // Null values are consumed here, so count and gift_has_played, which unbox what
                // their adapters return, never see a JSON null.
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.nextNull();
                    continue;
                }
                switch (_name) {
                    case "gift_id":
                        gift_id = gift_idAdapter.read(jsonReader);
                        break;
                    case "name":
                        name = nameAdapter.read(jsonReader);
                        break;
                    case "count":
                        // A count that is not a number or does not fit an int makes the Integer
                        // adapter throw, ending the read.
                        count = countAdapter.read(jsonReader);
                        break;
                    case "webp_url":
                        webp_url = webp_urlAdapter.read(jsonReader);
                        break;
                    case "gift_gif_url":
                        gift_gif_url = gift_gif_urlAdapter.read(jsonReader);
                        break;
                    case "is_vip":
                        is_vip = is_vipAdapter.read(jsonReader);
                        break;
                    case "to_uid":
                        to_uid = to_uidAdapter.read(jsonReader);
                        break;
                    case "gift_has_played":
                        // The boxed result is unboxed into the primitive; a repeated key keeps the
                        // last value read.
                        gift_has_played = gift_has_playedAdapter.read(jsonReader);
                        break;
                    default:
                        // The full value of any other key is discarded, nested structures
                        // included, so extra fields do not affect the result.
                        jsonReader.skipValue();
                }
            }
            jsonReader.endObject();
            // The instance is built only after endObject succeeds, so input that ends early fails
            // before any GiftInfo is created.
            return new AutoValue_GiftInfo(gift_id, name, count, webp_url, gift_gif_url, is_vip, to_uid,
                    gift_has_played);
        }
    }
}
