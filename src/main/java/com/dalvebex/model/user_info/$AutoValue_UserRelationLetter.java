/*
 * Converts UserRelationLetter to and from a JSON object with the keys id, days, name and icon_url,
 * and passes those four values to its superclass constructor. Each property has its own delegate
 * adapter, taken from the Gson given to the nested adapter's constructor. write sends each
 * property through its delegate under its key, in declaration order. read starts every property at
 * a configurable default, overwrites it from matching non-null members, and then constructs an
 * AutoValue_UserRelationLetter. The defaults are mutable fields of the adapter instance and act
 * only on reads made after they are set.
 */
package com.dalvebex.model.user_info;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Adds the Gson adapter that reads and writes UserRelationLetter.
 */
abstract class $AutoValue_UserRelationLetter extends $$AutoValue_UserRelationLetter {

    $AutoValue_UserRelationLetter(
            String id,
            int days,
            String name,
            String icon_url) {
        super(id, days, name, icon_url);
    }

    /**
     * Reads and writes UserRelationLetter as a JSON object keyed by the property names. Unknown keys
     * are skipped; a missing key keeps its default.
     */
    public static final class GsonTypeAdapter extends TypeAdapter<UserRelationLetter> {
        /**
         * Three of the delegates are String adapters and days uses the Integer adapter; each is
         * resolved once in the constructor.
         */
        private final TypeAdapter<String> idAdapter;
        private final TypeAdapter<Integer> daysAdapter;
        private final TypeAdapter<String> nameAdapter;
        private final TypeAdapter<String> icon_urlAdapter;
        private String defaultId = null;
        /**
         * days starts at 0 and the three strings start at null, so {} reads as a letter whose
         * properties are 0 or null.
         */
        private int defaultDays = 0;
        private String defaultName = null;
        private String defaultIcon_url = null;

        public GsonTypeAdapter(Gson gson) {
            this.idAdapter = gson.getAdapter(String.class);
            this.daysAdapter = gson.getAdapter(Integer.class);
            this.nameAdapter = gson.getAdapter(String.class);
            this.icon_urlAdapter = gson.getAdapter(String.class);
        }

        /**
         * Every setter returns this for chaining and replaces the seed for all later reads on this
         * adapter.
         */
        public GsonTypeAdapter setDefaultId(String defaultId) {
            this.defaultId = defaultId;
            return this;
        }

        public GsonTypeAdapter setDefaultDays(int defaultDays) {
            this.defaultDays = defaultDays;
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

        @Override
        public void write(JsonWriter jsonWriter, UserRelationLetter object) throws IOException {
            // Writes JSON null for a null letter so the round trip through read yields null again.
            if (object == null) {
                jsonWriter.nullValue();
                return;
            }
            jsonWriter.beginObject();
            jsonWriter.name("id");
            idAdapter.write(jsonWriter, object.id());
            jsonWriter.name("days");
            // The primitive int is boxed to Integer for the delegate.
            daysAdapter.write(jsonWriter, object.days());
            jsonWriter.name("name");
            nameAdapter.write(jsonWriter, object.name());
            jsonWriter.name("icon_url");
            icon_urlAdapter.write(jsonWriter, object.icon_url());
            jsonWriter.endObject();
        }

        @Override
        public UserRelationLetter read(JsonReader jsonReader) throws IOException {
            // A JSON null where the object should be is consumed and mapped to null.
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            jsonReader.beginObject();
            String id = this.defaultId;
            int days = this.defaultDays;
            String name = this.defaultName;
            String icon_url = this.defaultIcon_url;
            while (jsonReader.hasNext()) {
                String _name = jsonReader.nextName();
                // A member whose value is null is consumed and ignored, so days keeps its seed
                // instead of a null Integer being unboxed, which would throw. For example,
                // {"days":null,"name":"n"} gives days 0 and name "n".
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.nextNull();
                    continue;
                }
                // Keys are matched exactly and are case-sensitive, so "Days" falls to the default
                // branch. A repeated key overwrites the earlier value.
                switch (_name) {
                    case "id":
                        id = idAdapter.read(jsonReader);
                        break;
                    case "days":
                        days = daysAdapter.read(jsonReader);
                        break;
                    case "name":
                        name = nameAdapter.read(jsonReader);
                        break;
                    case "icon_url":
                        icon_url = icon_urlAdapter.read(jsonReader);
                        break;
                    default:
                        // An unrecognized key's value is skipped whatever its shape, keeping the
                        // reader aligned on the next name.
                        jsonReader.skipValue();
                }
            }
            jsonReader.endObject();
            // Built only after endObject has closed the object, with the values in constructor
            // order id, days, name, icon_url.
            return new AutoValue_UserRelationLetter(id, days, name, icon_url);
        }
    }
}
