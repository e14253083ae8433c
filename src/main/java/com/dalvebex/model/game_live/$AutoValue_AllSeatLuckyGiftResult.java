/*
 * Wraps one list of LuckyGift values and maps it to and from a JSON object with the single key
 * all_seat_lucky_gift. GsonTypeAdapter hands the list to the Gson adapter for List<LuckyGift> and
 * builds results through AutoValue_AllSeatLuckyGiftResult. Any default must be set with
 * setDefaultAll_seat_lucky_gift before read is called.
 */
package com.dalvebex.model.game_live;

import com.dalvebex.model.gift.LuckyGift;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.List;

abstract class $AutoValue_AllSeatLuckyGiftResult extends $$AutoValue_AllSeatLuckyGiftResult {

    $AutoValue_AllSeatLuckyGiftResult(
            List<LuckyGift> all_seat_lucky_gift) {
        super(all_seat_lucky_gift);
    }

    public static final class GsonTypeAdapter extends TypeAdapter<AllSeatLuckyGiftResult> {
        private final TypeAdapter<List<LuckyGift>> all_seat_lucky_giftAdapter;
        /**
         * Null unless set, so an object lacking the key, or holding it as null, produces a result
         * with a null list.
         */
        private List<LuckyGift> defaultAll_seat_lucky_gift = null;

        public GsonTypeAdapter(Gson gson) {
            // The anonymous TypeToken subclass keeps the element type, so Gson supplies an adapter
            // for List<LuckyGift> rather than for a raw List.
            this.all_seat_lucky_giftAdapter = gson.getAdapter(new TypeToken<List<LuckyGift>>() {});
        }

        public GsonTypeAdapter setDefaultAll_seat_lucky_gift(List<LuckyGift> defaultAll_seat_lucky_gift) {
            this.defaultAll_seat_lucky_gift = defaultAll_seat_lucky_gift;
            return this;
        }

        @Override
        public void write(JsonWriter jsonWriter, AllSeatLuckyGiftResult object) throws IOException {
            if (object == null) {
                jsonWriter.nullValue();
                return;
            }
            jsonWriter.beginObject();
            jsonWriter.name("all_seat_lucky_gift");
            // The name is written even for a null list; JsonWriter then drops both the name and
            // the null unless its serializeNulls setting is on.
            all_seat_lucky_giftAdapter.write(jsonWriter, object.all_seat_lucky_gift());
            jsonWriter.endObject();
        }

        @Override
        public AllSeatLuckyGiftResult read(JsonReader jsonReader) throws IOException {
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            jsonReader.beginObject();
            List<LuckyGift> all_seat_lucky_gift = this.defaultAll_seat_lucky_gift;
            while (jsonReader.hasNext()) {
                String _name = jsonReader.nextName();
                // Consuming a null here, before the switch, keeps it from overwriting the default:
                // {"all_seat_lucky_gift":null} reads the same as {}.
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.nextNull();
                    continue;
                }
                switch (_name) {
                    case "all_seat_lucky_gift": {
                        all_seat_lucky_gift = all_seat_lucky_giftAdapter.read(jsonReader);
                        break;
                    }
                    default: {
                        // Unknown keys are skipped together with their whole value, nested parts
                        // included; a repeated known key keeps its last value.
                        jsonReader.skipValue();
                    }
                }
            }
            jsonReader.endObject();
            return new AutoValue_AllSeatLuckyGiftResult(all_seat_lucky_gift);
        }
    }
}
