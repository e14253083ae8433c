/*
 * Converts a song snatch result, the user who snatched and the song name, both nullable, to and
 * from a JSON object with Gson. The snatch_user value goes through the adapter the supplied Gson
 * resolves for BasicUser, and song_name goes through the String adapter. GsonTypeAdapter keeps
 * defaults that seed read, and the chained setters change them before parsing. write emits
 * snatch_user then song_name, and read takes keys in any order and drops unknown ones.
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

final class AutoValue_PartySongSnatchResult extends $AutoValue_PartySongSnatchResult {

    AutoValue_PartySongSnatchResult(
            @Nullable BasicUser snatch_user,
            @Nullable String song_name) {
        super(snatch_user, song_name);
    }

    public static final class GsonTypeAdapter extends TypeAdapter<PartySongSnatchResult> {
        private final TypeAdapter<BasicUser> snatch_userAdapter;
        private final TypeAdapter<String> song_nameAdapter;
        /**
         * Both defaults are null, so an empty object {} reads as a result with no user and no song
         * name.
         */
        private BasicUser defaultSnatch_user = null;
        private String defaultSong_name = null;

        public GsonTypeAdapter(Gson gson) {
            // The BasicUser adapter comes from this Gson, so any adapter registered there for
            // BasicUser also shapes the nested user object here.
            this.snatch_userAdapter = gson.getAdapter(BasicUser.class);
            this.song_nameAdapter = gson.getAdapter(String.class);
        }

        public GsonTypeAdapter setDefaultSnatch_user(BasicUser defaultSnatch_user) {
            this.defaultSnatch_user = defaultSnatch_user;
            return this;
        }

        public GsonTypeAdapter setDefaultSong_name(String defaultSong_name) {
            this.defaultSong_name = defaultSong_name;
            return this;
        }

        @Override
        public void write(JsonWriter jsonWriter, PartySongSnatchResult object) throws IOException {
            // A null result is written as JSON null, matching the null read returns for a null
            // token.
            if (object == null) {
                jsonWriter.nullValue();
                return;
            }
            jsonWriter.beginObject();
            jsonWriter.name("snatch_user");
            // A null snatch_user or song_name is still handed to its adapter; whether a null shows
            // in the output depends on that adapter and the writer's settings.
            snatch_userAdapter.write(jsonWriter, object.snatch_user());
            jsonWriter.name("song_name");
            song_nameAdapter.write(jsonWriter, object.song_name());
            jsonWriter.endObject();
        }

        @Override
        public PartySongSnatchResult read(JsonReader jsonReader) throws IOException {
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            jsonReader.beginObject();
            BasicUser snatch_user = this.defaultSnatch_user;
            String song_name = this.defaultSong_name;
            while (jsonReader.hasNext()) {
                String _name = jsonReader.nextName();
                // A JSON null is consumed and ignored, so the field keeps its default instead of
                // being set from the null.
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.nextNull();
                    continue;
                }
                switch (_name) {
                    case "snatch_user": {
                        // The BasicUser adapter reads the entire nested object before the loop
                        // asks for the next key.
                        snatch_user = snatch_userAdapter.read(jsonReader);
                        break;
                    }
                    case "song_name": {
                        song_name = song_nameAdapter.read(jsonReader);
                        break;
                    }
                    default: {
                        // Keys other than the two known ones are skipped with their whole value.
                        jsonReader.skipValue();
                    }
                }
            }
            jsonReader.endObject();
            return new AutoValue_PartySongSnatchResult(snatch_user, song_name);
        }
    }
}
