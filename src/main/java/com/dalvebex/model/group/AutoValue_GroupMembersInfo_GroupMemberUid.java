/*
 * Gives GroupMemberUid its concrete value class and a Gson adapter for the JSON form {"uid": n}.
 * The constructor hands the single long to the parent class. write emits that one-key object. read
 * starts uid from defaultUid and overwrites it only when the key holds a non-null value.
 */
package com.dalvebex.model.group;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_GroupMembersInfo_GroupMemberUid extends $AutoValue_GroupMembersInfo_GroupMemberUid {

    AutoValue_GroupMembersInfo_GroupMemberUid(
            long uid) {
        super(uid);
    }

    /**
     * Reads and writes GroupMemberUid as a JSON object keyed by its property names. Unknown keys and
     * JSON nulls are skipped, so a missing or null key keeps its default.
     */
    public static final class GsonTypeAdapter extends TypeAdapter<GroupMembersInfo.GroupMemberUid> {
        /**
         * A boxed Long adapter: write boxes uid(), and read's result is unboxed into the primitive
         * local.
         */
        private final TypeAdapter<Long> uidAdapter;
        /**
         * Zero unless changed, so an empty object {} or {"uid":null} reads as uid 0.
         */
        private long defaultUid = 0L;

        public GsonTypeAdapter(Gson gson) {
            this.uidAdapter = gson.getAdapter(Long.class);
        }

        public GsonTypeAdapter setDefaultUid(long defaultUid) {
            this.defaultUid = defaultUid;
            return this;
        }

        @Override
        public void write(JsonWriter jsonWriter, GroupMembersInfo.GroupMemberUid object) throws IOException {
            if (object == null) {
                jsonWriter.nullValue();
                return;
            }
            jsonWriter.beginObject();
            jsonWriter.name("uid");
            uidAdapter.write(jsonWriter, object.uid());
            jsonWriter.endObject();
        }

        @Override
        public GroupMembersInfo.GroupMemberUid read(JsonReader jsonReader) throws IOException {
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            jsonReader.beginObject();
            // Stays at the default when the object has no usable "uid"; a repeated "uid" key keeps
            // the last value.
            long uid = this.defaultUid;
            while (jsonReader.hasNext()) {
                String _name = jsonReader.nextName();
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.nextNull();
                    continue;
                }
                switch (_name) {
                    case "uid":
                        // Unboxing here cannot meet null, because a JSON null was already consumed
                        // and skipped above.
                        uid = uidAdapter.read(jsonReader);
                        break;
                    default:
                        jsonReader.skipValue();
                }
            }
            jsonReader.endObject();
            return new AutoValue_GroupMembersInfo_GroupMemberUid(uid);
        }
    }
}
