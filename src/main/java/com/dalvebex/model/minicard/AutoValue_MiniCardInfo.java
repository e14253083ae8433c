/*
 * Concrete mini card plus a Gson adapter that maps it to a six-key JSON object and back. The
 * adapter pulls one delegate per property from Gson when it is constructed. This includes a list
 * adapter for games built from a TypeToken, so each element goes through Gson's GameInfo adapter.
 * write emits uid, username, avatar_url, gender, signature and games in that order. read starts
 * from the per-adapter defaults and overwrites each property whose key arrives non-null, and the
 * setDefault methods change shared adapter state for every later read.
 */
package com.dalvebex.model.minicard;

import android.support.annotation.Nullable;

import com.dalvebex.model.game.GameInfo;
import com.dalvebex.model.user_info.types.UserInfoModel;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.List;

final class AutoValue_MiniCardInfo extends $AutoValue_MiniCardInfo {

    /**
     * Passes all six values to the parent, which stores them without checks, so every reference
     * may be null.
     */
    AutoValue_MiniCardInfo(
            long uid,
            @Nullable String username,
            @Nullable String avatar_url,
            int gender,
            @Nullable String signature,
            @Nullable List<GameInfo> games) {
        super(uid, username, avatar_url, gender, signature, games);
    }

    /**
     * Reads and writes MiniCardInfo as a JSON object keyed by its property names. Unknown keys and
     * JSON nulls are skipped, so a missing or null key keeps its default.
     */
    public static final class GsonTypeAdapter extends TypeAdapter<MiniCardInfo> {
        private final TypeAdapter<Long> uidAdapter;
        private final TypeAdapter<String> usernameAdapter;
        private final TypeAdapter<String> avatar_urlAdapter;
        private final TypeAdapter<Integer> genderAdapter;
        private final TypeAdapter<String> signatureAdapter;
        /**
         * The anonymous TypeToken subclass keeps the List<GameInfo> element type at runtime, which
         * Gson needs to choose the element adapter; List.class alone would lose it.
         */
        private final TypeAdapter<List<GameInfo>> gamesAdapter;
        private long defaultUid = 0L;
        private String defaultUsername = null;
        private String defaultAvatar_url = null;
        private int defaultGender = 0;
        private String defaultSignature = null;
        /**
         * When the key is absent, every read returns this same list object, so a list set here is
         * shared by all the records produced.
         */
        private List<GameInfo> defaultGames = null;

        /**
         * Delegates are resolved once here and reused for every read and write.
         */
        public GsonTypeAdapter(Gson gson) {
            this.uidAdapter = gson.getAdapter(Long.class);
            this.usernameAdapter = gson.getAdapter(String.class);
            this.avatar_urlAdapter = gson.getAdapter(String.class);
            this.genderAdapter = gson.getAdapter(Integer.class);
            this.signatureAdapter = gson.getAdapter(String.class);
            this.gamesAdapter = gson.getAdapter(new TypeToken<List<GameInfo>>() {});
        }

        public GsonTypeAdapter setDefaultUid(long defaultUid) {
            this.defaultUid = defaultUid;
            return this;
        }

        public GsonTypeAdapter setDefaultUsername(String defaultUsername) {
            this.defaultUsername = defaultUsername;
            return this;
        }

        public GsonTypeAdapter setDefaultAvatar_url(String defaultAvatar_url) {
            this.defaultAvatar_url = defaultAvatar_url;
            return this;
        }

        public GsonTypeAdapter setDefaultGender(int defaultGender) {
            this.defaultGender = defaultGender;
            return this;
        }

        public GsonTypeAdapter setDefaultSignature(String defaultSignature) {
            this.defaultSignature = defaultSignature;
            return this;
        }

        public GsonTypeAdapter setDefaultGames(List<GameInfo> defaultGames) {
            this.defaultGames = defaultGames;
            return this;
        }

        @Override
        public void write(JsonWriter jsonWriter, MiniCardInfo object) throws IOException {
            // A null card is written as JSON null rather than as an empty object.
            if (object == null) {
                jsonWriter.nullValue();
                return;
            }
            jsonWriter.beginObject();
            jsonWriter.name("uid");
            uidAdapter.write(jsonWriter, object.uid());
            jsonWriter.name("username");
            usernameAdapter.write(jsonWriter, object.username());
            jsonWriter.name("avatar_url");
            avatar_urlAdapter.write(jsonWriter, object.avatar_url());
            jsonWriter.name("gender");
            genderAdapter.write(jsonWriter, object.gender());
            jsonWriter.name("signature");
            signatureAdapter.write(jsonWriter, object.signature());
            jsonWriter.name("games");
            // games goes through the list adapter and becomes a JSON array of GameInfo objects.
            gamesAdapter.write(jsonWriter, object.games());
            jsonWriter.endObject();
        }

        @Override
        public MiniCardInfo read(JsonReader jsonReader) throws IOException {
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            jsonReader.beginObject();
            // Example: {"uid":42,"gender":2,"games":[]} gives uid 42, gender 2 and an empty games
            // list; username, avatar_url and signature keep their defaults.
            long uid = this.defaultUid;
            String username = this.defaultUsername;
            String avatar_url = this.defaultAvatar_url;
            int gender = this.defaultGender;
            String signature = this.defaultSignature;
            List<GameInfo> games = this.defaultGames;
            while (jsonReader.hasNext()) {
                String _name = jsonReader.nextName();
                // Skipping a JSON null here also protects the long and int locals: a null uid or
                // gender never reaches unboxing and leaves the default in place.
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.nextNull();
                    continue;
                }
                switch (_name) {
                    case "uid":
                        uid = uidAdapter.read(jsonReader);
                        break;
                    case "username":
                        username = usernameAdapter.read(jsonReader);
                        break;
                    case "avatar_url":
                        avatar_url = avatar_urlAdapter.read(jsonReader);
                        break;
                    case "gender":
                        gender = genderAdapter.read(jsonReader);
                        break;
                    case "signature":
                        signature = signatureAdapter.read(jsonReader);
                        break;
                    case "games":
                        games = gamesAdapter.read(jsonReader);
                        break;
                    default:
                        // Unknown keys are consumed whole, including nested objects or arrays.
                        jsonReader.skipValue();
                }
            }
            jsonReader.endObject();
            // Builds a fresh card on each call; the games list from the reader is passed on
            // without copying.
            return new AutoValue_MiniCardInfo(uid, username, avatar_url, gender, signature, games);
        }
    }
}
