/*
 * Maps a RoomInfo to and from a flat JSON object whose 28 keys match its accessor names. The
 * abstract class only forwards its 28 constructor arguments to its superclass; the work is in the
 * nested GsonTypeAdapter, which fetches one Gson adapter per field at construction, keeps a
 * mutable default per field, writes all fields in one fixed order, and reads keys in any order,
 * seeding every field from its default and replacing it only when that key arrives with a non-null
 * value. Unknown keys are skipped, and the object is built once the closing brace is consumed.
 */
package com.dalvebex.model.game_live;

import android.support.annotation.Nullable;

import com.dalvebex.model.red_envelopes.RedEnvelopesDetailInfo;
import com.dalvebex.model.user_info.types.BasicUser;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Adds the JSON adapter to the RoomInfo value type; its only behaviour of its own is passing
 * constructor arguments upward.
 */
abstract class $AutoValue_RoomInfo extends $$AutoValue_RoomInfo {

    $AutoValue_RoomInfo(
            long id,
            long uid,
            @Nullable BasicUser user,
            @Nullable String title,
            int mode,
            int status,
            int orientation,
            @Nullable RoomInfo.Stream stream,
            @Nullable String password,
            @Nullable String encrypt_password,
            @Nullable String chat_server,
            @Nullable RedEnvelopesDetailInfo red_envelope,
            @Nullable BasicUser opponent_user,
            @Nullable GameAmongSchool game_among_school,
            @Nullable String latest_game_id,
            @Nullable String latest_game_name,
            @Nullable String latest_game_icon_url,
            @Nullable String latest_game_to_url_android,
            @Nullable String latest_game_button_text,
            boolean star_room,
            @Nullable String room_background_url,
            @Nullable String room_description,
            @Nullable String room_description_url,
            @Nullable RoomActivityInfo room_dice,
            @Nullable RoomActivityInfo room_lucky_card,
            @Nullable RoomActivityInfo room_crazy_countdown,
            @Nullable RoomRewardInfo online_rewards,
            @Nullable String party_game_playing) {
        // Arguments go up in exactly the declared order; because many neighbours share a type,
        // such as the runs of String parameters, a swapped pair would still compile and store
        // values under the wrong accessor.
        super(id, uid, user, title, mode, status, orientation, stream, password, encrypt_password, chat_server, red_envelope, opponent_user, game_among_school, latest_game_id, latest_game_name, latest_game_icon_url, latest_game_to_url_android, latest_game_button_text, star_room, room_background_url, room_description, room_description_url, room_dice, room_lucky_card, room_crazy_countdown, online_rewards, party_game_playing);
    }

