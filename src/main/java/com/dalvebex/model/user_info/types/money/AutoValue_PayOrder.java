/*
 * Builds PayOrder instances and converts them to and from JSON with the keys "id" and "charge".
 * The charge is kept as a raw JsonObject through Gson's JsonObject adapter, so its inner fields
 * pass through unparsed. Reading fills both values from their defaults, replaces them from
 * matching non-null keys and constructs the order when the object closes.
 */
package com.dalvebex.model.user_info.types.money;

import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Adds the Gson adapter that reads and writes PayOrder.
 */
final class AutoValue_PayOrder extends $AutoValue_PayOrder {

    AutoValue_PayOrder(
            long id,
            @Nullable JsonObject charge) {
        super(id, charge);
    }

    /**
     * Reads and writes PayOrder as a JSON object keyed by the property names. Unknown keys
     * are skipped; a missing key keeps its default.
     */
    public static final class GsonTypeAdapter extends TypeAdapter<PayOrder> {
        private final TypeAdapter<Long> idAdapter;
        private final TypeAdapter<JsonObject> chargeAdapter;
        private long defaultId = 0L;
        /**
         * A missing charge stays null unless setDefaultCharge supplies an object. That same object
         * reference is then handed to every order read without a charge.
         */
        private JsonObject defaultCharge = null;

        public GsonTypeAdapter(Gson gson) {
            // Both adapters are looked up once per adapter instance and reused for every order
            // read or written.
            this.idAdapter = gson.getAdapter(Long.class);
            this.chargeAdapter = gson.getAdapter(JsonObject.class);
        }

        public GsonTypeAdapter setDefaultId(long defaultId) {
            this.defaultId = defaultId;
            return this;
        }

        public GsonTypeAdapter setDefaultCharge(JsonObject defaultCharge) {
            this.defaultCharge = defaultCharge;
            return this;
        }

        @Override
        public void write(JsonWriter jsonWriter, PayOrder object) throws IOException {
            if (object == null) {
                jsonWriter.nullValue();
                return;
            }
            jsonWriter.beginObject();
            jsonWriter.name("id");
            idAdapter.write(jsonWriter, object.id());
            jsonWriter.name("charge");
            chargeAdapter.write(jsonWriter, object.charge());
            jsonWriter.endObject();
        }

        @Override
        public PayOrder read(JsonReader jsonReader) throws IOException {
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            jsonReader.beginObject();
            long id = this.defaultId;
            JsonObject charge = this.defaultCharge;
            while (jsonReader.hasNext()) {
                String _name = jsonReader.nextName();
                // JSON nulls are consumed and skipped, so {"id": null} keeps defaultId instead of
                // unboxing a null Long.
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.nextNull();
                    continue;
                }
                switch (_name) {
                    case "id":
                        id = idAdapter.read(jsonReader);
                        break;
                    case "charge":
                        charge = chargeAdapter.read(jsonReader);
                        break;
                    default:
                        jsonReader.skipValue();
                }
            }
            jsonReader.endObject();
            // For {"id":7,"extra":1}, the loop keeps id 7, skips "extra" and leaves charge at its
            // default, and this line builds PayOrder{id=7, charge=null}.
            return new AutoValue_PayOrder(id, charge);
        }
    }
}
