/*
 * Concrete ContactUser plus the Gson adapter that turns a JSON object into an instance and back.
 * The adapter looks up one Gson adapter per property when built, starts each read from its
 * configurable defaults, overwrites a default only for a key that is present with a non-null
 * value, and writes all three properties in a fixed order.
 */
package com.dalvebex.model.contact.types;

import android.support.annotation.Nullable;

import com.dalvebex.model.user_info.types.BasicUser;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_ContactUser extends $AutoValue_ContactUser {

    AutoValue_ContactUser(
            long friend_uid,
            @Nullable BasicUser user,
            @Nullable String contact_name) {
        super(friend_uid, user, contact_name);
    }

    /**
     * Reads and writes ContactUser as a JSON object keyed by its property names. Unknown keys and
     * JSON nulls are skipped, so a missing or null key keeps its default.
     */
    public static final class GsonTypeAdapter extends TypeAdapter<ContactUser> {
        private final TypeAdapter<Long> friend_uidAdapter;
        private final TypeAdapter<BasicUser> userAdapter;
        private final TypeAdapter<String> contact_nameAdapter;
        /**
         * Starting values for every read; they are plain mutable fields, so a setter changes all
         * later reads made with this adapter instance.
         */
        private long defaultFriend_uid = 0L;
        private BasicUser defaultUser = null;
        private String defaultContact_name = null;

        public GsonTypeAdapter(Gson gson) {
            this.friend_uidAdapter = gson.getAdapter(Long.class);
            this.userAdapter = gson.getAdapter(BasicUser.class);
            this.contact_nameAdapter = gson.getAdapter(String.class);
        }

        /**
         * Returns this so defaults can be chained; call before reading, since a read copies the
         * defaults when it starts.
         */
        public GsonTypeAdapter setDefaultFriend_uid(long defaultFriend_uid) {
            this.defaultFriend_uid = defaultFriend_uid;
            return this;
        }

        public GsonTypeAdapter setDefaultUser(BasicUser defaultUser) {
            this.defaultUser = defaultUser;
            return this;
        }

        public GsonTypeAdapter setDefaultContact_name(String defaultContact_name) {
            this.defaultContact_name = defaultContact_name;
            return this;
        }

        @Override
        public void write(JsonWriter jsonWriter, ContactUser object) throws IOException {
            if (object == null) {
                jsonWriter.nullValue();
                return;
            }
            jsonWriter.beginObject();
            jsonWriter.name("friend_uid");
            // friend_uid() is boxed to Long for its adapter; user and contact_name are passed on
            // even when null.
            friend_uidAdapter.write(jsonWriter, object.friend_uid());
            jsonWriter.name("user");
            userAdapter.write(jsonWriter, object.user());
            jsonWriter.name("contact_name");
            contact_nameAdapter.write(jsonWriter, object.contact_name());
            jsonWriter.endObject();
        }

        @Override
        public ContactUser read(JsonReader jsonReader) throws IOException {
            // A top-level JSON null yields a null ContactUser rather than an instance built from
            // defaults.
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            // beginObject throws unless the next token opens an object, so an array or a bare
            // number here fails the read.
            jsonReader.beginObject();
            long friend_uid = this.defaultFriend_uid;
            BasicUser user = this.defaultUser;
            String contact_name = this.defaultContact_name;
            while (jsonReader.hasNext()) {
                String _name = jsonReader.nextName();
                // A null value is consumed and ignored, so the property keeps its default; e.g.
                // {friend_uid: 7, contact_name: null} reads as friend_uid 7 with contact_name set
                // to defaultContact_name.
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.nextNull();
                    continue;
                }
                // Keys match exactly and case-sensitively; a key that appears twice ends with its
                // last value, since each case overwrites the local.
                switch (_name) {
                    case "friend_uid":
                        // The Long is unboxed into the primitive; the null check above keeps JSON
                        // null from reaching this line.
                        friend_uid = friend_uidAdapter.read(jsonReader);
                        break;
                    case "user":
                        user = userAdapter.read(jsonReader);
                        break;
                    case "contact_name":
                        contact_name = contact_nameAdapter.read(jsonReader);
                        break;
                    default:
                        // An unrecognised key has its whole value skipped, nested objects and
                        // arrays included, so extra keys don't break parsing.
                        jsonReader.skipValue();
                }
            }
            // Consumes the closing brace, leaving the reader just after this object for the
            // enclosing parse.
            jsonReader.endObject();
            return new AutoValue_ContactUser(friend_uid, user, contact_name);
        }
    }
}