    /**
     * One instance can serve many reads and writes; the field adapters are final, but the defaults
     * below are plain mutable fields used by every call.
     */
    public static final class GsonTypeAdapter extends TypeAdapter<RoomInfo> {
        /**
         * Field adapters are looked up once in the constructor, so read and write only dispatch to
         * them.
         */
        private final TypeAdapter<Long> idAdapter;
        private final TypeAdapter<Long> uidAdapter;
        /**
         * user and opponent_user both use the BasicUser adapter the given Gson supplies, so any
         * BasicUser adapter registered with that Gson applies to both keys.
         */
        private final TypeAdapter<BasicUser> userAdapter;
        private final TypeAdapter<String> titleAdapter;
        private final TypeAdapter<Integer> modeAdapter;
        private final TypeAdapter<Integer> statusAdapter;
        private final TypeAdapter<Integer> orientationAdapter;
        /**
         * Stream is a type nested in RoomInfo and is handled by whatever adapter the Gson instance
         * provides for it.
         */
        private final TypeAdapter<RoomInfo.Stream> streamAdapter;
        private final TypeAdapter<String> passwordAdapter;
        private final TypeAdapter<String> encrypt_passwordAdapter;
        private final TypeAdapter<String> chat_serverAdapter;
        /**
         * red_envelope's type comes from the red_envelopes package but is resolved through the
         * same Gson instance as every other nested type.
         */
        private final TypeAdapter<RedEnvelopesDetailInfo> red_envelopeAdapter;
        private final TypeAdapter<BasicUser> opponent_userAdapter;
        private final TypeAdapter<GameAmongSchool> game_among_schoolAdapter;
        private final TypeAdapter<String> latest_game_idAdapter;
        private final TypeAdapter<String> latest_game_nameAdapter;
        private final TypeAdapter<String> latest_game_icon_urlAdapter;
        private final TypeAdapter<String> latest_game_to_url_androidAdapter;
        private final TypeAdapter<String> latest_game_button_textAdapter;
        /**
         * Boolean rather than boolean because a generic type argument must be a reference type;
         * values are boxed on write and unboxed on read.
         */
        private final TypeAdapter<Boolean> star_roomAdapter;
        private final TypeAdapter<String> room_background_urlAdapter;
        private final TypeAdapter<String> room_descriptionAdapter;
        private final TypeAdapter<String> room_description_urlAdapter;
        /**
         * room_dice, room_lucky_card and room_crazy_countdown share the RoomActivityInfo type, so
         * mixing up their keys in read or write would not be caught by the compiler.
         */
        private final TypeAdapter<RoomActivityInfo> room_diceAdapter;
        private final TypeAdapter<RoomActivityInfo> room_lucky_cardAdapter;
        private final TypeAdapter<RoomActivityInfo> room_crazy_countdownAdapter;
        /**
         * online_rewards is the only RoomRewardInfo field, while party_game_playing below stays a
         * plain String.
         */
        private final TypeAdapter<RoomRewardInfo> online_rewardsAdapter;
        private final TypeAdapter<String> party_game_playingAdapter;
        /**
         * Defaults are what read uses for a key that is absent or explicitly null: 0 for numbers,
         * false for star_room and null for strings and objects, until changed by the matching
         * setter.
         */
        private long defaultId = 0L;
        private long defaultUid = 0L;
        private BasicUser defaultUser = null;
        private String defaultTitle = null;
        private int defaultMode = 0;
        private int defaultStatus = 0;
        private int defaultOrientation = 0;
        private RoomInfo.Stream defaultStream = null;
        private String defaultPassword = null;
        private String defaultEncrypt_password = null;
        private String defaultChat_server = null;
        private RedEnvelopesDetailInfo defaultRed_envelope = null;
        private BasicUser defaultOpponent_user = null;
        private GameAmongSchool defaultGame_among_school = null;
        private String defaultLatest_game_id = null;
        private String defaultLatest_game_name = null;
        private String defaultLatest_game_icon_url = null;
        private String defaultLatest_game_to_url_android = null;
        private String defaultLatest_game_button_text = null;
        private boolean defaultStar_room = false;
        private String defaultRoom_background_url = null;
        private String defaultRoom_description = null;
        private String defaultRoom_description_url = null;
        private RoomActivityInfo defaultRoom_dice = null;
        private RoomActivityInfo defaultRoom_lucky_card = null;
        private RoomActivityInfo defaultRoom_crazy_countdown = null;
        private RoomRewardInfo defaultOnline_rewards = null;
        private String defaultParty_game_playing = null;

        /**
         * getAdapter is called for all 28 fields here, so constructing this adapter already
         * resolves every nested type's adapter from the given Gson.
         */
        public GsonTypeAdapter(Gson gson) {
            this.idAdapter = gson.getAdapter(Long.class);
            this.uidAdapter = gson.getAdapter(Long.class);
            this.userAdapter = gson.getAdapter(BasicUser.class);
            this.titleAdapter = gson.getAdapter(String.class);
            this.modeAdapter = gson.getAdapter(Integer.class);
            this.statusAdapter = gson.getAdapter(Integer.class);
            this.orientationAdapter = gson.getAdapter(Integer.class);
            this.streamAdapter = gson.getAdapter(RoomInfo.Stream.class);
            this.passwordAdapter = gson.getAdapter(String.class);
            this.encrypt_passwordAdapter = gson.getAdapter(String.class);
            this.chat_serverAdapter = gson.getAdapter(String.class);
            this.red_envelopeAdapter = gson.getAdapter(RedEnvelopesDetailInfo.class);
            this.opponent_userAdapter = gson.getAdapter(BasicUser.class);
            this.game_among_schoolAdapter = gson.getAdapter(GameAmongSchool.class);
            this.latest_game_idAdapter = gson.getAdapter(String.class);
            this.latest_game_nameAdapter = gson.getAdapter(String.class);
            this.latest_game_icon_urlAdapter = gson.getAdapter(String.class);
            this.latest_game_to_url_androidAdapter = gson.getAdapter(String.class);
            this.latest_game_button_textAdapter = gson.getAdapter(String.class);
            this.star_roomAdapter = gson.getAdapter(Boolean.class);
            this.room_background_urlAdapter = gson.getAdapter(String.class);
            this.room_descriptionAdapter = gson.getAdapter(String.class);
            this.room_description_urlAdapter = gson.getAdapter(String.class);
            this.room_diceAdapter = gson.getAdapter(RoomActivityInfo.class);
            this.room_lucky_cardAdapter = gson.getAdapter(RoomActivityInfo.class);
            this.room_crazy_countdownAdapter = gson.getAdapter(RoomActivityInfo.class);
            this.online_rewardsAdapter = gson.getAdapter(RoomRewardInfo.class);
            this.party_game_playingAdapter = gson.getAdapter(String.class);
        }

