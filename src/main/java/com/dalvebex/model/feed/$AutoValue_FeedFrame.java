/*
 * Converts FeedFrame values to and from JSON with a Gson TypeAdapter that holds one delegate
 * adapter and one configurable default per property. read starts every property at its default and
 * overwrites it from each recognised key whose value is not JSON null. It skips unknown keys, then
 * passes all eight values to the AutoValue_FeedFrame constructor. write emits every property under
 * the same key names that read matches, so its output reads back to the same values. Defaults are
 * adapter state used by every later read, so set them before reading.
 */
package com.dalvebex.model.feed;

import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Adds no state. Its constructor passes all eight values unchanged, in declaration order, to
 * $$AutoValue_FeedFrame, and read below builds instances through AutoValue_FeedFrame.
 */
abstract class $AutoValue_FeedFrame extends $$AutoValue_FeedFrame {

    $AutoValue_FeedFrame(
            String id,
            int vip_level,
            int coin_amount,
            String icon,
            String banner,
            String color,
            @Nullable String name,
            @Nullable String description) {
        super(id, vip_level, coin_amount, icon, banner, color, name, description);
    }

    /**
     * Construct it with a Gson instance, then optionally chain setters, since each returns this,
     * for example new GsonTypeAdapter(gson).setDefaultVip_level(1), before any read.
     */
    public static final class GsonTypeAdapter extends TypeAdapter<FeedFrame> {
        private final TypeAdapter<String> idAdapter;
        private final TypeAdapter<Integer> vip_levelAdapter;
        private final TypeAdapter<Integer> coin_amountAdapter;
        private final TypeAdapter<String> iconAdapter;
        private final TypeAdapter<String> bannerAdapter;
        private final TypeAdapter<String> colorAdapter;
        private final TypeAdapter<String> nameAdapter;
        private final TypeAdapter<String> descriptionAdapter;
        /**
         * These values are used when a key is missing or null in the input. Reference defaults are
         * stored as given, and the same instance is passed to the constructor on every read that
         * lacks that key.
         */
        private String defaultId = null;
        private int defaultVip_level = 0;
        private int defaultCoin_amount = 0;
        private String defaultIcon = null;
        private String defaultBanner = null;
        private String defaultColor = null;
        private String defaultName = null;
        private String defaultDescription = null;

        public GsonTypeAdapter(Gson gson) {
            // Each delegate is fetched once here, not per read. Properties of the same type get
            // their own field but come from the same gson lookup, so a String or Integer adapter
            // registered on gson applies to all of them.
            this.idAdapter = gson.getAdapter(String.class);
            this.vip_levelAdapter = gson.getAdapter(Integer.class);
            this.coin_amountAdapter = gson.getAdapter(Integer.class);
            this.iconAdapter = gson.getAdapter(String.class);
            this.bannerAdapter = gson.getAdapter(String.class);
            this.colorAdapter = gson.getAdapter(String.class);
            this.nameAdapter = gson.getAdapter(String.class);
            this.descriptionAdapter = gson.getAdapter(String.class);
        }

        /**
         * Affects only reads that start after this call; objects already read keep the value they
         * were built with.
         */
        public GsonTypeAdapter setDefaultId(String defaultId) {
            this.defaultId = defaultId;
            return this;
        }

        public GsonTypeAdapter setDefaultVip_level(int defaultVip_level) {
            this.defaultVip_level = defaultVip_level;
            return this;
        }

        public GsonTypeAdapter setDefaultCoin_amount(int defaultCoin_amount) {
            this.defaultCoin_amount = defaultCoin_amount;
            return this;
        }

        public GsonTypeAdapter setDefaultIcon(String defaultIcon) {
            this.defaultIcon = defaultIcon;
            return this;
        }

        public GsonTypeAdapter setDefaultBanner(String defaultBanner) {
            this.defaultBanner = defaultBanner;
            return this;
        }

