/*
 * Passes UserExtraInfo's uid and nullable remark up to the parent and supplies the JSON codec for
 * them. GsonTypeAdapter takes one child adapter per property from a single Gson instance. Each
 * read starts from adjustable defaults and builds AutoValue_UserExtraInfo from whatever keys the
 * object holds, while write emits both keys, uid first.
 */
package com.dalvebex.model.user_info.types;

import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Adds the Gson adapter that reads and writes UserExtraInfo.
 */
abstract class $AutoValue_UserExtraInfo extends $$AutoValue_UserExtraInfo {

    $AutoValue_UserExtraInfo(
            long uid,
            @Nullable String remark) {
        super(uid, remark);
    }

    /**
     * Reads and writes UserExtraInfo as a JSON object keyed by the property names. Unknown keys
     * are skipped; a missing key keeps its default.
     */
    public static final class GsonTypeAdapter extends TypeAdapter<UserExtraInfo> {
        private final TypeAdapter<Long> uidAdapter;
        private final TypeAdapter<String> remarkAdapter;
        private long defaultUid = 0L;
        private String defaultRemark = null;

        /**
         * Looks up both child adapters once, so the Gson passed in decides how the Long and the
         * String are read and written.
         */
        public GsonTypeAdapter(Gson gson) {
            this.uidAdapter = gson.getAdapter(Long.class);
            this.remarkAdapter = gson.getAdapter(String.class);
        }

        /**
         * The default setters return this, so calls can be chained. They change only reads made
         * after the call; the value set here fills any key that is absent or null.
         */
        public GsonTypeAdapter setDefaultUid(long defaultUid) {
            this.defaultUid = defaultUid;
            return this;
        }

        public GsonTypeAdapter setDefaultRemark(String defaultRemark) {
            this.defaultRemark = defaultRemark;
            return this;
        }

        @Override
        public void write(JsonWriter jsonWriter, UserExtraInfo object) throws IOException {
            if (object == null) {
                jsonWriter.nullValue();
                return;
            }
            jsonWriter.beginObject();
            jsonWriter.name("uid");
            uidAdapter.write(jsonWriter, object.uid());
            jsonWriter.name("remark");
            remarkAdapter.write(jsonWriter, object.remark());
            jsonWriter.endObject();
        }

        @Override
        public UserExtraInfo read(JsonReader jsonReader) throws IOException {
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            jsonReader.beginObject();
            long uid = this.defaultUid;
            String remark = this.defaultRemark;
            while (jsonReader.hasNext()) {
                String _name = jsonReader.nextName();
                // An explicit null is consumed and ignored, so the default stands. Without this
                // step, reading null for uid would unbox a null Long into a long and throw.
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.nextNull();
                    continue;
                }
                // If a key repeats, the last value wins; {"uid":1,"uid":2} reads uid 2.
                switch (_name) {
                    case "uid":
                        uid = uidAdapter.read(jsonReader);
                        break;
                    case "remark":
                        remark = remarkAdapter.read(jsonReader);
                        break;
                    default:
                        // skipValue consumes the whole value, nested objects and arrays included,
                        // which leaves the reader at the next name.
                        jsonReader.skipValue();
                }
            }
            jsonReader.endObject();
            return new AutoValue_UserExtraInfo(uid, remark);
        }
    }
}