        /**
         * Each setDefault method only changes the value later reads start from and returns this
         * for chaining, e.g. new GsonTypeAdapter(gson).setDefaultMode(1).setDefaultStatus(2).
         */
        public GsonTypeAdapter setDefaultId(long defaultId) {
            this.defaultId = defaultId;
            return this;
        }

        public GsonTypeAdapter setDefaultUid(long defaultUid) {
            this.defaultUid = defaultUid;
            return this;
        }

        public GsonTypeAdapter setDefaultUser(BasicUser defaultUser) {
            this.defaultUser = defaultUser;
            return this;
        }

        public GsonTypeAdapter setDefaultTitle(String defaultTitle) {
            this.defaultTitle = defaultTitle;
            return this;
        }

        public GsonTypeAdapter setDefaultMode(int defaultMode) {
            this.defaultMode = defaultMode;
            return this;
        }

        public GsonTypeAdapter setDefaultStatus(int defaultStatus) {
            this.defaultStatus = defaultStatus;
            return this;
        }

        /**
         * Like the other int defaults, orientation starts at 0, which is also what an absent key
         * produces unless this is called first.
         */
        public GsonTypeAdapter setDefaultOrientation(int defaultOrientation) {
            this.defaultOrientation = defaultOrientation;
            return this;
        }

        public GsonTypeAdapter setDefaultStream(RoomInfo.Stream defaultStream) {
            this.defaultStream = defaultStream;
            return this;
        }

        public GsonTypeAdapter setDefaultPassword(String defaultPassword) {
            this.defaultPassword = defaultPassword;
            return this;
        }

        public GsonTypeAdapter setDefaultEncrypt_password(String defaultEncrypt_password) {
            this.defaultEncrypt_password = defaultEncrypt_password;
            return this;
        }

        public GsonTypeAdapter setDefaultChat_server(String defaultChat_server) {
            this.defaultChat_server = defaultChat_server;
            return this;
        }

        public GsonTypeAdapter setDefaultRed_envelope(RedEnvelopesDetailInfo defaultRed_envelope) {
            this.defaultRed_envelope = defaultRed_envelope;
            return this;
        }

        public GsonTypeAdapter setDefaultOpponent_user(BasicUser defaultOpponent_user) {
            this.defaultOpponent_user = defaultOpponent_user;
            return this;
        }

        public GsonTypeAdapter setDefaultGame_among_school(GameAmongSchool defaultGame_among_school) {
            this.defaultGame_among_school = defaultGame_among_school;
            return this;
        }

        public GsonTypeAdapter setDefaultLatest_game_id(String defaultLatest_game_id) {
            this.defaultLatest_game_id = defaultLatest_game_id;
            return this;
        }

        public GsonTypeAdapter setDefaultLatest_game_name(String defaultLatest_game_name) {
            this.defaultLatest_game_name = defaultLatest_game_name;
            return this;
        }

        public GsonTypeAdapter setDefaultLatest_game_icon_url(String defaultLatest_game_icon_url) {
            this.defaultLatest_game_icon_url = defaultLatest_game_icon_url;
            return this;
        }

        public GsonTypeAdapter setDefaultLatest_game_to_url_android(String defaultLatest_game_to_url_android) {
            this.defaultLatest_game_to_url_android = defaultLatest_game_to_url_android;
            return this;
        }

        public GsonTypeAdapter setDefaultLatest_game_button_text(String defaultLatest_game_button_text) {
            this.defaultLatest_game_button_text = defaultLatest_game_button_text;
            return this;
        }

        /**
         * The star_room default is a primitive, so a missing or null star_room key yields false
         * unless this is changed.
         */
        public GsonTypeAdapter setDefaultStar_room(boolean defaultStar_room) {
            this.defaultStar_room = defaultStar_room;
            return this;
        }

