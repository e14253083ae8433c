/*
 * Concrete Gift value class plus the Gson adapter that maps it to and from a JSON object with the
 * keys id, name, icon_url, webp_url, gift_gif_url, type, price and amount. The constructor hands
 * every argument to $AutoValue_Gift, which rejects a null id, so that check also guards every
 * object the adapter reads. The adapter holds one delegate adapter per property, taken from the
 * Gson passed in. It also holds one default per property, which read starts from before applying
 * the keys it finds.
 */
package com.dalvebex.model.gift;

import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Final, so the equals and hashCode inherited from $AutoValue_Gift cannot be overridden by a
 * further subclass.
 */
final class AutoValue_Gift extends $AutoValue_Gift {

    AutoValue_Gift(
            String id,
            @Nullable String name,
            @Nullable String icon_url,
            @Nullable String webp_url,
            @Nullable String gift_gif_url,
            @Nullable String type,
            long price,
            int amount) {
        super(id, name, icon_url, webp_url, gift_gif_url, type, price, amount);
    }

    /**
     * Reads and writes Gift as a JSON object keyed by its property names. Unknown keys and
     * JSON nulls are skipped, so a missing or null key keeps its default.
     */
    public static final class GsonTypeAdapter extends TypeAdapter<Gift> {
        private final TypeAdapter<String> idAdapter;
        private final TypeAdapter<String> nameAdapter;
        private final TypeAdapter<String> icon_urlAdapter;
        private final TypeAdapter<String> webp_urlAdapter;
        private final TypeAdapter<String> gift_gif_urlAdapter;
        private final TypeAdapter<String> typeAdapter;
        /**
         * price and amount use boxed Long and Integer adapters; values are boxed on write and
         * unboxed into the primitive locals on read.
         */
        private final TypeAdapter<Long> priceAdapter;
        private final TypeAdapter<Integer> amountAdapter;
        /**
         * defaultId starts null, so input without a non-null id makes read throw the constructor's
         * NullPointerException unless setDefaultId was given a non-null value.
         */
        private String defaultId = null;
        private String defaultName = null;
        private String defaultIcon_url = null;
        private String defaultWebp_url = null;
        private String defaultGift_gif_url = null;
        private String defaultType = null;
        /**
         * Primitive fallbacks: a Gift read without price or amount gets 0 for each unless their
         * setters changed it.
         */
        private long defaultPrice = 0L;
        private int defaultAmount = 0;

        public GsonTypeAdapter(Gson gson) {
            this.idAdapter = gson.getAdapter(String.class);
            this.nameAdapter = gson.getAdapter(String.class);
            this.icon_urlAdapter = gson.getAdapter(String.class);
            this.webp_urlAdapter = gson.getAdapter(String.class);
            this.gift_gif_urlAdapter = gson.getAdapter(String.class);
            this.typeAdapter = gson.getAdapter(String.class);
            this.priceAdapter = gson.getAdapter(Long.class);
            this.amountAdapter = gson.getAdapter(Integer.class);
        }

        /**
         * Each setter changes state shared by every later read on this adapter instance and
         * returns the adapter for chaining.
         */
        public GsonTypeAdapter setDefaultId(String defaultId) {
            this.defaultId = defaultId;
            return this;
        }

        public GsonTypeAdapter setDefaultName(String defaultName) {
            this.defaultName = defaultName;
            return this;
        }

        public GsonTypeAdapter setDefaultIcon_url(String defaultIcon_url) {
            this.defaultIcon_url = defaultIcon_url;
            return this;
        }

        public GsonTypeAdapter setDefaultWebp_url(String defaultWebp_url) {
            this.defaultWebp_url = defaultWebp_url;
            return this;
        }

        public GsonTypeAdapter setDefaultGift_gif_url(String defaultGift_gif_url) {
            this.defaultGift_gif_url = defaultGift_gif_url;
            return this;
        }

        public GsonTypeAdapter setDefaultType(String defaultType) {
            this.defaultType = defaultType;
            return this;
        }

        public GsonTypeAdapter setDefaultPrice(long defaultPrice) {
            this.defaultPrice = defaultPrice;
            return this;
        }

        public GsonTypeAdapter setDefaultAmount(int defaultAmount) {
            this.defaultAmount = defaultAmount;
            return this;
        }

        @Override
        public void write(JsonWriter jsonWriter, Gift object) throws IOException {
            // A null Gift is written as a single JSON null.
            if (object == null) {
                jsonWriter.nullValue();
                return;
            }
            jsonWriter.beginObject();
            jsonWriter.name("id");
            idAdapter.write(jsonWriter, object.id());
            jsonWriter.name("name");
            nameAdapter.write(jsonWriter, object.name());
            jsonWriter.name("icon_url");
            icon_urlAdapter.write(jsonWriter, object.icon_url());
            jsonWriter.name("webp_url");
            webp_urlAdapter.write(jsonWriter, object.webp_url());
            jsonWriter.name("gift_gif_url");
            gift_gif_urlAdapter.write(jsonWriter, object.gift_gif_url());
            jsonWriter.name("type");
            typeAdapter.write(jsonWriter, object.type());
            jsonWriter.name("price");
            priceAdapter.write(jsonWriter, object.price());
            jsonWriter.name("amount");
            amountAdapter.write(jsonWriter, object.amount());
            jsonWriter.endObject();
        }

        @Override
        public Gift read(JsonReader jsonReader) throws IOException {
            // A JSON null in place of the object returns null without building a Gift, so the id
            // check is never reached on this path.
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            jsonReader.beginObject();
            // Locals start from the defaults, so a key absent from the input leaves its default in
            // the result; for example {"id":"g1"} reads with price 0 and amount 0 when no price or
            // amount defaults were set.
            String id = this.defaultId;
            String name = this.defaultName;
            String icon_url = this.defaultIcon_url;
            String webp_url = this.defaultWebp_url;
            String gift_gif_url = this.defaultGift_gif_url;
            String type = this.defaultType;
            long price = this.defaultPrice;
            int amount = this.defaultAmount;
            while (jsonReader.hasNext()) {
                String _name = jsonReader.nextName();
                // Skipping null values here also keeps the unboxing of price and amount below from
                // receiving a null, which would throw.
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.nextNull();
                    continue;
                }
                switch (_name) {
                    case "id":
                        id = idAdapter.read(jsonReader);
                        break;
                    case "name":
                        name = nameAdapter.read(jsonReader);
                        break;
                    case "icon_url":
                        icon_url = icon_urlAdapter.read(jsonReader);
                        break;
                    case "webp_url":
                        webp_url = webp_urlAdapter.read(jsonReader);
                        break;
                    case "gift_gif_url":
                        gift_gif_url = gift_gif_urlAdapter.read(jsonReader);
                        break;
                    case "type":
                        type = typeAdapter.read(jsonReader);
                        break;
                    case "price":
                        // Any exception from a delegate adapter propagates out of read, and no
                        // Gift is returned.
                        price = priceAdapter.read(jsonReader);
                        break;
                    case "amount":
                        amount = amountAdapter.read(jsonReader);
                        break;
                    default:
                        // skipValue consumes the entire value, nested objects and arrays included,
                        // so the reader lands on the next key.
                        jsonReader.skipValue();
                }
            }
            jsonReader.endObject();
            // Throws NullPointerException("Null id") if id is still null here; every other
            // property may be null.
            return new AutoValue_Gift(id, name, icon_url, webp_url, gift_gif_url, type, price, amount);
        }
    }
}
