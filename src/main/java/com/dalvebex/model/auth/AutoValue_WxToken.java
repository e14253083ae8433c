/*
 * Maps WxToken to and from a flat JSON object with the keys access_token, expires_in,
 * refresh_token, openid, scope and unionid, and supplies the concrete class that reading creates.
 * GsonTypeAdapter resolves one adapter per property from Gson at construction: five for String and
 * one for Integer. Writing emits the six keys in that fixed order. Reading accepts them in any
 * order, starts each local from its default field and passes all six positionally to the
 * constructor.
 */
package com.dalvebex.model.auth;

import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_WxToken extends $AutoValue_WxToken {

    AutoValue_WxToken(
            @Nullable String access_token,
            int expires_in,
            @Nullable String refresh_token,
            @Nullable String openid,
            @Nullable String scope,
            @Nullable String unionid) {
        // The argument order must match $AutoValue_WxToken's constructor, which takes
        // access_token, expires_in, refresh_token, openid, scope and unionid in that sequence.
        super(access_token, expires_in, refresh_token, openid, scope, unionid);
    }

    /**
     * Reads and writes WxToken as a JSON object keyed by its property names. Unknown keys and
     * JSON nulls are skipped, so a missing or null key keeps its default.
     */
    public static final class GsonTypeAdapter extends TypeAdapter<WxToken> {
        private final TypeAdapter<String> access_tokenAdapter;
        private final TypeAdapter<Integer> expires_inAdapter;
        private final TypeAdapter<String> refresh_tokenAdapter;
        private final TypeAdapter<String> openidAdapter;
        private final TypeAdapter<String> scopeAdapter;
        private final TypeAdapter<String> unionidAdapter;
        /**
         * These six defaults belong to this adapter instance and seed the locals of each object
         * read. The setters below change them for reads made afterward.
         */
        private String defaultAccess_token = null;
        /**
         * expires_in is a primitive int, so its default is 0 rather than null, and a token body
         * without expires_in reads as 0.
         */
        private int defaultExpires_in = 0;
        private String defaultRefresh_token = null;
        private String defaultOpenid = null;
        private String defaultScope = null;
        private String defaultUnionid = null;

        public GsonTypeAdapter(Gson gson) {
            this.access_tokenAdapter = gson.getAdapter(String.class);
            this.expires_inAdapter = gson.getAdapter(Integer.class);
            this.refresh_tokenAdapter = gson.getAdapter(String.class);
            this.openidAdapter = gson.getAdapter(String.class);
            this.scopeAdapter = gson.getAdapter(String.class);
            this.unionidAdapter = gson.getAdapter(String.class);
        }

        /**
         * Each setter returns this, so several can be chained, for example
         * setDefaultExpires_in(7200).setDefaultOpenid(id).
         */
        public GsonTypeAdapter setDefaultAccess_token(String defaultAccess_token) {
            this.defaultAccess_token = defaultAccess_token;
            return this;
        }

        public GsonTypeAdapter setDefaultExpires_in(int defaultExpires_in) {
            this.defaultExpires_in = defaultExpires_in;
            return this;
        }

        public GsonTypeAdapter setDefaultRefresh_token(String defaultRefresh_token) {
            this.defaultRefresh_token = defaultRefresh_token;
            return this;
        }

        public GsonTypeAdapter setDefaultOpenid(String defaultOpenid) {
            this.defaultOpenid = defaultOpenid;
            return this;
        }

        public GsonTypeAdapter setDefaultScope(String defaultScope) {
            this.defaultScope = defaultScope;
            return this;
        }

        public GsonTypeAdapter setDefaultUnionid(String defaultUnionid) {
            this.defaultUnionid = defaultUnionid;
            return this;
        }

        @Override
        public void write(JsonWriter jsonWriter, WxToken object) throws IOException {
            if (object == null) {
                jsonWriter.nullValue();
                return;
            }
            jsonWriter.beginObject();
            jsonWriter.name("access_token");
            access_tokenAdapter.write(jsonWriter, object.access_token());
            jsonWriter.name("expires_in");
            // object.expires_in() is boxed to Integer to pass through expires_inAdapter.
            expires_inAdapter.write(jsonWriter, object.expires_in());
            jsonWriter.name("refresh_token");
            refresh_tokenAdapter.write(jsonWriter, object.refresh_token());
            jsonWriter.name("openid");
            openidAdapter.write(jsonWriter, object.openid());
            jsonWriter.name("scope");
            scopeAdapter.write(jsonWriter, object.scope());
            jsonWriter.name("unionid");
            unionidAdapter.write(jsonWriter, object.unionid());
            jsonWriter.endObject();
        }

        @Override
        public WxToken read(JsonReader jsonReader) throws IOException {
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                // A JSON null at the top level returns null without touching any defaults.
                return null;
            }
            jsonReader.beginObject();
            String access_token = this.defaultAccess_token;
            int expires_in = this.defaultExpires_in;
            String refresh_token = this.defaultRefresh_token;
            String openid = this.defaultOpenid;
            String scope = this.defaultScope;
            String unionid = this.defaultUnionid;
            while (jsonReader.hasNext()) {
                String _name = jsonReader.nextName();
                // Skipping null tokens here matters most for expires_in. The Integer adapter would
                // return null for a JSON null, and unboxing that into the int local would throw
                // NullPointerException.
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.nextNull();
                    continue;
                }
                // Example: {"access_token":"a","expires_in":7200,"extra":1} leaves access_token
                // "a" and expires_in 7200 and sends "extra" to skipValue. The other four
                // properties keep their defaults, which are null unless set.
                switch (_name) {
                    case "access_token":
                        access_token = access_tokenAdapter.read(jsonReader);
                        break;
                    case "expires_in":
                        expires_in = expires_inAdapter.read(jsonReader);
                        break;
                    case "refresh_token":
                        refresh_token = refresh_tokenAdapter.read(jsonReader);
                        break;
                    case "openid":
                        openid = openidAdapter.read(jsonReader);
                        break;
                    case "scope":
                        scope = scopeAdapter.read(jsonReader);
                        break;
                    case "unionid":
                        unionid = unionidAdapter.read(jsonReader);
                        break;
                    default:
                        // skipValue consumes a whole nested value, objects and arrays included, so
                        // unknown structures do not shift the reader.
                        jsonReader.skipValue();
                }
            }
            jsonReader.endObject();
            return new AutoValue_WxToken(access_token, expires_in, refresh_token, openid, scope, unionid);
        }
    }
}