        public GsonTypeAdapter setDefaultRoom_background_url(String defaultRoom_background_url) {
            this.defaultRoom_background_url = defaultRoom_background_url;
            return this;
        }

        public GsonTypeAdapter setDefaultRoom_description(String defaultRoom_description) {
            this.defaultRoom_description = defaultRoom_description;
            return this;
        }

        public GsonTypeAdapter setDefaultRoom_description_url(String defaultRoom_description_url) {
            this.defaultRoom_description_url = defaultRoom_description_url;
            return this;
        }

        public GsonTypeAdapter setDefaultRoom_dice(RoomActivityInfo defaultRoom_dice) {
            this.defaultRoom_dice = defaultRoom_dice;
            return this;
        }

        public GsonTypeAdapter setDefaultRoom_lucky_card(RoomActivityInfo defaultRoom_lucky_card) {
            this.defaultRoom_lucky_card = defaultRoom_lucky_card;
            return this;
        }

        public GsonTypeAdapter setDefaultRoom_crazy_countdown(RoomActivityInfo defaultRoom_crazy_countdown) {
            this.defaultRoom_crazy_countdown = defaultRoom_crazy_countdown;
            return this;
        }

        public GsonTypeAdapter setDefaultOnline_rewards(RoomRewardInfo defaultOnline_rewards) {
            this.defaultOnline_rewards = defaultOnline_rewards;
            return this;
        }

        /**
         * Defaults are copied into locals at the start of read, so changing one affects only reads
         * begun afterwards.
         */
        public GsonTypeAdapter setDefaultParty_game_playing(String defaultParty_game_playing) {
            this.defaultParty_game_playing = defaultParty_game_playing;
            return this;
        }

        /**
         * Writes keys in the same order as the constructor parameters; read does not depend on
         * this order, since it accepts keys in any order.
         */
        @Override
        public void write(JsonWriter jsonWriter, RoomInfo object) throws IOException {
            // A null RoomInfo becomes a JSON null rather than an empty object, matching the null
            // check at the start of read.
            if (object == null) {
                jsonWriter.nullValue();
                return;
            }
            // Each field is written as a name followed by the value from its own adapter; how a
            // null value ends up in the output is left to that adapter and the writer's null
            // settings.
            jsonWriter.beginObject();
            jsonWriter.name("id");
            // Primitive accessors such as id() are autoboxed to Long, Integer or Boolean to fit
            // the adapters' types.
            idAdapter.write(jsonWriter, object.id());
            jsonWriter.name("uid");
            uidAdapter.write(jsonWriter, object.uid());
            jsonWriter.name("user");
            userAdapter.write(jsonWriter, object.user());
            jsonWriter.name("title");
            titleAdapter.write(jsonWriter, object.title());
            jsonWriter.name("mode");
            modeAdapter.write(jsonWriter, object.mode());
            jsonWriter.name("status");
            statusAdapter.write(jsonWriter, object.status());
            jsonWriter.name("orientation");
            orientationAdapter.write(jsonWriter, object.orientation());
            jsonWriter.name("stream");
            streamAdapter.write(jsonWriter, object.stream());
            jsonWriter.name("password");
            passwordAdapter.write(jsonWriter, object.password());
            jsonWriter.name("encrypt_password");
            encrypt_passwordAdapter.write(jsonWriter, object.encrypt_password());
            jsonWriter.name("chat_server");
            chat_serverAdapter.write(jsonWriter, object.chat_server());
            jsonWriter.name("red_envelope");
            red_envelopeAdapter.write(jsonWriter, object.red_envelope());
            jsonWriter.name("opponent_user");
            opponent_userAdapter.write(jsonWriter, object.opponent_user());
            jsonWriter.name("game_among_school");
            game_among_schoolAdapter.write(jsonWriter, object.game_among_school());
            jsonWriter.name("latest_game_id");
            latest_game_idAdapter.write(jsonWriter, object.latest_game_id());
            jsonWriter.name("latest_game_name");
            latest_game_nameAdapter.write(jsonWriter, object.latest_game_name());
            jsonWriter.name("latest_game_icon_url");
            latest_game_icon_urlAdapter.write(jsonWriter, object.latest_game_icon_url());
            jsonWriter.name("latest_game_to_url_android");
            latest_game_to_url_androidAdapter.write(jsonWriter, object.latest_game_to_url_android());
            jsonWriter.name("latest_game_button_text");
            latest_game_button_textAdapter.write(jsonWriter, object.latest_game_button_text());
            jsonWriter.name("star_room");
            // star_room() is boxed to Boolean, so this key is always written with true or false,
            // never null.
            star_roomAdapter.write(jsonWriter, object.star_room());
            jsonWriter.name("room_background_url");
            room_background_urlAdapter.write(jsonWriter, object.room_background_url());
            jsonWriter.name("room_description");
            room_descriptionAdapter.write(jsonWriter, object.room_description());
            jsonWriter.name("room_description_url");
            room_description_urlAdapter.write(jsonWriter, object.room_description_url());
            jsonWriter.name("room_dice");
            room_diceAdapter.write(jsonWriter, object.room_dice());
            jsonWriter.name("room_lucky_card");
            room_lucky_cardAdapter.write(jsonWriter, object.room_lucky_card());
            jsonWriter.name("room_crazy_countdown");
            room_crazy_countdownAdapter.write(jsonWriter, object.room_crazy_countdown());
            jsonWriter.name("online_rewards");
            online_rewardsAdapter.write(jsonWriter, object.online_rewards());
            jsonWriter.name("party_game_playing");
            // party_game_playing is the last key; a new field needs a name and value pair here as
            // well as a case in read, or it will not round-trip.
            party_game_playingAdapter.write(jsonWriter, object.party_game_playing());
            jsonWriter.endObject();
        }

