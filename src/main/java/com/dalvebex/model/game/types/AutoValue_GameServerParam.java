/*
 * Supplies the concrete GameServerParam and its Gson TypeAdapter, which maps each of the fifteen
 * properties to a JSON key of the same name. write() emits the keys in a fixed order. read()
 * starts every property at a per-adapter default, fills in the keys it recognises, and builds the
 * value through the constructor here, which forwards to the parent's.
 */
package com.dalvebex.model.game.types;

import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Final, and its only constructor is package-private, so values are built either by the parent's
 * Builder or by read() below.
 */
final class AutoValue_GameServerParam extends $AutoValue_GameServerParam {

    AutoValue_GameServerParam(
            @Nullable String iconUrl,
            @Nullable String nickname,
            @Nullable String userId,
            @Nullable String tzId,
            @Nullable String gameId,
            @Nullable String isVip,
            @Nullable String cacert,
            @Nullable String serverUrl,
            @Nullable String liveMode,
            @Nullable String sex,
            @Nullable String openMusic,
            @Nullable String nameLength,
            @Nullable String appVersion,
            @Nullable String version,
            @Nullable String token) {
        // Passes the arguments through in the same order; the parent class stores them.
        super(iconUrl, nickname, userId, tzId, gameId, isVip, cacert, serverUrl, liveMode, sex, openMusic, nameLength, appVersion, version, token);
    }

    /**
     * Keeps only its delegate adapters and defaults as fields; read() and write() hold their
     * working state in locals.
     */
    public static final class GsonTypeAdapter extends TypeAdapter<GameServerParam> {
        /**
         * All fifteen delegates are the String adapter of the same Gson, kept one per property.
         */
        private final TypeAdapter<String> iconUrlAdapter;
        private final TypeAdapter<String> nicknameAdapter;
        private final TypeAdapter<String> userIdAdapter;
        private final TypeAdapter<String> tzIdAdapter;
        private final TypeAdapter<String> gameIdAdapter;
        private final TypeAdapter<String> isVipAdapter;
        private final TypeAdapter<String> cacertAdapter;
        private final TypeAdapter<String> serverUrlAdapter;
        private final TypeAdapter<String> liveModeAdapter;
        private final TypeAdapter<String> sexAdapter;
        private final TypeAdapter<String> openMusicAdapter;
        private final TypeAdapter<String> nameLengthAdapter;
        private final TypeAdapter<String> appVersionAdapter;
        private final TypeAdapter<String> versionAdapter;
        private final TypeAdapter<String> tokenAdapter;
        /**
         * Per-instance fallbacks for keys that are absent or null in the input. All are null until
         * a setter changes them.
         */
        private String defaultIconUrl = null;
        private String defaultNickname = null;
        private String defaultUserId = null;
        private String defaultTzId = null;
        private String defaultGameId = null;
        private String defaultIsVip = null;
        private String defaultCacert = null;
        private String defaultServerUrl = null;
        private String defaultLiveMode = null;
        private String defaultSex = null;
        private String defaultOpenMusic = null;
        private String defaultNameLength = null;
        private String defaultAppVersion = null;
        private String defaultVersion = null;
        private String defaultToken = null;

        /**
         * If the Gson instance has no String adapter of its own, each delegate is Gson's built-in
         * one, which reads a JSON number or boolean as its text, so {"isVip":1} yields "1".
         */
        public GsonTypeAdapter(Gson gson) {
            this.iconUrlAdapter = gson.getAdapter(String.class);
            this.nicknameAdapter = gson.getAdapter(String.class);
            this.userIdAdapter = gson.getAdapter(String.class);
            this.tzIdAdapter = gson.getAdapter(String.class);
            this.gameIdAdapter = gson.getAdapter(String.class);
            this.isVipAdapter = gson.getAdapter(String.class);
            this.cacertAdapter = gson.getAdapter(String.class);
            this.serverUrlAdapter = gson.getAdapter(String.class);
            this.liveModeAdapter = gson.getAdapter(String.class);
            this.sexAdapter = gson.getAdapter(String.class);
            this.openMusicAdapter = gson.getAdapter(String.class);
            this.nameLengthAdapter = gson.getAdapter(String.class);
            this.appVersionAdapter = gson.getAdapter(String.class);
            this.versionAdapter = gson.getAdapter(String.class);
            this.tokenAdapter = gson.getAdapter(String.class);
        }

