/*
 * Converts RoomRewardData to and from a JSON object with the keys bag_id, bag_name, bag_icon_url,
 * zip_url and rewards. The constructor fetches one Gson adapter per key: four are String adapters,
 * and rewards is delegated to whatever adapter Gson has for RewardsData. read() starts from the
 * adapter's stored defaults, replaces each one from a present non-null key, skips unknown keys,
 * and builds AutoValue_RoomRewardData. write() emits all five keys in a fixed order.
 */
package com.dalvebex.tongzhuogame.ws.messages;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_RoomRewardData extends $AutoValue_RoomRewardData {

    AutoValue_RoomRewardData(
            String bag_id,
            String bag_name,
            String bag_icon_url,
            String zip_url,
            RewardsData rewards) {
        super(bag_id, bag_name, bag_icon_url, zip_url, rewards);
    }

    public static final class GsonTypeAdapter extends TypeAdapter<RoomRewardData> {
        private final TypeAdapter<String> bag_idAdapter;
        private final TypeAdapter<String> bag_nameAdapter;
        private final TypeAdapter<String> bag_icon_urlAdapter;
        private final TypeAdapter<String> zip_urlAdapter;
        private final TypeAdapter<RewardsData> rewardsAdapter;
        /**
         * Defaults stay null until a setter changes them, and they are copied into locals at the
         * start of each read() call.
         */
        private String defaultBag_id = null;
        private String defaultBag_name = null;
        private String defaultBag_icon_url = null;
        private String defaultZip_url = null;
        private RewardsData defaultRewards = null;

        public GsonTypeAdapter(Gson gson) {
            this.bag_idAdapter = gson.getAdapter(String.class);
            this.bag_nameAdapter = gson.getAdapter(String.class);
            this.bag_icon_urlAdapter = gson.getAdapter(String.class);
            this.zip_urlAdapter = gson.getAdapter(String.class);
            this.rewardsAdapter = gson.getAdapter(RewardsData.class);
        }

        /**
         * Each setter returns this so defaults can be chained, and the value stays in effect for
         * every later read().
         */
        public GsonTypeAdapter setDefaultBag_id(String defaultBag_id) {
            this.defaultBag_id = defaultBag_id;
            return this;
        }

        public GsonTypeAdapter setDefaultBag_name(String defaultBag_name) {
            this.defaultBag_name = defaultBag_name;
            return this;
        }

        public GsonTypeAdapter setDefaultBag_icon_url(String defaultBag_icon_url) {
            this.defaultBag_icon_url = defaultBag_icon_url;
            return this;
        }

        public GsonTypeAdapter setDefaultZip_url(String defaultZip_url) {
            this.defaultZip_url = defaultZip_url;
            return this;
        }

        public GsonTypeAdapter setDefaultRewards(RewardsData defaultRewards) {
            this.defaultRewards = defaultRewards;
            return this;
        }

        @Override
        public void write(JsonWriter jsonWriter, RoomRewardData object) throws IOException {
            // A null RoomRewardData is written as JSON null.
            if (object == null) {
                jsonWriter.nullValue();
                return;
            }
            // All five keys are written in the same order as the constructor's parameters.
            jsonWriter.beginObject();
            jsonWriter.name("bag_id");
            bag_idAdapter.write(jsonWriter, object.bag_id());
            jsonWriter.name("bag_name");
            bag_nameAdapter.write(jsonWriter, object.bag_name());
            jsonWriter.name("bag_icon_url");
            bag_icon_urlAdapter.write(jsonWriter, object.bag_icon_url());
            jsonWriter.name("zip_url");
            zip_urlAdapter.write(jsonWriter, object.zip_url());
            jsonWriter.name("rewards");
            rewardsAdapter.write(jsonWriter, object.rewards());
            jsonWriter.endObject();
        }

        @Override
        public RoomRewardData read(JsonReader jsonReader) throws IOException {
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            // beginObject throws if the value is not a JSON object.
            jsonReader.beginObject();
            String bag_id = this.defaultBag_id;
            String bag_name = this.defaultBag_name;
            String bag_icon_url = this.defaultBag_icon_url;
            String zip_url = this.defaultZip_url;
            RewardsData rewards = this.defaultRewards;
            while (jsonReader.hasNext()) {
                String _name = jsonReader.nextName();
                // A null value is consumed and skipped, so the field keeps its default. For
                // example, {"bag_id":"7","zip_url":null} yields bag_id "7" and zip_url equal to
                // the stored default.
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.nextNull();
                    continue;
                }
                switch (_name) {
                    case "bag_id":
                        bag_id = bag_idAdapter.read(jsonReader);
                        break;
                    case "bag_name":
                        bag_name = bag_nameAdapter.read(jsonReader);
                        break;
                    case "bag_icon_url":
                        bag_icon_url = bag_icon_urlAdapter.read(jsonReader);
                        break;
                    case "zip_url":
                        zip_url = zip_urlAdapter.read(jsonReader);
                        break;
                    case "rewards":
                        // The nested rewards value is parsed entirely by the RewardsData adapter,
                        // which must leave the reader just after that value so the loop can read
                        // the next name.
                        rewards = rewardsAdapter.read(jsonReader);
                        break;
                    default:
                        // Skips the whole value of an unknown key, so extra keys do not stop
                        // parsing.
                        jsonReader.skipValue();
                }
            }
            jsonReader.endObject();
            // Four String parameters sit side by side, so swapping any of them in this call would
            // still compile and would mix up the fields.
            return new AutoValue_RoomRewardData(bag_id, bag_name, bag_icon_url, zip_url, rewards);
        }
    }
}
