/*
 * Maps RedEnvelopeIMInfo to and from a JSON object with keys id, coin_amount, count and desc. The
 * adapter borrows the Long, Integer and String adapters from the given Gson, writes every field on
 * each call and rebuilds values through AutoValue_RedEnvelopeIMInfo on read. The defaults set on
 * the adapter fill any field the input leaves out or sets to null.
 */
package com.dalvebex.model.red_envelopes;

import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_RedEnvelopeIMInfo extends $AutoValue_RedEnvelopeIMInfo {

    AutoValue_RedEnvelopeIMInfo(
            long id,
            int coin_amount,
            int count,
            @Nullable String desc) {
        super(id, coin_amount, count, desc);
    }

    /**
     * Reads and writes RedEnvelopeIMInfo as a JSON object keyed by its property names. Unknown keys and
     * JSON nulls are skipped, so a missing or null key keeps its default.
     */
    public static final class GsonTypeAdapter extends TypeAdapter<RedEnvelopeIMInfo> {
        private final TypeAdapter<Long> idAdapter;
        private final TypeAdapter<Integer> coin_amountAdapter;
        private final TypeAdapter<Integer> countAdapter;
        private final TypeAdapter<String> descAdapter;
        /**
         * These defaults stay 0, 0, 0 and null until a setter changes them, and they apply to
         * every later read on this instance.
         */
        private long defaultId = 0L;
        private int defaultCoin_amount = 0;
        private int defaultCount = 0;
        private String defaultDesc = null;

        /**
         * The delegates are fetched once, so the Gson must already carry any custom Long, Integer
         * or String adapter meant for these fields.
         */
        public GsonTypeAdapter(Gson gson) {
            this.idAdapter = gson.getAdapter(Long.class);
            this.coin_amountAdapter = gson.getAdapter(Integer.class);
            this.countAdapter = gson.getAdapter(Integer.class);
            this.descAdapter = gson.getAdapter(String.class);
        }

        /**
         * Setters return this, so several defaults can be set in one chained expression.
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

        public GsonTypeAdapter setDefaultDesc(String defaultDesc) {
            this.defaultDesc = defaultDesc;
            return this;
        }

        @Override
        public void write(JsonWriter jsonWriter, RedEnvelopeIMInfo object) throws IOException {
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
            jsonWriter.name("desc");
            descAdapter.write(jsonWriter, object.desc());
            jsonWriter.endObject();
        }

        @Override
        public RedEnvelopeIMInfo read(JsonReader jsonReader) throws IOException {
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            jsonReader.beginObject();
            // Reading {"id":9,"desc":null} gives id 9, coin_amount 0, count 0 and desc null,
            // because the null desc is skipped and the other keys are missing.
            long id = this.defaultId;
            int coin_amount = this.defaultCoin_amount;
            int count = this.defaultCount;
            String desc = this.defaultDesc;
            while (jsonReader.hasNext()) {
                String _name = jsonReader.nextName();
                // Skipping nulls before the switch keeps the unboxing of id, coin_amount and count
                // from ever meeting a null.
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.nextNull();
                    continue;
                }
                switch (_name) {
                    case "id":
                        id = idAdapter.read(jsonReader);
                        break;
                    case "coin_amount":
                        // The Integer adapter fails on a number that is not a whole int, such as
                        // 2.5 or 3000000000, rather than truncating it, so the whole read fails.
                        coin_amount = coin_amountAdapter.read(jsonReader);
                        break;
                    case "count":
                        count = countAdapter.read(jsonReader);
                        break;
                    case "desc":
                        desc = descAdapter.read(jsonReader);
                        break;
                    default:
                        // Skipping the value of an unknown key keeps the reader positioned at the
                        // next name.
                        jsonReader.skipValue();
                }
            }
            jsonReader.endObject();
            return new AutoValue_RedEnvelopeIMInfo(id, coin_amount, count, desc);
        }
    }
}
