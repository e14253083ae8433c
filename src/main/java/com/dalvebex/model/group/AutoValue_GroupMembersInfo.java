/*
 * Gives GroupMembersInfo its concrete value class and a Gson adapter that turns it to and from
 * JSON. The constructor passes the nullable uid list up to the parent class, which holds it. The
 * adapter writes that list under the key "uids" through a list adapter taken from Gson, reads it
 * back the same way, and builds a new instance once the object ends. A list set through
 * setDefaultUids is what read uses for uids when the key is absent or null.
 */
package com.dalvebex.model.group;

import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.List;

final class AutoValue_GroupMembersInfo extends $AutoValue_GroupMembersInfo {

    AutoValue_GroupMembersInfo(
            @Nullable List<GroupMemberUid> uids) {
        super(uids);
    }

    /**
     * Reads and writes GroupMembersInfo as a JSON object keyed by its property names. Unknown keys and
     * JSON nulls are skipped, so a missing or null key keeps its default.
     */
    public static final class GsonTypeAdapter extends TypeAdapter<GroupMembersInfo> {
        /**
         * Obtained from Gson once, at construction, for the full generic list type, so each
         * element goes through whatever adapter Gson holds for GroupMemberUid.
         */
        private final TypeAdapter<List<GroupMemberUid>> uidsAdapter;
        /**
         * Null unless setDefaultUids is called; read hands this same list object to every instance
         * that gets no uids value.
         */
        private List<GroupMemberUid> defaultUids = null;

        public GsonTypeAdapter(Gson gson) {
            this.uidsAdapter = gson.getAdapter(new TypeToken<List<GroupMemberUid>>() {});
        }

        /**
         * Returns this so the call can chain after the constructor; it affects only reads that
         * start after it.
         */
        public GsonTypeAdapter setDefaultUids(List<GroupMemberUid> defaultUids) {
            this.defaultUids = defaultUids;
            return this;
        }

        @Override
        public void write(JsonWriter jsonWriter, GroupMembersInfo object) throws IOException {
            if (object == null) {
                jsonWriter.nullValue();
                return;
            }
            jsonWriter.beginObject();
            jsonWriter.name("uids");
            // uids() may be null, in which case the list adapter receives null.
            uidsAdapter.write(jsonWriter, object.uids());
            jsonWriter.endObject();
        }

        @Override
        public GroupMembersInfo read(JsonReader jsonReader) throws IOException {
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            jsonReader.beginObject();
            List<GroupMemberUid> uids = this.defaultUids;
            while (jsonReader.hasNext()) {
                String _name = jsonReader.nextName();
                // nextNull has to consume the value here, or the next nextName call would meet a
                // value where it expects a name.
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.nextNull();
                    continue;
                }
                switch (_name) {
                    case "uids":
                        uids = uidsAdapter.read(jsonReader);
                        break;
                    default:
                        // skipValue consumes a whole value, nested objects and arrays included, so
                        // an unknown key does not derail the loop.
                        jsonReader.skipValue();
                }
            }
            jsonReader.endObject();
            return new AutoValue_GroupMembersInfo(uids);
        }
    }
}
