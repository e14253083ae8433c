/*
 * Concrete VipFirstPackage that Gson builds through the nested GsonTypeAdapter. write emits the
 * three properties as one JSON object. read walks the object's keys, filling locals that start
 * from the adapter's defaults, and then constructs the value. The default fields are read on each
 * call, so a default set before a read applies to that read and to later ones.
 */
package com.dalvebex.model.vip;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_VipFirstPackage extends $AutoValue_VipFirstPackage {

    AutoValue_VipFirstPackage(
            boolean has_first_recharge_package,
            String price,
            int days) {
        super(has_first_recharge_package, price, days);
    }

    /**
     * Reads and writes VipFirstPackage as a JSON object keyed by its property names. Unknown keys and
     * JSON nulls are skipped, so a missing or null key keeps its default.
     */
    public static final class GsonTypeAdapter extends TypeAdapter<VipFirstPackage> {
        /**
         * Delegate adapters are fetched from Gson once, at construction, and reused for every read
         * and write.
         */
        private final TypeAdapter<Boolean> has_first_recharge_packageAdapter;
        private final TypeAdapter<String> priceAdapter;
        private final TypeAdapter<Integer> daysAdapter;
        /**
         * Only has_first_recharge_package has a setter, so an absent price reads as null and an
         * absent days reads as 0.
         */
        private boolean defaultHas_first_recharge_package = false;
        private String defaultPrice = null;
        private int defaultDays = 0;

        public GsonTypeAdapter(Gson gson) {
            this.has_first_recharge_packageAdapter = gson.getAdapter(Boolean.class);
            this.priceAdapter = gson.getAdapter(String.class);
            this.daysAdapter = gson.getAdapter(Integer.class);
        }

        public GsonTypeAdapter setDefaultHas_first_recharge_package(boolean defaultHas_first_recharge_package) {
            this.defaultHas_first_recharge_package = defaultHas_first_recharge_package;
            // Returns this so the setter can be chained onto the constructor.
            return this;
        }

        @Override
        public void write(JsonWriter jsonWriter, VipFirstPackage object) throws IOException {
            // A null object becomes a JSON null instead of an empty object.
            if (object == null) {
                jsonWriter.nullValue();
                return;
            }
            jsonWriter.beginObject();
            jsonWriter.name("has_first_recharge_package");
            has_first_recharge_packageAdapter.write(jsonWriter, object.has_first_recharge_package());
            jsonWriter.name("price");
            priceAdapter.write(jsonWriter, object.price());
            jsonWriter.name("days");
            daysAdapter.write(jsonWriter, object.days());
            jsonWriter.endObject();
        }

        @Override
        public VipFirstPackage read(JsonReader jsonReader) throws IOException {
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            jsonReader.beginObject();
            boolean has_first_recharge_package = this.defaultHas_first_recharge_package;
            String price = this.defaultPrice;
            int days = this.defaultDays;
            while (jsonReader.hasNext()) {
                String _name = jsonReader.nextName();
                // A JSON null is consumed and ignored, so {"days":null} leaves days at its default
                // rather than passing null to a primitive.
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.nextNull();
                    continue;
                }
                // A key seen twice keeps its last value, so {"days":3,"days":7} yields 7.
                switch (_name) {
                    case "has_first_recharge_package":
                        has_first_recharge_package = has_first_recharge_packageAdapter.read(jsonReader);
                        break;
                    case "price":
                        price = priceAdapter.read(jsonReader);
                        break;
                    case "days":
                        days = daysAdapter.read(jsonReader);
                        break;
                    default:
                        // Unknown keys are skipped whole, including any nested object or array.
                        jsonReader.skipValue();
                }
            }
            // Consumes the closing brace so the reader is left just after this object for the
            // caller.
            jsonReader.endObject();
            return new AutoValue_VipFirstPackage(has_first_recharge_package, price, days);
        }
    }
}