        public GsonTypeAdapter setDefaultColor(String defaultColor) {
            this.defaultColor = defaultColor;
            return this;
        }

        public GsonTypeAdapter setDefaultName(String defaultName) {
            this.defaultName = defaultName;
            return this;
        }

        public GsonTypeAdapter setDefaultDescription(String defaultDescription) {
            this.defaultDescription = defaultDescription;
            return this;
        }

        @Override
        public void write(JsonWriter jsonWriter, FeedFrame object) throws IOException {
            // A null FeedFrame is written as a bare JSON null rather than as an object.
            if (object == null) {
                jsonWriter.nullValue();
                return;
            }
            jsonWriter.beginObject();
            jsonWriter.name("id");
            // A null string goes through the delegate as a null value. Whether its key then shows
            // in the output depends on the JsonWriter's serializeNulls setting.
            idAdapter.write(jsonWriter, object.id());
            jsonWriter.name("vip_level");
            vip_levelAdapter.write(jsonWriter, object.vip_level());
            jsonWriter.name("coin_amount");
            coin_amountAdapter.write(jsonWriter, object.coin_amount());
            jsonWriter.name("icon");
            iconAdapter.write(jsonWriter, object.icon());
            jsonWriter.name("banner");
            bannerAdapter.write(jsonWriter, object.banner());
            jsonWriter.name("color");
            colorAdapter.write(jsonWriter, object.color());
            jsonWriter.name("name");
            nameAdapter.write(jsonWriter, object.name());
            jsonWriter.name("description");
            descriptionAdapter.write(jsonWriter, object.description());
            jsonWriter.endObject();
        }

        @Override
        public FeedFrame read(JsonReader jsonReader) throws IOException {
            // A JSON null where the object should be yields null, not a FeedFrame filled with
            // defaults.
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            jsonReader.beginObject();
            String id = this.defaultId;
            int vip_level = this.defaultVip_level;
            int coin_amount = this.defaultCoin_amount;
            String icon = this.defaultIcon;
            String banner = this.defaultBanner;
            String color = this.defaultColor;
            String name = this.defaultName;
            String description = this.defaultDescription;
            while (jsonReader.hasNext()) {
                String _name = jsonReader.nextName();
                // A null value leaves the property at its default; for example, {"vip_level":null}
                // keeps defaultVip_level, which is 0 unless set. It also keeps null from reaching
                // the Integer unboxing below.
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.nextNull();
                    continue;
                }
                // Keys match exactly and case-sensitively. A repeated key is read again and
                // overwrites the earlier value, so the last one wins.
                switch (_name) {
                    case "id": {
                        id = idAdapter.read(jsonReader);
                        break;
                    }
                    case "vip_level": {
                        vip_level = vip_levelAdapter.read(jsonReader);
                        break;
                    }
                    case "coin_amount": {
                        coin_amount = coin_amountAdapter.read(jsonReader);
                        break;
                    }
                    case "icon": {
                        icon = iconAdapter.read(jsonReader);
                        break;
                    }
                    case "banner": {
                        banner = bannerAdapter.read(jsonReader);
                        break;
                    }
                    case "color": {
                        color = colorAdapter.read(jsonReader);
                        break;
                    }
                    case "name": {
                        name = nameAdapter.read(jsonReader);
                        break;
                    }
                    case "description": {
                        description = descriptionAdapter.read(jsonReader);
                        break;
                    }
                    default: {
                        // Consumes the whole value of an unknown key, nested objects or arrays
                        // included, so the reader stays aligned on the next name.
                        jsonReader.skipValue();
                    }
                }
            }
            jsonReader.endObject();
            // Arguments must follow the constructor's parameter order exactly. Several of them are
            // Strings, so swapping two would still compile but mix up the properties.
            return new AutoValue_FeedFrame(id, vip_level, coin_amount, icon, banner, color, name, description);
        }
    }
}
