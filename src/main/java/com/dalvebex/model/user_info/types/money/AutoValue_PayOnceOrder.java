/*
 * Builds PayOnceOrder instances and converts them to and from JSON of the form {"can_buy": true}.
 * Reading starts from a default flag and replaces it from the "can_buy" key when that key is
 * present and non-null. It skips all other keys and builds the result from what remains.
 */
package com.dalvebex.model.user_info.types.money;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Adds the Gson adapter that reads and writes PayOnceOrder.
 */
final class AutoValue_PayOnceOrder extends $AutoValue_PayOnceOrder {

    AutoValue_PayOnceOrder(
            boolean can_buy) {
        super(can_buy);
    }

    /**
     * Reads and writes PayOnceOrder as a JSON object keyed by the property names. Unknown keys
     * are skipped; a missing key keeps its default.
     */
    public static final class GsonTypeAdapter extends TypeAdapter<PayOnceOrder> {
        private final TypeAdapter<Boolean> can_buyAdapter;
        /**
         * This is false unless setDefaultCan_buy changes it, so a body without can_buy, such as
         * {}, reads as a product that cannot be bought.
         */
        private boolean defaultCan_buy = false;

        public GsonTypeAdapter(Gson gson) {
            this.can_buyAdapter = gson.getAdapter(Boolean.class);
        }

        public GsonTypeAdapter setDefaultCan_buy(boolean defaultCan_buy) {
            this.defaultCan_buy = defaultCan_buy;
            return this;
        }

        @Override
        public void write(JsonWriter jsonWriter, PayOnceOrder object) throws IOException {
            if (object == null) {
                jsonWriter.nullValue();
                return;
            }
            jsonWriter.beginObject();
            jsonWriter.name("can_buy");
            can_buyAdapter.write(jsonWriter, object.can_buy());
            jsonWriter.endObject();
        }

        @Override
        public PayOnceOrder read(JsonReader jsonReader) throws IOException {
            // A whole-body JSON null yields a null PayOnceOrder, not one with the default flag, so
            // callers must check for it.
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            jsonReader.beginObject();
            boolean can_buy = this.defaultCan_buy;
            while (jsonReader.hasNext()) {
                String _name = jsonReader.nextName();
                // Skipping JSON nulls keeps can_buy from being assigned a null Boolean, which
                // would throw on unboxing; {"can_buy": null} reads as the default.
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.nextNull();
                    continue;
                }
                switch (_name) {
                    case "can_buy":
                        can_buy = can_buyAdapter.read(jsonReader);
                        break;
                    // Any other key's value is skipped whole, nested objects included, so extra
                    // server fields do not break parsing.
                    default:
                        jsonReader.skipValue();
                }
            }
            jsonReader.endObject();
            return new AutoValue_PayOnceOrder(can_buy);
        }
    }
}
