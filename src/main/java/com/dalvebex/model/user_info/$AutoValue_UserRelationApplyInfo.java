/*
 * Extends $$AutoValue_UserRelationApplyInfo with a Gson TypeAdapter for a relation application:
 * two user ids, an int status, id and tag strings, a UserRelationLetter and two optional BasicUser
 * objects. write emits all eight keys in a fixed order through delegate adapters taken from the
 * Gson instance. read accepts keys in any order, seeds every property from a settable default,
 * replaces it only on a non-null JSON value and skips unknown keys. The defaults live on the
 * adapter and are shared by all later reads, so setters belong before the adapter is used.
 */
package com.dalvebex.model.user_info;

import android.support.annotation.Nullable;

import com.dalvebex.model.user_info.types.BasicUser;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Adds the Gson adapter that reads and writes UserRelationApplyInfo.
 */
abstract class $AutoValue_UserRelationApplyInfo extends $$AutoValue_UserRelationApplyInfo {

    /**
     * Forwards all eight values positionally; apply_uid and target_uid are both long, and id and
     * tag are both String, so a swapped argument compiles silently.
     */
    $AutoValue_UserRelationApplyInfo(
            long apply_uid,
            long target_uid,
            int status,
            String id,
            String tag,
            UserRelationLetter letter,
            @Nullable BasicUser apply_user,
            @Nullable BasicUser target_user) {
        super(apply_uid, target_uid, status, id, tag, letter, apply_user, target_user);
    }

    /**
     * Reads and writes UserRelationApplyInfo as a JSON object keyed by the property names. Unknown keys
     * are skipped; a missing key keeps its default.
     */
    public static final class GsonTypeAdapter extends TypeAdapter<UserRelationApplyInfo> {
        /**
         * The delegates are typed on Long and Integer because TypeAdapter needs reference types;
         * the longs and int are boxed on write and unboxed on read.
         */
        private final TypeAdapter<Long> apply_uidAdapter;
        private final TypeAdapter<Long> target_uidAdapter;
        private final TypeAdapter<Integer> statusAdapter;
        private final TypeAdapter<String> idAdapter;
        private final TypeAdapter<String> tagAdapter;
        private final TypeAdapter<UserRelationLetter> letterAdapter;
        private final TypeAdapter<BasicUser> apply_userAdapter;
        private final TypeAdapter<BasicUser> target_userAdapter;
        /**
         * Primitive defaults start at 0, so an absent "status" or "apply_uid" reads as 0, not as
         * missing.
         */
        private long defaultApply_uid = 0L;
        private long defaultTarget_uid = 0L;
        private int defaultStatus = 0;
        private String defaultId = null;
        private String defaultTag = null;
        private UserRelationLetter defaultLetter = null;
        private BasicUser defaultApply_user = null;
        private BasicUser defaultTarget_user = null;

        /**
         * The UserRelationLetter and BasicUser adapters come from the given Gson, so their JSON
         * shape is whatever that instance provides for those types.
         */
        public GsonTypeAdapter(Gson gson) {
            this.apply_uidAdapter = gson.getAdapter(Long.class);
            this.target_uidAdapter = gson.getAdapter(Long.class);
            this.statusAdapter = gson.getAdapter(Integer.class);
            this.idAdapter = gson.getAdapter(String.class);
            this.tagAdapter = gson.getAdapter(String.class);
            this.letterAdapter = gson.getAdapter(UserRelationLetter.class);
            this.apply_userAdapter = gson.getAdapter(BasicUser.class);
            this.target_userAdapter = gson.getAdapter(BasicUser.class);
        }

        public GsonTypeAdapter setDefaultApply_uid(long defaultApply_uid) {
            this.defaultApply_uid = defaultApply_uid;
            return this;
        }

        public GsonTypeAdapter setDefaultTarget_uid(long defaultTarget_uid) {
            this.defaultTarget_uid = defaultTarget_uid;
            return this;
        }

        public GsonTypeAdapter setDefaultStatus(int defaultStatus) {
            this.defaultStatus = defaultStatus;
            return this;
        }

        public GsonTypeAdapter setDefaultId(String defaultId) {
            this.defaultId = defaultId;
            return this;
        }

