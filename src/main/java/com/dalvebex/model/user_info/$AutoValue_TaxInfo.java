/*
 * Extends $$AutoValue_TaxInfo with a Gson TypeAdapter for four optional string properties:
 * original price, tax price, received price and a tax text. write emits all four keys in a fixed
 * order. read takes the keys in any order, starts each from a default that can be set beforehand,
 * overwrites it only on a non-null value and skips keys it does not know. Prices stay strings
 * throughout, so no number parsing or rounding happens here.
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
 * Adds the Gson adapter that reads and writes TaxInfo.
 */
abstract class $AutoValue_TaxInfo extends $$AutoValue_TaxInfo {

    /**
     * All four parameters are String and are forwarded positionally, so reordering them would
     * compile yet swap the prices.
     */
    $AutoValue_TaxInfo(
            @Nullable String original_price,
            @Nullable String tax_price,
            @Nullable String receive_price,
            @Nullable String tax_txt) {
        super(original_price, tax_price, receive_price, tax_txt);
    }

    /**
     * Reads and writes TaxInfo as a JSON object keyed by the property names. Unknown keys
     * are skipped; a missing key keeps its default.
     */
    public static final class GsonTypeAdapter extends TypeAdapter<TaxInfo> {
        private final TypeAdapter<String> original_priceAdapter;
        private final TypeAdapter<String> tax_priceAdapter;
        private final TypeAdapter<String> receive_priceAdapter;
        private final TypeAdapter<String> tax_txtAdapter;
        private String defaultOriginal_price = null;
        private String defaultTax_price = null;
        private String defaultReceive_price = null;
        private String defaultTax_txt = null;

        /**
         * Each property gets its own field holding the String adapter that read and write use for
         * it.
         */
        public GsonTypeAdapter(Gson gson) {
            this.original_priceAdapter = gson.getAdapter(String.class);
            this.tax_priceAdapter = gson.getAdapter(String.class);
            this.receive_priceAdapter = gson.getAdapter(String.class);
            this.tax_txtAdapter = gson.getAdapter(String.class);
        }

        public GsonTypeAdapter setDefaultOriginal_price(String defaultOriginal_price) {
            this.defaultOriginal_price = defaultOriginal_price;
            return this;
        }

        public GsonTypeAdapter setDefaultTax_price(String defaultTax_price) {
            this.defaultTax_price = defaultTax_price;
            return this;
        }

        public GsonTypeAdapter setDefaultReceive_price(String defaultReceive_price) {
            this.defaultReceive_price = defaultReceive_price;
            return this;
        }

        public GsonTypeAdapter setDefaultTax_txt(String defaultTax_txt) {
            this.defaultTax_txt = defaultTax_txt;
            return this;
        }

        @Override
        public void write(JsonWriter jsonWriter, TaxInfo object) throws IOException {
            if (object == null) {
                jsonWriter.nullValue();
                return;
            }
            jsonWriter.beginObject();
            jsonWriter.name("original_price");
            // Each name() call must be followed by exactly one value write; the delegate writes
            // either a string or null.
            original_priceAdapter.write(jsonWriter, object.original_price());
            jsonWriter.name("tax_price");
            tax_priceAdapter.write(jsonWriter, object.tax_price());
            jsonWriter.name("receive_price");
            receive_priceAdapter.write(jsonWriter, object.receive_price());
            jsonWriter.name("tax_txt");
            tax_txtAdapter.write(jsonWriter, object.tax_txt());
            jsonWriter.endObject();
        }

        @Override
        public TaxInfo read(JsonReader jsonReader) throws IOException {
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            jsonReader.beginObject();
            String original_price = this.defaultOriginal_price;
            String tax_price = this.defaultTax_price;
            String receive_price = this.defaultReceive_price;
            String tax_txt = this.defaultTax_txt;
            while (jsonReader.hasNext()) {
                String _name = jsonReader.nextName();
                // A null value is consumed and skipped, so "tax_txt": null keeps defaultTax_txt
                // rather than setting null.
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.nextNull();
                    continue;
                }
                switch (_name) {
                    case "original_price":
                        // Gson's String adapter also accepts a JSON number or boolean here and
                        // returns its text, e.g. 12.5 becomes "12.5".
                        original_price = original_priceAdapter.read(jsonReader);
                        break;
                    case "tax_price":
                        tax_price = tax_priceAdapter.read(jsonReader);
                        break;
                    case "receive_price":
                        receive_price = receive_priceAdapter.read(jsonReader);
                        break;
                    case "tax_txt":
                        tax_txt = tax_txtAdapter.read(jsonReader);
                        break;
                    default:
                        // skipValue discards the whole value of an unknown key, including nested
                        // arrays or objects.
                        jsonReader.skipValue();
                }
            }
            jsonReader.endObject();
            // Argument order matters: original_price, tax_price, receive_price, tax_txt.
            return new AutoValue_TaxInfo(original_price, tax_price, receive_price, tax_txt);
        }
    }
}