        /**
         * Each setter changes the default for later read() calls on this adapter only and returns
         * the adapter for chaining. For example, after setDefaultToken(t), input without a token
         * key yields t.
         */
        public GsonTypeAdapter setDefaultIconUrl(String defaultIconUrl) {
            this.defaultIconUrl = defaultIconUrl;
            return this;
        }

        public GsonTypeAdapter setDefaultNickname(String defaultNickname) {
            this.defaultNickname = defaultNickname;
            return this;
        }

        public GsonTypeAdapter setDefaultUserId(String defaultUserId) {
            this.defaultUserId = defaultUserId;
            return this;
        }

        public GsonTypeAdapter setDefaultTzId(String defaultTzId) {
            this.defaultTzId = defaultTzId;
            return this;
        }

        public GsonTypeAdapter setDefaultGameId(String defaultGameId) {
            this.defaultGameId = defaultGameId;
            return this;
        }

        public GsonTypeAdapter setDefaultIsVip(String defaultIsVip) {
            this.defaultIsVip = defaultIsVip;
            return this;
        }

        public GsonTypeAdapter setDefaultCacert(String defaultCacert) {
            this.defaultCacert = defaultCacert;
            return this;
        }

        public GsonTypeAdapter setDefaultServerUrl(String defaultServerUrl) {
            this.defaultServerUrl = defaultServerUrl;
            return this;
        }

        public GsonTypeAdapter setDefaultLiveMode(String defaultLiveMode) {
            this.defaultLiveMode = defaultLiveMode;
            return this;
        }

        public GsonTypeAdapter setDefaultSex(String defaultSex) {
            this.defaultSex = defaultSex;
            return this;
        }

        public GsonTypeAdapter setDefaultOpenMusic(String defaultOpenMusic) {
            this.defaultOpenMusic = defaultOpenMusic;
            return this;
        }

        public GsonTypeAdapter setDefaultNameLength(String defaultNameLength) {
            this.defaultNameLength = defaultNameLength;
            return this;
        }

        public GsonTypeAdapter setDefaultAppVersion(String defaultAppVersion) {
            this.defaultAppVersion = defaultAppVersion;
            return this;
        }

        public GsonTypeAdapter setDefaultVersion(String defaultVersion) {
            this.defaultVersion = defaultVersion;
            return this;
        }

        public GsonTypeAdapter setDefaultToken(String defaultToken) {
            this.defaultToken = defaultToken;
            return this;
        }

        /**
         * Writes all fifteen keys in a fixed order. A null property goes to its delegate, and the
         * writer's serializeNulls setting decides whether null is emitted or the name is dropped.
         */
        @Override
        public void write(JsonWriter jsonWriter, GameServerParam object) throws IOException {
            // A null object becomes JSON null, which read() turns back into null.
            if (object == null) {
                jsonWriter.nullValue();
                return;
            }
            jsonWriter.beginObject();
            jsonWriter.name("iconUrl");
            iconUrlAdapter.write(jsonWriter, object.iconUrl());
            jsonWriter.name("nickname");
            nicknameAdapter.write(jsonWriter, object.nickname());
            jsonWriter.name("userId");
            userIdAdapter.write(jsonWriter, object.userId());
            jsonWriter.name("tzId");
            tzIdAdapter.write(jsonWriter, object.tzId());
            jsonWriter.name("gameId");
            gameIdAdapter.write(jsonWriter, object.gameId());
            jsonWriter.name("isVip");
            isVipAdapter.write(jsonWriter, object.isVip());
            jsonWriter.name("cacert");
            cacertAdapter.write(jsonWriter, object.cacert());
            jsonWriter.name("serverUrl");
            serverUrlAdapter.write(jsonWriter, object.serverUrl());
            jsonWriter.name("liveMode");
            liveModeAdapter.write(jsonWriter, object.liveMode());
            jsonWriter.name("sex");
            sexAdapter.write(jsonWriter, object.sex());
            jsonWriter.name("openMusic");
            openMusicAdapter.write(jsonWriter, object.openMusic());
            jsonWriter.name("nameLength");
            nameLengthAdapter.write(jsonWriter, object.nameLength());
            jsonWriter.name("appVersion");
            appVersionAdapter.write(jsonWriter, object.appVersion());
            jsonWriter.name("version");
            versionAdapter.write(jsonWriter, object.version());
            jsonWriter.name("token");
            tokenAdapter.write(jsonWriter, object.token());
            jsonWriter.endObject();
        }

