/*
 * Converts a seat entry between JSON and objects with Gson. The entry holds a string id, two int
 * codes, an optional Long uid and an optional nested BasicUser. The nested user is delegated to
 * whatever adapter Gson supplies for BasicUser, so its JSON shape is set there and not here. Reads
 * start from per-adapter defaults, take only keys that are present and non-null, and skip
 * everything else. Writes always emit the five keys in one fixed order.
 */
package com.dalvebex.model.game_live;

import android.support.annotation.Nullable;

import com.dalvebex.model.user_info.types.BasicUser;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Abstract layer that forwards the five constructor values to its superclass unchanged.
 */
abstract class $AutoValue_SeatInfo extends $$AutoValue_SeatInfo {

    $AutoValue_SeatInfo(
            String seat_id,
            int status,
            @Nullable Long uid,
            @Nullable BasicUser user,
            int voice_status) {
        super(seat_id, status, uid, user, voice_status);
    }

    public static final class GsonTypeAdapter extends TypeAdapter<SeatInfo> {
        private final TypeAdapter<String> seat_idAdapter;
        private final TypeAdapter<Integer> statusAdapter;
        private final TypeAdapter<Long> uidAdapter;
        private final TypeAdapter<BasicUser> userAdapter;
        private final TypeAdapter<Integer> voice_statusAdapter;
        /**
         * Fallbacks for read. The strings and objects start as null and the two ints as 0, so an
         * empty object {} yields status 0, voice_status 0 and null seat_id, uid and user.
         */
        private String defaultSeat_id = null;
        private int defaultStatus = 0;
        private Long defaultUid = null;
        private BasicUser defaultUser = null;
        private int defaultVoice_status = 0;

        public GsonTypeAdapter(Gson gson) {
            this.seat_idAdapter = gson.getAdapter(String.class);
            this.statusAdapter = gson.getAdapter(Integer.class);
            this.uidAdapter = gson.getAdapter(Long.class);
            // The BasicUser adapter is obtained from the same Gson instance, so any adapter
            // registered there for BasicUser also governs the nested "user" object.
            this.userAdapter = gson.getAdapter(BasicUser.class);
            this.voice_statusAdapter = gson.getAdapter(Integer.class);
        }

        public GsonTypeAdapter setDefaultSeat_id(String defaultSeat_id) {
            this.defaultSeat_id = defaultSeat_id;
            return this;
        }

        public GsonTypeAdapter setDefaultStatus(int defaultStatus) {
            this.defaultStatus = defaultStatus;
            return this;
        }

        public GsonTypeAdapter setDefaultUid(Long defaultUid) {
            this.defaultUid = defaultUid;
            return this;
        }

        public GsonTypeAdapter setDefaultUser(BasicUser defaultUser) {
            this.defaultUser = defaultUser;
            return this;
        }

        public GsonTypeAdapter setDefaultVoice_status(int defaultVoice_status) {
            this.defaultVoice_status = defaultVoice_status;
            return this;
        }

        @Override
        public void write(JsonWriter jsonWriter, SeatInfo object) throws IOException {
            if (object == null) {
                jsonWriter.nullValue();
                return;
            }
            jsonWriter.beginObject();
            jsonWriter.name("seat_id");
            seat_idAdapter.write(jsonWriter, object.seat_id());
            jsonWriter.name("status");
            // status() is an int that is boxed to Integer for the adapter.
            statusAdapter.write(jsonWriter, object.status());
            jsonWriter.name("uid");
            uidAdapter.write(jsonWriter, object.uid());
            jsonWriter.name("user");
            userAdapter.write(jsonWriter, object.user());
            jsonWriter.name("voice_status");
            voice_statusAdapter.write(jsonWriter, object.voice_status());
            jsonWriter.endObject();
        }

        @Override
        public SeatInfo read(JsonReader jsonReader) throws IOException {
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            jsonReader.beginObject();
            String seat_id = this.defaultSeat_id;
            int status = this.defaultStatus;
            // uid stays a boxed Long, so an absent key leaves it null unless a default was set,
            // unlike the int fields, which fall back to 0.
            Long uid = this.defaultUid;
            BasicUser user = this.defaultUser;
            int voice_status = this.defaultVoice_status;
            while (jsonReader.hasNext()) {
                String _name = jsonReader.nextName();
                // A key whose value is JSON null is consumed and ignored, so {"user":null} keeps
                // the default user rather than forcing null.
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.nextNull();
                    continue;
                }
                switch (_name) {
                    case "seat_id": {
                        seat_id = seat_idAdapter.read(jsonReader);
                        break;
                    }
                    case "status": {
                        // The Integer that is read is unboxed into the int local; nulls never
                        // reach this point because of the check above.
                        status = statusAdapter.read(jsonReader);
                        break;
                    }
                    case "uid": {
                        uid = uidAdapter.read(jsonReader);
                        break;
                    }
                    case "user": {
                        user = userAdapter.read(jsonReader);
                        break;
                    }
                    case "voice_status": {
                        voice_status = voice_statusAdapter.read(jsonReader);
                        break;
                    }
                    default: {
                        // Unknown keys are skipped together with their whole value.
                        jsonReader.skipValue();
                    }
                }
            }
            jsonReader.endObject();
            return new AutoValue_SeatInfo(seat_id, status, uid, user, voice_status);
        }
    }
}