        public GsonTypeAdapter setDefaultTag(String defaultTag) {
            this.defaultTag = defaultTag;
            return this;
        }

        /**
         * A default letter set here is the same object reused by every read that lacks a "letter"
         * key.
         */
        public GsonTypeAdapter setDefaultLetter(UserRelationLetter defaultLetter) {
            this.defaultLetter = defaultLetter;
            return this;
        }

        public GsonTypeAdapter setDefaultApply_user(BasicUser defaultApply_user) {
            this.defaultApply_user = defaultApply_user;
            return this;
        }

        public GsonTypeAdapter setDefaultTarget_user(BasicUser defaultTarget_user) {
            this.defaultTarget_user = defaultTarget_user;
            return this;
        }

        @Override
        public void write(JsonWriter jsonWriter, UserRelationApplyInfo object) throws IOException {
            if (object == null) {
                jsonWriter.nullValue();
                return;
            }
            jsonWriter.beginObject();
            jsonWriter.name("apply_uid");
            // The long is boxed to Long, and Gson writes it as a JSON number.
            apply_uidAdapter.write(jsonWriter, object.apply_uid());
            jsonWriter.name("target_uid");
            target_uidAdapter.write(jsonWriter, object.target_uid());
            jsonWriter.name("status");
            statusAdapter.write(jsonWriter, object.status());
            jsonWriter.name("id");
            idAdapter.write(jsonWriter, object.id());
            jsonWriter.name("tag");
            tagAdapter.write(jsonWriter, object.tag());
            jsonWriter.name("letter");
            // letter, apply_user and target_user may be null and are passed on as null; whether
            // the key then appears depends on the writer's serializeNulls setting.
            letterAdapter.write(jsonWriter, object.letter());
            jsonWriter.name("apply_user");
            apply_userAdapter.write(jsonWriter, object.apply_user());
            jsonWriter.name("target_user");
            target_userAdapter.write(jsonWriter, object.target_user());
            jsonWriter.endObject();
        }

        @Override
        public UserRelationApplyInfo read(JsonReader jsonReader) throws IOException {
            // A top-level JSON null yields a null result rather than an object built from
            // defaults.
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            jsonReader.beginObject();
            long apply_uid = this.defaultApply_uid;
            long target_uid = this.defaultTarget_uid;
            int status = this.defaultStatus;
            String id = this.defaultId;
            String tag = this.defaultTag;
            UserRelationLetter letter = this.defaultLetter;
            BasicUser apply_user = this.defaultApply_user;
            BasicUser target_user = this.defaultTarget_user;
            while (jsonReader.hasNext()) {
                String _name = jsonReader.nextName();
                // Consuming and skipping a null keeps the default and keeps unboxing safe:
                // {"status": null} leaves status at defaultStatus instead of unboxing null into
                // the int.
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.nextNull();
                    continue;
                }
                switch (_name) {
                    case "apply_uid":
                        // Gson's Long adapter also accepts a numeric string such as "42"; text
                        // that is not a number throws and aborts the whole read.
                        apply_uid = apply_uidAdapter.read(jsonReader);
                        break;
                    case "target_uid":
                        target_uid = target_uidAdapter.read(jsonReader);
                        break;
                    case "status":
                        // A fractional number such as 1.5 makes the Integer adapter throw rather
                        // than truncate.
                        status = statusAdapter.read(jsonReader);
                        break;
                    case "id":
                        id = idAdapter.read(jsonReader);
                        break;
                    case "tag":
                        tag = tagAdapter.read(jsonReader);
                        break;
                    case "letter":
                        // How a letter object is parsed is up to the delegate; a null letter value
                        // never reaches it.
                        letter = letterAdapter.read(jsonReader);
                        break;
                    case "apply_user":
                        apply_user = apply_userAdapter.read(jsonReader);
                        break;
                    case "target_user":
                        target_user = target_userAdapter.read(jsonReader);
                        break;
                    default:
                        // Any other key is skipped together with its whole value.
                        jsonReader.skipValue();
                }
            }
            jsonReader.endObject();
            // The result uses whatever remains after the loop; if the JSON repeats a key, its last
            // non-null value is the one kept.
            return new AutoValue_UserRelationApplyInfo(apply_uid, target_uid, status, id, tag, letter, apply_user, target_user);
        }
    }
}
