/*
 * Converts UserRelationInfo to and from a JSON object with the keys id, with_uid, tag and
 * remain_seconds, and passes the four property values up to its superclass constructor. The nested
 * adapter gets one delegate adapter per property from the Gson it is built with. write sends each
 * property through its delegate in a fixed key order. read fills locals seeded from per-property
 * defaults and then builds an AutoValue_UserRelationInfo from them. The setDefault methods change
 * only those seeds, so they affect reads made after them and never affect write.
 */
package com.dalvebex.model.user_info;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Adds the Gson adapter that reads and writes UserRelationInfo.
 */
abstract class $AutoValue_UserRelationInfo extends $$AutoValue_UserRelationInfo {

    $AutoValue_UserRelationInfo(
            String id,
            long with_uid,
            String tag,
            long remain_seconds) {
        super(id, with_uid, tag, remain_seconds);
    }

    /**
     * Reads and writes UserRelationInfo as a JSON object keyed by the property names. Unknown keys
     * are skipped; a missing key keeps its default.
     */
    public static final class GsonTypeAdapter extends TypeAdapter<UserRelationInfo> {
        /**
         * Delegates are fetched once in the constructor and reused by every read and write call on
         * this adapter, so neither method looks them up again.
         */
        private final TypeAdapter<String> idAdapter;
        private final TypeAdapter<Long> with_uidAdapter;
        private final TypeAdapter<String> tagAdapter;
        private final TypeAdapter<Long> remain_secondsAdapter;
        /**
         * Seeds for read: a key that is absent or holds JSON null leaves its property at these
         * values. With the initial values, a missing with_uid reads as 0 and a missing id reads as
         * null.
         */
        private String defaultId = null;
        private long defaultWith_uid = 0L;
        private String defaultTag = null;
        private long defaultRemain_seconds = 0L;

        public GsonTypeAdapter(Gson gson) {
            this.idAdapter = gson.getAdapter(String.class);
            this.with_uidAdapter = gson.getAdapter(Long.class);
            this.tagAdapter = gson.getAdapter(String.class);
            this.remain_secondsAdapter = gson.getAdapter(Long.class);
        }

        /**
         * Returns this so the setters can be chained, as in new
         * GsonTypeAdapter(gson).setDefaultTag("t").setDefaultRemain_seconds(60). The value lives
         * in a mutable field shared by all later reads on this adapter.
         */
        public GsonTypeAdapter setDefaultId(String defaultId) {
            this.defaultId = defaultId;
            return this;
        }

        public GsonTypeAdapter setDefaultWith_uid(long defaultWith_uid) {
            this.defaultWith_uid = defaultWith_uid;
            return this;
        }

        public GsonTypeAdapter setDefaultTag(String defaultTag) {
            this.defaultTag = defaultTag;
            return this;
        }

        public GsonTypeAdapter setDefaultRemain_seconds(long defaultRemain_seconds) {
            this.defaultRemain_seconds = defaultRemain_seconds;
            return this;
        }

        @Override
        public void write(JsonWriter jsonWriter, UserRelationInfo object) throws IOException {
            // A null object becomes a JSON null, not an empty object, and read turns that token
            // back into null.
            if (object == null) {
                jsonWriter.nullValue();
                return;
            }
            jsonWriter.beginObject();
            jsonWriter.name("id");
            idAdapter.write(jsonWriter, object.id());
            jsonWriter.name("with_uid");
            // The long accessors are boxed to Long here because the delegates take objects.
            with_uidAdapter.write(jsonWriter, object.with_uid());
            jsonWriter.name("tag");
            tagAdapter.write(jsonWriter, object.tag());
            jsonWriter.name("remain_seconds");
            remain_secondsAdapter.write(jsonWriter, object.remain_seconds());
            jsonWriter.endObject();
        }

        @Override
        public UserRelationInfo read(JsonReader jsonReader) throws IOException {
            // A top-level JSON null is consumed before returning, so the reader is left positioned
            // after it.
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            // If the next token is not an object, such as an array or a number, beginObject throws
            // IllegalStateException.
            jsonReader.beginObject();
            String id = this.defaultId;
            long with_uid = this.defaultWith_uid;
            String tag = this.defaultTag;
            long remain_seconds = this.defaultRemain_seconds;
            while (jsonReader.hasNext()) {
                String _name = jsonReader.nextName();
                // A null value is consumed before the switch, so the property keeps its seed. This
                // also stops a null Long from being unboxed into with_uid or remain_seconds, which
                // would throw NullPointerException. For example, {"with_uid":null,"tag":"t"} gives
                // with_uid 0 and tag "t".
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.nextNull();
                    continue;
                }
                // When a key appears more than once, each occurrence is read and the last value
                // wins.
                switch (_name) {
                    case "id":
                        id = idAdapter.read(jsonReader);
                        break;
                    case "with_uid":
                        with_uid = with_uidAdapter.read(jsonReader);
                        break;
                    case "tag":
                        tag = tagAdapter.read(jsonReader);
                        break;
                    case "remain_seconds":
                        remain_seconds = remain_secondsAdapter.read(jsonReader);
                        break;
                    // skipValue consumes the whole value, nested objects and arrays included, so
                    // an unknown key of any shape leaves the reader at the next name.
                    default:
                        jsonReader.skipValue();
                }
            }
            jsonReader.endObject();
            // endObject can succeed only after the loop has consumed every member; the result
            // takes the locals in constructor order.
            return new AutoValue_UserRelationInfo(id, with_uid, tag, remain_seconds);
        }
    }
}
