/*
 * Builds the concrete CallInfo and a Gson adapter for it. The constructor hands username,
 * avatar_url and price unchanged to its superclass. The adapter gets a String delegate for each
 * string and an Integer delegate for price when it is built. write() always emits all three keys
 * in order. read() starts from the adapter's defaults and overwrites them key by key, ignoring
 * JSON nulls and unknown keys. The defaults are per-adapter state that the setters change for
 * later reads.
 */
package com.dalvebex.model.call;

import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_CallInfo extends $AutoValue_CallInfo {

    AutoValue_CallInfo(
            @Nullable String username,
            @Nullable String avatar_url,
            int price) {
        super(username, avatar_url, price);
    }

    /**
     * Reads and writes CallInfo as a JSON object keyed by its property names. Unknown keys and
     * JSON nulls are skipped, so a missing or null key keeps its default.
     */
    public static final class GsonTypeAdapter extends TypeAdapter<CallInfo> {
        private final TypeAdapter<String> usernameAdapter;
        private final TypeAdapter<String> avatar_urlAdapter;
        private final TypeAdapter<Integer> priceAdapter;
        /**
         * Fallbacks for missing or null keys: null for both strings and 0 for price unless a
         * setter changes them.
         */
        private String defaultUsername = null;
        private String defaultAvatar_url = null;
        private int defaultPrice = 0;

        public GsonTypeAdapter(Gson gson) {
            this.usernameAdapter = gson.getAdapter(String.class);
            this.avatar_urlAdapter = gson.getAdapter(String.class);
            this.priceAdapter = gson.getAdapter(Integer.class);
        }

        /**
         * Setters change this adapter and return it for chaining. read() copies the defaults when
         * it starts, so a change affects only later reads.
         */
        public GsonTypeAdapter setDefaultUsername(String defaultUsername) {
            this.defaultUsername = defaultUsername;
            return this;
        }

        public GsonTypeAdapter setDefaultAvatar_url(String defaultAvatar_url) {
            this.defaultAvatar_url = defaultAvatar_url;
            return this;
        }

        public GsonTypeAdapter setDefaultPrice(int defaultPrice) {
            this.defaultPrice = defaultPrice;
            return this;
        }

        @Override
        public void write(JsonWriter jsonWriter, CallInfo object) throws IOException {
            // A null CallInfo becomes JSON null, which read() turns back into null.
            if (object == null) {
                jsonWriter.nullValue();
                return;
            }
            jsonWriter.beginObject();
            jsonWriter.name("username");
            usernameAdapter.write(jsonWriter, object.username());
            jsonWriter.name("avatar_url");
            avatar_urlAdapter.write(jsonWriter, object.avatar_url());
            jsonWriter.name("price");
            // price() is boxed to Integer for its delegate.
            priceAdapter.write(jsonWriter, object.price());
            jsonWriter.endObject();
        }

        @Override
        public CallInfo read(JsonReader jsonReader) throws IOException {
            // A top-level JSON null is consumed and yields null instead of a CallInfo with default
            // values.
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            jsonReader.beginObject();
            // The locals start from the defaults, so a key the object lacks keeps its default. For
            // {"username":"a"} the result has avatar_url null and price 0 unless the defaults were
            // changed.
            String username = this.defaultUsername;
            String avatar_url = this.defaultAvatar_url;
            int price = this.defaultPrice;
            while (jsonReader.hasNext()) {
                String _name = jsonReader.nextName();
                // A null value is consumed and skipped, so it neither overwrites an earlier value
                // for the same key nor reaches the unboxing of price.
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.nextNull();
                    continue;
                }
                switch (_name) {
                    case "username":
                        username = usernameAdapter.read(jsonReader);
                        break;
                    case "avatar_url":
                        avatar_url = avatar_urlAdapter.read(jsonReader);
                        break;
                    case "price":
                        // The Integer from the delegate is unboxed into the int local.
                        price = priceAdapter.read(jsonReader);
                        break;
                    default:
                        // Skips the entire value of any unrecognised key so the loop stays aligned
                        // on the next name.
                        jsonReader.skipValue();
                }
            }
            // Consumes the closing brace so the caller's reader sits just past this object.
            jsonReader.endObject();
            return new AutoValue_CallInfo(username, avatar_url, price);
        }
    }
}
