/*
 * Gives LuckyGiftResult a concrete value class and a Gson TypeAdapter, with one property: a list
 * of LuckyGift. The whole list is read and written by one List<LuckyGift> delegate from the Gson
 * instance. That delegate handles each element with whatever adapter the same Gson has for
 * LuckyGift.
 */
package com.dalvebex.model.gift;

import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.List;

final class AutoValue_LuckyGiftResult extends $AutoValue_LuckyGiftResult {

    AutoValue_LuckyGiftResult(
            @Nullable List<LuckyGift> lucky_gifts) {
        super(lucky_gifts);
    }

    /**
     * Reads and writes LuckyGiftResult as a JSON object keyed by its property names. Unknown keys and
     * JSON nulls are skipped, so a missing or null key keeps its default.
     */
    public static final class GsonTypeAdapter extends TypeAdapter<LuckyGiftResult> {
        private final TypeAdapter<List<LuckyGift>> lucky_giftsAdapter;
        private List<LuckyGift> defaultLucky_gifts = null;

        public GsonTypeAdapter(Gson gson) {
            // The anonymous TypeToken subclass keeps the element type, which List.class alone
            // would lose. This lets Gson choose the LuckyGift adapter for the elements.
            this.lucky_giftsAdapter = gson.getAdapter(new TypeToken<List<LuckyGift>>() {});
        }

        public GsonTypeAdapter setDefaultLucky_gifts(List<LuckyGift> defaultLucky_gifts) {
            this.defaultLucky_gifts = defaultLucky_gifts;
            return this;
        }

        @Override
        public void write(JsonWriter jsonWriter, LuckyGiftResult object) throws IOException {
            // A null result is written as JSON null, matching the null that read returns.
            if (object == null) {
                jsonWriter.nullValue();
                return;
            }
            jsonWriter.beginObject();
            jsonWriter.name("lucky_gifts");
            // A null list from lucky_gifts() is passed to the delegate as is.
            lucky_giftsAdapter.write(jsonWriter, object.lucky_gifts());
            jsonWriter.endObject();
        }

        @Override
        public LuckyGiftResult read(JsonReader jsonReader) throws IOException {
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            jsonReader.beginObject();
            // With no default set, a missing or null lucky_gifts key gives a null list, not an
            // empty one. An empty JSON array gives an empty list.
            List<LuckyGift> lucky_gifts = this.defaultLucky_gifts;
            while (jsonReader.hasNext()) {
                String _name = jsonReader.nextName();
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.nextNull();
                    // The null token is consumed so the loop can move on to the next name.
                    continue;
                }
                switch (_name) {
                    case "lucky_gifts":
                        lucky_gifts = lucky_giftsAdapter.read(jsonReader);
                        break;
                    default:
                        // An unknown key has its value skipped whole, so its contents never reach
                        // the LuckyGift adapter.
                        jsonReader.skipValue();
                }
            }
            jsonReader.endObject();
            return new AutoValue_LuckyGiftResult(lucky_gifts);
        }
    }
}
