/*
 * Converts FirstCoinInfo to and from a JSON object whose keys are product_id and price, both
 * strings. The constructor passes both values to the superclass unchanged. The nested adapter
 * writes the values under their names. When reading, it starts from configurable defaults,
 * replaces them with any non-null values it finds and builds an AutoValue_FirstCoinInfo.
 */
package com.dalvebex.model.user_info;

import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Adds the Gson adapter that reads and writes FirstCoinInfo.
 */
abstract class $AutoValue_FirstCoinInfo extends $$AutoValue_FirstCoinInfo {

    $AutoValue_FirstCoinInfo(
            @Nullable String product_id,
            @Nullable String price) {
        super(product_id, price);
    }

    /**
     * Reads and writes FirstCoinInfo as a JSON object keyed by the property names. Unknown keys
     * are skipped; a missing key keeps its default.
     */
    public static final class GsonTypeAdapter extends TypeAdapter<FirstCoinInfo> {
        /**
         * Both adapters come from the Gson instance passed in, so a String adapter registered
         * there is used for each field.
         */
        private final TypeAdapter<String> product_idAdapter;
        private final TypeAdapter<String> priceAdapter;
        /**
         * These values are used when a key is missing or null. Set them before read, which copies
         * them when it starts.
         */
        private String defaultProduct_id = null;
        private String defaultPrice = null;

        public GsonTypeAdapter(Gson gson) {
            this.product_idAdapter = gson.getAdapter(String.class);
            this.priceAdapter = gson.getAdapter(String.class);
        }

        /**
         * Returns this for chaining; both setters change only later reads.
         */
        public GsonTypeAdapter setDefaultProduct_id(String defaultProduct_id) {
            this.defaultProduct_id = defaultProduct_id;
            return this;
        }

        public GsonTypeAdapter setDefaultPrice(String defaultPrice) {
            this.defaultPrice = defaultPrice;
            return this;
        }

        @Override
        public void write(JsonWriter jsonWriter, FirstCoinInfo object) throws IOException {
            // A null object is written as a JSON null, which read turns back into null.
            if (object == null) {
                jsonWriter.nullValue();
                return;
            }
            jsonWriter.beginObject();
            jsonWriter.name("product_id");
            product_idAdapter.write(jsonWriter, object.product_id());
            jsonWriter.name("price");
            priceAdapter.write(jsonWriter, object.price());
            jsonWriter.endObject();
        }

        @Override
        public FirstCoinInfo read(JsonReader jsonReader) throws IOException {
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            jsonReader.beginObject();
            String product_id = this.defaultProduct_id;
            String price = this.defaultPrice;
            while (jsonReader.hasNext()) {
                String _name = jsonReader.nextName();
                // With default price "0", reading {"product_id":"a","price":null} gives product_id
                // a and price 0, because the null value is consumed and skipped.
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.nextNull();
                    continue;
                }
                // A key seen twice keeps its last non-null value.
                switch (_name) {
                    case "product_id":
                        product_id = product_idAdapter.read(jsonReader);
                        break;
                    case "price":
                        price = priceAdapter.read(jsonReader);
                        break;
                    default:
                        // An unknown key has its whole value skipped, so the next nextName lands
                        // on a name.
                        jsonReader.skipValue();
                }
            }
            // The object is closed before construction, leaving the reader after this value.
            jsonReader.endObject();
            return new AutoValue_FirstCoinInfo(product_id, price);
        }
    }
}