        /**
         * Reads one RoomInfo object; keys may appear in any order and any of them may be missing.
         */
        @Override
        public RoomInfo read(JsonReader jsonReader) throws IOException {
            // A top-level JSON null is consumed so the reader stays positioned correctly, and null
            // is returned instead of an instance.
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            // Throws through the JsonReader if the next token is not the start of an object, such
            // as a number or an array.
            jsonReader.beginObject();
            // All 28 locals start from the adapter's defaults, so any key missing from the JSON
            // still has a value when the constructor is called.
            long id = this.defaultId;
            long uid = this.defaultUid;
            BasicUser user = this.defaultUser;
            String title = this.defaultTitle;
            int mode = this.defaultMode;
            int status = this.defaultStatus;
            int orientation = this.defaultOrientation;
            RoomInfo.Stream stream = this.defaultStream;
            String password = this.defaultPassword;
            String encrypt_password = this.defaultEncrypt_password;
            String chat_server = this.defaultChat_server;
            RedEnvelopesDetailInfo red_envelope = this.defaultRed_envelope;
            BasicUser opponent_user = this.defaultOpponent_user;
            GameAmongSchool game_among_school = this.defaultGame_among_school;
            String latest_game_id = this.defaultLatest_game_id;
            String latest_game_name = this.defaultLatest_game_name;
            String latest_game_icon_url = this.defaultLatest_game_icon_url;
            String latest_game_to_url_android = this.defaultLatest_game_to_url_android;
            String latest_game_button_text = this.defaultLatest_game_button_text;
            boolean star_room = this.defaultStar_room;
            String room_background_url = this.defaultRoom_background_url;
            String room_description = this.defaultRoom_description;
            String room_description_url = this.defaultRoom_description_url;
            RoomActivityInfo room_dice = this.defaultRoom_dice;
            RoomActivityInfo room_lucky_card = this.defaultRoom_lucky_card;
            RoomActivityInfo room_crazy_countdown = this.defaultRoom_crazy_countdown;
            RoomRewardInfo online_rewards = this.defaultOnline_rewards;
            String party_game_playing = this.defaultParty_game_playing;
            // Loops over the remaining name and value pairs of this object until its end; a key
            // repeated in the input is assigned again, so its last occurrence wins.
            while (jsonReader.hasNext()) {
                String _name = jsonReader.nextName();
                // A null value is consumed and ignored, leaving the local at its default; for
                // example "title":null keeps title equal to defaultTitle, and "mode":null keeps
                // mode at defaultMode instead of unboxing a null.
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.nextNull();
                    continue;
                }
                // A String switch compares with equals, so keys must match exactly and
                // case-sensitively; "Title" would fall to the default branch and be skipped.
                switch (_name) {
                    case "id": {
                        // The Long from idAdapter is unboxed into the long local; the null check
                        // above keeps a JSON null from reaching this point.
                        id = idAdapter.read(jsonReader);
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
                    case "title": {
                        title = titleAdapter.read(jsonReader);
                        break;
                    }
                    case "mode": {
                        // mode, status and orientation are read as Integer and unboxed the same
                        // way.
                        mode = modeAdapter.read(jsonReader);
                        break;
                    }
                    case "status": {
                        status = statusAdapter.read(jsonReader);
                        break;
                    }
                    case "orientation": {
                        orientation = orientationAdapter.read(jsonReader);
                        break;
                    }
                    case "stream": {
                        // stream is handed entirely to the RoomInfo.Stream adapter, which consumes
                        // the whole nested value.
                        stream = streamAdapter.read(jsonReader);
                        break;
                    }
                    case "password": {
                        password = passwordAdapter.read(jsonReader);
                        break;
                    }
                    case "encrypt_password": {
                        encrypt_password = encrypt_passwordAdapter.read(jsonReader);
                        break;
                    }
                    case "chat_server": {
                        chat_server = chat_serverAdapter.read(jsonReader);
                        break;
                    }
                    case "red_envelope": {
                        red_envelope = red_envelopeAdapter.read(jsonReader);
                        break;
                    }
                    case "opponent_user": {
                        // opponent_user is parsed by the same BasicUser adapter type as user,
                        // under its own key.
                        opponent_user = opponent_userAdapter.read(jsonReader);
                        break;
                    }
                    case "game_among_school": {
                        game_among_school = game_among_schoolAdapter.read(jsonReader);
                        break;
                    }
                    case "latest_game_id": {
                        latest_game_id = latest_game_idAdapter.read(jsonReader);
                        break;
                    }
                    case "latest_game_name": {
                        latest_game_name = latest_game_nameAdapter.read(jsonReader);
                        break;
                    }
                    case "latest_game_icon_url": {
                        latest_game_icon_url = latest_game_icon_urlAdapter.read(jsonReader);
                        break;
                    }
                    case "latest_game_to_url_android": {
                        latest_game_to_url_android = latest_game_to_url_androidAdapter.read(jsonReader);
                        break;
                    }
                    case "latest_game_button_text": {
                        latest_game_button_text = latest_game_button_textAdapter.read(jsonReader);
                        break;
                    }
                    case "star_room": {
                        // star_room is unboxed from Boolean; a missing key leaves the default
                        // instead.
                        star_room = star_roomAdapter.read(jsonReader);
                        break;
                    }
                    case "room_background_url": {
                        room_background_url = room_background_urlAdapter.read(jsonReader);
                        break;
                    }
                    case "room_description": {
                        room_description = room_descriptionAdapter.read(jsonReader);
                        break;
                    }
                    case "room_description_url": {
                        room_description_url = room_description_urlAdapter.read(jsonReader);
                        break;
                    }
                    case "room_dice": {
                        room_dice = room_diceAdapter.read(jsonReader);
                        break;
                    }
                    case "room_lucky_card": {
                        room_lucky_card = room_lucky_cardAdapter.read(jsonReader);
                        break;
                    }
                    case "room_crazy_countdown": {
                        room_crazy_countdown = room_crazy_countdownAdapter.read(jsonReader);
                        break;
                    }
                    case "online_rewards": {
                        // Nested reward data is consumed wholly by its adapter before the loop
                        // reads the next key.
                        online_rewards = online_rewardsAdapter.read(jsonReader);
                        break;
                    }
                    case "party_game_playing": {
                        // The last known key; a new field needs a case here, a local seeded from a
                        // default above and a constructor argument below, all kept in step.
                        party_game_playing = party_game_playingAdapter.read(jsonReader);
                        break;
                    }
                    // Unrecognized keys have their entire value skipped, nested objects and arrays
                    // included, so the loop resumes at the next key.
                    default: {
                        jsonReader.skipValue();
                    }
                }
            }
            // Consumes the closing brace, so a surrounding array or object reader continues from
            // the right token.
            jsonReader.endObject();
            // Example: {"id":7,"uid":3,"star_room":true,"extra":[1]} with no defaults set yields
            // id 7, uid 3, star_room true, mode, status and orientation 0, every object field
            // null, and extra ignored.
            return new AutoValue_RoomInfo(id, uid, user, title, mode, status, orientation, stream, password, encrypt_password, chat_server, red_envelope, opponent_user, game_among_school, latest_game_id, latest_game_name, latest_game_icon_url, latest_game_to_url_android, latest_game_button_text, star_room, room_background_url, room_description, room_description_url, room_dice, room_lucky_card, room_crazy_countdown, online_rewards, party_game_playing);
        }
    }
}