        /**
         * The key names here must match those in write(), or a written value would not read back.
         */
        @Override
        public GameServerParam read(JsonReader jsonReader) throws IOException {
            // A JSON null in place of the object is consumed and gives null instead of a value.
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            jsonReader.beginObject();
            // Every property starts from its default, so a key missing from the input leaves that
            // default in place.
            String iconUrl = this.defaultIconUrl;
            String nickname = this.defaultNickname;
            String userId = this.defaultUserId;
            String tzId = this.defaultTzId;
            String gameId = this.defaultGameId;
            String isVip = this.defaultIsVip;
            String cacert = this.defaultCacert;
            String serverUrl = this.defaultServerUrl;
            String liveMode = this.defaultLiveMode;
            String sex = this.defaultSex;
            String openMusic = this.defaultOpenMusic;
            String nameLength = this.defaultNameLength;
            String appVersion = this.defaultAppVersion;
            String version = this.defaultVersion;
            String token = this.defaultToken;
            while (jsonReader.hasNext()) {
                String _name = jsonReader.nextName();
                // An explicit null is consumed and ignored rather than assigned, so it also leaves
                // the default. With setDefaultNickname(n), {"nickname":null} reads as n, so
                // writing a value whose nickname is null and reading it back gives n, not null.
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.nextNull();
                    continue;
                }
                // Key matching is exact and case-sensitive. A key seen twice keeps its last value,
                // so {"gameId":"x","gameId":"y"} gives y.
                switch (_name) {
                    case "iconUrl": {
                        iconUrl = iconUrlAdapter.read(jsonReader);
                        break;
                    }
                    case "nickname": {
                        nickname = nicknameAdapter.read(jsonReader);
                        break;
                    }
                    case "userId": {
                        userId = userIdAdapter.read(jsonReader);
                        break;
                    }
                    case "tzId": {
                        tzId = tzIdAdapter.read(jsonReader);
                        break;
                    }
                    case "gameId": {
                        gameId = gameIdAdapter.read(jsonReader);
                        break;
                    }
                    case "isVip": {
                        isVip = isVipAdapter.read(jsonReader);
                        break;
                    }
                    case "cacert": {
                        cacert = cacertAdapter.read(jsonReader);
                        break;
                    }
                    case "serverUrl": {
                        serverUrl = serverUrlAdapter.read(jsonReader);
                        break;
                    }
                    case "liveMode": {
                        liveMode = liveModeAdapter.read(jsonReader);
                        break;
                    }
                    case "sex": {
                        sex = sexAdapter.read(jsonReader);
                        break;
                    }
                    case "openMusic": {
                        openMusic = openMusicAdapter.read(jsonReader);
                        break;
                    }
                    case "nameLength": {
                        nameLength = nameLengthAdapter.read(jsonReader);
                        break;
                    }
                    case "appVersion": {
                        appVersion = appVersionAdapter.read(jsonReader);
                        break;
                    }
                    case "version": {
                        version = versionAdapter.read(jsonReader);
                        break;
                    }
                    case "token": {
                        token = tokenAdapter.read(jsonReader);
                        break;
                    }
                    // Unknown keys are skipped along with any nested content, so extra fields in
                    // the input are tolerated.
                    default: {
                        jsonReader.skipValue();
                    }
                }
            }
            // Consumes the closing brace, leaving the reader just after this object for whatever
            // follows.
            jsonReader.endObject();
            // Arguments must keep the constructor's order. All are Strings, so a swap would
            // compile and silently mix properties.
            return new AutoValue_GameServerParam(iconUrl, nickname, userId, tzId, gameId, isVip, cacert, serverUrl, liveMode, sex, openMusic, nameLength, appVersion, version, token);
        }
    }
}
