/*
 * Provides the concrete IMRecord and a Gson adapter for it. The adapter fetches one TypeAdapter
 * per property from the Gson instance when it is built. It writes an IMRecord as a JSON object
 * with all thirteen keys in declaration order, and reads one back by starting each property at a
 * configurable default and replacing it only when its key carries a non-null value. Defaults are
 * mutable adapter state, so setDefault calls must come before the reads they should affect.
 */
package com.dalvebex.model.statistic.types;

import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_IMRecord extends $AutoValue_IMRecord {

    AutoValue_IMRecord(
            @Nullable String action,
            long to_uid,
            @Nullable String refer,
            @Nullable Long group_id,
            @Nullable Integer duration,
            @Nullable Integer message_type,
            @Nullable Integer direction,
            @Nullable Integer type_index,
            @Nullable String value,
            @Nullable Integer gift_id,
            @Nullable String gift_name,
            @Nullable String gift_from,
            @Nullable Long uid) {
        // Passes all thirteen values to the field-holding superclass in declaration order;
        // parameters of the same type, such as gift_name and gift_from, would still compile if
        // swapped, so the order must be kept.
        super(action, to_uid, refer, group_id, duration, message_type, direction, type_index, value, gift_id, gift_name, gift_from, uid);
    }

    /**
     * Reads and writes IMRecord as a JSON object keyed by its property names. Unknown keys and
     * JSON nulls are skipped, so a missing or null key keeps its default.
     */
    public static final class GsonTypeAdapter extends TypeAdapter<IMRecord> {
        /**
         * Property adapters are looked up once here and reused for every read and write; Long and
         * Integer adapters carry the numeric properties, String ones the text.
         */
        private final TypeAdapter<String> actionAdapter;
        private final TypeAdapter<Long> to_uidAdapter;
        private final TypeAdapter<String> referAdapter;
        private final TypeAdapter<Long> group_idAdapter;
        private final TypeAdapter<Integer> durationAdapter;
        private final TypeAdapter<Integer> message_typeAdapter;
        private final TypeAdapter<Integer> directionAdapter;
        private final TypeAdapter<Integer> type_indexAdapter;
        private final TypeAdapter<String> valueAdapter;
        private final TypeAdapter<Integer> gift_idAdapter;
        private final TypeAdapter<String> gift_nameAdapter;
        private final TypeAdapter<String> gift_fromAdapter;
        private final TypeAdapter<Long> uidAdapter;
        /**
         * Read-time defaults; all start as null except to_uid, whose primitive type needs a number
         * and starts at 0.
         */
        private String defaultAction = null;
        private long defaultTo_uid = 0L;
        private String defaultRefer = null;
        private Long defaultGroup_id = null;
        private Integer defaultDuration = null;
        private Integer defaultMessage_type = null;
        private Integer defaultDirection = null;
        private Integer defaultType_index = null;
        private String defaultValue = null;
        private Integer defaultGift_id = null;
        private String defaultGift_name = null;
        private String defaultGift_from = null;
        private Long defaultUid = null;

        /**
         * Takes a Gson instance so that each property is handled by whatever adapter that Gson has
         * registered for its type.
         */
        public GsonTypeAdapter(Gson gson) {
            this.actionAdapter = gson.getAdapter(String.class);
            this.to_uidAdapter = gson.getAdapter(Long.class);
            this.referAdapter = gson.getAdapter(String.class);
            this.group_idAdapter = gson.getAdapter(Long.class);
            this.durationAdapter = gson.getAdapter(Integer.class);
            this.message_typeAdapter = gson.getAdapter(Integer.class);
            this.directionAdapter = gson.getAdapter(Integer.class);
            this.type_indexAdapter = gson.getAdapter(Integer.class);
            this.valueAdapter = gson.getAdapter(String.class);
            this.gift_idAdapter = gson.getAdapter(Integer.class);
            this.gift_nameAdapter = gson.getAdapter(String.class);
            this.gift_fromAdapter = gson.getAdapter(String.class);
            this.uidAdapter = gson.getAdapter(Long.class);
        }

        /**
         * Each setter returns the adapter itself, so defaults can be chained right after
         * construction, for example new
         * GsonTypeAdapter(gson).setDefaultAction(a).setDefaultUid(u).
         */
        public GsonTypeAdapter setDefaultAction(String defaultAction) {
            this.defaultAction = defaultAction;
            return this;
        }

        public GsonTypeAdapter setDefaultTo_uid(long defaultTo_uid) {
            this.defaultTo_uid = defaultTo_uid;
            return this;
        }

        public GsonTypeAdapter setDefaultRefer(String defaultRefer) {
            this.defaultRefer = defaultRefer;
            return this;
        }

        public GsonTypeAdapter setDefaultGroup_id(Long defaultGroup_id) {
            this.defaultGroup_id = defaultGroup_id;
            return this;
        }

        public GsonTypeAdapter setDefaultDuration(Integer defaultDuration) {
            this.defaultDuration = defaultDuration;
            return this;
        }

        public GsonTypeAdapter setDefaultMessage_type(Integer defaultMessage_type) {
            this.defaultMessage_type = defaultMessage_type;
            return this;
        }

        public GsonTypeAdapter setDefaultDirection(Integer defaultDirection) {
            this.defaultDirection = defaultDirection;
            return this;
        }

        public GsonTypeAdapter setDefaultType_index(Integer defaultType_index) {
            this.defaultType_index = defaultType_index;
            return this;
        }

        public GsonTypeAdapter setDefaultValue(String defaultValue) {
            this.defaultValue = defaultValue;
            return this;
        }

        public GsonTypeAdapter setDefaultGift_id(Integer defaultGift_id) {
            this.defaultGift_id = defaultGift_id;
            return this;
        }

        public GsonTypeAdapter setDefaultGift_name(String defaultGift_name) {
            this.defaultGift_name = defaultGift_name;
            return this;
        }

        public GsonTypeAdapter setDefaultGift_from(String defaultGift_from) {
            this.defaultGift_from = defaultGift_from;
            return this;
        }

        public GsonTypeAdapter setDefaultUid(Long defaultUid) {
            this.defaultUid = defaultUid;
            return this;
        }

        @Override
        public void write(JsonWriter jsonWriter, IMRecord object) throws IOException {
            // A null record becomes a JSON null.
            if (object == null) {
                jsonWriter.nullValue();
                return;
            }
            // Every property is written, null or not; the key strings here must match the case
            // labels in read or values will not survive a round trip.
            jsonWriter.beginObject();
            jsonWriter.name("action");
            actionAdapter.write(jsonWriter, object.action());
            jsonWriter.name("to_uid");
            // The primitive to_uid is boxed to Long for the adapter.
            to_uidAdapter.write(jsonWriter, object.to_uid());
            jsonWriter.name("refer");
            referAdapter.write(jsonWriter, object.refer());
            jsonWriter.name("group_id");
            group_idAdapter.write(jsonWriter, object.group_id());
            jsonWriter.name("duration");
            durationAdapter.write(jsonWriter, object.duration());
            jsonWriter.name("message_type");
            message_typeAdapter.write(jsonWriter, object.message_type());
            jsonWriter.name("direction");
            directionAdapter.write(jsonWriter, object.direction());
            jsonWriter.name("type_index");
            type_indexAdapter.write(jsonWriter, object.type_index());
            jsonWriter.name("value");
            valueAdapter.write(jsonWriter, object.value());
            jsonWriter.name("gift_id");
            gift_idAdapter.write(jsonWriter, object.gift_id());
            jsonWriter.name("gift_name");
            gift_nameAdapter.write(jsonWriter, object.gift_name());
            jsonWriter.name("gift_from");
            gift_fromAdapter.write(jsonWriter, object.gift_from());
            jsonWriter.name("uid");
            uidAdapter.write(jsonWriter, object.uid());
            jsonWriter.endObject();
        }

        @Override
        public IMRecord read(JsonReader jsonReader) throws IOException {
            // A JSON null in place of the object is consumed and read as a null record.
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            // beginObject throws if the next token is not an object start, so arrays or scalars
            // are rejected here.
            jsonReader.beginObject();
            // Locals start at the defaults so a key missing from the JSON still yields a value.
            String action = this.defaultAction;
            long to_uid = this.defaultTo_uid;
            String refer = this.defaultRefer;
            Long group_id = this.defaultGroup_id;
            Integer duration = this.defaultDuration;
            Integer message_type = this.defaultMessage_type;
            Integer direction = this.defaultDirection;
            Integer type_index = this.defaultType_index;
            String value = this.defaultValue;
            Integer gift_id = this.defaultGift_id;
            String gift_name = this.defaultGift_name;
            String gift_from = this.defaultGift_from;
            Long uid = this.defaultUid;
            while (jsonReader.hasNext()) {
                String _name = jsonReader.nextName();
                // JSON nulls are consumed and ignored, keeping the default; this also keeps a null
                // from being unboxed into the primitive to_uid.
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.nextNull();
                    continue;
                }
                // If a key repeats, the last non-null value wins because each case overwrites its
                // local.
                switch (_name) {
                    case "action":
                        action = actionAdapter.read(jsonReader);
                        break;
                    case "to_uid":
                        // A value the Long adapter cannot read, such as a number too large for a
                        // long, makes it throw, and the exception leaves read without building a
                        // record.
                        to_uid = to_uidAdapter.read(jsonReader);
                        break;
                    case "refer":
                        refer = referAdapter.read(jsonReader);
                        break;
                    case "group_id":
                        group_id = group_idAdapter.read(jsonReader);
                        break;
                    case "duration":
                        duration = durationAdapter.read(jsonReader);
                        break;
                    case "message_type":
                        message_type = message_typeAdapter.read(jsonReader);
                        break;
                    case "direction":
                        direction = directionAdapter.read(jsonReader);
                        break;
                    case "type_index":
                        type_index = type_indexAdapter.read(jsonReader);
                        break;
                    case "value":
                        value = valueAdapter.read(jsonReader);
                        break;
                    case "gift_id":
                        gift_id = gift_idAdapter.read(jsonReader);
                        break;
                    case "gift_name":
                        gift_name = gift_nameAdapter.read(jsonReader);
                        break;
                    case "gift_from":
                        gift_from = gift_fromAdapter.read(jsonReader);
                        break;
                    case "uid":
                        uid = uidAdapter.read(jsonReader);
                        break;
                    // Keys with no matching property have their whole value skipped, nested
                    // objects included, so extra fields do not break parsing.
                    default:
                        jsonReader.skipValue();
                }
            }
            // Consumes the closing brace so the enclosing reader is positioned after this object.
            jsonReader.endObject();
            // Builds the record from the locals, so every property is either read from the JSON or
            // its default.
            return new AutoValue_IMRecord(action, to_uid, refer, group_id, duration, message_type, direction, type_index, value, gift_id, gift_name, gift_from, uid);
        }
    }
}
