/*
 * Gives LuckyGift a concrete value class and a Gson TypeAdapter for it. The constructor only
 * passes the four values up to $AutoValue_LuckyGift, and write reads them back through the
 * LuckyGift accessors. read parses one JSON object into locals seeded from the adapter's defaults,
 * then builds a new AutoValue_LuckyGift from them. Each property has its own delegate adapter,
 * fetched once from the Gson instance when the adapter is built.
 */
package com.dalvebex.model.gift;

import android.support.annotation.Nullable;

import com.dalvebex.model.user_info.types.BasicUser;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_LuckyGift extends $AutoValue_LuckyGift {

    AutoValue_LuckyGift(
            @Nullable String gift_name,
            int amount,
            @Nullable String webp_url,
            @Nullable BasicUser to_user) {
        super(gift_name, amount, webp_url, to_user);
    }

    /**
     * Reads and writes LuckyGift as a JSON object keyed by its property names. Unknown keys and
     * JSON nulls are skipped, so a missing or null key keeps its default.
     */
    public static final class GsonTypeAdapter extends TypeAdapter<LuckyGift> {
        /**
         * The delegates come from the Gson instance, so a nested BasicUser is read and written by
         * whatever adapter that Gson holds for BasicUser.
         */
        private final TypeAdapter<String> gift_nameAdapter;
        private final TypeAdapter<Integer> amountAdapter;
        private final TypeAdapter<String> webp_urlAdapter;
        private final TypeAdapter<BasicUser> to_userAdapter;
        /**
         * These defaults seed every later read on this adapter instance. Changing one through a
         * setter does not touch objects already built.
         */
        private String defaultGift_name = null;
        private int defaultAmount = 0;
        private String defaultWebp_url = null;
        private BasicUser defaultTo_user = null;

        public GsonTypeAdapter(Gson gson) {
            this.gift_nameAdapter = gson.getAdapter(String.class);
            // amount goes through the boxed Integer adapter. write boxes amount(), and read
            // unboxes the result, which is never null because null tokens are skipped before the
            // switch.
            this.amountAdapter = gson.getAdapter(Integer.class);
            this.webp_urlAdapter = gson.getAdapter(String.class);
            this.to_userAdapter = gson.getAdapter(BasicUser.class);
        }

        /**
         * Each setter returns this, so several defaults can be chained on one adapter before it is
         * used.
         */
        public GsonTypeAdapter setDefaultGift_name(String defaultGift_name) {
            this.defaultGift_name = defaultGift_name;
            return this;
        }

        public GsonTypeAdapter setDefaultAmount(int defaultAmount) {
            this.defaultAmount = defaultAmount;
            return this;
        }

        public GsonTypeAdapter setDefaultWebp_url(String defaultWebp_url) {
            this.defaultWebp_url = defaultWebp_url;
            return this;
        }

        public GsonTypeAdapter setDefaultTo_user(BasicUser defaultTo_user) {
            this.defaultTo_user = defaultTo_user;
            return this;
        }

        @Override
        public void write(JsonWriter jsonWriter, LuckyGift object) throws IOException {
            // A null LuckyGift is written as JSON null, which read turns back into null.
            if (object == null) {
                jsonWriter.nullValue();
                return;
            }
            // The four names are written in a fixed order: gift_name, amount, webp_url, to_user. A
            // null value is handed to its delegate like any other.
            jsonWriter.beginObject();
            jsonWriter.name("gift_name");
            gift_nameAdapter.write(jsonWriter, object.gift_name());
            jsonWriter.name("amount");
            amountAdapter.write(jsonWriter, object.amount());
            jsonWriter.name("webp_url");
            webp_urlAdapter.write(jsonWriter, object.webp_url());
            jsonWriter.name("to_user");
            to_userAdapter.write(jsonWriter, object.to_user());
            jsonWriter.endObject();
        }

        @Override
        public LuckyGift read(JsonReader jsonReader) throws IOException {
            // The null token must be consumed before returning, or the caller's reader would be
            // left on it.
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            jsonReader.beginObject();
            // A key that is absent keeps its default. For example, {"amount":3} with no defaults
            // set gives gift_name null, amount 3, webp_url null and to_user null.
            String gift_name = this.defaultGift_name;
            int amount = this.defaultAmount;
            String webp_url = this.defaultWebp_url;
            BasicUser to_user = this.defaultTo_user;
            while (jsonReader.hasNext()) {
                String _name = jsonReader.nextName();
                // A JSON null is consumed and ignored, so {"amount":null} leaves amount at its
                // default instead of unboxing a null Integer.
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.nextNull();
                    continue;
                }
                switch (_name) {
                    case "gift_name":
                        gift_name = gift_nameAdapter.read(jsonReader);
                        break;
                    case "amount":
                        amount = amountAdapter.read(jsonReader);
                        break;
                    case "webp_url":
                        webp_url = webp_urlAdapter.read(jsonReader);
                        break;
                    case "to_user":
                        to_user = to_userAdapter.read(jsonReader);
                        break;
                    default:
                        // An unknown key has its whole value skipped, nested objects and arrays
                        // included, so extra fields do not stop parsing.
                        jsonReader.skipValue();
                }
            }
            jsonReader.endObject();
            // If a key appears twice, the last non-null value wins, because each case overwrites
            // the local.
            return new AutoValue_LuckyGift(gift_name, amount, webp_url, to_user);
        }
    }
}
