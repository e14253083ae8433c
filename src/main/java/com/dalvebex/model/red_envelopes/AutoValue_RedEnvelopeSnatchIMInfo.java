/*
 * Serializes RedEnvelopeSnatchIMInfo as a JSON object with keys id, uid, username and coin_amount,
 * and parses it back. The constructor fetches a delegate for each property's type from Gson. write
 * sends every property through its delegate in a fixed order, and read fills locals from the
 * configured defaults, replaces those whose keys are present and non-null, then builds an
 * AutoValue_RedEnvelopeSnatchIMInfo.
 */
package com.dalvebex.model.red_envelopes;

import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_RedEnvelopeSnatchIMInfo extends $AutoValue_RedEnvelopeSnatchIMInfo {

    AutoValue_RedEnvelopeSnatchIMInfo(
            long id,
            long uid,
            @Nullable String username,
            int coin_amount) {
        super(id, uid, username, coin_amount);
    }

    /**
     * Reads and writes RedEnvelopeSnatchIMInfo as a JSON object keyed by its property names. Unknown keys and
     * JSON nulls are skipped, so a missing or null key keeps its default.
     */
    public static final class GsonTypeAdapter extends TypeAdapter<RedEnvelopeSnatchIMInfo> {
        private final TypeAdapter<Long> idAdapter;
        private final TypeAdapter<Long> uidAdapter;
        private final TypeAdapter<String> usernameAdapter;
        private final TypeAdapter<Integer> coin_amountAdapter;
        /**
         * Each default is used when its key is absent or JSON null; the numbers start at 0 and
         * username at null.
         */
        private long defaultId = 0L;
        private long defaultUid = 0L;
        private String defaultUsername = null;
        private int defaultCoin_amount = 0;

        /**
         * Since the delegates are captured here, changing adapters on Gson afterwards has no
         * effect on this instance.
         */
        public GsonTypeAdapter(Gson gson) {
            this.idAdapter = gson.getAdapter(Long.class);
            this.uidAdapter = gson.getAdapter(Long.class);
            this.usernameAdapter = gson.getAdapter(String.class);
            this.coin_amountAdapter = gson.getAdapter(Integer.class);
        }

        /**
         * Each setter updates one default for every later read on this instance and returns the
         * same instance for chaining.
         */
        public GsonTypeAdapter setDefaultId(long defaultId) {
            this.defaultId = defaultId;
            return this;
        }

        public GsonTypeAdapter setDefaultUid(long defaultUid) {
            this.defaultUid = defaultUid;
            return this;
        }

        public GsonTypeAdapter setDefaultUsername(String defaultUsername) {
            this.defaultUsername = defaultUsername;
            return this;
        }

        public GsonTypeAdapter setDefaultCoin_amount(int defaultCoin_amount) {
            this.defaultCoin_amount = defaultCoin_amount;
            return this;
        }

        @Override
        public void write(JsonWriter jsonWriter, RedEnvelopeSnatchIMInfo object) throws IOException {
            // A null object becomes a JSON null, and read maps a JSON null back to null.
            if (object == null) {
                jsonWriter.nullValue();
                return;
            }
            jsonWriter.beginObject();
            jsonWriter.name("id");
            idAdapter.write(jsonWriter, object.id());
            jsonWriter.name("uid");
            uidAdapter.write(jsonWriter, object.uid());
            jsonWriter.name("username");
            usernameAdapter.write(jsonWriter, object.username());
            jsonWriter.name("coin_amount");
            coin_amountAdapter.write(jsonWriter, object.coin_amount());
            jsonWriter.endObject();
        }

        @Override
        public RedEnvelopeSnatchIMInfo read(JsonReader jsonReader) throws IOException {
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            // Only a JSON object is accepted here; any other token makes beginObject fail.
            jsonReader.beginObject();
            long id = this.defaultId;
            long uid = this.defaultUid;
            String username = this.defaultUsername;
            int coin_amount = this.defaultCoin_amount;
            // A repeated key overwrites the earlier value, e.g. {"uid":1,"uid":2} ends with uid 2.
            while (jsonReader.hasNext()) {
                String _name = jsonReader.nextName();
                // Consuming a null and moving on keeps the field at its default and stops id, uid
                // and coin_amount from unboxing a null.
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.nextNull();
                    continue;
                }
                switch (_name) {
                    case "id":
                        id = idAdapter.read(jsonReader);
                        break;
                    case "uid":
                        uid = uidAdapter.read(jsonReader);
                        break;
                    case "username":
                        username = usernameAdapter.read(jsonReader);
                        break;
                    case "coin_amount":
                        // coin_amount must be a whole number within int range, or the Integer
                        // adapter fails the read.
                        coin_amount = coin_amountAdapter.read(jsonReader);
                        break;
                    default:
                        // Other keys are skipped along with their whole value, nested objects
                        // included.
                        jsonReader.skipValue();
                }
            }
            jsonReader.endObject();
            return new AutoValue_RedEnvelopeSnatchIMInfo(id, uid, username, coin_amount);
        }
    }
}
