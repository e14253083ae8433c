/*
 * Turns RedEnvelopesDetailInfo into a JSON object keyed id, coin_amount, count, can_be_snatched
 * and snatch_at, and back. The GsonTypeAdapter takes its delegates from the given Gson once at
 * construction, including whatever adapter that Gson resolves for ZonedDateTime, which therefore
 * decides how snatch_at appears as text. Reads start from per-instance defaults and replace only
 * the keys present with non-null values. Each read returns a new AutoValue_RedEnvelopesDetailInfo.
 */
package com.dalvebex.model.red_envelopes;

import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import org.threeten.bp.ZonedDateTime;

final class AutoValue_RedEnvelopesDetailInfo extends $AutoValue_RedEnvelopesDetailInfo {

    AutoValue_RedEnvelopesDetailInfo(
            long id,
            int coin_amount,
            int count,
            boolean can_be_snatched,
            @Nullable ZonedDateTime snatch_at) {
        super(id, coin_amount, count, can_be_snatched, snatch_at);
    }

    /**
     * Reads and writes RedEnvelopesDetailInfo as a JSON object keyed by its property names. Unknown keys and
     * JSON nulls are skipped, so a missing or null key keeps its default.
     */
    public static final class GsonTypeAdapter extends TypeAdapter<RedEnvelopesDetailInfo> {
        private final TypeAdapter<Long> idAdapter;
        private final TypeAdapter<Integer> coin_amountAdapter;
        private final TypeAdapter<Integer> countAdapter;
        private final TypeAdapter<Boolean> can_be_snatchedAdapter;
        private final TypeAdapter<ZonedDateTime> snatch_atAdapter;
        /**
         * Defaults are 0, 0, 0, false and null until the setters change them, and they fill every
         * key that is missing or null.
         */
        private long defaultId = 0L;
        private int defaultCoin_amount = 0;
        private int defaultCount = 0;
        private boolean defaultCan_be_snatched = false;
        private ZonedDateTime defaultSnatch_at = null;

        public GsonTypeAdapter(Gson gson) {
            this.idAdapter = gson.getAdapter(Long.class);
            this.coin_amountAdapter = gson.getAdapter(Integer.class);
            this.countAdapter = gson.getAdapter(Integer.class);
            this.can_be_snatchedAdapter = gson.getAdapter(Boolean.class);
            // snatch_at's JSON form is set entirely by the ZonedDateTime adapter this Gson
            // provides when the instance is built.
            this.snatch_atAdapter = gson.getAdapter(ZonedDateTime.class);
        }

        /**
         * Setters change this instance's defaults for every later read and return the instance so
         * they chain.
         */
        public GsonTypeAdapter setDefaultId(long defaultId) {
            this.defaultId = defaultId;
            return this;
        }

        public GsonTypeAdapter setDefaultCoin_amount(int defaultCoin_amount) {
            this.defaultCoin_amount = defaultCoin_amount;
            return this;
        }

        public GsonTypeAdapter setDefaultCount(int defaultCount) {
            this.defaultCount = defaultCount;
            return this;
        }

        public GsonTypeAdapter setDefaultCan_be_snatched(boolean defaultCan_be_snatched) {
            this.defaultCan_be_snatched = defaultCan_be_snatched;
            return this;
        }

        public GsonTypeAdapter setDefaultSnatch_at(ZonedDateTime defaultSnatch_at) {
            this.defaultSnatch_at = defaultSnatch_at;
            return this;
        }

        @Override
        public void write(JsonWriter jsonWriter, RedEnvelopesDetailInfo object) throws IOException {
            // A null value is written as a JSON null, the same token read turns back into null.
            if (object == null) {
                jsonWriter.nullValue();
                return;
            }
            jsonWriter.beginObject();
            jsonWriter.name("id");
            idAdapter.write(jsonWriter, object.id());
            jsonWriter.name("coin_amount");
            coin_amountAdapter.write(jsonWriter, object.coin_amount());
            jsonWriter.name("count");
            countAdapter.write(jsonWriter, object.count());
            jsonWriter.name("can_be_snatched");
            // The boolean is boxed for the Boolean delegate, which writes a JSON true or false.
            can_be_snatchedAdapter.write(jsonWriter, object.can_be_snatched());
            jsonWriter.name("snatch_at");
            snatch_atAdapter.write(jsonWriter, object.snatch_at());
            jsonWriter.endObject();
        }

        @Override
        public RedEnvelopesDetailInfo read(JsonReader jsonReader) throws IOException {
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            jsonReader.beginObject();
            // With no keys given, e.g. {}, the result is id 0, coin_amount 0, count 0,
            // can_be_snatched false and snatch_at null.
            long id = this.defaultId;
            int coin_amount = this.defaultCoin_amount;
            int count = this.defaultCount;
            boolean can_be_snatched = this.defaultCan_be_snatched;
            ZonedDateTime snatch_at = this.defaultSnatch_at;
            // Keys may arrive in any order; a key repeated in the input keeps its last value.
            while (jsonReader.hasNext()) {
                String _name = jsonReader.nextName();
                // Nulls are consumed here so the default stays and the unboxing below never meets
                // a null, for can_be_snatched as for the numbers.
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.nextNull();
                    continue;
                }
                switch (_name) {
                    case "id":
                        id = idAdapter.read(jsonReader);
                        break;
                    case "coin_amount":
                        coin_amount = coin_amountAdapter.read(jsonReader);
                        break;
                    case "count":
                        count = countAdapter.read(jsonReader);
                        break;
                    case "can_be_snatched":
                        // A value the Boolean delegate cannot read as true or false makes the read
                        // fail.
                        can_be_snatched = can_be_snatchedAdapter.read(jsonReader);
                        break;
                    case "snatch_at":
                        snatch_at = snatch_atAdapter.read(jsonReader);
                        break;
                    default:
                        // Values under unknown keys are skipped whole, so extra fields in the
                        // input do no harm.
                        jsonReader.skipValue();
                }
            }
            // The reader is left just past this object, so an enclosing array or object can carry
            // on reading.
            jsonReader.endObject();
            return new AutoValue_RedEnvelopesDetailInfo(id, coin_amount, count, can_be_snatched, snatch_at);
        }
    }
}
