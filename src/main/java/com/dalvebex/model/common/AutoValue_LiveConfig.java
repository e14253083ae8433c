/*
 * Converts LiveConfig values to and from JSON with Gson's streaming API. The nested
 * GsonTypeAdapter takes one delegate adapter per property from a Gson instance at construction,
 * and write emits every property under a fixed JSON key through those delegates. read starts each
 * property from a configurable default and overwrites it from matching keys, which may come in any
 * order. It then passes the collected values to the package-private constructor. Set defaults
 * through the chained setters before any read, since read copies them only when it starts.
 */
package com.dalvebex.model.common;

import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_LiveConfig extends $AutoValue_LiveConfig {

    AutoValue_LiveConfig(
            int ndselect,
            String groupid,
            @Nullable String audio_groupid,
            int rsport,
            int pisport,
            PushConfig push,
            PullConfig pull,
            AudioConfig audio,
            @Nullable LogConfig log,
            @Nullable PartyConfig party_room_config,
            boolean star_room_enabled) {
        super(ndselect, groupid, audio_groupid, rsport, pisport, push, pull, audio, log, party_room_config, star_room_enabled);
    }

    /**
     * Delegates and defaults are instance state, so one configured adapter applies the same
     * defaults to every read it performs.
     */
    public static final class GsonTypeAdapter extends TypeAdapter<LiveConfig> {
        /**
         * The int and boolean properties use the boxed Integer and Boolean adapters: values are
         * boxed on write and unboxed on read.
         */
        private final TypeAdapter<Integer> ndselectAdapter;
        private final TypeAdapter<String> groupidAdapter;
        private final TypeAdapter<String> audio_groupidAdapter;
        private final TypeAdapter<Integer> rsportAdapter;
        private final TypeAdapter<Integer> pisportAdapter;
        private final TypeAdapter<PushConfig> pushAdapter;
        private final TypeAdapter<PullConfig> pullAdapter;
        private final TypeAdapter<AudioConfig> audioAdapter;
        private final TypeAdapter<LogConfig> logAdapter;
        private final TypeAdapter<PartyConfig> party_room_configAdapter;
        private final TypeAdapter<Boolean> star_room_enabledAdapter;
        /**
         * Start values for read. A property whose key is missing or JSON null keeps the value set
         * here; for example, a document without "rsport" yields rsport 0 unless setDefaultRsport
         * changed it.
         */
        private int defaultNdselect = 0;
        private String defaultGroupid = null;
        private String defaultAudio_groupid = null;
        private int defaultRsport = 0;
        private int defaultPisport = 0;
        private PushConfig defaultPush = null;
        private PullConfig defaultPull = null;
        private AudioConfig defaultAudio = null;
        private LogConfig defaultLog = null;
        private PartyConfig defaultParty_room_config = null;
        /**
         * Only this initializer assigns the field, so a missing or null star_room_enabled always
         * reads as false.
         */
        private boolean defaultStar_room_enabled = false;

        /**
         * Each delegate is looked up once here rather than per call. Nested configs use whatever
         * adapters this Gson returns for their types.
         */
        public GsonTypeAdapter(Gson gson) {
            this.ndselectAdapter = gson.getAdapter(Integer.class);
            this.groupidAdapter = gson.getAdapter(String.class);
            this.audio_groupidAdapter = gson.getAdapter(String.class);
            this.rsportAdapter = gson.getAdapter(Integer.class);
            this.pisportAdapter = gson.getAdapter(Integer.class);
            this.pushAdapter = gson.getAdapter(PushConfig.class);
            this.pullAdapter = gson.getAdapter(PullConfig.class);
            this.audioAdapter = gson.getAdapter(AudioConfig.class);
            this.logAdapter = gson.getAdapter(LogConfig.class);
            this.party_room_configAdapter = gson.getAdapter(PartyConfig.class);
            this.star_room_enabledAdapter = gson.getAdapter(Boolean.class);
        }

        /**
         * Each setter returns this so defaults can be chained. A change affects only reads that
         * start afterwards.
         */
        public GsonTypeAdapter setDefaultNdselect(int defaultNdselect) {
            this.defaultNdselect = defaultNdselect;
            return this;
        }

        public GsonTypeAdapter setDefaultGroupid(String defaultGroupid) {
            this.defaultGroupid = defaultGroupid;
            return this;
        }

        public GsonTypeAdapter setDefaultAudio_groupid(String defaultAudio_groupid) {
            this.defaultAudio_groupid = defaultAudio_groupid;
            return this;
        }

        public GsonTypeAdapter setDefaultRsport(int defaultRsport) {
            this.defaultRsport = defaultRsport;
            return this;
        }

        public GsonTypeAdapter setDefaultPisport(int defaultPisport) {
            this.defaultPisport = defaultPisport;
            return this;
        }

        public GsonTypeAdapter setDefaultPush(PushConfig defaultPush) {
            this.defaultPush = defaultPush;
            return this;
        }

        public GsonTypeAdapter setDefaultPull(PullConfig defaultPull) {
            this.defaultPull = defaultPull;
            return this;
        }

        public GsonTypeAdapter setDefaultAudio(AudioConfig defaultAudio) {
            this.defaultAudio = defaultAudio;
            return this;
        }

        public GsonTypeAdapter setDefaultLog(LogConfig defaultLog) {
            this.defaultLog = defaultLog;
            return this;
        }

        public GsonTypeAdapter setDefaultParty_room_config(PartyConfig defaultParty_room_config) {
            this.defaultParty_room_config = defaultParty_room_config;
            return this;
        }

        @Override
        public void write(JsonWriter jsonWriter, LiveConfig object) throws IOException {
            // A null LiveConfig is written as a JSON null literal, not as an empty object.
            if (object == null) {
                jsonWriter.nullValue();
                return;
            }
            jsonWriter.beginObject();
            // Every property is written in a fixed key order, nullable ones included. These key
            // strings must equal the case labels in read, or the property no longer round-trips.
            jsonWriter.name("ndselect");
            ndselectAdapter.write(jsonWriter, object.ndselect());
            jsonWriter.name("groupid");
            groupidAdapter.write(jsonWriter, object.groupid());
            jsonWriter.name("audio_groupid");
            audio_groupidAdapter.write(jsonWriter, object.audio_groupid());
            jsonWriter.name("rsport");
            rsportAdapter.write(jsonWriter, object.rsport());
            jsonWriter.name("pisport");
            pisportAdapter.write(jsonWriter, object.pisport());
            jsonWriter.name("push");
            pushAdapter.write(jsonWriter, object.push());
            jsonWriter.name("pull");
            pullAdapter.write(jsonWriter, object.pull());
            jsonWriter.name("audio");
            audioAdapter.write(jsonWriter, object.audio());
            jsonWriter.name("log");
            logAdapter.write(jsonWriter, object.log());
            jsonWriter.name("party_room_config");
            party_room_configAdapter.write(jsonWriter, object.party_room_config());
            jsonWriter.name("star_room_enabled");
            star_room_enabledAdapter.write(jsonWriter, object.star_room_enabled());
            jsonWriter.endObject();
        }

        @Override
        public LiveConfig read(JsonReader jsonReader) throws IOException {
            // A top-level JSON null yields null. The token is consumed so the reader stays
            // correctly positioned.
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            jsonReader.beginObject();
            // Locals start from the defaults so that keys absent from the input keep them.
            int ndselect = this.defaultNdselect;
            String groupid = this.defaultGroupid;
            String audio_groupid = this.defaultAudio_groupid;
            int rsport = this.defaultRsport;
            int pisport = this.defaultPisport;
            PushConfig push = this.defaultPush;
            PullConfig pull = this.defaultPull;
            AudioConfig audio = this.defaultAudio;
            LogConfig log = this.defaultLog;
            PartyConfig party_room_config = this.defaultParty_room_config;
            boolean star_room_enabled = this.defaultStar_room_enabled;
            while (jsonReader.hasNext()) {
                String _name = jsonReader.nextName();
                // A key whose value is JSON null is consumed and skipped, leaving the default in
                // place; {"log":null} keeps defaultLog. This also stops a null from being unboxed
                // into ndselect, rsport, pisport or star_room_enabled.
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.nextNull();
                    continue;
                }
                // Keys may arrive in any order. If a key appears twice it is applied twice, so the
                // later value wins.
                switch (_name) {
                    case "ndselect": {
                        // The Integer result is unboxed here. If the value is not an int, the
                        // delegate throws and the whole read is aborted.
                        ndselect = ndselectAdapter.read(jsonReader);
                        break;
                    }
                    case "groupid": {
                        groupid = groupidAdapter.read(jsonReader);
                        break;
                    }
                    case "audio_groupid": {
                        audio_groupid = audio_groupidAdapter.read(jsonReader);
                        break;
                    }
                    case "rsport": {
                        rsport = rsportAdapter.read(jsonReader);
                        break;
                    }
                    case "pisport": {
                        pisport = pisportAdapter.read(jsonReader);
                        break;
                    }
                    case "push": {
                        push = pushAdapter.read(jsonReader);
                        break;
                    }
                    case "pull": {
                        pull = pullAdapter.read(jsonReader);
                        break;
                    }
                    case "audio": {
                        audio = audioAdapter.read(jsonReader);
                        break;
                    }
                    case "log": {
                        log = logAdapter.read(jsonReader);
                        break;
                    }
                    case "party_room_config": {
                        party_room_config = party_room_configAdapter.read(jsonReader);
                        break;
                    }
                    case "star_room_enabled": {
                        star_room_enabled = star_room_enabledAdapter.read(jsonReader);
                        break;
                    }
                    // A key with no matching case is skipped with its whole value, nested objects
                    // and arrays included, so extra fields in the input do not break parsing.
                    default: {
                        jsonReader.skipValue();
                    }
                }
            }
            // Consumes the closing brace, so a caller reading an enclosing document continues at
            // the next token.
            jsonReader.endObject();
            // A property whose key was absent and whose default is null reaches the constructor as
            // null; this method does not check for that.
            return new AutoValue_LiveConfig(ndselect, groupid, audio_groupid, rsport, pisport, push, pull, audio, log, party_room_config, star_room_enabled);
        }
    }
}
